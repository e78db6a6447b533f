package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Profile block with a titled text about the user's free time.
 */
public class UserProfileItemHobbyInfo extends UserProfileItem {

    @SerializedName("title")
    private String title;
    @SerializedName("text")
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
