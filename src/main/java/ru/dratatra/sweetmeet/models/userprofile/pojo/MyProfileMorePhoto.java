/*
 * A sub-item built in code, with no Gson annotations, that stands for a more-photos entry with an
 * id, url and placeholder; it always reports the MORE sub-view kind.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

public class MyProfileMorePhoto implements ISubUserProfileViewType {
    private String id;
    private String url;
    private String placeholder;

    public MyProfileMorePhoto(final String inId, final String inUrl, final String inPlaceholder) {
        id = inId;
        url = inUrl;
        placeholder = inPlaceholder;
    }

    public String getId() {
        return id;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public ISubUserProfileViewType.TYPE getViewType() {
        return TYPE.MORE;
    }
}
