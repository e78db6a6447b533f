// Stand-in for the Pangle (ByteDance) ads SDK (not served): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.banner;

import android.view.View;

import standin.ads.PlaceholderAds;

public class PAGBannerAd {

    private final String placementId;
    private final PAGBannerSize size;
    private PAGBannerAdInteractionListener listener;
    private View bannerView;

    private PAGBannerAd(String placementId, PAGBannerSize size) {
        this.placementId = placementId;
        this.size = size;
    }

    /** Answers with one placeholder banner for the placement, or an error when there is none. */
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PlaceholderAds.post(() -> {
            if (PlaceholderAds.canFill(placementId)) {
                listener.onAdLoaded(new PAGBannerAd(placementId, request.size));
            } else {
                listener.onError(20001, "No fill");
            }
        });
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The banner, made on first call; it counts as shown when attached to a window. */
    public View getBannerView() {
        if (bannerView == null) {
            bannerView = PlaceholderAds.bannerView(PlaceholderAds.applicationContext(), placementId, size.width, size.height, () -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return bannerView;
    }
}
