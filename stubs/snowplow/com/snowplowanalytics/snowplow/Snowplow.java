// Stand-in for the Snowplow tracker v2+ API (not served): only the members this app calls, and createTracker for its start.
package com.snowplowanalytics.snowplow;

import android.content.Context;

import com.snowplowanalytics.snowplow.controller.TrackerController;

public class Snowplow {

    /** The first tracker made; null until then. */
    public static volatile TrackerController defaultTracker;

    private Snowplow() {
    }

    /** Makes a tracker; the first one made becomes the default. The endpoint is never contacted. */
    public static synchronized TrackerController createTracker(Context context, String namespace, String endpoint) {
        TrackerController tracker = new TrackerController(namespace);
        if (defaultTracker == null) {
            defaultTracker = tracker;
        }
        return tracker;
    }
}
