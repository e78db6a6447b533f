/*
 * Builds the view for an AdMob native ad shown in an embedded slot. createAdView returns null for
 * any object that is not a NativeAd; otherwise it inflates the layout, stores the provider unit in
 * the static field shared through AdsInlineBaseViewholder, and hands the ad to showAd. showAd
 * first registers the layout's child views as the NativeAdView's asset views. It then reads each
 * one back and hides it when the ad lacks that asset, or shows and fills it when the asset is
 * present. Only after that is the ad attached to the view.
 */
package ru.dratatra.sweetmeet.mediation.viewholder.embedded;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.mediation.viewholder.inlines.AdsInlineBaseViewholder;

/**
 * Keeps no state of its own; the provider unit lives in a static field inherited from the base
 * class, so every holder type shares it and the most recent createAdView call wins.
 */
public class AdsEmbeddedAdmobViewholder extends AdsInlineBaseViewholder {

    /**
     * The inflate call uses attachToRoot false, so parent only supplies layout params and the
     * caller must add the returned view itself.
     */
    public static View createAdView(Context context, ViewGroup parent, Object ad, AdsProviderUnit providerUnit) {
        if (!(ad instanceof NativeAd)) return null;
        View convertView;
        convertView = LayoutInflater.from(context).inflate(R.layout.view_native_embedded_admob_advert, parent, false);
        // Runs before showAd, so the provider unit is already in place when the ad is bound.
        setProviderUnit(providerUnit);
        showAd((NativeAd) ad, convertView);
        return convertView;
    }

    private static void showAd(NativeAd ad, View convertView) {
        // adView is dereferenced below without a null check, so the layout must contain this id.
        NativeAdView adView = convertView.findViewById(R.id.ad_embedded_native_ad);
        MediaView mediaView = convertView.findViewById(R.id.ad_embedded_media);
        TextView headline = (TextView) convertView.findViewById(R.id.ad_embedded_headline);
        TextView description = (TextView) convertView.findViewById(R.id.ad_embedded_body);
        Button actionButton = (Button) convertView.findViewById(R.id.ad_embedded_btn_go);
        ImageView adImage = (ImageView) convertView.findViewById(R.id.ad_embedded_image);
        ImageView adIcon = (ImageView) convertView.findViewById(R.id.ad_embedded_icon);

        // The getters used below return whatever was registered here. Nothing here registers
        // price, star rating or store views, so on a freshly inflated view those blocks find null
        // and do nothing.
        adView.setAdvertiserView(convertView.findViewById(R.id.ad_embedded_advertiser_name));
        adView.setMediaView(mediaView);
        adView.setBodyView(description);
        adView.setCallToActionView(actionButton);
        adView.setHeadlineView(headline);
        adView.setIconView(adIcon);
        adView.setImageView(adImage);

        // Center-crop applies to image content shown in the media view, so a wide image fills the
        // frame instead of leaving bars.
        if (mediaView != null) {
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        }


        if (adView.getAdvertiserView() != null) {
            // GONE collapses the row entirely, so a missing advertiser leaves no blank line.
            if(ad.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
            }
        }

        if (adView.getMediaView() != null) {
            // Without media content the media view is removed from layout; otherwise the SDK's
            // media content is handed to it.
            if(ad.getMediaContent() == null) {
                adView.getMediaView().setVisibility(View.GONE);
            } else {
                adView.getMediaView().setVisibility(View.VISIBLE);
                adView.getMediaView().setMediaContent(ad.getMediaContent());
            }
        }

        if (adView.getBodyView() != null) {
            if(ad.getBody() == null) {
                adView.getBodyView().setVisibility(View.GONE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(ad.getBody());
            }
        }

        if (adView.getCallToActionView() != null) {
            if(ad.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            }
        }

        if (adView.getHeadlineView() != null) {
            if(ad.getHeadline() == null) {
                adView.getHeadlineView().setVisibility(View.GONE);
            } else {
                adView.getHeadlineView().setVisibility(View.VISIBLE);
                ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            }
        }

        if (adView.getIconView() != null) {
            if(ad.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                adView.getIconView().setVisibility(View.VISIBLE);
                // An icon can exist with a null drawable; then the view stays visible with
                // whatever image the layout defines.
                if (ad.getIcon() != null && ad.getIcon().getDrawable() != null) {
                    ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                }
            }
        }

        if (adView.getImageView() != null) {
            if(ad.getImages() == null) {
                adView.getImageView().setVisibility(View.GONE);
            } else {
                adView.getImageView().setVisibility(View.VISIBLE);
                // Only the first image is used; an empty list leaves the view visible but without
                // an image set here.
                if (ad.getImages().size() > 0) {
                    ((ImageView) adView.getImageView()).setImageDrawable(ad.getImages().get(0).getDrawable());
                }
            }
        }

        if (adView.getPriceView() != null) {
            if(ad.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(ad.getPrice());
            }
        }

        if (adView.getStarRatingView() != null) {
            if(ad.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.GONE);
            } else {
                // The star rating arrives as a Double and is narrowed to float for RatingBar, e.g.
                // 4.5 becomes 4.5f.
                adView.getStarRatingView().setVisibility(View.VISIBLE);
                ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            }
        }

        if (adView.getStoreView() != null) {
            if(ad.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(ad.getStore());
            }
        }


        // Attaching the ad comes last, so the SDK sees every asset view already registered and
        // filled.
        adView.setNativeAd(ad);
    }
}
