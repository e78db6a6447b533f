package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of a list block: an icon name, a text, an optional title, and whether the viewer shares
 * it ("intersected").
 */
public class UserProfileItemListElement implements Serializable {

    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;
    @SerializedName("intersected")
    private boolean isIntersected;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public boolean isIntersected() {
        return isIntersected;
    }
}
