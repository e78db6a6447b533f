// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

public class NativeAdRequestConfiguration {

    final String adUnitId;

    private NativeAdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId);
        }
    }
}
