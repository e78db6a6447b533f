/*
 * Numeric range preference that reads required min and max and optional changeLimit and default
 * from its JSON data. default stays -1 when it is absent or is not a JSON primitive, for example
 * an object or array.
 */
package ru.dratatra.sweetmeet.utils.prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class UserPrefsRange extends BaseUserPrefs {

    private int defaultValue = -1;
    private int mMinValue;
    private int mMaxValue;

    public UserPrefsRange(String id, String title, String type,
                          String alias, String postfix,
                          boolean isCanChange, boolean isVisibleForMyProfile,
                          boolean isVisibleForOtherProfile, JsonElement data) {
        super(id, title, type, alias, postfix, isCanChange, isVisibleForMyProfile, isVisibleForOtherProfile);
        parseData(data);
    }

    /**
     * Only primitive values are accepted for changeLimit and default; a string such as 25 is
     * parsed to 25 by getAsInt, while a boolean or a non-numeric string throws
     * NumberFormatException.
     */
    private void parseData(JsonElement data) {
        JsonObject object = data.getAsJsonObject();
        mMinValue = object.get("min").getAsInt();
        mMaxValue = object.get("max").getAsInt();
        Map<String, JsonElement> objItems = object.asMap();
        if (objItems.containsKey("changeLimit") && object.get("changeLimit") instanceof JsonPrimitive) { // проверяем тип значения
            changeLimit = object.get("changeLimit").getAsInt();
        }
        if (objItems.containsKey("default") && object.get("default") instanceof JsonPrimitive) {
            defaultValue = object.get("default").getAsInt();
        }
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public int getMinValue() {
        return mMinValue;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.RANGE;
    }

}
