// Stand-in for the MoPub mediation renderers that are not served (Pangle, Yandex, newer AdMob adapters): only the members this app calls.
package com.mopub.nativeads;

/** The layout of a Pangle ad and the ids of its parts. */
public class PangleAdViewBinder {

    final int layoutId;
    final int mediaViewId;
    final int iconImageId;
    final int titleId;
    final int descriptionTextId;
    final int callToActionId;

    private PangleAdViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        mediaViewId = builder.mediaViewId;
        iconImageId = builder.iconImageId;
        titleId = builder.titleId;
        descriptionTextId = builder.descriptionTextId;
        callToActionId = builder.callToActionId;
    }

    public static class Builder {
        private final int layoutId;
        private int mediaViewId;
        private int iconImageId;
        private int titleId;
        private int descriptionTextId;
        private int callToActionId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mediaViewIdId(int mediaViewId) {
            this.mediaViewId = mediaViewId;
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

        public Builder decriptionTextId(int descriptionTextId) {
            this.descriptionTextId = descriptionTextId;
            return this;
        }

        public Builder callToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        public PangleAdViewBinder build() {
            return new PangleAdViewBinder(this);
        }
    }
}
