/*
 * Lazily created singleton that reads two geo-permission screen switches from a config object. One
 * is kept in memory, and the other is persisted in SharedPrefs so it outlives the process.
 */
package ru.dratatra.sweetmeet.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class PermissionsScreenConfigProvider {

    private static PermissionsScreenConfigProvider instance;

    private boolean isModernGeoScreenEnabled = false;

    private PermissionsScreenConfigProvider() {

    }

    public static PermissionsScreenConfigProvider getInstance() {
        if (instance == null) {
            instance = new PermissionsScreenConfigProvider();
        }
        return instance;
    }

    public void createConfig(JsonObject json) {
        // A null config returns before touching either switch, so earlier values survive.
        if (json == null) {
            return;
        }

        // If the key is absent or not a primitive, the modern-screen flag keeps its previous
        // value, which is false until first set.
        if (json.has("geoModernScreenShow")) {
            JsonElement element = json.get("geoModernScreenShow");

            if (element instanceof JsonPrimitive) {
                isModernGeoScreenEnabled = json.get("geoModernScreenShow").getAsBoolean();
            }
        }

        // A primitive value is stored and the method returns; an absent or non-primitive value
        // removes the stored key, so shouldShowPermissionGeoBeforeFeed falls back to false.
        if (json.has("showGeoBeforeFeed")) {
            JsonElement element = json.get("showGeoBeforeFeed");

            if (element instanceof JsonPrimitive) {
                SharedPrefs.getInstance().set("showGeoBeforeFeed", json.get("showGeoBeforeFeed").getAsBoolean());
                return;
            }
        }

        SharedPrefs.getInstance().remove("showGeoBeforeFeed");
    }

    public boolean isModernGeoScreenEnabled() {
        return isModernGeoScreenEnabled;
    }

    public boolean shouldShowPermissionGeoBeforeFeed() {
        return SharedPrefs.getInstance().getBoolean("showGeoBeforeFeed", false);
    }
}
