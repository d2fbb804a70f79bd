/*
 * Opens the phone dialer with the first number of the helpline at the stored position, looked up
 * in the adapter's list when tapped.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class PhoneOneClickListener implements View.OnClickListener {

    public final HelplineAdapter adapter;
    public final int position;

    public PhoneOneClickListener(HelplineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

            // ACTION_DIAL only fills in the dialer and does not place the call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", adapter.helplines.get(position).getPhone_no_1(), null));
            v.getContext().startActivity(callIntent);

    }
}
