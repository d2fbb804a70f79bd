package app.api;

import com.elneza.busevide.model.Bus;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Captures the generic List<Bus> type for Gson deserialization.
public class BusListType extends TypeToken<List<Bus>> {

    /**
     * Built once per response, only to read its getType() for Gson.
     */
    public BusListType(BusScheduleResponseListener context) {
    }
}
