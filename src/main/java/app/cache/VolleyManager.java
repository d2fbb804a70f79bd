package app.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import c.a.b.a.b_2;
import c.a.b.a.e;
import c.a.b.a.h;
import c.a.b.d;
import c.a.b.k;
import c.a.b.q;
import c.a.b.r;

import java.io.File;
import java.util.HashMap;

/**
 * Process-wide holder of one request queue, reached through getInstance.
 */
public class VolleyManager {

    public static VolleyManager instance;
    public static Context appContext;
    public r requestQueue;
    public VolleyManager(Context context) {

        appContext = context;
        requestQueue = getRequestQueue();

        // Image cache, request maps and handler are built but not kept
        new LruCache<>(20);
        new HashMap<>();
        new HashMap<>();
        new Handler(Looper.getMainLooper());
    }

    public r getRequestQueue() {

        // Built once on first use; later calls return the same queue.
        if(requestQueue == null) {
            // The application context is used so the queue does not keep an activity alive.
            Context context = appContext.getApplicationContext();
            b_2 network = new b_2(new h());
            // Responses are cached in a "volley" folder inside the app's cache directory.
            File cacheDir = new File(context.getCacheDir(), "volley");
            r queue = new r(new e(cacheDir), network);

            // Stop any dispatchers that are already running
            d cacheDispatcher = queue.i;
            if (cacheDispatcher != null) {
                cacheDispatcher.b();
            }
            for (k dispatcher : queue.h) {
                if (dispatcher != null) {
                    dispatcher.e = true;
                    dispatcher.interrupt();
                }
            }

            // Start the cache dispatcher and the network dispatchers
            queue.i = new d(queue.c, queue.d, queue.e, queue.g);
            queue.i.start();
            for (int i = 0; i < queue.h.length; i++) {
                k dispatcher = new k(queue.d, queue.f, queue.e, queue.g);
                queue.h[i] = dispatcher;
                dispatcher.start();
            }
            requestQueue = queue;
        }

        return requestQueue;
    }

    /**
     * Synchronized so two threads calling it first at the same time cannot create two instances.
     */
    public static synchronized VolleyManager getInstance(Context context) {

        if(instance == null) {
            instance = new VolleyManager(context);
        }

        return instance;
    }

    public <T>void addToRequestQueue(q<T> request, String tag) {

        // The tag is attached before queueing so it is in place before the request can run.
        request.b((Object) tag);
        getRequestQueue().a(request);
    }

}
