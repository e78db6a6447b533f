/*
 * Returns the Bigo banner's own view after storing the provider unit. Nothing is inflated, and a
 * null ad throws NullPointerException.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;

import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;

import sg.bigo.ads.api.BannerAd;

class AdsInlineBigoBannerViewHolder extends AdsInlineBaseViewholder {

    public AdsInlineBigoBannerViewHolder() {}

    public static View createAdView(Context context, BannerAd ad, AdsProviderUnit providerUnit) {
        setProviderUnit(providerUnit);
        return ad.adView();
    }
}
