/*
 * Tests call start before opening a screen that queries the API, then call idleUntil with a
 * condition on the views that screen fills.
 */
package com.elneza.busevide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import timetable.TimetableApi;

/** Test helpers: the API stand-in, Volley's answers on the main looper, the toolbar's home button and shown texts. */
final class Api {
    static void start() throws Exception {
        TimetableApi.start();
    }

    // Volley answers on its own threads and posts the result to the main looper.
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds, each draining the main looper so posted
        // answers run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A condition still false after that fails the test here.
        assertTrue(done.getAsBoolean());
    }

    static void clickHome(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation (home) button is the toolbar's ImageButton child; every ImageButton
            // child is clicked.
            if (child instanceof ImageButton) child.performClick();
        }
    }

    /**
     * The id must name a TextView inside parent.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
