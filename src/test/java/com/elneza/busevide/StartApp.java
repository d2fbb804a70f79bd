/*
 * Launches MainActivity as a tap on the app icon would and sends the connectivity broadcast that
 * makes it load place and bus type suggestions. It waits for both lists, then prints the screen's
 * name and, through print, every text the screen shows.
 */
package com.elneza.busevide;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.elneza.busevide.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app against the timetable API stand-in and prints what its first screen shows; the
 * README's start command runs it (it is left out of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Api.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.elneza.busevide");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Api.idleUntil(() -> activity.locations.size() > 0 && activity.busTypes.size() > 0);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Depth-first: groups print nothing themselves, only their text leaves, in child order;
        // buttons and autocomplete fields count as TextViews.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, prefixed "(hint) ".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(hint) " + text.getHint();
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            if (view instanceof AutoCompleteTextView) {
                Adapter suggestions = ((AutoCompleteTextView) view).getAdapter();
                StringBuilder list = new StringBuilder();
                // Suggestions print comma-separated in adapter order, for example the seven places
                // starting with Aluva.
                for (int i = 0; i < suggestions.getCount(); i++) list.append(i == 0 ? "" : ", ").append(suggestions.getItem(i));
                System.out.println("    suggestions: " + list);
            }
        }
    }
}
