/*
 * Ties the tracker's session to the activity lifecycle once registered with an Application, and
 * constructing it switches the tracker to foreground session mode. Each resume asks for a session
 * start and each pause asks for the state to be saved, both stamped by the tracker's clock and
 * handed off without blocking. The other callbacks do nothing.
 */
package cloud.pelnevan.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Starts the tracker's session when an activity comes to the foreground and saves its state when
 * it leaves.
 */
public class ForegroundTrackingCallbacks implements Application.ActivityLifecycleCallbacks {
    private final PNDTracker tracker;

    public ForegroundTrackingCallbacks(PNDTracker tracker) {
        this.tracker = tracker;
        tracker.setForegroundSessionMode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume, including moves between the app's own activities, so the tracker
        // gets repeated start calls with newer times.
        tracker.startSessionAsync(tracker.currentTimeMillis());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        tracker.persistStateAsync(tracker.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
