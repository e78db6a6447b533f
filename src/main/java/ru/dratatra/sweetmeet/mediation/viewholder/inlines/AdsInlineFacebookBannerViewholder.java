/*
 * Places an Audience Network banner AdView in an inflated container, reusing the AdMob banner
 * layout and its FrameLayout id. createAdView returns null for other objects, stores the placement
 * name and provider unit in static fields, and calls showAd. showAd adds the banner and then
 * reports an ad-watched event from that stored state.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

public class AdsInlineFacebookBannerViewholder extends AdsInlineBaseViewholder {

    /**
     * Static, so each createAdView call overwrites the value for all instances; the tracker reads
     * whichever value was stored last.
     */
    private static String realPlacementId;

    static public View createAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit, String placementId) {

        if (!(ad instanceof AdView))
            return null;

        // Must be set before showAd, because the tracker call inside it reads this field
        // synchronously.
        realPlacementId = placementId;

        View convertView = LayoutInflater.from(context)
                .inflate(
                        R.layout.game_inline_ad_admob_banner,
                        parent,
                        false
                );
        setProviderUnit(providerUnit);
        showAd(((AdView) ad), convertView);
        return convertView;
    }

    private static void sendShowAdDetailToTracker() {
        // Reports only when a provider unit is set and carries mediator details. The event is
        // keyed by the unit's requested placement id, while its requested-placement field is
        // replaced by the id looked up from the stored placement name.
        if (providerUnit != null && providerUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider
                    .getInstance()
                    .getOrCreate(providerUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(
                            AdvertSettingsProvider.getInstance().getPlacementIdByName(realPlacementId)
                    )
                    .setAdGroup(providerUnit.getGroup())
                    .setPlacementId(providerUnit.getPlacementId())
                    .setProviderTitle(providerUnit.getProviderTitle())
                    .setBlockId(providerUnit.getBlockId())
                    .setRevenue(providerUnit.getPredicatedRevenue())
                    .setPrecision(providerUnit.getPredicatedPrecision())
                    .sendLogAdWatched();
        }
    }


    private static void showAd(AdView ad, View convertView) {
        final FrameLayout adLayout = convertView.findViewById(R.id.inline_banner_adview);
        adLayout.removeAllViews();
        // The banner is added as-is; addView throws IllegalStateException if it still has a
        // parent.
        adLayout.addView(ad);
        // The watched event fires as soon as the view is built, not when it actually appears on
        // screen.
        sendShowAdDetailToTracker();
    }
}
