/*
 * Describes one editable text field of the profile: the current text, titles for viewing and
 * editing, a hint, an alias key and a length cap.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyProfileItemEditableString extends UserProfileItem implements Serializable {
    @SerializedName("text")
    private String text;
    @SerializedName("title")
    private String title;
    @SerializedName("alias")
    private String alias;
    /**
     * The JSON key max is exposed as a maximum length; it is 0 when the key is absent.
     */
    @SerializedName("max")
    private int maxLength;
    @SerializedName("hint")
    private String hint;
    @SerializedName("title_editing")
    private String titleEditing;

    public String getAlias() {
        return alias;
    }

    public String getHint() {
        return hint;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEditing() {
        return titleEditing;
    }
}
