/*
 * Activity that lists helpline entries. onCreate sets a white back arrow on the toolbar, binds a
 * RecyclerView to the helplines list through HelplineAdapter and hides the paavam_dev4 view. It
 * then queues a Volley JSON array request whose listeners receive this activity. getHelplines and
 * getAdapter hand the list and adapter to outside callers, and the up arrow closes the screen.
 */
package com.elneza.busevide.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.adapter.HelplineAdapter;
import app.api.HelplineErrorListener;
import app.api.HelplineResponseListener;
import app.cache.VolleyManager;

import com.android.volley.toolbox.JsonArrayRequest;

import com.elneza.busevide.R;
import com.elneza.busevide.model.Helpline;

import java.util.ArrayList;

public class HelplineNos extends AppCompatActivity {
    public RecyclerView.Adapter adapter;
    /**
     * Starts empty and is never reassigned, so the list given to HelplineAdapter is the one
     * getHelplines returns.
     */
    public ArrayList<Helpline> helplines = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpline_nos);
        Toolbar toolbar = (Toolbar) findViewById(R.id.helpline_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        Drawable icon = getApplicationContext().getResources().getDrawable(R.drawable.ic_back, null);
        icon.setColorFilter(getResources().getColor(R.color.white, null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_helpline);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.adapter = new HelplineAdapter(this.helplines);
        recyclerView.setAdapter(this.adapter);
        ((TextView) findViewById(R.id.paavam_dev4)).setVisibility(View.INVISIBLE);
        // The key is appended right after the resource string, so that string must end where the
        // key value starts.
        String url = getResources().getString(R.string.api_helplines) + "YOUR_API_KEY";
        JsonArrayRequest _jsonArrayRequest = new JsonArrayRequest(url, new HelplineResponseListener(this), new HelplineErrorListener(this));
        // This tag names the request in the shared queue and differs from the tags that the other
        // screens use.
        VolleyManager.getInstance(getApplicationContext()).addToRequestQueue(_jsonArrayRequest, "helplines.volleyJsonArrayRequest");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled, by finishing the activity; other items go to the
        // superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    public static ArrayList getHelplines(HelplineNos helplineNos) {
        return helplineNos.helplines;
    }

    public static RecyclerView.Adapter getAdapter(HelplineNos helplineNos) {
        return helplineNos.adapter;
    }
}
