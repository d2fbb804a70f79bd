/*
 * Volley error callback for the main screen's requests that only logs the error message; the
 * activity passed in is not stored.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.elneza.busevide.activity.MainActivity;

public class MainErrorListener implements Response.ErrorListener {

    public MainErrorListener(MainActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("MainActivity", "Error: " + error.getMessage());
    }
}
