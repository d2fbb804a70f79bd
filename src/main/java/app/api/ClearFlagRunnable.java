/*
 * Runnable that sets the main screen's exitPending flag back to false when it runs.
 */
package app.api;

import com.elneza.busevide.activity.MainActivity;

public class ClearFlagRunnable implements Runnable {

    public final MainActivity activity;

    public ClearFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
