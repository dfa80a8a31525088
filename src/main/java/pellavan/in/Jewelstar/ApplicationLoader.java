/*
 * Holds the process-wide objects the rest of the app reaches statically. onCreate stores the
 * instance and builds the preference helper. addRequestToQueue tags each request and hands it to
 * one shared Volley queue, which is made on first use.
 */
package pellavan.in.Jewelstar;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import pellavan.in.Jewelstar.util.SharedPreferenceUtility;

public class ApplicationLoader extends Application {

    private static ApplicationLoader appLoader = null;
    private SharedPreferenceUtility preferenceUtility = null;
    private RequestQueue requestQueue = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the app's screens run, since getAppLoader returns null until the
        // Application has been created.
        appLoader = this;
        preferenceUtility = new SharedPreferenceUtility(this);
    }

    public static ApplicationLoader getAppLoader() {
        return appLoader;
    }

    public SharedPreferenceUtility getPreferencesUtility() {
        return preferenceUtility;
    }

    public void addRequestToQueue(Request<?> request, String tag) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        request.setTag(tag);
        requestQueue.add(request);
    }
}
