/*
 * Gives each top-level profile block a single view kind, so a list of mixed blocks can be told
 * apart by one enum value.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

public interface IUserProfileViewType {
    TYPE getViewType();

    enum TYPE {
        /**
         * UNKNOWN is what UserProfileItem returns for any type string it does not map.
         */
        UNKNOWN, PHOTO, NAME, ABOUT, LIST,
        TAGS_INFO, BUTTON_GIFT, HOBBY_INFO, TAG_INTERESTS, GALLERY, ADVERT,
        TARGET_BLOCKS, USER_ID, VIDEOS_BLOCK, SPOTIFY, USER_HEADER, NEXT_RELATION,
        COINS_SECTION, VIP_OFFER, GALLERY_EDITABLE, EDITABLE_STRING, EDITABLE_STRING_WITH_SELECTOR,
        EDITABLE_TAGS_INTERESTS, EDITABLE_BASIC_INFO, EDITABLE_USER_INFO, EDITABLE_TARGET, GIFTS, PROFILE_PREVIEW,
        EMAIL_BANNER, AI_ASSISTANT
    }

}
