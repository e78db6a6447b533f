// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.models.IAdLoadingError;
import com.my.target.common.models.NoAdError;

/** Reports its reward when closed, before onDismiss. */
public class RewardedAd extends BaseInterstitialAd {

    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);

        /** No ad for the slot; by default told on as the older form with the reason text. */
        default void onNoAd(IAdLoadingError error, RewardedAd ad) {
            onNoAd(error.getMessage(), ad);
        }

        default void onNoAd(String reason, RewardedAd ad) {
        }

        void onClick(RewardedAd ad);

        void onDisplay(RewardedAd ad);

        void onDismiss(RewardedAd ad);

        void onReward(Reward reward, RewardedAd ad);

        default void onFailedToShow(RewardedAd ad) {
        }
    }

    private RewardedAdListener listener;

    public RewardedAd(int slotId, Context context) {
        super(slotId, context);
    }

    public void setListener(RewardedAdListener listener) {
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
            listener.onReward(new Reward("default"), this);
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
