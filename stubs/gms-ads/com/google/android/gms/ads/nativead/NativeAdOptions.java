// Stand-in for Google Mobile Ads (AdMob), as this app calls it (no served version fits): only the members this app calls.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {

    public static final int ADCHOICES_TOP_LEFT = 0;

    private NativeAdOptions() {
    }

    public static class Builder {
        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
