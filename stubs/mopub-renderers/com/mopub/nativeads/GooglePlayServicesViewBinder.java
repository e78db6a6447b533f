// Stand-in for the MoPub mediation renderers that are not served (Pangle, Yandex, newer AdMob adapters): only the members this app calls.
package com.mopub.nativeads;

/** The layout of an AdMob ad and the ids of its parts. */
public class GooglePlayServicesViewBinder {

    final int layoutId;
    final int mediaLayoutId;
    final int iconImageId;
    final int titleId;
    final int textId;
    final int privacyInformationIconImageId;
    final int callToActionId;

    private GooglePlayServicesViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        mediaLayoutId = builder.mediaLayoutId;
        iconImageId = builder.iconImageId;
        titleId = builder.titleId;
        textId = builder.textId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
        callToActionId = builder.callToActionId;
    }

    public static class Builder {
        private final int layoutId;
        private int mediaLayoutId;
        private int iconImageId;
        private int titleId;
        private int textId;
        private int privacyInformationIconImageId;
        private int callToActionId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mediaLayoutId(int mediaLayoutId) {
            this.mediaLayoutId = mediaLayoutId;
            return this;
        }

        public Builder iconImageId(int iconImageId) {
            this.iconImageId = iconImageId;
            return this;
        }

        public Builder titleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder textId(int textId) {
            this.textId = textId;
            return this;
        }

        public Builder privacyInformationIconImageId(int privacyInformationIconImageId) {
            this.privacyInformationIconImageId = privacyInformationIconImageId;
            return this;
        }

        public Builder callToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        public GooglePlayServicesViewBinder build() {
            return new GooglePlayServicesViewBinder(this);
        }
    }
}
