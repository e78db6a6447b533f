/*
 * Pairs a notification type string with the UserModel it concerns; only the user has a getter.
 */
package ru.dratatra.sweetmeet.models.messages;

import ru.dratatra.sweetmeet.models.user.UserModel;

public class CrushNotificationData {
    private String type;
    private UserModel user;

    public CrushNotificationData(String type, UserModel user) {
        this.type = type;
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }
}
