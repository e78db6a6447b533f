package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * Profile block with one big photo.
 */
public class UserProfileItemPhoto extends UserProfileItem {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
