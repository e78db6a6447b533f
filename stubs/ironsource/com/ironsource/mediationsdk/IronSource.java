// Stand-in for the ironSource (LevelPlay) SDK (not served): only the members this app calls.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import java.lang.ref.WeakReference;

import standin.ads.PlaceholderAds;

/** One interstitial at a time for the app key given to init, shown over the activity given to init. */
public class IronSource {

    public enum AD_UNIT {
        INTERSTITIAL
    }

    private static String appKey;
    private static WeakReference<Activity> activity = new WeakReference<>(null);
    private static InterstitialListener interstitialListener;
    private static LevelPlayInterstitialListener levelPlayListener;
    private static boolean ready;

    private IronSource() {
    }

    /**
     * The ad units argument is ignored in this stub, whereas the real SDK initializes only the
     * units it is given.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.activity = new WeakReference<>(activity);
        IronSource.appKey = appKey;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        levelPlayListener = listener;
    }

    /** Answers with one placeholder interstitial, or a failure before init gave an app key. */
    public static void loadInterstitial() {
        PlaceholderAds.post(() -> {
            if (!PlaceholderAds.canFill(appKey)) {
                IronSourceError error = new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No fill");
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdLoadFailed(error);
                }
                if (levelPlayListener != null) {
                    levelPlayListener.onAdLoadFailed(error);
                }
                return;
            }
            ready = true;
            if (interstitialListener != null) {
                interstitialListener.onInterstitialAdReady();
            }
            if (levelPlayListener != null) {
                levelPlayListener.onAdReady(new AdInfo(appKey));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    /**
     * Without a placement name this stub passes the app key where the placement name goes, whereas
     * the real SDK shows the default placement.
     */
    public static void showInterstitial() {
        showInterstitial(appKey);
    }

    public static void showInterstitial(String placementName) {
        AdInfo adInfo = new AdInfo(appKey);
        if (!ready) {
            IronSourceError error = new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show");
            PlaceholderAds.post(() -> {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdShowFailed(error);
                }
                if (levelPlayListener != null) {
                    levelPlayListener.onAdShowFailed(error, adInfo);
                }
            });
            return;
        }
        ready = false;
        PlaceholderAds.showFullScreen(activity.get(), placementName, new PlaceholderAds.FullScreenListener() {
            @Override
            public void onShown() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdOpened();
                    interstitialListener.onInterstitialAdShowSucceeded();
                }
                if (levelPlayListener != null) {
                    levelPlayListener.onAdOpened(adInfo);
                    levelPlayListener.onAdShowSucceeded(adInfo);
                }
            }

            @Override
            public void onClicked() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdClicked();
                }
                if (levelPlayListener != null) {
                    levelPlayListener.onAdClicked(adInfo);
                }
            }

            @Override
            public void onClosed() {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdClosed();
                }
                if (levelPlayListener != null) {
                    levelPlayListener.onAdClosed(adInfo);
                }
            }
        });
    }
}
