/*
 * Builds the view for an Audience Network native banner ad shown inline. createAdView returns null
 * for any object that is not a NativeBannerAd. Otherwise it records the placement name and
 * provider unit in static fields, inflates the outer layout, and passes the ad to showAd. showAd
 * detaches the ad from earlier views, inflates the inner ad unit into the NativeAdLayout, and adds
 * the AdChoices control. It then fills the text, registers the clickable views and finally reports
 * an ad-watched event.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

public class AdsInlineFacebookNativeBannerViewholder extends AdsInlineBaseViewholder {
    /**
     * Static and overwritten by each createAdView call; the tracker reads it during the same call.
     */
    private static String realPlacementId;

    public static View createAdView(Context context,
                                    ViewGroup parent,
                                    Object ad,
                                    AdsProviderUnit providerUnit,
                                    String placementId) {
        if (!(ad instanceof NativeBannerAd)) return null;
        // Set before showAd, since the tracking call at the end of showAd reads it.
        realPlacementId = placementId;
        View convertView;
        convertView = LayoutInflater.from(context).inflate(R.layout.game_inline_ad_facebook_native_banner, parent, false);
        setProviderUnit(providerUnit);
        showAd((NativeBannerAd) ad, convertView, context);
        return convertView;
    }

    private static void sendShowAdDetailToTracker() {
        // Sends nothing when no provider unit is set or it lacks mediator details. Otherwise it
        // updates the event for the unit's requested placement id with the id resolved from the
        // stored placement name, then logs it as watched.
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

    private static void showAd(final NativeBannerAd nativeBannerAd,
                               final View convertView,
                               final Context context) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = convertView.findViewById(R.id.inline_banner_adview);
        // The inner unit is inflated without attaching and then added explicitly, so it takes its
        // layout params from the NativeAdLayout.
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied to both the ad and the NativeAdLayout. The container is emptied
        // first, so only one AdChoices control sits at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        // The title slot shows the advertiser name, not a headline.
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and Call to Action.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The inner adView is the registered root and the icon MediaView receives the icon. Only
        // the title and button respond to clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);

        // Tracking runs after registration completes, so an exception thrown earlier in showAd
        // prevents the watched event.
        sendShowAdDetailToTracker();
    }
}
