// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

import standin.ads.PlaceholderAds;

/** A loaded rewarded ad; its reward is reported when it is closed, before onAdDismissed. */
public class RewardedAd {

    private final String adUnitId;
    private RewardedAdEventListener listener;
    private boolean shown;

    RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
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
                    // A fixed reward of 1 is granted on every close here; the real SDK reports the
                    // ad unit's configured reward only once it is earned.
                    listener.onRewarded(new Reward(1, "reward"));
                    listener.onAdDismissed();
                }
            }
        });
    }
}
