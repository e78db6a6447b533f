// Stand-in for the Vungle 6 SDK (not served): only the members this app calls.
package com.vungle.warren;

import standin.ads.PlaceholderAds;

public class Banners {

    private Banners() {
    }

    public static void loadBanner(String placementId, AdConfig.AdSize size, LoadAdCallback callback) {
        Vungle.load(placementId, callback);
    }

    /** The view of a loaded banner, or null when the placement has none loaded. */
    public static VungleBanner getBanner(String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        if (!Vungle.loaded.contains(placementId)) {
            return null;
        }
        return new VungleBanner(PlaceholderAds.applicationContext(), placementId, size, callback);
    }
}
