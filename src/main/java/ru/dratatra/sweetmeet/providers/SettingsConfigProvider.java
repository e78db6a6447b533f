/*
 * Keeps the geo_search section of a config as a GeoSearchModel and caches its JSON text in
 * SharedPrefs under geoSearchConfig. create replaces both the model and the stored copy, while
 * both getters lazily rebuild the model from prefs when the in-memory field is null, for example
 * when a new instance is created before any config arrives.
 */
package ru.dratatra.sweetmeet.providers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ru.dratatra.sweetmeet.models.geosearch.GeoSearchModel;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class SettingsConfigProvider {

    private static SettingsConfigProvider instance;

    private GeoSearchModel geoSearchModel;

    private SettingsConfigProvider() {
    }

    public static SettingsConfigProvider getInstance() {
        if (instance == null)
            instance = new SettingsConfigProvider();
        return instance;
    }

    private void readGeoSearchConfigFromPrefs() {
        String jsonString = SharedPrefs.getInstance().get("geoSearchConfig", null);
        if (jsonString == null)
            return;
        JsonObject jsonObject = JsonParser.parseString(jsonString).getAsJsonObject();
        geoSearchModel = new GeoSearchModel(jsonObject);
    }

    public void create(JsonObject baseJsonObject) {
        // When geo_search is absent or not an object, only the stored copy is removed; a model
        // already held in memory stays in place.
        if (baseJsonObject.has("geo_search") &&
            baseJsonObject.get("geo_search") instanceof JsonObject) {
            JsonObject geoSearchJsonObject = baseJsonObject.get("geo_search").getAsJsonObject();
            geoSearchModel = new GeoSearchModel(geoSearchJsonObject);
            String jsonString = new Gson().toJson(geoSearchJsonObject);
            SharedPrefs.getInstance().set("geoSearchConfig", jsonString);
        } else {
            SharedPrefs.getInstance().remove("geoSearchConfig");
        }
    }

    public GeoSearchModel getGeoSearchModel() {
        if (geoSearchModel == null)
            readGeoSearchConfigFromPrefs();
        return geoSearchModel;
    }

    public boolean isEnableRealGeo() {
        if (geoSearchModel == null)
            readGeoSearchConfigFromPrefs();
        // No section in memory or in prefs means real geo is off; a version of 2 or above turns it
        // on.
        if (geoSearchModel == null)
            return false;
        return geoSearchModel.getVersion() > 1;
    }
}
