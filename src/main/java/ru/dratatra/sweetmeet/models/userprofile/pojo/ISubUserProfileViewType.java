/*
 * Lets nested profile entries report which of five sub-view kinds they render as.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

public interface ISubUserProfileViewType {
    TYPE getViewType();

    enum TYPE {
        PHOTO, MOCK, AVATAR, MORE, GIFT
    }

}
