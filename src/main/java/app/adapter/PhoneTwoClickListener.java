/*
 * Opens the phone dialer with the second number of the helpline at the stored position, read from
 * the adapter's list when tapped.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class PhoneTwoClickListener implements View.OnClickListener {

    public final HelplineAdapter adapter;
    public final int position;

    public PhoneTwoClickListener(HelplineAdapter helplineAdapter, int position) {
        adapter = helplineAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This listener is only attached when that second number is non-empty.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", adapter.helplines.get(position).getPhone_no_2(), null));
        v.getContext().startActivity(callIntent);
    }
}
