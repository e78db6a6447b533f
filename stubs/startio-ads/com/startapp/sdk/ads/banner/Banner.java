// Stand-in for the Start.io (StartApp) SDK (not served): only the members this app calls.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAds;

/** A banner view: shows the placeholder once loaded and counts as shown when on screen. */
public class Banner extends FrameLayout {

    private static final String TITLE = "Start.io banner";

    private final BannerListener listener;
    private boolean loaded;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAds.post(() -> {
            removeAllViews();
            addView(PlaceholderAds.bannerView(getContext(), TITLE, 320, 50, () -> {
                if (listener != null) {
                    listener.onClick(this);
                }
            }));
            loaded = true;
            if (listener != null) {
                listener.onReceiveAd(this);
                if (isAttachedToWindow()) {
                    listener.onImpression(this);
                }
            }
        });
    }

    public String getErrorMessage() {
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onImpression(this);
        }
    }
}
