/*
 * Holds the system interview settings in memory, an on/off flag and a user id, both read from a
 * config object; keys missing from a later config leave the earlier values untouched.
 */
package ru.dratatra.sweetmeet.providers;

import com.google.gson.JsonObject;

public class SystemUserProvider {

    private static SystemUserProvider instance;

    private String systemUserId;
    private boolean isEnable;

    private SystemUserProvider() {
    }

    public static SystemUserProvider getInstance() {
        if (instance == null)
            instance = new SystemUserProvider();
        return instance;
    }

    public void create(JsonObject baseJsonObject) {
        if (baseJsonObject.has("systemInterviewEnable")) {
            isEnable = baseJsonObject.get("systemInterviewEnable").getAsBoolean();
        }

        if (baseJsonObject.has("systemInterviewUserId")) {
            systemUserId = baseJsonObject.get("systemInterviewUserId").getAsString();
        }
    }

    public String getSystemUserId() {
        return systemUserId;
    }

    public boolean isEnable() {
        return isEnable;
    }


    /**
     * Fills both fields directly, bypassing create, so the feature is on without any server
     * config.
     */
    public void mock() {
        isEnable = true;
        systemUserId = "33478250";
    }
}
