/*
 * Carries the profile header block: a progress value, texts, a url and flags for photo onboarding,
 * verification, VIP status and avatar presence, all read from JSON. The keys mix naming styles
 * (enablePhotoOnboarding, isVerified, is_vip, has_avatar), so each field relies on its own
 * SerializedName.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

public class MyProfileItemHeader extends UserProfileItem {
    /**
     * A raw int as sent; no range is checked here.
     */
    @SerializedName("progress")
    private int progress;
    @SerializedName("text")
    private String text;
    @SerializedName("text_buble")
    private String text_buble;
    @SerializedName("url")
    private String url;
    @SerializedName("enablePhotoOnboarding")
    private boolean isEnablePhoto;
    @SerializedName("enableVerification")
    private boolean isEnableVerification;
    @SerializedName("isVerified")
    private boolean isVerified;
    @SerializedName("is_vip")
    private boolean isVip;
    @SerializedName("has_avatar")
    private boolean hasAvatar;

    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    public String getText_buble() {
        return text_buble;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnablePhoto() {
        return isEnablePhoto;
    }

    public boolean isEnableVerification() {
        return isEnableVerification;
    }

    public boolean isHasAvatar() {
        return hasAvatar;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public boolean isVip() {
        return isVip;
    }
}
