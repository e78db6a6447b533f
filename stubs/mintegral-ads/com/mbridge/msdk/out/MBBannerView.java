// Stand-in for the Mintegral (MBridge) SDK (not served): only the members this app calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAds;

/** A banner view: shows the placeholder for its unit once loaded, and counts as shown when on screen. */
public class MBBannerView extends FrameLayout {

    private BannerSize size;
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean loaded;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (ids == null || !PlaceholderAds.canFill(ids.getUnitId())) {
                listener.onLoadFailed(ids, "No fill");
                return;
            }
            removeAllViews();
            addView(PlaceholderAds.bannerView(getContext(), ids.getUnitId(), size.width, size.height, () -> {
                if (listener != null) {
                    listener.onClick(ids);
                }
            }));
            loaded = true;
            listener.onLoadSuccessed(ids);
            if (isAttachedToWindow()) {
                listener.onLogImpression(ids);
            }
        });
    }

    /** Releases the banner: it drops its content and reports nothing more to its listener. */
    public void release() {
        listener = null;
        loaded = false;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onLogImpression(ids);
        }
    }
}
