/*
 * Acts as an AppLovin MAX rewarded adapter that serves Meta Audience Network rewarded interstitial
 * ads. A load creates the ad for the third-party placement id, registers this adapter as its
 * listener and stores the MAX listener. The Audience Network callbacks are then turned into MAX
 * listener calls for load, failure, click, reward and close. Show calls show() directly, and
 * onDestroy clears the listener and destroys the ad. Initialization reports DOES_NOT_APPLY.
 */
package ru.dratatra.sweetmeet.mediation.adapter.custom;

import android.app.Activity;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.MaxRewardedAdapter;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.mediation.adapters.MediationAdapterBase;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.RewardedInterstitialAdListener;

public class MaxCustomFacebookRewardInterstitialAdapter extends MediationAdapterBase implements MaxRewardedAdapter, RewardedInterstitialAdListener {

    private MaxRewardedAdapterListener listener;
    private RewardedInterstitialAd rewardedInterstitialAd;

    public MaxCustomFacebookRewardInterstitialAdapter(AppLovinSdk sdk) {
        super(sdk);
    }

    @Override
    public String getAdapterVersion() {
        return "0.0.1";
    }

    @Override
    public String getSdkVersion() {
        return AppLovinSdk.VERSION;
    }

    @Override
    public void initialize(MaxAdapterInitializationParameters maxAdapterInitializationParameters, Activity activity, OnCompletionListener onCompletionListener) {
        // No Audience Network setup is done; MAX is told initialization does not apply.
        onCompletionListener.onCompletion(MaxAdapter.InitializationStatus.DOES_NOT_APPLY, "");
    }

    @Override
    public void loadRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        rewardedInterstitialAd = new RewardedInterstitialAd(activity, maxAdapterResponseParameters.getThirdPartyAdPlacementId());
        rewardedInterstitialAd.loadAd(rewardedInterstitialAd.buildLoadAdConfig().withAdListener(this).build());
        // The stored listener is set after loadAd starts; every callback below reads this field.
        listener = maxRewardedAdapterListener;
    }

    @Override
    public void showRewardedAd(MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, MaxRewardedAdapterListener maxRewardedAdapterListener) {
        // Displayed is reported as soon as show() succeeds, not from an Audience Network
        // callback.
        if (rewardedInterstitialAd.show()) {
            // The listener from the load is used, not the one passed to showRewardedAd.
            listener.onRewardedAdDisplayed();
        } else {
            listener.onRewardedAdDisplayFailed(MaxAdapterError.AD_NOT_READY);
        }
    }

    @Override
    public void onDestroy() {
        listener = null;
        // The null check lets onDestroy run even when no load happened.
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.destroy();
            rewardedInterstitialAd = null;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Any error delivered here is reported to MAX as a load failure with NO_FILL, and the
        // AdError details are dropped.
        listener.onRewardedAdLoadFailed(MaxAdapterError.NO_FILL);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        listener.onRewardedAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        listener.onRewardedAdClicked();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // The reward is granted only when the rewarded interstitial is completed.
    }

    @Override
    public void onRewardedInterstitialCompleted() {
        // getReward() comes from MediationAdapterBase.
        listener.onUserRewarded(getReward());
    }

    @Override
    public void onRewardedInterstitialClosed() {
        listener.onRewardedAdHidden();
    }

}
