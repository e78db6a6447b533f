// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.models.IAdLoadingError;
import com.my.target.common.models.NoAdError;

public class InterstitialAd extends BaseInterstitialAd {

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        /** No ad for the slot; by default told on as the older form with the reason text. */
        default void onNoAd(IAdLoadingError error, InterstitialAd ad) {
            onNoAd(error.getMessage(), ad);
        }

        default void onNoAd(String reason, InterstitialAd ad) {
        }

        void onClick(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        default void onFailedToShow(InterstitialAd ad) {
        }
    }

    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, Context context) {
        super(slotId, context);
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onLoaded() {
        if (listener != null) {
            listener.onLoad(this);
        }
    }

    @Override
    void onNoAd() {
        if (listener != null) {
            listener.onNoAd(new NoAdError(), this);
        }
    }

    @Override
    void onDisplayed() {
        if (listener != null) {
            listener.onDisplay(this);
        }
    }

    @Override
    void onClicked() {
        if (listener != null) {
            listener.onClick(this);
        }
    }

    @Override
    void onDismissed() {
        if (listener != null) {
            // This stub reports onVideoCompleted on every close, even with no video, whereas
            // myTarget reports it only when a video ad plays to its end.
            listener.onVideoCompleted(this);
            listener.onDismiss(this);
        }
    }

    @Override
    void onFailedToShow() {
        if (listener != null) {
            listener.onFailedToShow(this);
        }
    }
}
