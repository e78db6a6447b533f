// Stand-in for the two Meta Audience Network 6.x classes that the served 5.8.0 lacks: only the members this app calls.
package com.facebook.ads;

import android.content.Context;

import standin.ads.PlaceholderAds;

/** A rewarded full-screen ad; it reports its completion (the reward) when closed, before onRewardedInterstitialClosed. */
public class RewardedInterstitialAd implements Ad {

    /** What a load is told: the listener of the ad. */
    public static class RewardedInterstitialLoadAdConfig implements Ad.LoadAdConfig {
        final RewardedInterstitialAdListener listener;

        RewardedInterstitialLoadAdConfig(RewardedInterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class RewardedInterstitialAdLoadConfigBuilder {
        private RewardedInterstitialAdListener listener;

        public RewardedInterstitialAdLoadConfigBuilder withAdListener(RewardedInterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedInterstitialLoadAdConfig build() {
            return new RewardedInterstitialLoadAdConfig(listener);
        }
    }

    private final Context context;
    private final String placementId;
    private RewardedInterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedInterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public RewardedInterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedInterstitialAdLoadConfigBuilder();
    }

    public void loadAd(RewardedInterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    @Override
    public void loadAd() {
        PlaceholderAds.post(() -> {
            if (listener == null || destroyed) {
                return;
            }
            if (!PlaceholderAds.canFill(placementId)) {
                listener.onError(this, AdError.NO_FILL);
                return;
            }
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        PlaceholderAds.showFullScreen(PlaceholderAds.activityOf(context), placementId, new PlaceholderAds.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onLoggingImpression(RewardedInterstitialAd.this);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked(RewardedInterstitialAd.this);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onRewardedInterstitialCompleted();
                    listener.onRewardedInterstitialClosed();
                }
            }
        });
        return true;
    }

    /**
     * This stub ignores the bid and starts an ordinary placeholder load, unlike Audience Network,
     * which loads the ad that the bid describes.
     */
    @Override
    public void loadAdFromBid(String bid) {
        loadAd();
    }

    /**
     * This stub gives true only after destroy(), whereas Audience Network also reports a loaded ad
     * that has gone stale.
     */
    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void setExtraHints(ExtraHints extraHints) {
    }
}
