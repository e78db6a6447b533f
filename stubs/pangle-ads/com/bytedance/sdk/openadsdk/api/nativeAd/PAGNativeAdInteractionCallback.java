// Stand-in for the Pangle (ByteDance) ads SDK (not served): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.nativeAd;

/** Told when a registered native ad is shown, clicked or dismissed; override what matters. */
public abstract class PAGNativeAdInteractionCallback {
    public void onAdShowed() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissed() {
    }
}
