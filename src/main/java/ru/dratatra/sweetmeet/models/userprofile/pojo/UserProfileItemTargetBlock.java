/*
 * Adds one Gson-mapped "list" of UserProfileItemListElement entries to UserProfileItem, the same
 * field UserProfileItemList has; it stays null if the JSON lacks the key.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfileItemTargetBlock extends UserProfileItem {

    @SerializedName("list")
    private List<UserProfileItemListElement> list;

    public List<UserProfileItemListElement> getList() {
        return list;
    }

    public void setList(List<UserProfileItemListElement> list) {
        this.list = list;
    }
}
