/*
 * Stores the unit in a private static field and returns the given MAX native view as is; no layout
 * or binding happens here.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;

class AdsInlineMaxNativeViewHolder {

    private static AdsProviderUnit mUnit;

    public AdsInlineMaxNativeViewHolder() {
    }

    public static View createAdView(Context context, MaxNativeAdView adView, AdsProviderUnit unit) {
        mUnit = unit;

        return adView;
    }
}
