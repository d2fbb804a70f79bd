/*
 * Click handler for the voice search button that only shows a short toast saying the feature is
 * upcoming; no search is started.
 */
package app.api;

import android.view.View;
import android.widget.Toast;

import com.elneza.busevide.activity.MainActivity;

public class VoiceSearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public VoiceSearchClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Upcoming voice search feature!", Toast.LENGTH_SHORT).show();
    }
}
