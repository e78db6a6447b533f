/*
 * Gson-mapped user photo with an id, a URL, a main-photo flag and a moderation flag; the flags can
 * change after creation while id and URL cannot. Sorting with compareTo moves main photos to the
 * front, and equals and hashCode compare all four fields together.
 */
package ru.dratatra.sweetmeet.models;

import com.google.gson.annotations.SerializedName;

public class Photo implements Comparable<Photo>{

    @SerializedName("id")
    private long mID;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("is_main")
    private boolean mIsMain;

    @SerializedName("on_moderation")
    private boolean mIsOnModeration;

    /**
     * Leaves every field at its default, which Gson can use when it builds the object before
     * filling fields from JSON.
     */
    public Photo() {

    }

    /**
     * A photo built from id and URL starts as non-main and on moderation.
     */
    public Photo(long id, String url) {
        mID = id;
        mUrl = url;
        mIsMain = false;
        mIsOnModeration = true;
    }

    /**
     * Copies all four fields through the getters, giving an independent Photo whose flags can be
     * changed without touching the source.
     */
    public Photo(Photo photo) {
        mID = photo.getID();
        mUrl = photo.getUrl();
        mIsMain = photo.isMain();
        mIsOnModeration = photo.isOnModeration();
    }

    @Override
    public int compareTo(Photo otherPhoto) {
        // If this photo is main it sorts first (-1); otherwise a main other photo sorts first (1);
        // two non-main photos compare as 0, so a stable sort such as Collections.sort keeps their
        // relative order.
        if (mIsMain) {
            return -1;
        } else if (otherPhoto.isMain()) {
            return 1;
        } else {
            return 0;
        }
    }

    public long getID() {
        return mID;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isMain() {
        return mIsMain;
    }

    public void setIsMain(boolean isMain) {
        mIsMain = isMain;
    }

    public boolean isOnModeration() {
        return  mIsOnModeration;
    }

    public void setIsOnModeration(boolean isOnModeration) {
        mIsOnModeration = isOnModeration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Photo photo = (Photo) o;

        if (mID != photo.mID) return false;
        if (mIsMain != photo.mIsMain) return false;
        if (mIsOnModeration != photo.mIsOnModeration) return false;
        return mUrl != null ? mUrl.equals(photo.mUrl) : photo.mUrl == null;

    }

    @Override
    public int hashCode() {
        // The long id is folded into an int by XOR of its upper and lower 32 bits, then each
        // remaining field is mixed in with the usual multiplier 31, matching the fields checked in
        // equals.
        int result = (int) (mID ^ (mID >>> 32));
        result = 31 * result + (mUrl != null ? mUrl.hashCode() : 0);
        result = 31 * result + (mIsMain ? 1 : 0);
        result = 31 * result + (mIsOnModeration ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The trailing newline makes a printed list show one photo per line.
        return "Photo{" +
                "mID=" + mID +
                ", mUrl='" + mUrl + '\'' +
                ", mIsMain=" + mIsMain +
                ", mIsOnModeration=" + mIsOnModeration +
                "}\n";
    }
}
