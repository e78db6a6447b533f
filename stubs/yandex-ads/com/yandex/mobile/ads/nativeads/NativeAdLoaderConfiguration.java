// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

/** The block and image settings of the older loader. */
public class NativeAdLoaderConfiguration {

    final String blockId;

    private NativeAdLoaderConfiguration(String blockId) {
        this.blockId = blockId;
    }

    public static class Builder {
        private final String blockId;

        public Builder(String blockId, boolean shouldLoadImagesAutomatically) {
            this.blockId = blockId;
        }

        /** The placeholder has one image size, so this changes nothing. */
        public Builder setImageSizes(String... sizes) {
            return this;
        }

        public NativeAdLoaderConfiguration build() {
            return new NativeAdLoaderConfiguration(blockId);
        }
    }
}
