/*
 * Holds the local-notification settings that Gson fills from the JSON keys hide_delay, delay_time
 * and config. It resolves a LocalNotificationType to its entry in the config list through a fixed
 * type string per enum value.
 */
package ru.dratatra.sweetmeet.utils.localnotifications;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.dratatra.sweetmeet.models.local_notifications.LocalNotificationType;

public class LocalNotificationConfig {

    @SerializedName("hide_delay")
    private long hideDelay;
    @SerializedName("delay_time")
    private long delayTime;
    @SerializedName("config")
    private List<LocalNotificationConfigItem> items;

    /**
     * Scans the list and returns the first item whose type equals the string, or null if none
     * matches; items stays null when the JSON has no config key, and the loop then throws
     * NullPointerException.
     */
    private LocalNotificationConfigItem getNotificationItem(String type) {
        for (LocalNotificationConfigItem item : items) {
            if (item.getType().equals(type)) {
                return item;
            }
        }
        return null;
    }


    public long getDelayTime() {
        return this.delayTime;
    }

    public long getHideDelay() {
        return this.hideDelay;
    }

    public List<LocalNotificationConfigItem> getItems() {
        return this.items;
    }

    /**
     * Enum values without a case resolve to null. Listed values whose string matches no item also
     * give null; for example, NEW_MESSAGE finds nothing unless some item has type messages.
     */
    public LocalNotificationConfigItem getNotificationByType(LocalNotificationType type) {
        switch (type) {
            case MUTUAL:
                return getNotificationItem("mutal");
            case SYMPATHY_GIFT:
                return getNotificationItem("sympathy");
            case NEW_MESSAGE:
                return getNotificationItem("messages");
            case WANNA_MEET:
                return getNotificationItem("wanna_meet");
            default:
                return null;
        }
    }

    public boolean isNotificationTypeExist(LocalNotificationType type) {
        return getNotificationByType(type) != null;
    }
}
