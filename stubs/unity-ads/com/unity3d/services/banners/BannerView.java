// Stand-in for the Unity Ads SDK (not served): only the members this app calls.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAds;

/** A banner view: shows the placeholder for its placement once loaded and counts as shown when on screen. */
public class BannerView extends FrameLayout {

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerShown(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }

    private final String placementId;
    private final UnityBannerSize size;
    private IListener listener;
    private boolean loaded;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderAds.post(() -> {
            // With no listener set, this stub skips the load and the banner stays empty, unlike
            // the Unity SDK, which loads the ad either way.
            if (listener == null) {
                return;
            }
            if (!PlaceholderAds.canFill(placementId)) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill", BannerErrorInfo.BannerErrorCode.NO_FILL));
                return;
            }
            removeAllViews();
            addView(PlaceholderAds.bannerView(getContext(), placementId, size.width, size.height, () -> {
                if (listener != null) {
                    listener.onBannerClick(this);
                }
            }));
            loaded = true;
            listener.onBannerLoaded(this);
            if (isAttachedToWindow()) {
                listener.onBannerShown(this);
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onBannerShown(this);
        }
    }
}
