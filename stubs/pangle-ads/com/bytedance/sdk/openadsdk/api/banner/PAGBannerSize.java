// Stand-in for the Pangle (ByteDance) ads SDK (not served): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerSize {

    public static final PAGBannerSize BANNER_W_320_H_50 = new PAGBannerSize(320, 50);

    final int width;
    final int height;

    private PAGBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
