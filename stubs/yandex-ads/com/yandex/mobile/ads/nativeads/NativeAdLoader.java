// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

import standin.ads.PlaceholderAds;

/** Loads one placeholder native ad: by request configuration (newer API) or for the configured block (older API). */
public class NativeAdLoader {

    /** The listener of the older API: told the kind of ad loaded. */
    public interface OnLoadListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);

        void onContentAdLoaded(NativeContentAd ad);

        void onImageAdLoaded(NativeImageAd ad);

        void onAdFailedToLoad(AdRequestError error);
    }

    private final NativeAdLoaderConfiguration configuration;
    private NativeAdLoadListener loadListener;
    private OnLoadListener onLoadListener;

    public NativeAdLoader(Context context) {
        this(context, null);
    }

    public NativeAdLoader(Context context, NativeAdLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        loadListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration requestConfiguration) {
        String adUnitId = requestConfiguration.adUnitId;
        PlaceholderAds.post(() -> {
            if (loadListener == null) {
                return;
            }
            if (PlaceholderAds.canFill(adUnitId)) {
                loadListener.onAdLoaded(new NativeAd(adUnitId));
            } else {
                loadListener.onAdFailedToLoad(new com.yandex.mobile.ads.common.AdRequestError(
                        com.yandex.mobile.ads.common.AdRequestError.NO_FILL, "No fill"));
            }
        });
    }

    /** Answers the older listener with a content ad for the configured block. */
    public void loadAd(AdRequest request) {
        String blockId = configuration == null ? null : configuration.blockId;
        PlaceholderAds.post(() -> {
            if (onLoadListener == null) {
                return;
            }
            if (PlaceholderAds.canFill(blockId)) {
                onLoadListener.onContentAdLoaded(new NativeContentAd(blockId));
            } else {
                onLoadListener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill"));
            }
        });
    }
}
