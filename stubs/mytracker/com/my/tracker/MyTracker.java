// Stand-in for the myTracker SDK (not served): only the members this app calls; events are logged, nothing is sent.
package com.my.tracker;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class MyTracker {

    private static final String TAG = "MyTracker";
    private static final String PREFS = "mytracker_stand_in";
    private static final String KEY_INSTANCE_ID = "instance_id";

    /** Told of the attribution of the install; without a tracking server there is none to tell. */
    public interface AttributionListener {
        void onReceiveAttribution(MyTrackerAttribution attribution);
    }

    private static final MyTrackerConfig trackerConfig = new MyTrackerConfig();
    private static final MyTrackerParams trackerParams = new MyTrackerParams();
    private static boolean debugMode;
    private static AttributionListener attributionListener;
    private static String trackerId;

    private MyTracker() {
    }

    public static void setDebugMode(boolean debugMode) {
        MyTracker.debugMode = debugMode;
    }

    public static MyTrackerConfig getTrackerConfig() {
        return trackerConfig;
    }

    public static MyTrackerParams getTrackerParams() {
        return trackerParams;
    }

    public static void setAttributionListener(AttributionListener listener) {
        attributionListener = listener;
    }

    public static void initTracker(String id, Application application) {
        trackerId = id;
        getInstanceId(application);
    }

    /** An id made once per install and kept in the app's preferences. */
    public static synchronized String getInstanceId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String instanceId = prefs.getString(KEY_INSTANCE_ID, null);
        if (instanceId == null) {
            instanceId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_INSTANCE_ID, instanceId).apply();
        }
        return instanceId;
    }

    public static void trackEvent(String name, Map<String, String> eventParams) {
        if (debugMode) {
            Log.d(TAG, trackerId + " user=" + trackerParams.getCustomUserId() + " event " + name + " " + eventParams);
        }
    }

    public static void flush() {
    }
}
