/*
 * Adds to UserProfileItem one list of UserProfileItemListElement entries, read by Gson from the
 * "list" key; it stays null when that key is absent.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfileItemList extends UserProfileItem {

    @SerializedName("list")
    private List<UserProfileItemListElement> list;

    public List<UserProfileItemListElement> getList() {
        return list;
    }

    public void setList(List<UserProfileItemListElement> list) {
        this.list = list;
    }
}
