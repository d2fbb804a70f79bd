/*
 * Lists a route's stops with their timings and shades in green any stop whose name contains the
 * origin or destination text. The constructor stores the timings list and both stop names.
 * onCreateViewHolder inflates a row whose holder caches its three views. onBindViewHolder fills
 * the stop and time, then sets or clears the background for each row.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneza.busevide.R;
import com.elneza.busevide.model.BusTimings;

import java.util.ArrayList;

public class RouteTimingAdapter extends RecyclerView.Adapter{

            public ArrayList<BusTimings> busTimings;
            /**
             * Both stop names must be non-null, because onBindViewHolder calls toUpperCase on them
             * for every row.
             */
            public String originStop;
            public String destinationStop;

    public RouteTimingAdapter(ArrayList<BusTimings> busTimings, String originStop,String destinationStop) {

        this.busTimings = busTimings;
        this.originStop = originStop;
        this.destinationStop = destinationStop;
    }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TimingViewHolder timingViewHolder = (TimingViewHolder) holder;
            timingViewHolder.stopText.setText(busTimings.get(position).getBus_stop());
            timingViewHolder.timeText.setText(busTimings.get(position).getStop_timing());

            // The match is a case-insensitive substring test. For example, origin "park" matches
            // the stop "Central Park Gate" because both sides are uppercased before contains is
            // called.
            if (busTimings.get(position).getBus_stop().toUpperCase().contains(originStop.toUpperCase()) ||
                    busTimings.get(position).getBus_stop().toUpperCase().contains(destinationStop.toUpperCase())) {

                // The two-argument getColor, which takes a Theme, needs API level 23 or later.
                timingViewHolder.timingLayout.setBackgroundColor(timingViewHolder.timingLayout.getResources().getColor(R.color.green, null));
            }
            else timingViewHolder.timingLayout.setBackground(null); // A reused holder may still be green.
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.route_timing_adapter, parent, false);

            return new TimingViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return busTimings.size();
        }

        /**
         * The inner class holds the stop text, the time text and the layout whose background shows
         * the highlight.
         */
        class TimingViewHolder extends RecyclerView.ViewHolder {

            public TextView stopText;
            public TextView timeText;
            public LinearLayout timingLayout;
            public TimingViewHolder(View itemView) {
                super(itemView);

                stopText = itemView.findViewById(R.id.timings_stop);
                timeText = itemView.findViewById(R.id.timings_time);
                timingLayout = itemView.findViewById(R.id.timings_layout);
            }
        }
    }
