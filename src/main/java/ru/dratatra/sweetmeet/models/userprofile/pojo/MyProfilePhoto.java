/*
 * Holds a gallery photo's id and URL as given at construction and always reports the PHOTO view
 * type, which is all that sets it apart from MyProfileAvatar.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

/**
 * One photo tile of the own profile's gallery block.
 */
public class MyProfilePhoto implements ISubUserProfileViewType {
    private String id;
    private String url;

    public MyProfilePhoto(final String inId, final String inUrl) {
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
        return TYPE.PHOTO;
    }
}
