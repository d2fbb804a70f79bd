package app.api;

import c.a.b.s;
import c.a.b.w;
import c.a.b.x;

import com.elneza.busevide.activity.RouteMoreDetails;

/**
 * On failure the route details screen is left unchanged.
 */
public class RouteDetailsErrorListener implements s.a_2 {

    public RouteDetailsErrorListener(RouteMoreDetails routeDetails) {
    }

    @Override
    public void a(w error) {
        x.b("RouteMoreDetails", "Error: " + error.getMessage());
    }
}
