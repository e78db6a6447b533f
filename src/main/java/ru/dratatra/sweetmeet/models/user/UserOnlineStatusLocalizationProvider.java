/*
 * Holds the online-status text patterns in one shared, lazily created instance. Callers load it by
 * passing a JSON object to create and later read single patterns by key through getLocalization.
 */
package ru.dratatra.sweetmeet.models.user;

import com.google.gson.JsonObject;

import java.util.HashMap;

public class UserOnlineStatusLocalizationProvider {

    /**
     * Created on the first getInstance call. Every caller then shares this one map.
     */
    private static UserOnlineStatusLocalizationProvider instance;

    private HashMap<String, String> localizationMap;

    private UserOnlineStatusLocalizationProvider() {
        localizationMap = new HashMap<>();
    }

    public static UserOnlineStatusLocalizationProvider getInstance() {
        if (instance == null) {
            instance = new UserOnlineStatusLocalizationProvider();
        }
        return instance;
    }

    /**
     * Copies only the eight known ONLINE_* keys that are present in the JSON. Absent keys keep any
     * value set by an earlier call, and repeated calls overwrite keys that are present. A value
     * that is not a primitive makes getAsString throw.
     */
    public void create(JsonObject jsonObject) {
        if (jsonObject.has("ONLINE_ONLINE")) {
            localizationMap.put("ONLINE_ONLINE", jsonObject.get("ONLINE_ONLINE").getAsString());
        }
        if (jsonObject.has("ONLINE_RECENTLY_ACTIVE")) {
            localizationMap.put("ONLINE_RECENTLY_ACTIVE", jsonObject.get("ONLINE_RECENTLY_ACTIVE").getAsString());
        }
        if (jsonObject.has("ONLINE_WAS_ONLINE_M")) {
            localizationMap.put("ONLINE_WAS_ONLINE_M", jsonObject.get("ONLINE_WAS_ONLINE_M").getAsString());
        }
        if (jsonObject.has("ONLINE_WAS_ONLINE_F")) {
            localizationMap.put("ONLINE_WAS_ONLINE_F", jsonObject.get("ONLINE_WAS_ONLINE_F").getAsString());
        }
        if (jsonObject.has("ONLINE_N_MINUTES_AGO")) {
            localizationMap.put("ONLINE_N_MINUTES_AGO", jsonObject.get("ONLINE_N_MINUTES_AGO").getAsString());
        }
        if (jsonObject.has("ONLINE_N_HOURS_AGO")) {
            localizationMap.put("ONLINE_N_HOURS_AGO", jsonObject.get("ONLINE_N_HOURS_AGO").getAsString());
        }
        if (jsonObject.has("ONLINE_N_DAYS_AGO")) {
            localizationMap.put("ONLINE_N_DAYS_AGO", jsonObject.get("ONLINE_N_DAYS_AGO").getAsString());
        }
        if (jsonObject.has("ONLINE_TOO_LONG_AGO")) {
            localizationMap.put("ONLINE_TOO_LONG_AGO", jsonObject.get("ONLINE_TOO_LONG_AGO").getAsString());
        }
    }

    /**
     * Returns null for any key that create has not stored, and the helper turns that into an empty
     * status string.
     */
    public String getLocalization(String name) {
        return localizationMap.get(name);
    }
}
