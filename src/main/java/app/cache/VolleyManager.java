/*
 * Keeps one Volley RequestQueue for the process. Its disk cache sits in a "volley" folder under
 * the app's cache directory, and it sends over a HurlStack network. getInstance builds the manager
 * on its first call, and the constructor stores the context statically before building the queue.
 * addToRequestQueue tags each request, so the queue can later cancel requests by that tag.
 */
package app.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.util.HashMap;

public class VolleyManager {

    public static VolleyManager instance;
    public static Context appContext;
    public RequestQueue requestQueue;
    public VolleyManager(Context context) {

        appContext = context;
        requestQueue = getRequestQueue();

        // Image cache, request maps and handler are built but not kept
        new LruCache<>(20);
        new HashMap<>();
        new HashMap<>();
        new Handler(Looper.getMainLooper());
    }

    public RequestQueue getRequestQueue() {

        // The queue is built only while the field is null, so later calls return the same started
        // queue.
        if(requestQueue == null) {
            Context context = appContext.getApplicationContext();
            BasicNetwork network = new BasicNetwork(new HurlStack());
            File cacheDir = new File(context.getCacheDir(), "volley");
            RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);

            // Stop any dispatchers that are already running
            queue.stop();

            // Start the cache dispatcher and the network dispatchers
            queue.start();
            requestQueue = queue;
        }

        return requestQueue;
    }

    /**
     * Because the method is synchronized, concurrent first calls create only one instance; the
     * context passed on later calls is ignored.
     */
    public static synchronized VolleyManager getInstance(Context context) {

        if(instance == null) {
            instance = new VolleyManager(context);
        }

        return instance;
    }

    public <T>void addToRequestQueue(Request<T> request, String tag) {

        request.setTag(tag);
        // Going through getRequestQueue makes sure the queue exists before the request is added.
        getRequestQueue().add(request);
    }

}
