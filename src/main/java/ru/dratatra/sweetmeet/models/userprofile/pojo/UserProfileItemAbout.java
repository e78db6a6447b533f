package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Profile block with the text the user wrote about themselves.
 */
public class UserProfileItemAbout extends UserProfileItem {

    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }
}
