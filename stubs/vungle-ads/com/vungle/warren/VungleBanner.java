// Stand-in for the Vungle 6 SDK (not served): only the members this app calls.
package com.vungle.warren;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAds;

/** A loaded banner's view: it reports start and view when on screen, and clicks. */
public class VungleBanner extends FrameLayout {

    private final String placementId;
    private final PlayAdCallback callback;

    VungleBanner(Context context, String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.callback = callback;
        addView(PlaceholderAds.bannerView(context, placementId, size.width, size.height, () -> {
            if (callback != null) {
                callback.onAdClick(placementId);
            }
        }));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) {
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
        }
    }
}
