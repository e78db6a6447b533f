// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import java.util.Collections;
import java.util.List;

/** Several native ads loaded together (the carousel of the older API); the placeholder holds one. */
public class NativeAdUnit {

    private final List<NativeGenericAd> nativeAds;

    NativeAdUnit(NativeGenericAd nativeAd) {
        nativeAds = Collections.singletonList(nativeAd);
    }

    public List<NativeGenericAd> getNativeAds() {
        return nativeAds;
    }
}
