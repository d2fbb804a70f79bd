/*
 * Volley success callback for the bus schedule request. It parses the JSON array into Bus objects
 * with Gson and adds them to the schedule screen's bus list, keeping only the chosen bus type when
 * one was set. It then either shows the count and refreshes the next-bus display, or switches to
 * the not-found layout, and finally notifies the list adapter.
 */
package app.api;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;

import com.elneza.busevide.R;
import com.elneza.busevide.activity.BusSchedule;
import com.elneza.busevide.model.Bus;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class BusScheduleResponseListener implements Response.Listener {

    public final BusSchedule schedule;

    public BusScheduleResponseListener(BusSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        Log.d("BusSchedule", jsonArray.toString());
        // The TypeToken subclass keeps the List<Bus> element type at runtime, so Gson builds Bus
        // objects rather than plain maps.
        Type ideaType = new BusListType(this).getType();
        List<Bus> temp = new Gson().fromJson(String.valueOf(jsonArray), ideaType);
        Log.i("BusSchedule", "Val: " + BusSchedule.getBusType(schedule));
        // A bus type code of -1 means no type filter was chosen
        if (BusSchedule.getBusType(schedule) != -1)
            for (Bus b : temp) {
                // For example, with type code 2, only buses whose bus_type_code is 2 are added,
                // and the rest of the response is dropped.
                if (b.getBus_type_code() == BusSchedule.getBusType(schedule))
                    BusSchedule.getBuses(schedule).add(b);
            }
        else
            BusSchedule.getBuses(schedule).addAll(temp);
        Log.i("BusSchedule", "Size: " + BusSchedule.getBuses(schedule).size());
        if (BusSchedule.getBuses(schedule).size() != 0) {
            ((TextView) schedule.findViewById(R.id.bus_sched_text)).setVisibility(View.VISIBLE);
            ((TextView) schedule.findViewById(R.id.m_no_of_buses)).setVisibility(View.VISIBLE);
            ((TextView) schedule.findViewById(R.id.m_no_of_buses)).setText(BusSchedule.getBuses(schedule).size() + " buses found in the route.");
            ((ProgressBar) schedule.findViewById(R.id.progress_circular)).setVisibility(View.GONE);
            BusSchedule.refreshNextBus(schedule);
        } else {
            ((TextView) schedule.findViewById(R.id.m_no_of_buses)).setText("NO buses found for the route.");
            ((TextView) schedule.findViewById(R.id.m_no_of_buses)).setVisibility(View.VISIBLE);
            ((ProgressBar) schedule.findViewById(R.id.progress_circular)).setVisibility(View.GONE);
            // The count text set just above belongs to the old layout, which this call replaces.
            schedule.setContentView(R.layout.bus_404);
        }
        BusSchedule.getAdapter(schedule).notifyDataSetChanged();
    }
}
