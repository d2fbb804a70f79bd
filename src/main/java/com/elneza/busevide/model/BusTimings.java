/*
 * Gson fills both fields from JSON keys of the same names; stop_timing holds "HH:mm" text.
 */
package com.elneza.busevide.model;

/**
 * One stop of a bus with its time there, filled by Gson from the API's JSON.
 */
public class BusTimings {
    public String bus_stop;
    public String stop_timing;

    public String getBus_stop() {
        return bus_stop;
    }

    public String getStop_timing() {
        return stop_timing;
    }
}
