/*
 * Date-picker preference whose bounds come from the min and max strings of its JSON data, plus an
 * optional change limit. The bounds stay as strings and are turned into epoch milliseconds on
 * demand by parsing them as yyyy-MM-dd in the default time zone.
 */
package ru.dratatra.sweetmeet.utils.prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserPrefsDate extends BaseUserPrefs {

    private String minDate;
    private String maxDate;
    private String value;

    public UserPrefsDate(String id, String title, String type,
                         String alias, String postfix,
                         boolean isCanChange, boolean isVisibleForMyProfile,
                         boolean isVisibleForOtherProfile, JsonElement data) {
        super(id, title, type, alias, postfix, isCanChange, isVisibleForMyProfile, isVisibleForOtherProfile);
        parseData(data);
    }

    /**
     * Both min and max are required: object.get returns null for a missing key, and getAsString
     * then throws NullPointerException.
     */
    private void parseData(JsonElement data) {
        JsonObject object = data.getAsJsonObject();
        minDate = object.get("min").getAsString();
        maxDate = object.get("max").getAsString();
        if (object.has("changeLimit") && object.get("changeLimit") instanceof JsonPrimitive) { // проверяем тип значения
            changeLimit = object.get("changeLimit").getAsInt();
        }
    }

    public String getMaxDate() {
        return maxDate;
    }

    /**
     * Example: 2000-01-01 parses to local midnight, which in UTC is 946684800000. Text that fails
     * to parse is logged and yields 0, the same value as the epoch itself.
     */
    public long getMaxDateTimestamp() {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date dateFormat = simpleDateFormat.parse(getMaxDate());
            return (dateFormat != null) ? dateFormat.getTime() : 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getMinDate() {
        return minDate;
    }

    /**
     * Same conversion as getMaxDateTimestamp, applied to min, with 0 on a parse failure.
     */
    public long getMinDateTimestamp() {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date dateFormat = simpleDateFormat.parse(getMinDate());
            return (dateFormat != null) ? dateFormat.getTime() : 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.DATE;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
