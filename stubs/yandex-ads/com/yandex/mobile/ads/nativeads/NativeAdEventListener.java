// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.ImpressionData;

/**
 * Told of what happens to a bound native ad. The app uses the callbacks of two SDK generations
 * (onAdOpened/onAdLeftApplication/onAdClosed and onAdClicked/onLeftApplication/...), so each has
 * an empty default and the ad calls both sets.
 */
public interface NativeAdEventListener {
    default void onAdClicked() {
    }

    default void onLeftApplication() {
    }

    default void onReturnedToApplication() {
    }

    default void onImpression(ImpressionData impressionData) {
    }

    default void onAdOpened() {
    }

    default void onAdLeftApplication() {
    }

    default void onAdClosed() {
    }
}
