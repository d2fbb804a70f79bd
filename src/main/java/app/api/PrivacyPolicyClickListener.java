/*
 * Opens the address held in the privacy_policy_url string resource. onClick builds an ACTION_VIEW
 * intent over that parsed Uri and starts it from the given MainActivity, so the system picks an
 * app that views such links.
 */
package app.api;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elneza.busevide.R;
import com.elneza.busevide.activity.MainActivity;

/**
 * Opens the app's privacy policy page.
 */
public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyPolicyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.privacy_policy_url))));
    }
}
