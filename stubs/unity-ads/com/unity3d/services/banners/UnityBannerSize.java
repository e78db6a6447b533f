// Stand-in for the Unity Ads SDK (not served): only the members this app calls.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {

    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The standard banner on phones, the leaderboard on tablets (screens 728 dp wide or more). */
    public static UnityBannerSize getDynamicSize(Context context) {
        float widthDp = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density;
        return widthDp >= 728 ? new UnityBannerSize(728, 90) : new UnityBannerSize(320, 50);
    }
}
