package app.api;

import com.elneza.busevide.model.BusTimings;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Captures the generic List<BusTimings> type for Gson deserialization.
public class BusTimingsListType extends TypeToken<List<BusTimings>> {

    /**
     * Built once per response, only to read its getType() for Gson.
     */
    public BusTimingsListType(RouteDetailsResponseListener routeDetails) {
    }

}
