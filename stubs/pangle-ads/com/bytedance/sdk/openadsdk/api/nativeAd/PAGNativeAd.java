// Stand-in for the Pangle (ByteDance) ads SDK (not served): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import standin.ads.PlaceholderAds;

public class PAGNativeAd {

    private final PAGNativeAdData nativeAdData;

    private PAGNativeAd(String placementId) {
        nativeAdData = new PAGNativeAdData(placementId);
    }

    /** Answers with one placeholder native ad for the placement, or an error when there is none. */
    public static void loadAd(String placementId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        PlaceholderAds.post(() -> {
            if (PlaceholderAds.canFill(placementId)) {
                listener.onAdLoaded(new PAGNativeAd(placementId));
            } else {
                listener.onError(20001, "No fill");
            }
        });
    }

    public PAGNativeAdData getNativeAdData() {
        return nativeAdData;
    }

    /** Counts the ad as shown and reports taps on the clickable views. */
    public void registerViewForInteraction(ViewGroup container, List<View> interactionViews, List<View> clickViews,
                                           View dislikeView, PAGNativeAdInteractionCallback callback) {
        PlaceholderAds.onClicks(clickViews, callback::onAdClicked);
        PlaceholderAds.post(callback::onAdShowed);
    }
}
