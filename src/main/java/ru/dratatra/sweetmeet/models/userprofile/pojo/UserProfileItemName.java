package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import ru.dratatra.sweetmeet.models.user.UserOnlineStatusModel;

/**
 * Profile block with the user's name line: name ("text"), subtitle, VIP, online and verified
 * marks. The online status can be replaced later from the socket.
 */
public class UserProfileItemName extends UserProfileItem {

    @SerializedName("text")
    private String username;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("vip")
    private boolean isVip;
    @SerializedName("online")
    private boolean isOnline;
    @SerializedName("verify")
    private boolean isVerify;

    private transient UserOnlineStatusModel statusModel;

    public String getUsername() {
        return username;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isVerify() {
        return isVerify;
    }

    public UserOnlineStatusModel getStatusModel() {
        return statusModel;
    }

    public void setStatusModel(UserOnlineStatusModel statusModel) {
        this.statusModel = statusModel;
    }
}
