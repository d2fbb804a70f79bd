/*
 * Activity that shows the buses running between two locations taken from the launching intent.
 * onCreate sets up the toolbar and a RecyclerView backed by the buses list through
 * ScheduleAdapter, and hides the summary and upcoming-bus views. It then queues a Volley JSON
 * array request whose listeners receive this activity. The static accessors hand the list, the
 * adapter and busType to outside callers, and refreshNextBus re-runs showNextBus. showNextBus
 * finds a bus only after buses has been filled.
 */
package com.elneza.busevide.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.card.MaterialCardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.adapter.ScheduleAdapter;
import app.api.BusItemClickListener;
import app.api.BusScheduleErrorListener;
import app.api.BusScheduleResponseListener;
import app.cache.VolleyManager;

import com.android.volley.toolbox.JsonArrayRequest;

import com.elneza.busevide.R;
import com.elneza.busevide.model.Bus;
import com.elneza.busevide.model.BusFunctions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class BusSchedule extends AppCompatActivity {
    /**
     * Built once in onCreate over buses and returned by getAdapter.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Read from the BUS_TYPE_CODE extra; getInt yields 0 when that extra is absent. Within this
     * class it is only returned by getBusType.
     */
    public int busType;
    /**
     * Starts empty and is never replaced, so the adapter, getBuses and showNextBus all see the
     * same list object.
     */
    public ArrayList<Bus> buses = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_schedule);
        Toolbar toolbar = (Toolbar) findViewById(R.id.bus_sched_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ((ProgressBar) findViewById(R.id.progress_circular)).setVisibility(View.VISIBLE);
        // The shared back icon is tinted white before it becomes the up indicator.
        Drawable icon = getApplicationContext().getResources().getDrawable(R.drawable.ic_back, null);
        icon.setColorFilter(getResources().getColor(R.color.white, null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_all_schedule);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        // Orientation 1 is LinearLayoutManager.VERTICAL, without reversed layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.adapter = new ScheduleAdapter(this.buses, getIntent().getExtras(), getApplicationContext());
        recyclerView.setAdapter(this.adapter);
        // The launching intent must carry extras; getExtras returns null without them, and the
        // getString calls below would then throw.
        Bundle extras = getIntent().getExtras();
        String to_location = extras.getString("TO_LOCATION");
        String from_location = extras.getString("FROM_LOCATION");
        this.busType = extras.getInt("BUS_TYPE_CODE");
        ((TextView) findViewById(R.id.m_from_location)).setText(from_location);
        ((TextView) findViewById(R.id.m_to_location)).setText(to_location);
        ((TextView) findViewById(R.id.m_no_of_buses)).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.bus_sched_text)).setVisibility(View.INVISIBLE);
        ((MaterialCardView) findViewById(R.id.upcoming_bus_card)).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.upcoming_text)).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.paavam_dev2)).setVisibility(View.INVISIBLE);
        // The string resource must end where the to_location value begins. from_location and the
        // key follow as extra query parameters; both places are URL-encoded.
        String url = getResources().getString(R.string.bus_btw_locations) + Uri.encode(to_location) + "&from_location=" + Uri.encode(from_location) + "&API_KEY=YOUR_API_KEY";
        // Only the error listener is given the two location names as well as the activity.
        JsonArrayRequest _jsonArrayRequest = new JsonArrayRequest(url, new BusScheduleResponseListener(this), new BusScheduleErrorListener(this, from_location, to_location));
        // The tag string names this request within the shared queue.
        VolleyManager.getInstance(getApplicationContext()).addToRequestQueue(_jsonArrayRequest, "get_bus_schedule.volleyJsonArrayRequest");
    }

    // Shows the first bus that departs after the current time.
    public final void showNextBus() {
        // The current time and each departure go through the same HH:mm format, so both parse to
        // the same base day and the check compares only the time of day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String currentTime = simpleDateFormat.format(new Date());
        Iterator<Bus> busIterator = this.buses.iterator();
        // The loop stops at the first later bus. Buses that are not later, or whose timing fails
        // to parse, are passed over. If none qualifies, the upcoming views keep the visibility
        // they already have.
        while (true) {
            if (busIterator.hasNext()) {
                Bus bus = busIterator.next();
                try {
                    // The first five characters of the trimmed timing are parsed. For example, at
                    // 14:05 with buses at 13:50, 14:05 and 14:20, only 14:20 passes, because after
                    // is strict. The earliest departure wins only if the list is in time order. A
                    // timing shorter than five characters throws StringIndexOutOfBoundsException,
                    // which is not caught here.
                    if (simpleDateFormat.parse(bus.getFrom_timing().trim().substring(0, 5)).after(simpleDateFormat.parse(currentTime))) {
                        ((TextView) findViewById(R.id.b_timing_next)).setText(bus.getFrom_timing() + " - " + bus.getTo_timing());
                        ((TextView) findViewById(R.id.b_duration_next)).setText(new BusFunctions().getBusDuration(bus.getTo_timing(), bus.getFrom_timing()));
                        ((TextView) findViewById(R.id.b_type_next)).setText(bus.getBus_type());
                        ((TextView) findViewById(R.id.b_via_route_next)).setText("VIA " + bus.getVia_route());
                        ((TextView) findViewById(R.id.b_route_name_next)).setText(bus.getRoute_name());
                        ImageView color = (ImageView) findViewById(R.id.upcoming_bus_color);
                        Resources resources = getResources();
                        int colorId;
                        // Codes 0, 2 and 10 share the light blue tint, and any code not listed
                        // falls back to colorAccent.
                        switch (bus.getBus_type_code()) {
                            case 0:
                            case 2:
                            case 10:
                                colorId = R.color.light_blue;
                                break;
                            case 6:
                                colorId = R.color.orange;
                                break;
                            case 7:
                                colorId = R.color.green;
                                break;
                            default:
                                colorId = R.color.colorAccent;
                                break;
                        }
                        // The colour resolves with a null theme, and the tint is applied to the
                        // image view's background.
                        color.setBackgroundTintList(ColorStateList.valueOf(resources.getColor(colorId, null)));
                        ((TextView) findViewById(R.id.upcoming_text)).setVisibility(View.VISIBLE);
                        ((MaterialCardView) findViewById(R.id.upcoming_bus_card)).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.paavam_dev2)).setVisibility(View.VISIBLE);
                        ((MaterialCardView) findViewById(R.id.upcoming_bus_card)).setOnClickListener(new BusItemClickListener(this, bus));
                        break;
                    } else {
                        continue;
                    }
                } catch (ParseException e) {
                    // A parse failure is only logged, and the scan moves on to the next bus.
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_schedule_list items show.
        getMenuInflater().inflate(R.menu.menu_schedule_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here, by finishing this activity; other items go to the
        // superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    public static int getBusType(BusSchedule busSchedule) {
        return busSchedule.busType;
    }

    /**
     * Returns the activity's own list rather than a copy, so items a caller adds are the ones
     * showNextBus scans.
     */
    public static ArrayList getBuses(BusSchedule busSchedule) {
        return busSchedule.buses;
    }

    /**
     * Re-runs the scan against the time at the call, so the same list can yield a different
     * upcoming bus later in the day.
     */
    public static void refreshNextBus(BusSchedule busSchedule) {
        busSchedule.showNextBus();
    }

    public static RecyclerView.Adapter getAdapter(BusSchedule busSchedule) {
        return busSchedule.adapter;
    }
}
