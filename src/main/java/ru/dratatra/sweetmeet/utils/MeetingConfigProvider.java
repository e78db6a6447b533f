/*
 * Holds two meeting-related boolean flags, read from a JSON object of custom parameters, behind
 * one lazily created shared instance. create copies a flag only when its key is present and holds
 * a JSON primitive, so a missing or non-primitive entry keeps the previous value. Until create
 * runs, both getters return false.
 */
package ru.dratatra.sweetmeet.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class MeetingConfigProvider {

    private static MeetingConfigProvider instance;

    private boolean isMessengerStartScreen;

    private boolean isPopupMutualAfterResponse = false;

    public static MeetingConfigProvider getInstance() {
        if (instance == null) {
            instance = new MeetingConfigProvider();
        }
        return instance;
    }

    private MeetingConfigProvider() {

    }

    public void create(JsonObject customParams) {

        // A primitive that is not a boolean goes through Gson's getAsBoolean string conversion
        // instead of being rejected.
        if (customParams.has("enableMessengerAsStartScreen") && customParams.get("enableMessengerAsStartScreen") instanceof JsonPrimitive)
            isMessengerStartScreen = customParams.get("enableMessengerAsStartScreen").getAsBoolean();

        if (customParams.has("popupMutualAfterResponse") && customParams.get("popupMutualAfterResponse") instanceof JsonPrimitive)
            isPopupMutualAfterResponse = customParams.get("popupMutualAfterResponse").getAsBoolean();

    }

    public boolean isMessengerStartScreen() {
        return isMessengerStartScreen;
    }

    public boolean isPopupMutualAfterResponse() {
        return isPopupMutualAfterResponse;
    }

}
