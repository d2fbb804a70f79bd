/*
 * Shows one bus from its intent extras, then its stops. onCreate sets up the toolbar's white back
 * arrow, fills the header views and colours the bus marker by type code. It then attaches a
 * RouteTimingAdapter over the still-empty busTimings list before queueing the Volley request for
 * the stops. The listeners are built with this activity, and the static getters expose its list
 * and adapter.
 */
package com.elneza.busevide.activity;

import android.support.v7.app.AppCompatActivity;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import app.adapter.RouteTimingAdapter;
import app.api.RouteDetailsErrorListener;
import app.api.RouteDetailsResponseListener;
import app.cache.VolleyManager;

import com.android.volley.toolbox.JsonArrayRequest;

import com.elneza.busevide.R;
import com.elneza.busevide.model.BusTimings;

import java.util.ArrayList;

/**
 * Shows one bus from the intent extras and its stops with their timings. The static access
 * methods hand the list and adapter to code outside this class.
 */
public class RouteMoreDetails extends AppCompatActivity {
    public RecyclerView.Adapter adapter;
    /**
     * Empty until the stops request answers; getBusTimings returns this same object, not a copy.
     */
    public ArrayList<BusTimings> busTimings = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_more_details);
        Toolbar toolbar = findViewById(R.id.route_details_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        Drawable icon = getApplicationContext().getResources().getDrawable(R.drawable.ic_back, null);
        // SRC_ATOP paints white over the icon's opaque pixels only, so the arrow keeps its shape.
        icon.setColorFilter(getResources().getColor(R.color.white, null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing key gives null from getString, which a TextView shows as empty text. It gives
        // 0 from getInt, which means a light blue marker and a request for bus 0.
        Bundle extras = getIntent().getExtras();
        ((TextView) findViewById(R.id.d_timing)).setText(extras.getString("FROM_TO_TIMINGS"));
        ((TextView) findViewById(R.id.d_duration)).setText(extras.getString("BUS_DURATION"));
        ((TextView) findViewById(R.id.d_type)).setText(extras.getString("BUS_TYPE"));
        ((TextView) findViewById(R.id.d_via_route)).setText(extras.getString("VIA_ROUTE"));
        ((TextView) findViewById(R.id.d_route_name)).setText(extras.getString("ROUTE_NAME"));
        // Coloured by bus type as BusSchedule colours it.
        int busTypeCode = extras.getInt("BUS_TYPE_CODE");
        // Codes 0, 2 and 10 give light blue, 6 orange, 7 green and any other code colorAccent; the
        // tests' FAST PASSENGER bus, code 6, is orange.
        findViewById(R.id.d_bus_color).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(
                (busTypeCode == 0 || busTypeCode == 2 || busTypeCode == 10) ? R.color.light_blue :
                (busTypeCode == 6) ? R.color.orange :
                (busTypeCode == 7) ? R.color.green :
                R.color.colorAccent, null)));
        RecyclerView recyclerView = findViewById(R.id.recycler_route_timings);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The searched places go to the adapter; in the tests those two stops are the rows drawn
        // green.
        this.adapter = new RouteTimingAdapter(this.busTimings, extras.getString("FROM_LOCATION"), extras.getString("TO_LOCATION"));
        recyclerView.setAdapter(this.adapter);
        // The bus code is appended straight after the bus_route_details string, so that string
        // must end where the code belongs, such as after a query key and "=".
        String url = getResources().getString(R.string.bus_route_details) + extras.getInt("BUS_CODE") + "&API_KEY=YOUR_API_KEY";
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new RouteDetailsResponseListener(this), new RouteDetailsErrorListener(this));
        VolleyManager.getInstance(getApplicationContext()).addToRequestQueue(jsonArrayRequest, "route_details.volleyJsonArrayRequest");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled; finish() returns to the screen that started this one, and
        // true marks the item as consumed.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    public static ArrayList getBusTimings(RouteMoreDetails routeMoreDetails) {
        return routeMoreDetails.busTimings;
    }

    public static RecyclerView.Adapter getAdapter(RouteMoreDetails routeMoreDetails) {
        return routeMoreDetails.adapter;
    }
}
