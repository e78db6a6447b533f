/*
 * Returns the banner view of a Pangle PAGBannerAd and reports AD_WATCHED at that moment. It keeps
 * its own static unit and placement fields rather than the base class state.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;

import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

class AdsInlinePangleBannerViewHolder {

    private static AdsProviderUnit mUnit;
    private static String realPlacementId;

    public AdsInlinePangleBannerViewHolder() {
    }

    public static View createAdView(Context context, PAGBannerAd ad, AdsProviderUnit unit, String placementId) {
        // The unit is replaced even for a null ad, but the tracker runs only after the null check,
        // so a null ad sends nothing.
        mUnit = unit;

        if (ad == null)
            return null;

        realPlacementId = placementId;
        sendShowAdDetailToTracker();
        // The SDK's banner view is returned unwrapped; the factory adds the ads label.
        return ad.getBannerView();
    }

    private static void sendShowAdDetailToTracker() {
        // As in the other holders, no unit or no mediator details means nothing is sent, and the
        // placement name is resolved to an id first.
        if (mUnit != null && mUnit.isHasDetailsFromAdmediaotr())
            MediationPNDProvider.getInstance()
                    .getOrCreate(mUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(realPlacementId))
                    .setPlacementId(mUnit.getPlacementId())
                    .setAdGroup(mUnit.getGroup())
                    .setProviderTitle(mUnit.getProviderTitle())
                    .setBlockId(mUnit.getBlockId())
                    .setRevenue(mUnit.getPredicatedRevenue())
                    .setPrecision(mUnit.getPredicatedPrecision())
                    .sendLogAdWatched();
    }
}
