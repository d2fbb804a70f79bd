package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneza.busevide.R;
import com.elneza.busevide.model.Bus;
import com.elneza.busevide.model.BusFunctions;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Lists buses in order, tagging rows with a morning, afternoon or night header. The header
 * position fields record rows bound in the morning and afternoon bands; a row's header shows
 * unless the previous bus is in the same band.
 */
public class ScheduleAdapter extends RecyclerView.Adapter {

    public ArrayList<Bus> buses;
    public int morningHeaderPosition, afternoonHeaderPosition;

    public Bundle extras;

    public Context context;

    public ScheduleAdapter(ArrayList<Bus> buses, Bundle extras, Context context) {
        this.buses = buses;
        // -1 means no row recorded yet, since no row position is negative.
        morningHeaderPosition = afternoonHeaderPosition = -1;
        this.extras = extras;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleViewHolder scheduleViewHolder = (ScheduleViewHolder) holder;
        Bus bus = buses.get(position);

        // Parse from timings of the bus (String) into an Int

        int time = Integer.parseInt(bus.getFrom_timing().trim().substring(0,2));

        // Making the time headers

        if (time >= 0 && time <12) // If time is between 12AM-12PM, label it Morning
                    scheduleViewHolder.headingText.setText("MORNING (12AM - 12PM)");

        else if( time >= 12 && time <18 ) // 12PM-6PM
            scheduleViewHolder.headingText.setText("AFTERNOON (12PM - 6PM)");

        else scheduleViewHolder.headingText.setText("NIGHT (6PM - 12AM)"); // 6PM-12AM

        // Shown on every bind because a recycled holder may have it hidden; the checks below hide
        // it again when the previous row already started the same band.
        scheduleViewHolder.timeHeaderLayout.setVisibility(View.VISIBLE);

        // The first row always keeps its header.
        if(position > 0) { // Compare with the previous bus's (int) time

            // Assumes the trimmed timing starts with two 24-hour digits, e.g. "14:05" gives 14;
            // anything shorter or non-numeric throws.
            int previousTime = Integer.parseInt(buses.get(position - 1).getFrom_timing().trim().substring(0, 2));

            if( (previousTime >= 0 && previousTime<12) && (time >=0 && time < 12) ) {
                scheduleViewHolder.timeHeaderLayout.setVisibility(View.GONE); // Don't show Repeated time headers
                morningHeaderPosition = position; // Header is in morning, update position
            }

            else if( (time >= 12 && time < 18) && (previousTime >= 12 && previousTime < 18)) { // If timing is Afternoon, and so was the bus just before it.
                scheduleViewHolder.timeHeaderLayout.setVisibility(View.GONE);// Don't show time headers
                afternoonHeaderPosition = position;         // Header is in afternoon, update position
            }

            else if( (time >= 18 && previousTime >= 18) )
                                        scheduleViewHolder.timeHeaderLayout.setVisibility(View.GONE);
        }

        scheduleViewHolder.colorView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.green, null)));

        scheduleViewHolder.viaRouteText.setText(new StringBuilder().append("VIA ").append(bus.getVia_route()).toString());
        scheduleViewHolder.timingText.setText(bus.getFrom_timing() + " - " + bus.getTo_timing());
        scheduleViewHolder.typeText.setText(bus.getBus_type());
        scheduleViewHolder.routeNameText.setText(bus.getRoute_name());

        try {
            // Arrival time is passed first, then departure.
            scheduleViewHolder.durationText.setText(new BusFunctions().getBusDuration(bus.getTo_timing(), bus.getFrom_timing() ));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Codes 0, 2 and 10 share light blue, 6 is orange, 7 green; any other code falls back to
        // colorAccent.
        scheduleViewHolder.colorView.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(

                  // Depending on the bus type, choose respective color
                 (bus.getBus_type_code() == 0) ? R.color.light_blue :
                 (bus.getBus_type_code() == 2) ? R.color.light_blue :
                 (bus.getBus_type_code() == 10) ? R.color.light_blue :
                 (bus.getBus_type_code() == 6) ? R.color.orange :
                 (bus.getBus_type_code() == 7) ? R.color.green :
                 R.color.colorAccent, null)));


        // A new listener per bind carries this row's bus, replacing the one from the holder's
        // earlier row.
        scheduleViewHolder.busItemLayout.setOnClickListener(new ScheduleDetailsClickListener(this, bus));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.schedule_adapter, parent, false);

        return new ScheduleViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return buses.size();
    }

    class ScheduleViewHolder extends RecyclerView.ViewHolder {

         public ImageView colorView;

         public TextView headingText;
         public TextView timingText;
         public TextView typeText;
         public TextView durationText;
         public TextView viaRouteText;
         public TextView routeNameText;

         public LinearLayout busItemLayout;
         public LinearLayout timeHeaderLayout;

        public ScheduleViewHolder(View itemView) {

            super(itemView);

            busItemLayout = itemView.findViewById(R.id.bus_item);

            timeHeaderLayout = itemView.findViewById(R.id.red_heading_time);
            headingText = itemView.findViewById(R.id.red_heading_text);
            colorView = itemView.findViewById(R.id.b_bus_color);

            timingText = itemView.findViewById(R.id.b_timing);
            typeText = itemView.findViewById(R.id.b_type);
            durationText = itemView.findViewById(R.id.b_duration);

            viaRouteText = itemView.findViewById(R.id.b_via_route);
            routeNameText = itemView.findViewById(R.id.b_route_name);

        }
    }
}
