/*
 * Holds one gallery block of a user profile, filled by Gson from the JSON keys in its annotations:
 * photo ids, a photo list, and a lock flag with three texts for the locked state. Value equality
 * covers the lock flag, the three texts and list, and hashCode hashes the same five fields. ids
 * has a getter but no setter, so only deserialization gives it a value.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class UserProfileItemGallery extends UserProfileItem {

    @SerializedName("ids")
    private List<String> ids;

    @SerializedName("list")
    private List<String> list;

    @SerializedName("locked")
    private boolean isLocked;

    @SerializedName("locked_photo_count_text")
    private String lockedPhotoCountText;

    @SerializedName("locked_text")
    private String lockedText;

    @SerializedName("locked_button_text")
    private String lockedButtonText;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so an instance of a subclass never equals a
        // plain gallery.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserProfileItemGallery itemGallery = (UserProfileItemGallery) o;
        // ids is left out, so two galleries that differ only in ids compare equal; any field added
        // here must also be added to hashCode.
        return isLocked == itemGallery.isLocked &&
                Objects.equals(lockedPhotoCountText, itemGallery.lockedPhotoCountText) && Objects.equals(
                lockedText, itemGallery.lockedText)
                && Objects.equals(lockedButtonText, itemGallery.lockedButtonText) && Objects.equals(
                list, itemGallery.list);
    }

    /**
     * Null when the JSON had no "ids" key, since nothing in this class assigns the field.
     */
    @Nullable
    public List<String> getIds() {
        return ids;
    }

    public List<String> getList() {
        return list;
    }

    public String getLockedButtonText() {
        return lockedButtonText;
    }

    public String getLockedPhotoCountText() {
        return lockedPhotoCountText;
    }

    public String getLockedText() {
        return lockedText;
    }

    @Override
    public int hashCode() {
        return Objects.hash(isLocked, lockedPhotoCountText, lockedText, lockedButtonText, list);
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setLockedButtonText(String lockedButtonText) {
        this.lockedButtonText = lockedButtonText;
    }

    public void setLockedPhotoCountText(String lockedPhotoCountText) {
        this.lockedPhotoCountText = lockedPhotoCountText;
    }

    public void setLockedText(String lockedText) {
        this.lockedText = lockedText;
    }
}
