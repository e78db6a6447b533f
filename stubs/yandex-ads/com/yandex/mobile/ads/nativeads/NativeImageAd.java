// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

/** A native ad of the older API, bound to its own kind of view. */
public class NativeImageAd extends NativeGenericAd {

    NativeImageAd(String adUnitId) {
        super(adUnitId, NativeAdType.IMAGE);
    }

    public void bindImageAd(NativeImageAdView view) throws NativeAdException {
        bind(view, view == null ? null : view.parts);
    }
}
