/*
 * Broadcast receiver that, on each broadcast, re-checks the main screen's network availability and
 * passes the result to its connection handler, ignoring the intent's contents.
 */
package app.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elneza.busevide.activity.MainActivity;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public final MainActivity activity;

    public NetworkChangeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.onConnectionChanged(activity, activity.isNetworkAvailable());
    }
}
