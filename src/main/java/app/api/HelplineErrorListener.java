package app.api;

import c.a.b.s;
import c.a.b.w;
import c.a.b.x;

import com.elneza.busevide.activity.HelplineNos;

/**
 * On failure nothing on the helpline screen changes.
 */
public class HelplineErrorListener implements s.a_2 {

    public HelplineErrorListener(HelplineNos helplineNos) {
    }

    @Override
    public void a(w error) {
        x.b("HelplineNos", "Error: " + error.getMessage());
    }
}
