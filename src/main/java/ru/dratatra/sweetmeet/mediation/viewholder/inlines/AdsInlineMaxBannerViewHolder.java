/*
 * Records the unit in the shared base state and returns the MAX banner view unchanged, so the
 * caller places the SDK's own view.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.ads.MaxAdView;

import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;

class AdsInlineMaxBannerViewHolder extends AdsInlineBaseViewholder {

    public AdsInlineMaxBannerViewHolder() {
        super();
    }

    public static View createAdView(Context context, MaxAdView bannerView, AdsProviderUnit unit) {
        AdsInlineBaseViewholder.setProviderUnit(unit);

        return bannerView;
    }
}
