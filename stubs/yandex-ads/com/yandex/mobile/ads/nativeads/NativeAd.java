// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

/** A native ad of the newer API, bound through a NativeAdViewBinder. */
public class NativeAd extends NativeGenericAd {

    NativeAd(String adUnitId) {
        super(adUnitId, NativeAdType.CONTENT);
    }

    public void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException {
        bind(binder.nativeAdView, binder.parts);
    }
}
