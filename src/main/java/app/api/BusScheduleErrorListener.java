/*
 * Volley error callback for the bus schedule request. It logs the error, hides the progress
 * spinner and swaps the screen to the not-found layout, then fills in the searched from and to
 * locations.
 */
package app.api;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.elneza.busevide.R;
import com.elneza.busevide.activity.BusSchedule;

public class BusScheduleErrorListener implements Response.ErrorListener {

    public final BusSchedule schedule;
    public final String fromLocation;
    public final String toLocation;

    public BusScheduleErrorListener(BusSchedule schedule, String fromLocation, String toLocation) {
        this.schedule = schedule;
        this.fromLocation = fromLocation;
        this.toLocation = toLocation;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("BusSchedule", "Error: " + error.getMessage());
        ((ProgressBar) schedule.findViewById(R.id.progress_circular)).setVisibility(View.GONE);
        // The spinner is hidden before this call, while the old layout is still shown. The two
        // location views are looked up after it, because they belong to the bus_404 layout.
        schedule.setContentView(R.layout.bus_404);
        ((TextView) schedule.findViewById(R.id.error_from_location)).setText(fromLocation);
        ((TextView) schedule.findViewById(R.id.error_to_location)).setText(toLocation);
    }
}
