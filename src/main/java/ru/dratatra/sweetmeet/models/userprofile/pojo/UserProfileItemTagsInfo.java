package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Profile block with the titled info tags of the user.
 */
public class UserProfileItemTagsInfo extends UserProfileItem {

    @SerializedName("title")
    private String title;
    @SerializedName("list")
    private List<UserProfileItemListElement> list;

    public String getTitle() {
        return title;
    }

    public List<UserProfileItemListElement> getList() {
        return list;
    }
}
