package ru.dratatra.sweetmeet.models.userprofile.pojo;

/**
 * One received gift in the own profile's gifts block: the gift image and who sent it.
 */
public class MyProfileGift implements ISubUserProfileViewType {
    private String url;
    private String userId;
    private String avatar;
    private String name;

    public MyProfileGift(final String inUrl, final String inUserId, final String inAvatar, final String inName) {
        url = inUrl;
        userId = inUserId;
        avatar = inAvatar;
        name = inName;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    @Override
    public ISubUserProfileViewType.TYPE getViewType() {
        return TYPE.GIFT;
    }
}
