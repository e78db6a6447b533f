// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads;

public interface InterstitialEventListener {
    void onInterstitialLoaded();

    void onInterstitialFailedToLoad(AdRequestError error);

    void onInterstitialShown();

    void onInterstitialDismissed();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();
}
