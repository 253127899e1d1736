/*
 * Application subclass that publishes itself as a static singleton when created and owns one
 * Volley queue, shared by every request sent through it.
 */
package run.photo.editor.greenleaf.MitUtils.AdsGridServiceUtils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AppController extends Application {
    private static AppController instance;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until the platform has run onCreate, so the ad list and the connectivity check
     * need the application created first.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // The queue is built on the first request and reused afterwards; building it from the
        // application context keeps it from holding an activity.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
    }
}
