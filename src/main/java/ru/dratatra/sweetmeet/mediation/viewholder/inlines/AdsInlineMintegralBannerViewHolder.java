/*
 * Returns the given Mintegral banner view unchanged. Before returning, it stores the unit in
 * shared base state and the placement name in a static field, then reports an AD_WATCHED event
 * right away, at creation rather than when the view appears.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.out.MBBannerView;

import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

class AdsInlineMintegralBannerViewHolder extends AdsInlineBaseViewholder {

    private static String realPlacementId;

    public AdsInlineMintegralBannerViewHolder() {
    }

    public static View createAdView(Context context, MBBannerView adView, AdsProviderUnit unit, String placementId) {
        // Must be set before the tracker call, which reads the shared unit.
        AdsInlineBaseViewholder.setProviderUnit(unit);
        realPlacementId = placementId;
        sendShowAdDetailToTracker();
        return adView;
    }

    private static void sendShowAdDetailToTracker() {
        // Sends nothing without a unit or without mediator details. The placement name is mapped
        // to an id by AdvertSettingsProvider before it is set as the requested placement.
        if (providerUnit != null && providerUnit.isHasDetailsFromAdmediaotr())
            MediationPNDProvider.getInstance()
                    .getOrCreate(providerUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(realPlacementId))
                    .setAdGroup(providerUnit.getGroup())
                    .setPlacementId(providerUnit.getPlacementId())
                    .setProviderTitle(providerUnit.getProviderTitle())
                    .setBlockId(providerUnit.getBlockId())
                    .setRevenue(providerUnit.getPredicatedRevenue())
                    .setPrecision(providerUnit.getPredicatedPrecision())
                    .sendLogAdWatched();
    }

}
