package ru.dratatra.sweetmeet.models.userprofile.pojo;

/**
 * One photo of a profile gallery block; a locked gallery shows its photos locked.
 */
public class UserProfileSubPhoto implements ISubUserProfileViewType {

    private final String url;
    private final boolean isLocked;

    public UserProfileSubPhoto(String url, boolean isLocked) {
        this.url = url;
        this.isLocked = isLocked;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.PHOTO;
    }
}
