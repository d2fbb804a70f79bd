/*
 * Volley success callback that appends each string of a JSON array response to one of the main
 * screen's two suggestion lists, chosen by listSelector. It then refreshes both adapters so the
 * autocomplete views show the new entries.
 */
package app.api;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import com.elneza.busevide.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class AutocompleteResponseListener implements Response.Listener {
    public final MainActivity activity;
    // 1 fills the location list, any other value the bus type list
    public final int listSelector;

    public AutocompleteResponseListener(MainActivity activity, int listSelector) {
        this.activity = activity;
        this.listSelector = listSelector;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        Log.d("MainActivity", jsonArray.toString());
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                // The selector is checked for each element, so the whole array lands in one list.
                // An element that cannot be read as a string jumps to the catch, and the entries
                // already added are kept.
                if (listSelector == 1)
                    MainActivity.getLocations(activity).add(jsonArray.getString(i));
                else
                    MainActivity.getBusTypes(activity).add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Error" + e.toString(), Toast.LENGTH_SHORT)
                    .show();
        }
        // Both adapters are notified whichever list changed, and this runs even after a parse
        // error.
        activity.locationAdapter.notifyDataSetChanged();
        activity.busTypeAdapter.notifyDataSetChanged();
    }
}
