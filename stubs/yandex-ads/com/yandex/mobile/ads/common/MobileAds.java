// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.common;

public class MobileAds {

    private MobileAds() {
    }

    public static String getLibraryVersion() {
        return "stand-in";
    }
}
