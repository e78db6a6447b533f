/*
 * Multi-choice preference whose options arrive as an id-to-label JSON map, with optional per-id
 * icons and an optional change limit. getStatesByUserChoice and getDefaultStates give one flag per
 * option, and getValuesAsArray gives the labels, all in the map's iteration order. Index i in each
 * array therefore refers to the same option while the map is unchanged.
 */
package ru.dratatra.sweetmeet.utils.prefs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class UserPrefsCheckbox extends BaseUserPrefs {

    private HashMap<String, String> mValuesIcons;
    private HashMap<String, String> mValues;
    /**
     * Only set through setValue; parsing never fills it.
     */
    private String value;

    public UserPrefsCheckbox(String id, String title, String type,
                             String alias, String postfix,
                             boolean isCanChange, boolean isVisibleForMyProfile,
                             boolean isVisibleForOtherProfile, JsonElement data) {
        super(id, title, type, alias, postfix, isCanChange, isVisibleForMyProfile, isVisibleForOtherProfile);
        parseData(data);
    }

    /**
     * Expects data to be a JSON object, since getAsJsonObject throws otherwise; if values is
     * absent, Gson returns null for it and later reads of mValues throw NullPointerException.
     */
    private void parseData(JsonElement data) {
        JsonObject obj = data.getAsJsonObject();
        Map<String, JsonElement> objItems = obj.asMap();
        if (objItems.containsKey("valuesIcons")) {
            Type typeIcons = new TypeToken<HashMap<String, String>>() {
            }.getType();
            mValuesIcons = new Gson().fromJson(obj.get("valuesIcons"), typeIcons);
        }
        JsonElement values = obj.get("values");

        Type typeValues = new TypeToken<HashMap<String, String>>() {
        }.getType();

        mValues = new Gson().fromJson(values, typeValues);

        // A numeric changeLimit, or a string of digits, is read with getAsInt; a non-numeric
        // string makes getAsInt throw NumberFormatException.
        if (objItems.containsKey("changeLimit") && obj.get("changeLimit") instanceof JsonPrimitive) { // проверяем тип значения
            changeLimit = obj.get("changeLimit").getAsInt();
        }
    }

    /**
     * One false per option, so nothing starts selected.
     */
    public boolean[] getDefaultStates() {
        boolean[] result = new boolean[mValues.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = false; // мы не отмечаем активными все прерфы по умолчанию.
        }
        return result;
    }

    /**
     * Reverse lookup from label to id; with duplicate labels, the entry the HashMap visits first
     * wins, and an unknown label gives null.
     */
    public String getIdByValue(String value) {
        for (HashMap.Entry<String, String> entry : mValues.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Example: values {1: Cats, 2: Dogs} iterated as 1 then 2, with answers [2], give [false,
     * true]; answer ids not in the map are ignored.
     */
    public boolean[] getStatesByUserChoice(String[] userAnswersIds) {
        boolean[] result = new boolean[mValues.size()];
        int i = 0;
        List<String> userAnswerIdList = Arrays.asList(userAnswersIds);
        for (HashMap.Entry<String, String> entry : mValues.entrySet()) {
            result[i] = userAnswerIdList.contains(entry.getKey());
            i++;
        }
        return result;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.CHECKBOX;
    }

    public String getValue() {
        return value;
    }

    public String getValueById(String id) {
        for (HashMap.Entry<String, String> entry : mValues.entrySet()) {
            if (entry.getKey().equals(id)) {
                return entry.getValue();
            }
        }
        return null;
    }

    public HashMap<String, String> getValues() {
        return mValues;
    }

    /**
     * Rebuilds the key array on each pass and gives labels in keySet order, the same order
     * getStatesByUserChoice uses.
     */
    public CharSequence[] getValuesAsArray() {
        CharSequence[] charSequences = new CharSequence[mValues.size()];
        for (int i = 0; i < mValues.size(); i++) {
            String key = (String) mValues.keySet().toArray()[i];
            charSequences[i] = mValues.get(key);
        }
        return charSequences;
    }

    public HashMap<String, String> getmValuesIcons() {
        return mValuesIcons;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
