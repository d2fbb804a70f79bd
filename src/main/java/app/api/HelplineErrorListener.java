/*
 * Volley error callback for the helpline request that only logs the error message; the screen
 * passed to the constructor is not kept.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.elneza.busevide.activity.HelplineNos;

public class HelplineErrorListener implements Response.ErrorListener {

    public HelplineErrorListener(HelplineNos helplineNos) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.d("HelplineNos", "Error: " + error.getMessage());
    }
}
