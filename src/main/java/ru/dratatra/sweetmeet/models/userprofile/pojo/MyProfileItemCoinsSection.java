/*
 * Carries the coin balance block; the JSON keys coins and text come back through getCoinsCount and
 * getSectionDescription.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

public class MyProfileItemCoinsSection extends UserProfileItem {
    @SerializedName("coins")
    private int count;
    @SerializedName("text")
    private String description;

    public int getCoinsCount() { return count; }
    public String getSectionDescription() { return description; }
}
