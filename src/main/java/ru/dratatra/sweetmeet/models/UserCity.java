package ru.dratatra.sweetmeet.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * A city of the geo.cityByName / geo.cityByLocation answers: {city_id, name, country, country_id,
 * description}. Missing keys read as empty strings.
 */
public class UserCity extends BaseUserCity {

    public UserCity(JsonObject city) {
        super(getString(city, "country"), getString(city, "name"), getString(city, "description"),
                getString(city, "country_id"), getString(city, "city_id"));
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
