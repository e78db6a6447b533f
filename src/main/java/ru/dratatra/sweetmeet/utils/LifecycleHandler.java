package ru.dratatra.sweetmeet.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ru.dratatra.sweetmeet.SweetMeet;

/**
 * Follows the activities of the app: whether one of them is on screen, the simple class name of
 * the last one opened, and the last resumed one (SweetMeet.lastResumedActivity).
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    public static String sLastOpenedActivityName = "";

    private static int sStarted;
    private static int sStopped;

    public static boolean isApplicationVisible() {
        return sStarted > sStopped;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++sStarted;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sLastOpenedActivityName = activity.getClass().getSimpleName();
        SweetMeet.lastResumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++sStopped;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (SweetMeet.lastResumedActivity == activity) {
            SweetMeet.lastResumedActivity = null;
        }
    }
}
