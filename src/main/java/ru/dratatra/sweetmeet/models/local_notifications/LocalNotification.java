/*
 * Abstract base that gives every local notification a type and an optional id of the other user.
 */
package ru.dratatra.sweetmeet.models.local_notifications;

import android.os.Parcelable;

import com.google.gson.JsonObject;

abstract public class LocalNotification implements Parcelable {

    public String secondUserId = null;

    public abstract LocalNotificationType getType();

    /**
     * Reads data.author_id; any failure on the way is swallowed and leaves the id unchanged.
     */
    public void setSecondUser(JsonObject json) {
        try {
            secondUserId =  json.get("data").getAsJsonObject().get("author_id").getAsString();
        } catch (Exception e) {

        }
    }
}
