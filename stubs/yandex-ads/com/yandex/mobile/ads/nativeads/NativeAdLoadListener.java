// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdRequestError;

public interface NativeAdLoadListener {
    void onAdLoaded(NativeAd nativeAd);

    void onAdFailedToLoad(AdRequestError error);
}
