/*
 * Holds one in-memory flag taken from the remoteLocales key of a config object; it is not
 * persisted, so it reads false until create sees the key.
 */
package ru.dratatra.sweetmeet.providers;

import com.google.gson.JsonObject;

public class RemoteLocalesConfigProvider {

    private static RemoteLocalesConfigProvider instance;

    private boolean isRealOnline;

    private RemoteLocalesConfigProvider() {
    }

    public static RemoteLocalesConfigProvider getInstance() {
        if (instance == null)
            instance = new RemoteLocalesConfigProvider();
        return instance;
    }

    public void create(JsonObject baseJsonObject) {
        // Without the key the previous value is kept rather than reset to false.
        if (baseJsonObject.has("remoteLocales")) {
            isRealOnline = baseJsonObject.get("remoteLocales").getAsBoolean();
        }
    }

    public boolean isRealOnline() {
        return isRealOnline;
    }
}
