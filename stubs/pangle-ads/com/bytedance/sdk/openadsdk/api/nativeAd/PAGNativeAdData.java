// Stand-in for the Pangle (ByteDance) ads SDK (not served): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import standin.ads.PlaceholderAds;

/** The texts, icon, logo and media of a loaded native ad. */
public class PAGNativeAdData {

    private final String placementId;
    private View mediaView;
    private View adLogoView;

    PAGNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return PlaceholderAds.title(placementId);
    }

    /**
     * Every ad gets the same fixed text here, whereas Pangle returns the loaded ad's own
     * description.
     */
    public String getDescription() {
        return PlaceholderAds.BODY;
    }

    public String getButtonText() {
        return PlaceholderAds.CALL_TO_ACTION;
    }

    public PAGImageItem getIcon() {
        return new PAGImageItem(PlaceholderAds.imageUrl(placementId, 64, 64));
    }

    public View getAdLogoView() {
        if (adLogoView == null) {
            ImageView logo = new ImageView(context());
            logo.setImageDrawable(PlaceholderAds.image(placementId + "/logo", 32, 16));
            adLogoView = logo;
        }
        return adLogoView;
    }

    public View getMediaView() {
        if (mediaView == null) {
            FrameLayout media = new FrameLayout(context());
            PlaceholderAds.fillMedia(media, placementId);
            mediaView = media;
        }
        return mediaView;
    }

    private static Context context() {
        return PlaceholderAds.applicationContext();
    }
}
