/*
 * Base class for ad providers. Subclasses report their Provider. init sets the inited flag that
 * AdsManager checks before initializing a provider. showVideo records the requested zone in mZone.
 * The lifecycle hooks do nothing by default, and canShow returns false.
 */
package ru.dratatra.sweetmeet.manager.ads;

import android.app.Activity;

abstract public class AdsBaseManager {
    private boolean mInited = false;

    public static enum Provider{
        UNITY_ADS,
        ADMOB
    }
    protected String mZone;

    abstract public Provider getProvider();

    public void init(Activity activity) {
        mInited = true;
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public boolean isInited() {
        return mInited;
    }

    public void showVideo(Activity activity, String zone){
        mZone = zone;
    }

    public boolean canShow(String zone) {
        return false;
    }
}
