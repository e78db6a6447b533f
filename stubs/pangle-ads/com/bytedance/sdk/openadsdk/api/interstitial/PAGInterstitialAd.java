// Stand-in for the Pangle (ByteDance) ads SDK (not served): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import standin.ads.PlaceholderAds;

public class PAGInterstitialAd {

    private final String placementId;
    private PAGInterstitialAdInteractionListener listener;

    private PAGInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    /** Answers with one placeholder interstitial for the placement, or an error when there is none. */
    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        PlaceholderAds.post(() -> {
            if (PlaceholderAds.canFill(placementId)) {
                listener.onAdLoaded(new PAGInterstitialAd(placementId));
            } else {
                listener.onError(20001, "No fill");
            }
        });
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Covers the activity until closed, reporting shown, clicked and dismissed. */
    public void show(Activity activity) {
        PlaceholderAds.showFullScreen(activity, placementId, new PlaceholderAds.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdShowed();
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
