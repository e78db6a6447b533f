/*
 * AdMob provider plugged into AdsManager. init marks the base class as inited and calls a
 * rewarded-video loader whose body is empty. canShow always returns false, so AdsManager never
 * picks this provider to show a video. The lifecycle and showVideo calls just defer to the base
 * class.
 */
package ru.dratatra.sweetmeet.manager.ads;

import android.app.Activity;

public class AdMobManager extends AdsBaseManager {

    private final Object mLock = new Object();
    private boolean mIsRewardedVideoLoading;

    @Override
    public Provider getProvider() {
        return Provider.ADMOB;
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);

        loadRewardedVideoAd();
    }

    @Override
    public boolean canShow(String zone) {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
    }

    @Override
    public void showVideo(Activity activity, String zone) {
        super.showVideo(activity, zone);
    }

    private void loadRewardedVideoAd() {
    }

}
