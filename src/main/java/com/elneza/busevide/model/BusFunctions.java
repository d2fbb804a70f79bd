/*
 * Computes a trip's length from two "HH:mm" strings.
 */
package com.elneza.busevide.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class BusFunctions {

    // The time from departure to arrival of two "HH:mm" timings, such as "1h 5m". An arrival
    // before the departure is on the next day.
    public String getBusDuration(String arrival, String departure) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // Both times parse onto the same day, so the gap in milliseconds over 60000 is whole
        // minutes: 09:00 and 06:10 give 170, which becomes "2h 50m".
        long minutes = (simpleDateFormat.parse(arrival).getTime() - simpleDateFormat.parse(departure).getTime()) / 60000;
        if (minutes < 0)
            minutes += 24 * 60;
        return minutes / 60 + "h " + minutes % 60 + "m";
    }
}
