// Stand-in for the Vungle 6 SDK (not served): only the members this app calls.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

import standin.ads.PlaceholderAds;

public class Vungle {

    static final Set<String> loaded = new HashSet<>();

    private Vungle() {
    }

    /** Answers with one placeholder ad for the placement. */
    public static void loadAd(String placementId, LoadAdCallback callback) {
        load(placementId, callback);
    }

    static void load(String placementId, LoadAdCallback callback) {
        PlaceholderAds.post(() -> {
            if (!PlaceholderAds.canFill(placementId)) {
                if (callback != null) {
                    callback.onError(placementId, new VungleException(VungleException.NO_SERVE, "No fill"));
                }
                return;
            }
            loaded.add(placementId);
            if (callback != null) {
                callback.onAdLoad(placementId);
            }
        });
    }
}
