// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.nativeads.banners;

import com.my.target.common.models.ImageData;

import standin.ads.PlaceholderAds;

/** A native ad with a main image as well. */
public class NativePromoBanner extends NativeBanner {

    public NativePromoBanner(String slot) {
        super(slot);
    }

    public ImageData getImage() {
        return new ImageData(PlaceholderAds.bitmap(slot, 600, 314));
    }
}
