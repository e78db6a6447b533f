// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

/** A native ad of the older API, bound to its own kind of view. */
public class NativeAppInstallAd extends NativeGenericAd {

    NativeAppInstallAd(String adUnitId) {
        super(adUnitId, NativeAdType.APP_INSTALL);
    }

    public void bindAppInstallAd(NativeAppInstallAdView view) throws NativeAdException {
        bind(view, view == null ? null : view.parts);
    }
}
