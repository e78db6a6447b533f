/*
 * Base of the top-level profile block types: it keeps the type and subtype strings, two ordering
 * weights and an onboarding visibility flag. getViewType maps the type string to the
 * IUserProfileViewType enum, so a caller can tell blocks apart by one value. Subclasses add their
 * own fields, and UserProfileItemAdvert and UserProfileItemAiAssistant set type themselves through
 * the protected field.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserProfileItem implements IUserProfileViewType, Serializable {
    /**
     * Protected so subclasses built outside Gson can assign it; it alone decides what getViewType
     * returns.
     */
    @SerializedName("type")
    protected String type;
    @SerializedName("subtype")
    protected String subtype;
    /**
     * Both weights are plain ints, 0 when missing, and this class does no ordering with them.
     */
    @SerializedName("fillingOrderWeight")
    private int weight;
    @SerializedName("fillingOnboardingOrderWeight")
    private int onboardingWeight;
    @SerializedName("visibleForOnboarding")
    private boolean isVisibleForOnboarding;

    public int getOnboardingWeight() {
        return onboardingWeight;
    }
    public String getSubtype() {
        return subtype;
    }
    public String getType() {
        return type;
    }

    @Override
    public TYPE getViewType() {
        // type must be non-null here: a switch on a null String throws NullPointerException, so an
        // item parsed without a type key needs setType first.
        switch (type) {
            case "photo":
                return TYPE.PHOTO;
            case "name":
                return TYPE.NAME;
            case "about":
                return TYPE.ABOUT;
            case "list":
                return TYPE.LIST;
            case "tags_info":
                return TYPE.TAGS_INFO;
            case "button_gift":
                return TYPE.BUTTON_GIFT;
            case "hobby_info":
                return TYPE.HOBBY_INFO;
            case "tags_interests":
                return TYPE.TAG_INTERESTS;
            case "gallery":
                return TYPE.GALLERY;
            case "advert":
                return TYPE.ADVERT;
            case "target_blocks":
                return TYPE.TARGET_BLOCKS;
            // The JSON value is video_block, singular, while the enum constant is VIDEOS_BLOCK.
            case "video_block":
                return TYPE.VIDEOS_BLOCK;
            case "spotify":
                return TYPE.SPOTIFY;
            case "vip_offer":
                return TYPE.VIP_OFFER;
            case "user_header":
                return TYPE.USER_HEADER;
            case "next_relation":
                return TYPE.NEXT_RELATION;
            case "coins_section":
                return TYPE.COINS_SECTION;
            case "gallery_editable":
                return TYPE.GALLERY_EDITABLE;
            case "editable_string":
                return TYPE.EDITABLE_STRING;
            // selector_editable maps to EDITABLE_STRING_WITH_SELECTOR, with the words in a
            // different order from the enum name.
            case "selector_editable":
                return TYPE.EDITABLE_STRING_WITH_SELECTOR;
            case "editable_tags_interests":
                return TYPE.EDITABLE_TAGS_INTERESTS;
            case "editable_basic_info":
                return TYPE.EDITABLE_BASIC_INFO;
            case "editable_user_info":
                return TYPE.EDITABLE_USER_INFO;
            case "editable_target":
                return TYPE.EDITABLE_TARGET;
            case "gifts":
                return TYPE.GIFTS;
            case "profile_preview":
                return TYPE.PROFILE_PREVIEW;
            case "email_banner":
                return TYPE.EMAIL_BANNER;
            case "ai_assistant":
                return TYPE.AI_ASSISTANT;
            // Matching is exact and case-sensitive, so any other string, such as Photo, yields
            // UNKNOWN instead of an error.
            default:
                return TYPE.UNKNOWN;
        }
    }

    public int getWeight() {
        return weight;
    }

    public boolean isVisibleForOnboarding() {
        return isVisibleForOnboarding;
    }

    /**
     * Nothing is cached, so the next getViewType call reflects the new type.
     */
    public void setType(String type) {
        this.type = type;
    }
}
