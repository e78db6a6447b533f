package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Profile block with the button that sends the user a gift.
 */
public class UserProfileItemButtonGift extends UserProfileItem {

    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
