// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

import standin.ads.PlaceholderAds;

public class RewardedAdLoader {

    private RewardedAdLoadListener listener;

    /**
     * The context is ignored in this stub, while the real loader uses it to request ads.
     */
    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        String adUnitId = configuration.getAdUnitId();
        PlaceholderAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (PlaceholderAds.canFill(adUnitId)) {
                listener.onAdLoaded(new RewardedAd(adUnitId));
            } else {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill"));
            }
        });
    }
}
