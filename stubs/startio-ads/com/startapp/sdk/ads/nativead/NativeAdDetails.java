// Stand-in for the Start.io (StartApp) SDK (not served): only the members this app calls.
package com.startapp.sdk.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import standin.ads.PlaceholderAds;

/** One native ad: texts, a main image and an icon; registering a view counts it as shown. */
public class NativeAdDetails {

    private final String title;

    NativeAdDetails(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return PlaceholderAds.BODY;
    }

    public String getCallToAction() {
        return PlaceholderAds.CALL_TO_ACTION;
    }

    public Bitmap getImageBitmap() {
        return PlaceholderAds.bitmap(title, 600, 314);
    }

    public Bitmap getSecondaryImageBitmap() {
        return PlaceholderAds.bitmap(title + "/icon", 64, 64);
    }

    /** Takes the clicks on these views, as the SDK does; a stand-in ad opens nothing. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        PlaceholderAds.onClicks(clickableViews, () -> { });
    }
}
