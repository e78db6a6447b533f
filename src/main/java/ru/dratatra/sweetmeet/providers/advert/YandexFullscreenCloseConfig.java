/*
 * Singleton holding a list of per-placement close-button settings parsed from a JSON array string;
 * create replaces the list, and getPlacementConfig returns the first entry that either matches the
 * requested placement or is marked global.
 */
package ru.dratatra.sweetmeet.providers.advert;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class YandexFullscreenCloseConfig {

    private static YandexFullscreenCloseConfig instance;

    private YandexFullscreenCloseConfig() {
    }

    public static YandexFullscreenCloseConfig getInstance() {
        if (instance == null)
            instance = new YandexFullscreenCloseConfig();
        return instance;
    }

    private List<YandexFullscreenCloseModel> configs;

    public YandexFullscreenCloseConfig create(String jsonString) {
        // A null string keeps the current list; returning this lets a caller chain create with a
        // lookup.
        if (jsonString == null)
            return this;
        try {
            Type type = new TypeToken<List<YandexFullscreenCloseModel>>() {}.getType();
            configs = new Gson().fromJson(jsonString, type);
        } catch (JsonSyntaxException e) {
            // malformed config is ignored, previous configs are kept
        }
        return this;
    }

    public YandexFullscreenCloseModel getPlacementConfig(String placement) {
        if (configs == null)
            return null;
        for (YandexFullscreenCloseModel config : configs) {
            // List order decides the winner: a global entry placed before a specific one is
            // returned for every placement, shadowing the specific entry.
            if (config.isGlobalPlacement() || config.getPlacement().equals(placement)) {
                return config;
            }
        }
        return null;
    }

    public boolean hasPlacementConfig(String id) {
        return configs != null && configs.size() > 0 && getPlacementConfig(id) != null;
    }
}
