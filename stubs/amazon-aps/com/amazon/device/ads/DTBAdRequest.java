// Stand-in for the Amazon Publisher Services (APS) SDK (not served): only the members this app calls.
package com.amazon.device.ads;

import standin.ads.PlaceholderAds;

public class DTBAdRequest {

    private final DTBAdNetworkInfo networkInfo;
    private DTBAdSize[] sizes = new DTBAdSize[0];
    private boolean stopped;

    public DTBAdRequest(DTBAdNetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    /** Answers with a bid for the sizes asked for, or a failure when no size has a slot id. */
    public void loadAd(DTBAdCallback callback) {
        stopped = false;
        PlaceholderAds.post(() -> {
            if (stopped) {
                return;
            }
            for (DTBAdSize size : sizes) {
                if (PlaceholderAds.canFill(size.slotUuid)) {
                    callback.onSuccess(new DTBAdResponse(sizes));
                    return;
                }
            }
            callback.onFailure(new AdError("No fill"));
        });
    }

    /** Drops the answer of a load still under way. */
    public void stop() {
        stopped = true;
    }
}
