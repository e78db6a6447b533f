// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

/** Thrown when an ad cannot be bound to the given views. */
public class NativeAdException extends Exception {
    public NativeAdException(String message) {
        super(message);
    }
}
