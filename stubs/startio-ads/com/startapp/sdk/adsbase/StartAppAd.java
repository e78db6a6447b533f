// Stand-in for the Start.io (StartApp) SDK (not served): only the members this app calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

import standin.ads.PlaceholderAds;

/** A full-screen ad; a rewarded video reports its completion when closed, before adHidden. */
public class StartAppAd extends Ad {

    /**
     * Completion is reported on every close of a rewarded video here, even one shut at once,
     * unlike the Start.io SDK, which reports it only when the video plays to its end.
     */
    public enum AdMode {
        AUTOMATIC,
        REWARDED_VIDEO
    }

    private AdMode mode;
    private boolean loaded;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
        super(context);
    }

    public boolean loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        PlaceholderAds.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
        return true;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!loaded) {
            errorMessage = "Ad is not loaded";
            if (listener != null) {
                PlaceholderAds.post(() -> listener.adNotDisplayed(this));
            }
            return false;
        }
        loaded = false;
        String title = mode == AdMode.REWARDED_VIDEO ? "Start.io rewarded video" : "Start.io interstitial";
        PlaceholderAds.showFullScreen(PlaceholderAds.activityOf(context), title, new PlaceholderAds.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.adDisplayed(StartAppAd.this);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.adClicked(StartAppAd.this);
                }
            }

            @Override
            public void onClosed() {
                if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
                    videoListener.onVideoCompleted();
                }
                if (listener != null) {
                    listener.adHidden(StartAppAd.this);
                }
            }
        });
        return true;
    }
}
