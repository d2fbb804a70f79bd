/*
 * Volley error callback for the route details request that only logs the error message; the
 * details screen passed in is not kept.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.elneza.busevide.activity.RouteMoreDetails;

public class RouteDetailsErrorListener implements Response.ErrorListener {

    public RouteDetailsErrorListener(RouteMoreDetails routeDetails) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("RouteMoreDetails", "Error: " + error.getMessage());
    }
}
