// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads;

import android.content.Context;

import standin.ads.PlaceholderAds;

/** The interstitial of the older API: one placeholder for the block id, shown over the creating activity. */
public class InterstitialAd {

    private final Context context;
    private String blockId;
    private InterstitialEventListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setInterstitialEventListener(InterstitialEventListener listener) {
        this.listener = listener;
    }

    /**
     * In this stub the request is ignored and the fill comes from PlaceholderAds.canFill for the
     * block id, unlike the SDK, which requests an ad over the network.
     */
    public void loadAd(AdRequest request) {
        PlaceholderAds.post(() -> {
            if (listener == null || destroyed) {
                return;
            }
            if (!PlaceholderAds.canFill(blockId)) {
                listener.onInterstitialFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill"));
                return;
            }
            loaded = true;
            listener.onInterstitialLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        PlaceholderAds.showFullScreen(PlaceholderAds.activityOf(context), blockId, new PlaceholderAds.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onInterstitialShown();
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onAdLeftApplication();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                    listener.onInterstitialDismissed();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
