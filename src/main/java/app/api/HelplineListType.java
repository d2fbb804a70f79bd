package app.api;

import com.elneza.busevide.model.Helpline;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// Captures the generic List<Helpline> type for Gson deserialization.
public class HelplineListType extends TypeToken<List<Helpline>> {

    /**
     * Built once per response, only to read its getType() for Gson.
     */
    public HelplineListType(HelplineResponseListener context) {
    }
}
