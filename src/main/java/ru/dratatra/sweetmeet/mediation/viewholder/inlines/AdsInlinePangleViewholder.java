/*
 * Builds the inline row for a Pangle native ad. createAdView rejects anything that is not a
 * PAGNativeAd, inflates the Pangle layout and records the provider unit and placement name. It
 * then lets showAd fill in the title, description, icon, button text, ad logo and media view.
 * showAd registers the views with the SDK, whose click and show callbacks feed the two tracker
 * methods. Those methods read the static providerUnit and realPlacementId when the callback fires,
 * so they report whatever the latest createAdView call stored.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionCallback;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;

public class AdsInlinePangleViewholder extends AdsInlineBaseViewholder {

    /**
     * Placement name from the latest createAdView call. It is static, so every Pangle row shares
     * it, and it is turned into an id only when an event is sent.
     */
    private static String realPlacementId;

    /**
     * Returns null when nativeAdItem is not a PAGNativeAd, null included, so callers must handle a
     * missing view. The view is inflated with attachToRoot false, which leaves adding it to parent
     * to the caller.
     */
    public static View createAdView(Context context, ViewGroup parent, Object nativeAdItem, AdsProviderUnit providerUnit, String realPlacementId) {
        if (!(nativeAdItem instanceof PAGNativeAd)) {
            return null;
        }

        AdsInlinePangleViewholder.realPlacementId = realPlacementId;

        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(
                R.layout.inline_ad_view_pangle,
                parent,
                false
        );

        // Set before showAd so the unit is already in place by the time the SDK can fire a click
        // or show callback.
        AdsInlinePangleViewholder.setProviderUnit(providerUnit);

        AdsInlinePangleViewholder.showAd((PAGNativeAd) nativeAdItem, convertView, context);

        return convertView;
    }

    /**
     * Logs a click through the mediation event keyed by the unit's requested placement id. The
     * requested id written into it is instead resolved by name from realPlacementId. Nothing is
     * sent when no unit is set or the unit carries no mediator details.
     */
    private static void sendAdClickEvent() {
        if (AdsInlinePangleViewholder.providerUnit != null && AdsInlinePangleViewholder.providerUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(AdsInlinePangleViewholder.providerUnit.getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(AdsInlinePangleViewholder.realPlacementId))
                    .setAdGroup(AdsInlinePangleViewholder.providerUnit.getGroup())
                    .setPlacementId(AdsInlinePangleViewholder.providerUnit.getPlacementId())
                    .setProviderTitle(AdsInlinePangleViewholder.providerUnit.getProviderTitle())
                    .setBlockId(AdsInlinePangleViewholder.providerUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    /**
     * Uses the same guard and fields as the click event, adds state AD_WATCHED and the unit's
     * predicted revenue and precision, then logs the ad as watched.
     */
    private static void sendShowAdDetailToTracker() {
        if (AdsInlinePangleViewholder.providerUnit != null && AdsInlinePangleViewholder.providerUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(AdsInlinePangleViewholder.providerUnit.getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(AdsInlinePangleViewholder.realPlacementId))
                    .setAdGroup(AdsInlinePangleViewholder.providerUnit.getGroup())
                    .setPlacementId(AdsInlinePangleViewholder.providerUnit.getPlacementId())
                    .setProviderTitle(AdsInlinePangleViewholder.providerUnit.getProviderTitle())
                    .setBlockId(AdsInlinePangleViewholder.providerUnit.getBlockId())
                    .setRevenue(AdsInlinePangleViewholder.providerUnit.getPredicatedRevenue())
                    .setPrecision(AdsInlinePangleViewholder.providerUnit.getPredicatedPrecision())
                    .sendLogAdWatched();
        }
    }

    /**
     * Each looked-up view is null-checked before it is filled, so a layout that lacks an element
     * simply leaves that asset out.
     */
    private static void showAd(PAGNativeAd ad, View view, Context context) {
        RelativeLayout layoutContainer = view.findViewById(R.id.ad_inline_layout_container);
        FrameLayout mediaContainer = view.findViewById(R.id.ad_inline_media_videoview);
        ImageView mediaMainImage = view.findViewById(R.id.ad_inline_media_main_img);
        TextView headline = view.findViewById(R.id.ad_inline_headline);
        TextView body = view.findViewById(R.id.ad_inline_body);
        TextView advertiser = view.findViewById(R.id.ad_inline_advertiser_name);
        ImageView icon = view.findViewById(R.id.ad_inline_icon);
        TextView btnGo = (Button) view.findViewById(R.id.ad_inline_btn_go);
        RelativeLayout rlAd = view.findViewById(R.id.ad_inline_ad);

        if (headline != null) {
            headline.setText(ad.getNativeAdData().getTitle());
        }

        if (body != null) {
            body.setText(ad.getNativeAdData().getDescription());
        }

        // The icon is made visible even when there is no image URL. Glide with the application
        // context ties the load to the app's lifecycle rather than to the passed context.
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
            PAGImageItem i = ad.getNativeAdData().getIcon();
            if (i != null && i.getImageUrl() != null) {
                Glide.with(SweetMeet.getAppContext()).load(i.getImageUrl()).into(icon);
            }
        }

        // Falls back to the btn_go string when the ad's button text is null or empty. For example,
        // a button text of "" shows the app's own label.
        if (btnGo != null) {
            btnGo.setText(ad.getNativeAdData().getButtonText() != null &&
                    !TextUtils.isEmpty(ad.getNativeAdData().getButtonText()) ?
                    ad.getNativeAdData().getButtonText()
                    : SweetMeet.getAppContext().getString(R.string.btn_go)
            );
        }

        //icon Ad
        ImageView icAd = (ImageView) ad.getNativeAdData().getAdLogoView();
        // The SDK's ad logo view fills the rlAd container.
        if (rlAd != null && icAd != null) {
            rlAd.addView(icAd, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (mediaContainer != null) {
            // Clears any children the layout already placed here, so the SDK media view becomes
            // the container's only child.
            mediaContainer.removeAllViews();
            mediaContainer.addView(ad.getNativeAdData().getMediaView());
        }

        // These views count as part of the ad for the SDK, while only btnGo goes into the click
        // list.
        List<View> interactionViews = new ArrayList<>();
        interactionViews.add(headline);
        interactionViews.add(btnGo);
        interactionViews.add(body);
        interactionViews.add(rlAd);
        interactionViews.add(advertiser);
        interactionViews.add(icon);
        interactionViews.add(mediaContainer);

        List<View> clickViews = new ArrayList<>();
        clickViews.add(btnGo);

        // No creative views are passed. Each callback runs the base behaviour first, then logs the
        // click or the watched event.
        ad.registerViewForInteraction(layoutContainer, interactionViews, clickViews, null, new PAGNativeAdInteractionCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                sendAdClickEvent();
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                sendShowAdDetailToTracker();
            }
        });
    }

}
