/*
 * Holds contact settings from a JSON config in a lazily created singleton. The dialog badge flag
 * lives in a field that keeps its value when its key is absent. The chat spotlight flag is written
 * to SharedPrefs and removed whenever its key is missing or not a primitive.
 */
package ru.dratatra.sweetmeet.providers;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class ContactsSettingsProvider {

    private static ContactsSettingsProvider instance;

    private boolean isNewBadgesForDialogEnable;

    private ContactsSettingsProvider () {
    }

    public static ContactsSettingsProvider getInstance() {
        if (instance == null)
            instance = new ContactsSettingsProvider();

        return instance;
    }

    public void create(JsonObject jsonConfig) {
        if (jsonConfig.has("newBadgesForDialog")) {
            isNewBadgesForDialogEnable = jsonConfig.get("newBadgesForDialog").getAsBoolean();
        }

        if (jsonConfig.has("enableWantChatSpotlight")) {
            // A JSON object, array or null is not a JsonPrimitive, so it clears the pref instead
            // of being read as a boolean.
            if (jsonConfig.get("enableWantChatSpotlight") instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("enableWantChatSpotlight",
                        jsonConfig.get("enableWantChatSpotlight").getAsBoolean());
            } else {
                SharedPrefs.getInstance().remove("enableWantChatSpotlight");
            }
        } else {
            SharedPrefs.getInstance().remove("enableWantChatSpotlight");
        }
    }

    public boolean isNewBadgesForDialogEnable() {
        return isNewBadgesForDialogEnable;
    }

    /**
     * Returns false after create has removed the pref.
     */
    public boolean isWantChatSpotlightEnabled() {
        return SharedPrefs.getInstance().getBoolean("enableWantChatSpotlight", false);
    }

}
