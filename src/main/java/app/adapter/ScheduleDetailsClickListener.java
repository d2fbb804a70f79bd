/*
 * Handles a tap on a schedule row by opening RouteMoreDetails. It builds a Bundle that copies the
 * adapter's extras and then adds the tapped bus's fields under fixed keys.
 */
package app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elneza.busevide.activity.RouteMoreDetails;
import com.elneza.busevide.model.Bus;
import com.elneza.busevide.model.BusFunctions;

import java.text.ParseException;

public class ScheduleDetailsClickListener implements View.OnClickListener {

    public final ScheduleAdapter scheduleAdapter;
    public final Bus bus;

    public ScheduleDetailsClickListener(ScheduleAdapter scheduleAdapter, Bus bus) {
        this.scheduleAdapter = scheduleAdapter;
        this.bus = bus;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(v.getContext(), RouteMoreDetails.class);

        Bundle passData = new Bundle();
        // Extras are copied first, so any bus key added below overwrites a key of the same name in
        // them.
        passData.putAll(scheduleAdapter.extras);
        passData.putInt("BUS_CODE", bus.getBus_code() );
        // This is built the same way as ScheduleAdapter's timing text, for example "08:10 -
        // 09:25".
        passData.putString("FROM_TO_TIMINGS", bus.getFrom_timing() + " - " + bus.getTo_timing());
        passData.putString("VIA_ROUTE", "VIA " + bus.getVia_route());
        passData.putString("BUS_TYPE", bus.getBus_type());

        // If getBusDuration throws ParseException, BUS_DURATION is left out of the bundle and the
        // activity still starts.
        try {
            passData.putString("BUS_DURATION", new BusFunctions().getBusDuration(bus.getTo_timing(), bus.getFrom_timing()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        passData.putString("ROUTE_NAME", bus.getRoute_name());
        passData.putInt("BUS_TYPE_CODE", bus.getBus_type_code());

        intent.putExtras(passData);
        v.getContext().startActivity(intent);

    }
}
