/*
 * Returns the already-built MAX native view unchanged. It only records the provider unit in its
 * own static field, which is separate from the base class's shared field.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.embedded;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;

class AdsEmbeddedMaxNativeViewHolder {
    private static AdsProviderUnit mUnit;

    public AdsEmbeddedMaxNativeViewHolder() {}

    public static View createAdView(Context context, MaxNativeAdView ad, AdsProviderUnit providerUnit) {
        mUnit = providerUnit;
        return ad;
    }
}
