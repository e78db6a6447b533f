// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.AdRequestError;

public interface NativeAdUnitLoadListener {
    void onNativeAdUnitLoaded(NativeAdUnit nativeAdUnit);

    void onNativeAdUnitFailedToLoad(AdRequestError error);
}
