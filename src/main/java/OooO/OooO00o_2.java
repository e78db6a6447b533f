package OooO;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity callbacks of the application wrapper: an activity whose class name is on the block
 * list is finished as soon as it is created.
 */
public final class OooO00o_2 implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (OooOO0.OooO00o_2.OooO00o().OooO00o.contains(activity.getClass().getName())) {
            activity.finish();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
