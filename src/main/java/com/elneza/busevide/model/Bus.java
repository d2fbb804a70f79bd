/*
 * Holds one search result as Gson fills it: each field name must match its JSON key, and a key the
 * JSON lacks leaves 0 or null. Timings are "HH:mm" text, as the test data shows.
 */
package com.elneza.busevide.model;

/**
 * One bus between the searched places, filled by Gson from the API's JSON.
 */
public class Bus {
    public int bus_code;
    public int bus_type_code;
    public String bus_type;
    public String from_timing;
    public String to_timing;
    public String via_route;
    public String route_name;

    public int getBus_code() {
        return bus_code;
    }

    public int getBus_type_code() {
        return bus_type_code;
    }

    public String getBus_type() {
        return bus_type;
    }

    public String getFrom_timing() {
        return from_timing;
    }

    public String getTo_timing() {
        return to_timing;
    }

    public String getVia_route() {
        return via_route;
    }

    public String getRoute_name() {
        return route_name;
    }
}
