/*
 * Click handler for one bus row on the schedule screen. It copies the schedule screen's own launch
 * extras, adds this bus's code, timings, route, type and computed duration, and starts the route
 * details screen with the combined bundle.
 */
package app.api;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elneza.busevide.activity.BusSchedule;
import com.elneza.busevide.activity.RouteMoreDetails;
import com.elneza.busevide.model.Bus;
import com.elneza.busevide.model.BusFunctions;

import java.text.ParseException;

public class BusItemClickListener implements View.OnClickListener {

    public final BusSchedule schedule;
    public final Bus bus;

    public BusItemClickListener(BusSchedule schedule, Bus bus) {
        this.schedule = schedule;
        this.bus = bus;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(v.getContext(), RouteMoreDetails.class);
        Bundle bundle = new Bundle();
        // Copying the incoming extras first keeps keys such as the from and to locations. The bus
        // keys written afterwards overwrite any key with the same name, such as BUS_TYPE_CODE.
        bundle.putAll(schedule.getIntent().getExtras());
        bundle.putInt("BUS_CODE", bus.getBus_code());
        bundle.putString("FROM_TO_TIMINGS", bus.getFrom_timing() + " - " + bus.getTo_timing());
        bundle.putString("VIA_ROUTE", "VIA " + bus.getVia_route());
        bundle.putString("BUS_TYPE", bus.getBus_type());
        try {
            // The to timing is passed first. If parsing fails, BUS_DURATION is simply absent from
            // the bundle.
            bundle.putString("BUS_DURATION", new BusFunctions().getBusDuration(bus.getTo_timing(), bus.getFrom_timing()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        bundle.putString("ROUTE_NAME", bus.getRoute_name());
        bundle.putInt("BUS_TYPE_CODE", bus.getBus_type_code());
        i.putExtras(bundle);
        schedule.startActivity(i);
    }
}
