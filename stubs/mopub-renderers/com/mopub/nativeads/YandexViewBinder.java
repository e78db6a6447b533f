// Stand-in for the MoPub mediation renderers that are not served (Pangle, Yandex, newer AdMob adapters): only the members this app calls.
package com.mopub.nativeads;

/** The layout of a Yandex ad and the ids of its parts. */
public class YandexViewBinder {

    final int layoutId;
    final int ageId;
    final int bodyId;
    final int callToActionId;
    final int faviconId;
    final int iconId;
    final int mediaId;
    final int sponsoredId;
    final int titleId;
    final int warningId;

    private YandexViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        ageId = builder.ageId;
        bodyId = builder.bodyId;
        callToActionId = builder.callToActionId;
        faviconId = builder.faviconId;
        iconId = builder.iconId;
        mediaId = builder.mediaId;
        sponsoredId = builder.sponsoredId;
        titleId = builder.titleId;
        warningId = builder.warningId;
    }

    public static class Builder {
        private final int layoutId;
        private int ageId;
        private int bodyId;
        private int callToActionId;
        private int faviconId;
        private int iconId;
        private int mediaId;
        private int sponsoredId;
        private int titleId;
        private int warningId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setAgeId(int ageId) {
            this.ageId = ageId;
            return this;
        }

        public Builder setBodyId(int bodyId) {
            this.bodyId = bodyId;
            return this;
        }

        public Builder setCallToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        public Builder setFaviconId(int faviconId) {
            this.faviconId = faviconId;
            return this;
        }

        public Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public Builder setMediaId(int mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setSponsoredId(int sponsoredId) {
            this.sponsoredId = sponsoredId;
            return this;
        }

        public Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setWarningId(int warningId) {
            this.warningId = warningId;
            return this;
        }

        public YandexViewBinder build() {
            return new YandexViewBinder(this);
        }
    }
}
