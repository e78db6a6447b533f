/*
 * Mirrors one server flag, enableChatButtonAccent, into SharedPrefs so it outlives the process;
 * create either writes or clears the stored value, and isChatButtonAccentEnable reads it back with
 * false as the fallback.
 */
package ru.dratatra.sweetmeet.providers;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class ProfileConfigProvider {

    private static ProfileConfigProvider instance;

    private ProfileConfigProvider() {
    }

    public static ProfileConfigProvider getInstance() {
        if (instance == null)
            instance = new ProfileConfigProvider();
        return instance;
    }

    public void create(JsonObject jsonObject) {
        // A missing key, a JSON null or an object or array value all clear the stored flag, so the
        // getter then falls back to false.
        if (jsonObject.has("enableChatButtonAccent") &&
                jsonObject.get("enableChatButtonAccent") instanceof JsonPrimitive) {
            SharedPrefs.getInstance().set("enableChatButtonAccent", jsonObject.get("enableChatButtonAccent").getAsBoolean());
        } else {
            SharedPrefs.getInstance().remove("enableChatButtonAccent");
        }
    }

    public boolean isChatButtonAccentEnable() {
        return SharedPrefs.getInstance().getBoolean("enableChatButtonAccent", false);
    }
}
