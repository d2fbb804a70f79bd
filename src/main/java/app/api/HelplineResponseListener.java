/*
 * Volley success callback for the helpline request. It parses the JSON array into Helpline objects
 * with Gson, appends them to the helpline screen's list, reveals a text view and refreshes the
 * adapter.
 */
package app.api;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;

import com.elneza.busevide.R;
import com.elneza.busevide.activity.HelplineNos;
import com.elneza.busevide.model.Helpline;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;

public class HelplineResponseListener implements Response.Listener {

    public final HelplineNos helplineNos;

    public HelplineResponseListener(HelplineNos helplineNos) {
        this.helplineNos = helplineNos;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray jsonArray = (JSONArray) response;
        Log.d("HelplineNos", jsonArray.toString());
        Type ideaType = new HelplineListType(this).getType();
        List<Helpline> temp = new Gson().fromJson(String.valueOf(jsonArray), ideaType);
        // Entries are appended, not replaced, so a second response for the same screen would list
        // each helpline twice.
        HelplineNos.getHelplines(helplineNos).addAll(temp);
        ((TextView) helplineNos.findViewById(R.id.paavam_dev4)).setVisibility(View.VISIBLE);
        HelplineNos.getAdapter(helplineNos).notifyDataSetChanged();
    }
}
