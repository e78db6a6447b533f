/*
 * Single-choice preference whose options are an id-to-label JSON map kept in a LinkedHashMap, so
 * JSON order is preserved. It also has an optional icon, alternative labels under
 * valuesAnotherGender and an optional change limit. getValuesAsArray, getValuesAsList and
 * getKeyByValue all walk that same order, so an index into the array or list matches its id's
 * position in the map.
 */
package ru.dratatra.sweetmeet.utils.prefs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserPrefsSelector extends BaseUserPrefs {

    private LinkedHashMap<String, String> mValues;
    /**
     * Set only through setValue.
     */
    private String value;
    private String icon;
    /**
     * Null unless the data has valuesAnotherGender; it holds a second id-to-label map parsed the
     * same way as values.
     */
    private LinkedHashMap<String, String> valuesAnotherGender;

    public UserPrefsSelector(String id, String title, String type,
                             String alias, String postfix,
                             boolean isCanChange, boolean isVisibleForMyProfile,
                             boolean isVisibleForOtherProfile, JsonElement data) {
        super(id, title, type, alias, postfix, isCanChange, isVisibleForMyProfile, isVisibleForOtherProfile);
        parseData(data);
    }

    private void parseData(JsonElement data) {
        JsonObject object = data.getAsJsonObject();
        Map<String, JsonElement> members = object.asMap();
        if (members.containsKey("icon")) {
            icon = object.get("icon").getAsString();
        }
        JsonElement values = object.get("values");
        // Asking Gson for a LinkedHashMap keeps the options in the order the JSON lists them, and
        // the array and list getters rely on that order.
        Type typeValues = new TypeToken<LinkedHashMap<String, String>>() {
        }.getType();

        mValues = new Gson().fromJson(values, typeValues);

        if (members.containsKey("valuesAnotherGender")) {
            JsonElement valuesAnotherGender = object.get("valuesAnotherGender");

            Type type = new TypeToken<LinkedHashMap<String, String>>() {
            }.getType();

            this.valuesAnotherGender = new Gson().fromJson(valuesAnotherGender, type);
        }

        if (members.containsKey("changeLimit") && object.get("changeLimit") instanceof JsonPrimitive) { // проверяем тип значения
            changeLimit = object.get("changeLimit").getAsInt();
        }
    }

    public String getIcon() {
        return icon;
    }

    /**
     * Returns the id of the first option in JSON order whose label equals value, or null if none
     * does; for example, {a: Yes, b: No} with No gives b.
     */
    public String getKeyByValue(String value) {
        for (Map.Entry<String, String> entry : mValues.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.SELECTOR;
    }

    public String getValue() {
        return value;
    }

    public LinkedHashMap<String, String> getValues() {
        return mValues;
    }

    public LinkedHashMap<String, String> getValuesAnotherGender() {
        return valuesAnotherGender;
    }

    /**
     * Passing an empty array lets toArray allocate one of the exact size.
     */
    public CharSequence[] getValuesAsArray() {
        return mValues.values().toArray(new CharSequence[0]);
    }

    public List<String> getValuesAsList() {
        return new ArrayList<>(mValues.values());
    }

    public void setValue(String value) {
        this.value = value;
    }
}
