/*
 * Stand-in for the timetable API that the app calls: a small HTTP server on this machine (port
 * 8089, where the app's api_* and bus_* strings point) that computes every answer from
 * timetable.json beside it. Any API_KEY is taken as it is.
 */
package timetable;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class TimetableApi {
    public static final int PORT = 8089;
    private static HttpServer server;

    static class Timetable {
        List<String> bus_types;
        List<BusRoute> buses;
        List<Map<String, String>> helplines;
    }

    static class BusRoute {
        int bus_code;
        int bus_type_code;
        List<List<String>> stops; // each [place, "HH:mm"], in the order the bus runs

        int indexOf(String place) {
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).get(0).equals(place)) return i;
            }
            return -1;
        }
    }

    /** Starts the server once for this process; later calls leave it running. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        Timetable timetable = new Gson().fromJson(new String(Files.readAllBytes(
                Paths.get("stubs/server/timetable/timetable.json")), StandardCharsets.UTF_8), Timetable.class);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/api/", exchange -> answer(exchange, timetable));
        server.start();
    }

    private static void answer(HttpExchange exchange, Timetable timetable) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Object body;
        switch (exchange.getRequestURI().getPath()) {
            case "/api/places":
                TreeSet<String> places = new TreeSet<>();
                for (BusRoute bus : timetable.buses) {
                    for (List<String> stop : bus.stops) places.add(stop.get(0));
                }
                body = places;
                break;
            case "/api/bus_types":
                body = timetable.bus_types;
                break;
            case "/api/buses":
                body = busesBetween(timetable, query.get("from_location"), query.get("to_location"));
                break;
            case "/api/bus_stops":
                body = stopsOf(timetable, query.get("bus_code"));
                break;
            case "/api/helplines":
                body = timetable.helplines;
                break;
            default:
                body = null;
        }
        byte[] bytes = body == null ? new byte[0] : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The buses that stop at from before to, by their time at from; null for a place no bus stops at.
    private static List<Map<String, Object>> busesBetween(Timetable timetable, String from, String to) {
        List<Map<String, Object>> buses = new ArrayList<>();
        boolean fromKnown = false, toKnown = false;
        for (BusRoute bus : timetable.buses) {
            int f = bus.indexOf(from), t = bus.indexOf(to);
            fromKnown |= f >= 0;
            toKnown |= t >= 0;
            if (f < 0 || t <= f) continue;
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("bus_code", bus.bus_code);
            json.put("bus_type_code", bus.bus_type_code);
            json.put("bus_type", timetable.bus_types.get(bus.bus_type_code));
            json.put("from_timing", bus.stops.get(f).get(1));
            json.put("to_timing", bus.stops.get(t).get(1));
            json.put("route_name", bus.stops.get(0).get(0) + " - " + bus.stops.get(bus.stops.size() - 1).get(0));
            json.put("via_route", bus.stops.get(bus.stops.size() / 2).get(0));
            buses.add(json);
        }
        buses.sort((a, b) -> ((String) a.get("from_timing")).compareTo((String) b.get("from_timing")));
        return fromKnown && toKnown ? buses : null;
    }

    private static List<Map<String, String>> stopsOf(Timetable timetable, String busCode) {
        for (BusRoute bus : timetable.buses) {
            if (!String.valueOf(bus.bus_code).equals(busCode)) continue;
            List<Map<String, String>> stops = new ArrayList<>();
            for (List<String> stop : bus.stops) {
                Map<String, String> json = new LinkedHashMap<>();
                json.put("bus_stop", stop.get(0));
                json.put("stop_timing", stop.get(1));
                stops.add(json);
            }
            return stops;
        }
        return null;
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }
}
