// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.nativeads.banners;

import com.my.target.common.models.ImageData;

import standin.ads.PlaceholderAds;

/** The texts and icon of a loaded native ad. */
public class NativeBanner {

    final String slot;

    NativeBanner(String slot) {
        this.slot = slot;
    }

    public String getTitle() {
        return slot;
    }

    public String getDescription() {
        return PlaceholderAds.BODY;
    }

    public String getDomain() {
        return PlaceholderAds.ADVERTISER;
    }

    public String getCtaText() {
        return PlaceholderAds.CALL_TO_ACTION;
    }

    public String getAgeRestrictions() {
        return "18+";
    }

    public ImageData getIcon() {
        return new ImageData(PlaceholderAds.bitmap(slot + "/icon", 64, 64));
    }
}
