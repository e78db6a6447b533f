/*
 * Builds the view for an AdMob native ad shown inline. It inflates the layout, stores the shared
 * provider unit, and writes the headline, body and call-to-action text directly. Inside the
 * NativeAdView it registers the media, text, icon and advertiser views and then attaches the ad. A
 * listener on the media view center-crops any image the SDK adds to it.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.inlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;

public class AdsInlineAdmobViewholder extends AdsInlineBaseViewholder{

    public static View createAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit) {
        if (!(ad instanceof NativeAd)) return null;
        View convertView;
        convertView = LayoutInflater.from(context).inflate(R.layout.game_inline_ad_admob, parent, false);
        setProviderUnit(providerUnit);
        showAd((NativeAd) ad, convertView);
        return convertView;
    }

    private static void showAd(NativeAd nativeAd, View convertView) {
        NativeAdView adView = (NativeAdView) convertView.findViewById(R.id.game_admob_inline);
        // Headline and body may be null; setText(null) shows an empty field rather than hiding it.
        String title = nativeAd.getHeadline();
        String description = nativeAd.getBody();
        MediaView mediaView = (MediaView) convertView.findViewById(R.id.game_admob_inline_media);
        TextView headline = (TextView) convertView.findViewById(R.id.game_admob_inline_headline);
        TextView body = (TextView) convertView.findViewById(R.id.game_admob_inline_body);
        Button actionButton = (Button) convertView.findViewById(R.id.game_admob_inline_btn_go);
        ImageView mainImage = (ImageView) convertView.findViewById(R.id.game_admob_inline_image);
        TextView warning = (TextView) convertView.findViewById(R.id.game_admob_inline_warning);
        TextView adBadge = (TextView) convertView.findViewById(R.id.game_admob_inline_age);
        ImageView icon = (ImageView) convertView.findViewById(R.id.game_admob_inline_icon);
        // The headline, body and button are used without null checks, so the layout must contain
        // these ids.
        headline.setText(title);
        body.setText(description);
        actionButton.setText(nativeAd.getCallToAction());

        // Advertiser text is written only when both the value and the view exist; otherwise the
        // view keeps its layout text.
        if (nativeAd.getAdvertiser() != null) {
            if (warning != null) {
                warning.setText(nativeAd.getAdvertiser());
            }
        }

        // Registered before the ad is attached, so any ImageView the SDK later adds inside the
        // media view gets adjustViewBounds and center-crop. Other child types, such as video
        // views, are left as they are.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView childImageView = ((ImageView)child);
                    childImageView.setAdjustViewBounds(true);
                    childImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {}
        });

        // When the layout lacks the NativeAdView, no asset views are registered and the ad is
        // never attached, even though the text fields were already filled.
        if (null != adView) {
            mediaView.setVisibility(View.VISIBLE);

            adView.setMediaView(mediaView);
            adView.setBodyView(body);
            adView.setHeadlineView(headline);
            adView.setCallToActionView(actionButton);

            // A missing icon clears the drawable and collapses the view with GONE.
            icon.setImageDrawable((nativeAd.getIcon() != null) ? nativeAd.getIcon().getDrawable() : null);
            icon.setVisibility((nativeAd.getIcon() != null) ? View.VISIBLE : View.GONE);
            adView.setIconView(icon);

            if (warning != null) {
                adView.setAdvertiserView(warning);
            }

            adView.setVisibility(View.VISIBLE);
            // Attaching the ad comes last, after every asset view is registered.
            adView.setNativeAd(nativeAd);
        }
    }

}
