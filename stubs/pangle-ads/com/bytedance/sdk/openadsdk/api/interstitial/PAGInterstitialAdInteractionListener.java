// Stand-in for the Pangle (ByteDance) ads SDK (not served): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
