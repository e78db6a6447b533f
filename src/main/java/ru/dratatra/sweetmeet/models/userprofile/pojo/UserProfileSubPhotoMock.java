/*
 * Placeholder sub-item of a profile that carries a color string and a lock flag and reports
 * TYPE.MOCK as its view type; the flag starts false until setLocked is called.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

public class UserProfileSubPhotoMock implements ISubUserProfileViewType {

    private String color;
    private boolean isLocked;

    public UserProfileSubPhotoMock(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    @Override
    public TYPE getViewType() {
        return TYPE.MOCK;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLocked(boolean locked) {
        this.isLocked = locked;
    }
}
