/*
 * Holds the title and subtitle of the profile preview block, read from JSON.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

public class MyProfilePreview extends UserProfileItem {
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
