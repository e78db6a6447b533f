/*
 * Holds a gifts block: a title and a list of received gifts, each with an image url, a name, and
 * the avatar and id of a user.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyProfileGifts extends UserProfileItem {

    @SerializedName("title")
    private String title;
    /**
     * Stays null when the JSON has no list key, since Gson leaves absent fields at their default.
     */
    @SerializedName("list")
    private List<GiftItem> list;

    public List<GiftItem> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public class GiftItem {
        @SerializedName("url")
        private String url;
        @SerializedName("name")
        private String name;
        @SerializedName("avatar")
        private String avatar;
        /**
         * The user id is read as a string, not a number.
         */
        @SerializedName("user_id")
        private String userId;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getUserId() {
            return userId;
        }
    }

}
