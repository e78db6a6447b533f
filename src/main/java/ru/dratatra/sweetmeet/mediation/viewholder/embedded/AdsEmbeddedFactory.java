/*
 * Chooses the embedded-ad view builder by provider. The AdMob and AdMob-cards values go to the
 * AdMob native builder. The MAX and MAX-cards values pass the ad through the MAX holder. Every
 * other provider value returns null.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.embedded;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;

public class AdsEmbeddedFactory {

    public static View createInlineAdView(Context context,
                                          ViewGroup parent,
                                          Object ad,
                                          AdsProviderUnit providerUnit,
                                          AdsMediationBase.Providers providers) {
        switch (providers) {
            case ADMOB_CARDS_NATIVE:
            case ADMOB_NATIVE:
                return AdsEmbeddedAdmobViewholder.createAdView(context, parent, ad, providerUnit);

            case MAX_CARDS_NATIVE:
            case MAX_NATIVE:
                // The cast throws ClassCastException when ad is not a MaxNativeAdView, since no
                // type test precedes it on this path.
                return AdsEmbeddedMaxNativeViewHolder.createAdView(context, (MaxNativeAdView) ad, providerUnit);

            default:
                return null;
        }

    }
}
