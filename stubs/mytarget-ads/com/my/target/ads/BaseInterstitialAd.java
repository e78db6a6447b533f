// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.ads;

import android.content.Context;

import standin.ads.PlaceholderAds;

/** A full-screen ad for a slot: loads one placeholder, shows it over the app's current activity when one was given. */
public abstract class BaseInterstitialAd {

    protected final int slotId;
    protected final Context context;
    private boolean loaded;
    private boolean destroyed;

    protected BaseInterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
        this.context = context;
    }

    public void load() {
        PlaceholderAds.post(() -> {
            if (destroyed) {
                return;
            }
            if (slotId <= 0) {
                onNoAd();
                return;
            }
            loaded = true;
            onLoaded();
        });
    }

    public void show() {
        if (!loaded || destroyed) {
            PlaceholderAds.post(this::onFailedToShow);
            return;
        }
        loaded = false;
        PlaceholderAds.showFullScreen(PlaceholderAds.activityOf(context), String.valueOf(slotId), new PlaceholderAds.FullScreenListener() {
            @Override
            public void onShown() {
                onDisplayed();
            }

            @Override
            public void onClicked() {
                BaseInterstitialAd.this.onClicked();
            }

            @Override
            public void onClosed() {
                onDismissed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    abstract void onLoaded();

    abstract void onNoAd();

    abstract void onDisplayed();

    abstract void onClicked();

    abstract void onDismissed();

    abstract void onFailedToShow();
}
