// Stand-in for Google Mobile Ads (AdMob), as this app calls it (no served version fits): only the members this app calls.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import standin.ads.PlaceholderAds;

/** The container of a native ad: setNativeAd fills the part views it was given, reports taps on them as clicks and counts as shown. */
public class UnifiedNativeAdView extends FrameLayout {

    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View advertiserView;
    private View storeView;
    private View priceView;
    private View starRatingView;
    private View iconView;
    private View imageView;
    private MediaView mediaView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setStoreView(View view) {
        storeView = view;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public View getPriceView() {
        return priceView;
    }

    public void setStarRatingView(View view) {
        starRatingView = view;
    }

    public View getStarRatingView() {
        return starRatingView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public View getImageView() {
        return imageView;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    /** Puts the ad's media into the media view, makes the registered views report clicks and counts the ad as shown. */
    public void setNativeAd(UnifiedNativeAd ad) {
        if (ad == null) {
            return;
        }
        if (mediaView != null) {
            PlaceholderAds.fillMedia(mediaView, ad.adUnitId);
        }
        if (iconView instanceof ImageView && ((ImageView) iconView).getDrawable() == null) {
            ((ImageView) iconView).setImageDrawable(ad.getIcon().getDrawable());
        }
        if (headlineView instanceof TextView && ((TextView) headlineView).length() == 0) {
            ((TextView) headlineView).setText(ad.getHeadline());
        }
        PlaceholderAds.onClicks(Arrays.asList(headlineView, bodyView, callToActionView, iconView, imageView, mediaView), ad::clicked);
        PlaceholderAds.post(ad::shown);
    }
}
