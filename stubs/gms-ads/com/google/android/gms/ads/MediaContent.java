// Stand-in for Google Mobile Ads (AdMob), as this app calls it (no served version fits): only the members this app calls.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

/** The main image of a native ad (no video). */
public class MediaContent {

    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public Drawable getMainImage() {
        return mainImage;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public float getAspectRatio() {
        return mainImage.getIntrinsicHeight() == 0 ? 0 : (float) mainImage.getIntrinsicWidth() / mainImage.getIntrinsicHeight();
    }
}
