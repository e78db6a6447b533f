/*
 * Builds the inline view for a Facebook NativeAd. createAdView checks the ad type, inflates the
 * layout, and records the unit and placement name in static state. showAd then fills the text
 * fields, attaches the ad options control, registers the view for clicks and impressions, and
 * finally reports an AD_WATCHED event. Because the placement name and provider unit are static,
 * each call overwrites them, so the tracker always reads the values from the latest createAdView
 * call.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

public class AdsInlineFacebookViewholder extends AdsInlineBaseViewholder {

    /**
     * Placement name from the latest createAdView call; the tracker resolves it to an id through
     * AdvertSettingsProvider.
     */
    private static String realPlacementId;

    public AdsInlineFacebookViewholder() {
        super();
    }

    public static View createAdView(Context context, ViewGroup parent, Object adObject, AdsProviderUnit unit, String placementId) {
        // Any other object type yields null, which the factory's wrapWithAdsLabel passes through
        // unchanged.
        if (!(adObject instanceof NativeAd)) {
            return null;
        }
        realPlacementId = placementId;
        View adView = LayoutInflater.from(context).inflate(R.layout.inline_ad_view_facebook, parent, false);

        // Must come before showAd, since showAd ends by calling the tracker, which reads this
        // shared unit.
        AdsInlineBaseViewholder.setProviderUnit(unit);
        showAd((NativeAd) adObject, adView, context);

        return adView;
    }

    private static void sendShowAdDetailToTracker() {
        // Nothing is sent when no unit is set or the unit lacks mediator details. Otherwise the
        // chained setters fill the event for the unit's requested placement before
        // sendLogAdWatched.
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

    private static void showAd(NativeAd nativeAd, View rootView, Context context){
        NativeAdLayout nativeAdLayout = rootView.findViewById(R.id.ad_inline_layout_container);
        ViewGroup adOptionsView = rootView.findViewById(R.id.ad_inline_sponsored);

        // The container is cleared first and the control is inserted at index 0, so building the
        // view again does not stack duplicate controls.
        if (adOptionsView != null && context != null){
            AdOptionsView viewFacebook = new AdOptionsView(context, nativeAd, nativeAdLayout);
            adOptionsView.removeAllViews();
            adOptionsView.addView(viewFacebook,0);
        }

        TextView adTitle = rootView.findViewById(R.id.ad_inline_headline);
        TextView adContent = rootView.findViewById(R.id.ad_inline_body);
        TextView adAdvertiser = rootView.findViewById(R.id.ad_inline_advertiser_name);
        TextView adCallToAction = rootView.findViewById(R.id.ad_inline_btn_go);

        TextView adAge = rootView.findViewById(R.id.ad_inline_age);

        // Each text view is optional in the layout; a missing one is skipped rather than causing a
        // failure.
        if (adTitle != null)
            adTitle.setText(nativeAd.getAdvertiserName());

        if (adContent != null)
            adContent.setText(nativeAd.getAdBodyText());

        if (adAdvertiser != null)
            adAdvertiser.setText(nativeAd.getAdSocialContext());

        if (adCallToAction != null){
            // The button is hidden when the ad has no call to action, though its text is still
            // set.
            adCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            adCallToAction.setText(nativeAd.getAdCallToAction());
        }

        if (adAge != null){
            adAge.setText(nativeAd.getSponsoredTranslation());
        }

        // Only the title and button are listed as click targets; the media and icon views are
        // handed to the SDK separately, with the whole root as the registered view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(adCallToAction);

        MediaView mediaView = rootView.findViewById(R.id.ad_inline_media);
        MediaView admobIconView = rootView.findViewById(R.id.ad_inline_icon);

        // Registration happens before the tracker call, so the event is logged only after the ad
        // is wired to its views.
        nativeAd.registerViewForInteraction(rootView, mediaView, admobIconView, clickableViews);

        sendShowAdDetailToTracker();
    }
}
