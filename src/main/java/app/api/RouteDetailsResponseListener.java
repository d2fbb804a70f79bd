/*
 * Volley success callback for the route details request. It parses the JSON array into BusTimings
 * objects with Gson, appends them to the details screen's timing list and notifies its adapter.
 */
package app.api;

import android.util.Log;

import com.android.volley.Response;

import com.elneza.busevide.activity.RouteMoreDetails;
import com.elneza.busevide.model.BusTimings;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class RouteDetailsResponseListener implements Response.Listener {

    public final RouteMoreDetails details;

    public RouteDetailsResponseListener(RouteMoreDetails details) {
        this.details = details;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        Log.d("RouteMoreDetails", jsonArray.toString());
        // The TypeToken subclass keeps the List<BusTimings> element type at runtime, which Gson
        // needs to build BusTimings objects.
        Type ideaType = new BusTimingsListType(this).getType();
        List<BusTimings> temp = new Gson().fromJson(String.valueOf(jsonArray), ideaType);
        RouteMoreDetails.getBusTimings(details).addAll(temp);
        RouteMoreDetails.getAdapter(details).notifyDataSetChanged();
    }
}
