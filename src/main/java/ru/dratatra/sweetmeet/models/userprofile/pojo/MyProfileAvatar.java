/*
 * Holds an avatar's id and URL as given at construction and always reports the AVATAR view type,
 * which is all that sets it apart from MyProfilePhoto.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

/**
 * The avatar tile of the own profile's gallery block.
 */
public class MyProfileAvatar implements ISubUserProfileViewType {
    private String id;
    private String url;

    public MyProfileAvatar(final String inId, final String inUrl) {
        id = inId;
        url = inUrl;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public ISubUserProfileViewType.TYPE getViewType() {
        return TYPE.AVATAR;
    }
}
