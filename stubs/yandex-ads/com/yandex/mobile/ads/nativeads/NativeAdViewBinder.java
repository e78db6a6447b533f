// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

/** Which view of a native ad view shows which part of the ad. */
public class NativeAdViewBinder {

    final NativeAdView nativeAdView;
    final Map<NativeAdView.Part, View> parts;

    private NativeAdViewBinder(Builder builder) {
        nativeAdView = builder.nativeAdView;
        parts = builder.parts;
    }

    public static class Builder {
        private final NativeAdView nativeAdView;
        private final Map<NativeAdView.Part, View> parts = new EnumMap<>(NativeAdView.Part.class);

        public Builder(NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        private Builder put(NativeAdView.Part part, View view) {
            parts.put(part, view);
            return this;
        }

        public Builder setAgeView(TextView view) {
            return put(NativeAdView.Part.AGE, view);
        }

        public Builder setBodyView(TextView view) {
            return put(NativeAdView.Part.BODY, view);
        }

        public Builder setCallToActionView(TextView view) {
            return put(NativeAdView.Part.CALL_TO_ACTION, view);
        }

        public Builder setDomainView(TextView view) {
            return put(NativeAdView.Part.DOMAIN, view);
        }

        public Builder setFaviconView(ImageView view) {
            return put(NativeAdView.Part.FAVICON, view);
        }

        public Builder setFeedbackView(ImageView view) {
            return put(NativeAdView.Part.FEEDBACK, view);
        }

        public Builder setIconView(ImageView view) {
            return put(NativeAdView.Part.ICON, view);
        }

        public Builder setMediaView(MediaView view) {
            return put(NativeAdView.Part.MEDIA, view);
        }

        public Builder setPriceView(TextView view) {
            return put(NativeAdView.Part.PRICE, view);
        }

        public Builder setSponsoredView(TextView view) {
            return put(NativeAdView.Part.SPONSORED, view);
        }

        public Builder setTitleView(TextView view) {
            return put(NativeAdView.Part.TITLE, view);
        }

        public Builder setWarningView(TextView view) {
            return put(NativeAdView.Part.WARNING, view);
        }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
