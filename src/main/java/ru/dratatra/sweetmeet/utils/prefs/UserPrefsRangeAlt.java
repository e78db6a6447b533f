/*
 * Numeric range preference that parses min, max, changeLimit and default from its JSON data the
 * same way as the RANGE kind, but reports RANGE_ALT from getType.
 */
package ru.dratatra.sweetmeet.utils.prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

public class UserPrefsRangeAlt extends BaseUserPrefs {

    private int mMinValue;
    private int mMaxValue;
    /**
     * Stays -1 when the data has no primitive default.
     */
    private int defaultValue = -1;

    public UserPrefsRangeAlt(String id, String title, String type,
                             String alias, String postfix,
                             boolean isCanChange, boolean isVisibleForMyProfile,
                             boolean isVisibleForOtherProfile, JsonElement data) {
        super(id, title, type, alias, postfix, isCanChange, isVisibleForMyProfile, isVisibleForOtherProfile);
        parseData(data);
    }

    /**
     * min and max are required, and a missing key makes getAsInt throw NullPointerException.
     * changeLimit and default apply only when present as primitives; for example, default 30 sets
     * defaultValue to 30.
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
        return PREFS_TYPE.RANGE_ALT;
    }

}
