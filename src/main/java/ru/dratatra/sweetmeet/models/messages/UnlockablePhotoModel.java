/*
 * A photo that may be locked, with its url and id; the lock flag is stored as an int, where 1
 * means locked.
 */
package ru.dratatra.sweetmeet.models.messages;

import com.google.gson.annotations.SerializedName;

public class UnlockablePhotoModel {
    private int isLocked;
    private String url;
    @SerializedName("photo_id")
    private long photoId;

    public UnlockablePhotoModel(int isLocked, String url, long photoId) {
        this.isLocked = isLocked;
        this.url = url;
        this.photoId = photoId;
    }

    public long getPhotoId() {
        return photoId;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Any value other than 1, such as 0 or 2, counts as unlocked.
     */
    public boolean isLocked() {
        return isLocked == 1;
    }

    /**
     * Only ever writes 1 or 0.
     */
    public void setLocked(boolean locked) {
        isLocked = locked ? 1 : 0;
    }

    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
