// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

import standin.ads.PlaceholderAds;

public class NativeAdUnitLoader {

    private final NativeAdLoaderConfiguration configuration;
    private NativeAdUnitLoadListener listener;

    public NativeAdUnitLoader(Context context, NativeAdLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setNativeAdUnitLoadListener(NativeAdUnitLoadListener listener) {
        this.listener = listener;
    }

    public void loadAdUnit(AdRequest request) {
        PlaceholderAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (PlaceholderAds.canFill(configuration.blockId)) {
                // This stub ignores the request and yields exactly one content ad for the block,
                // whereas an SDK ad unit can hold several ads.
                listener.onNativeAdUnitLoaded(new NativeAdUnit(new NativeContentAd(configuration.blockId)));
            } else {
                listener.onNativeAdUnitFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill"));
            }
        });
    }
}
