// Stand-in for the Pangle (ByteDance) ads SDK (not served): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
