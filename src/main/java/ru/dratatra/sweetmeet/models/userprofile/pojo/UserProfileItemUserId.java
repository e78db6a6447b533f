package ru.dratatra.sweetmeet.models.userprofile.pojo;

/**
 * Last block of a profile, added by the screen itself: the user's id.
 */
public class UserProfileItemUserId extends UserProfileItem {

    private final String userId;

    public UserProfileItemUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.USER_ID;
    }
}
