// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

/** A native ad of the older API, bound to its own kind of view. */
public class NativeContentAd extends NativeGenericAd {

    NativeContentAd(String adUnitId) {
        super(adUnitId, NativeAdType.CONTENT);
    }

    public void bindContentAd(NativeContentAdView view) throws NativeAdException {
        bind(view, view == null ? null : view.parts);
    }
}
