/*
 * Home screen for searching buses. onCreate sets a telephone-icon up indicator that opens
 * HelplineNos, wires voice search and registers a NetworkChangeReceiver for connectivity
 * broadcasts, which onDestroy unregisters. onConnectionChanged, called with the instance, shows a
 * snackbar when offline. When online it requests both location lists, swaps in fresh locations and
 * busTypes lists, and binds them to three autocomplete fields along with the search and privacy
 * listeners. Back exits only while exitPending is set from an earlier press.
 */
package com.elneza.busevide.activity;

import android.support.v7.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import app.api.AutocompleteResponseListener;
import app.api.ClearFlagRunnable;
import app.api.MainErrorListener;
import app.api.NetworkChangeReceiver;
import app.api.PrivacyPolicyClickListener;
import app.api.SearchClickListener;
import app.api.VoiceSearchClickListener;
import app.cache.VolleyManager;

import com.android.volley.toolbox.JsonArrayRequest;

import com.elneza.busevide.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    public BroadcastReceiver connectivityReceiver;
    /**
     * Set by the first back press; a second press while it is still true exits.
     */
    public boolean exitPending = false;
    public ArrayAdapter<String> locationAdapter;
    /**
     * Replaced on each reconnect in onConnectionChanged, so no reference to it stays valid across
     * reconnects.
     */
    public ArrayList<String> locations = new ArrayList<>();
    public ArrayList<String> busTypes = new ArrayList<>();
    public ArrayAdapter<String> busTypeAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.home_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        findViewById(R.id.voice_search).setOnClickListener(new VoiceSearchClickListener(this));
        Drawable drawable = getApplicationContext().getResources().getDrawable(R.drawable.ic_telephone, null);
        drawable.setColorFilter(getResources().getColor(R.color.white, null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        IntentFilter intentFilter = new IntentFilter();
        // This action string is the connectivity-change broadcast.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.connectivityReceiver = new NetworkChangeReceiver(this);
        // The receiver lives from onCreate until onDestroy, and the null check there covers an
        // onCreate that ended before this line.
        super.registerReceiver(this.connectivityReceiver, intentFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        getMenuInflater().inflate(R.menu.menu_home, paramMenu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up indicator here shows a telephone icon and opens the helpline screen instead
            // of navigating up.
            case android.R.id.home:
                startActivity(new Intent(this, HelplineNos.class));
                return true;
            case R.id.action_share:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // setPackage limits the share to WhatsApp; without it installed, startActivity
                // throws ActivityNotFoundException and a toast is shown.
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_share));
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
                // After a share the superclass result is returned, whereas the helpline case
                // returns true.
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (this.exitPending) {
            super.onBackPressed();
            return;
        }
        this.exitPending = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();
        // The Handler is created on the main thread, so ClearFlagRunnable gets this activity on
        // the main thread 2000 ms later.
        new Handler().postDelayed(new ClearFlagRunnable(this), 2000L);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // All three checks must pass; with no active network the info is null and the result is
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected();
    }

    // Requests the "from" locations for code 1, otherwise the "to" list.
    public void loadBusLocations(int parseCode) {
        String url;
        // Any code other than 1, including the 2 that onConnectionChanged passes, selects the "to"
        // URL.
        if (parseCode == 1) {
            url = getResources().getString(R.string.api_from_buses_available) + "YOUR_API_KEY";
        } else {
            url = getResources().getString(R.string.api_to_buses) + "YOUR_API_KEY";
        }
        JsonArrayRequest _jsonArrayRequest = new JsonArrayRequest(url, new AutocompleteResponseListener(this, parseCode), new MainErrorListener(this));
        // Both location requests share this one tag.
        VolleyManager.getInstance(getApplicationContext()).addToRequestQueue(_jsonArrayRequest, "locations_bustype_volleyJsonArrayRequest");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.connectivityReceiver != null) {
            unregisterReceiver(this.connectivityReceiver);
        }
    }

    public static void onConnectionChanged(MainActivity instance, boolean isConnected) {
        if (!isConnected) {
            // The snackbar attaches to the view hierarchy that holds the voice_search button.
            Snackbar snackbar = Snackbar.make(instance.findViewById(R.id.voice_search), "Turn ON Internet to work!", Snackbar.LENGTH_LONG);
            snackbar.show();
        } else {
            // Both requests are queued before the lists are swapped, but the accessors always
            // return the current field. Any read after this method finishes therefore gets the new
            // lists bound below.
            instance.loadBusLocations(1);
            instance.loadBusLocations(2);
            instance.locations = new ArrayList<>();
            instance.busTypes = new ArrayList<>();
            AutoCompleteTextView from_locations = instance.findViewById(R.id.from_location);
            AutoCompleteTextView to_locations = instance.findViewById(R.id.to_location);
            AutoCompleteTextView bus_type = instance.findViewById(R.id.bus_type);
            instance.locationAdapter = new ArrayAdapter<>(instance, android.R.layout.simple_list_item_1, instance.locations);
            instance.busTypeAdapter = new ArrayAdapter<>(instance, android.R.layout.simple_list_item_1, instance.busTypes);
            from_locations.setAdapter(instance.locationAdapter);
            // The from and to fields share one adapter, so both suggest entries from the same
            // locations list.
            to_locations.setAdapter(instance.locationAdapter);
            bus_type.setAdapter(instance.busTypeAdapter);
            instance.findViewById(R.id.privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(instance));
            // The search listener gets the three fields themselves, not their text at this point.
            instance.findViewById(R.id.search_buses).setOnClickListener(new SearchClickListener(instance, to_locations, from_locations, bus_type));
        }
    }

    /**
     * Returns whichever list is current at the call; a later reconnect replaces it with a new one.
     */
    public static ArrayList<String> getLocations(MainActivity mainActivity) {
        return mainActivity.locations;
    }

    public static ArrayList<String> getBusTypes(MainActivity mainActivity) {
        return mainActivity.busTypes;
    }
}
