/*
 * One entry of the notification config list, pairing a type string with a ban time; Gson reads it
 * from the type and ban_time keys, or it is built directly.
 */
package ru.dratatra.sweetmeet.utils.localnotifications;

import com.google.gson.annotations.SerializedName;

public class LocalNotificationConfigItem {

    @SerializedName("ban_time")
    private long banTime;
    @SerializedName("type")
    private String type;

    public LocalNotificationConfigItem(String type, long banTime) {
        this.type = type;
        this.banTime = banTime;
    }

    public long getBanTime() {
        return this.banTime;
    }

    public String getType() {
        return this.type;
    }
}
