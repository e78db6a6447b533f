/*
 * Wraps an already loaded Unity BannerView in the inline banner layout for a list row.
 * createAdView records the provider unit and inflates the layout. Only when both the layout's
 * container and the banner exist does it store the placement name, put the banner in the container
 * and log the ad as watched straight away. Otherwise it returns null and sends nothing.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unity3d.services.banners.BannerView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

class AdsInlineUnityBannerViewHolder extends AdsInlineBaseViewholder {

    /**
     * Placement name from the latest successful createAdView call, which sendShowAdDetailToTracker
     * resolves to an id by name.
     */
    private static String realPlacementId;

    public AdsInlineUnityBannerViewHolder() {
    }

    public static View createAdView(Context context, ViewGroup parent, BannerView bannerView, AdsProviderUnit providerUnit, String realPlacementId) {

        // The unit is stored even when null is returned below.
        AdsInlineUnityBannerViewHolder.setProviderUnit(providerUnit);

        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(
                R.layout.fragment_inline_ad_unity_banner_native,
                parent,
                false
        );

        LinearLayout container = (LinearLayout) convertView.findViewById(R.id.ad_container);
        // realPlacementId is set here, before the tracker call that reads it.
        if(container != null && bannerView != null) {
            AdsInlineUnityBannerViewHolder.realPlacementId = realPlacementId;
            // Empties the container so the banner is its only child.
            container.removeAllViews();
            container.addView(bannerView);
            // The watched event fires when the view is built, not from an SDK impression callback.
            sendShowAdDetailToTracker();

            return convertView;
        }

        return null;
    }

    /**
     * Sends nothing unless a unit is set and carries mediator details. Otherwise it fills the
     * event keyed by the unit's requested placement id with state AD_WATCHED, the ids, group,
     * provider title, revenue and precision.
     */
    private static void sendShowAdDetailToTracker() {
        if (AdsInlineUnityBannerViewHolder.providerUnit != null && AdsInlineUnityBannerViewHolder.providerUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(AdsInlineUnityBannerViewHolder.providerUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(AdsInlineUnityBannerViewHolder.realPlacementId))
                    .setPlacementId(AdsInlineUnityBannerViewHolder.providerUnit.getPlacementId())
                    .setAdGroup(AdsInlineUnityBannerViewHolder.providerUnit.getGroup())
                    .setProviderTitle(AdsInlineUnityBannerViewHolder.providerUnit.getProviderTitle())
                    .setBlockId(AdsInlineUnityBannerViewHolder.providerUnit.getBlockId())
                    .setRevenue(AdsInlineUnityBannerViewHolder.providerUnit.getPredicatedRevenue())
                    .setPrecision(AdsInlineUnityBannerViewHolder.providerUnit.getPredicatedPrecision())
                    .sendLogAdWatched();
        }
    }

}
