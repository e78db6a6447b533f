/*
 * Builds the view for a Bigo native ad shown inline. createAdView returns null for any object that
 * is not a Bigo NativeAd, inflates the layout and stores the shared provider unit. showAd fills
 * the text fields and registers the container, media, icon and options views with the ad, with the
 * headline, body and button as the clickable views. Icon visibility is set last, from hasIcon.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;

import sg.bigo.ads.api.AdOptionsView;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.api.NativeAd;

public class AdsInlineBigoNativeViewholder extends AdsInlineBaseViewholder {

    public static View createAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit, String placementId) {
        if (!(ad instanceof NativeAd)) return null;
        View convertView;
        convertView = LayoutInflater
                .from(context).inflate(R.layout.inline_ad_view_bigo_native, parent, false);
        setProviderUnit(providerUnit);
        showAd((NativeAd) ad, convertView, context);
        return convertView;
    }

    private static void showAd(final NativeAd ad, final View convertView, Context context) {
        RelativeLayout containerLayout = convertView.findViewById(R.id.ad_inline_layout_container);
        TextView headline = convertView.findViewById(R.id.ad_inline_headline);
        TextView body = convertView.findViewById(R.id.ad_inline_body);
        TextView advertiser = convertView.findViewById(R.id.ad_inline_advertiser_name);
        Button actionButton = convertView.findViewById(R.id.ad_inline_btn_go);
        MediaView adMediaView = convertView.findViewById(R.id.ad_inline_media);
        ImageView iconImageView = convertView.findViewById(R.id.ad_inline_icon);
        TextView adBadge = convertView.findViewById(R.id.ad_inline_age);

        AdOptionsView adOptionsView = convertView.findViewById(R.id.ad_inline_sponsored);
        if (ad == null)
            return;

        // Add tag to each view
        headline.setTag(Integer.valueOf(2));
        // Each text view below is looked up without a null check, so the layout must contain all
        // of these ids.
        headline.setText(ad.getTitle());
        body.setTag(Integer.valueOf(6));
        body.setText(ad.getDescription());
        advertiser.setText(ad.getAdvertiser());
        actionButton.setTag(Integer.valueOf(7));
        // Falls back to the btn_go string resource when the call to action is null or empty. For
        // example, a value of "" shows the app's own button label.
        actionButton.setText((ad.getCallToAction() == null || ad.getCallToAction().isEmpty())
                ? context.getString(R.string.btn_go) : ad.getCallToAction());
        adBadge.setTag(Integer.valueOf(8));
        adBadge.setText(ad.getWarning());
        // Only the headline, body and button are passed as clickable; the advertiser name and
        // badge are displayed but do not respond to clicks through the ad.
        ad.registerViewForInteraction(containerLayout,
                adMediaView,
                iconImageView,
                adOptionsView,
                Arrays.asList(new View[]{headline, body, actionButton}));
        // Runs after registration and collapses the icon slot with GONE when the ad has no icon.
        iconImageView.setVisibility(ad.hasIcon() ? View.VISIBLE : View.GONE);
    }
}
