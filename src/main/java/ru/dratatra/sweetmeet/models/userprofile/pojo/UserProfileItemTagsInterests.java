package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Profile block with the titled interest tags of the user; shared ones are marked intersected.
 */
public class UserProfileItemTagsInterests extends UserProfileItem {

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
