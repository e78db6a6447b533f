// Stand-in for the two Meta Audience Network 6.x classes that the served 5.8.0 lacks: only the members this app calls.
package com.facebook.ads;

public interface RewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialCompleted();

    void onRewardedInterstitialClosed();
}
