/*
 * A placeholder sub-item that always reports the MOCK sub-view kind, with a flag telling whether
 * it is the first one.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

public class MyProfilePlaceHolder implements ISubUserProfileViewType {
    private boolean isFirst;

    public MyProfilePlaceHolder(final boolean isFirst) {
        this.isFirst = isFirst;
    }

    @Override
    public ISubUserProfileViewType.TYPE getViewType() {
        return TYPE.MOCK;
    }

    public boolean isFirst() {
        return isFirst;
    }
}
