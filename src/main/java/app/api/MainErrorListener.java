package app.api;

import c.a.b.s;
import c.a.b.w;
import c.a.b.x;

import com.elneza.busevide.activity.MainActivity;

/**
 * On failure the screen and both suggestion lists are left unchanged.
 */
public class MainErrorListener implements s.a_2 {

    public MainErrorListener(MainActivity activity) {
    }

    @Override
    public void a(w error) {
        x.b("MainActivity", "Error: " + error.getMessage());
    }
}
