// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

import standin.ads.PlaceholderAds;

/** A loaded interstitial; shown once, over the given activity, until closed. */
public class InterstitialAd {

    private final String adUnitId;
    private InterstitialAdEventListener listener;
    private boolean shown;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (shown) {
            if (listener != null) {
                PlaceholderAds.post(() -> listener.onAdFailedToShow(new AdError("The ad was already shown")));
            }
            return;
        }
        shown = true;
        PlaceholderAds.showFullScreen(activity, adUnitId, new PlaceholderAds.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdShown();
                    // This stub reports a fixed JSON with the ad unit id and a revenue of 0,
                    // unlike the SDK, whose impression data comes from the served ad.
                    listener.onAdImpression(new ImpressionData("{\"adUnitId\":\"" + adUnitId + "\",\"revenue\":\"0\"}"));
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }
        });
    }
}
