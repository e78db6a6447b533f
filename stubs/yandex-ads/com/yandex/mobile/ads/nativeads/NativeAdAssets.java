// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import standin.ads.PlaceholderAds;

/** The texts and images of a loaded native ad: its title is the ad unit id. */
public class NativeAdAssets {

    private final String adUnitId;

    NativeAdAssets(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getTitle() {
        return PlaceholderAds.title(adUnitId);
    }

    public String getBody() {
        return PlaceholderAds.BODY;
    }

    public String getDomain() {
        return PlaceholderAds.ADVERTISER;
    }

    public String getSponsored() {
        return "Ad";
    }

    public String getWarning() {
        return "";
    }

    public String getAge() {
        return "18+";
    }

    public String getCallToAction() {
        return PlaceholderAds.CALL_TO_ACTION;
    }

    public String getPrice() {
        return "";
    }

    public NativeAdImage getIcon() {
        return new NativeAdImage(PlaceholderAds.bitmap(adUnitId + "/icon", 64, 64));
    }

    public NativeAdImage getFavicon() {
        return new NativeAdImage(PlaceholderAds.bitmap(adUnitId + "/favicon", 32, 32));
    }

    public NativeAdImage getImage() {
        return new NativeAdImage(PlaceholderAds.bitmap(adUnitId, 600, 314));
    }
}
