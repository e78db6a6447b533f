// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import java.util.Map;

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

        /** The stand-in's placeholder ad does not depend on request parameters. */
        public Builder setParameters(Map<String, String> parameters) {
            return this;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId);
        }
    }
}
