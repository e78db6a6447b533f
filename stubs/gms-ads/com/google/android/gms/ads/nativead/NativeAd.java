// Stand-in for Google Mobile Ads (AdMob), as this app calls it (no served version fits): only the members this app calls.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Collections;
import java.util.List;

import standin.ads.PlaceholderAds;

/** A loaded native ad: the unit id as headline, placeholder images; shows and clicks go to the loader's AdListener. */
public class NativeAd {

    /** An image of the ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();

        public abstract double getScale();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    final String adUnitId;
    private final AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;

    /**
     * Public here, while the SDK's NativeAd is abstract and only its ad loader creates instances.
     */
    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return PlaceholderAds.title(adUnitId);
    }

    public String getBody() {
        return PlaceholderAds.BODY;
    }

    public String getCallToAction() {
        return PlaceholderAds.CALL_TO_ACTION;
    }

    public String getAdvertiser() {
        return PlaceholderAds.ADVERTISER;
    }

    public String getStore() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return new PlaceholderImage(PlaceholderAds.image(adUnitId + "/icon", 128, 128));
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(new PlaceholderImage(PlaceholderAds.image(adUnitId, 1200, 628)));
    }

    public MediaContent getMediaContent() {
        return new MediaContent(PlaceholderAds.image(adUnitId, 1200, 628));
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    /** A click the app makes itself. */
    public void performClick(Bundle clickData) {
        // clickData is ignored, and every call reports a click to the listener unless the ad was
        // destroyed.
        clicked();
    }

    public void destroy() {
        destroyed = true;
    }

    void clicked() {
        if (adListener != null && !destroyed) {
            adListener.onAdClicked();
            adListener.onAdOpened();
            adListener.onAdLeftApplication();
        }
    }

    void shown() {
        if (destroyed) {
            return;
        }
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (onPaidEventListener != null) {
            // The paid event carries a fixed zero value, where the SDK reports the ad's estimated
            // earnings.
            onPaidEventListener.onPaidEvent(new AdValue(AdValue.PRECISION_TYPE_UNKNOWN, "USD", 0));
        }
    }

    private static class PlaceholderImage extends NativeAd.Image {
        private final Drawable drawable;

        PlaceholderImage(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public Uri getUri() {
            // Always null here, where the SDK gives the image's URI.
            return null;
        }

        @Override
        public double getScale() {
            // A fixed scale of 1 for every image.
            return 1;
        }
    }
}
