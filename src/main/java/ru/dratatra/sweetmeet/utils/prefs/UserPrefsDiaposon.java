/*
 * Single-value numeric preference bounded by min and max from its JSON data; a postfix in that
 * data takes precedence over the one passed to the constructor.
 */
package ru.dratatra.sweetmeet.utils.prefs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserPrefsDiaposon extends BaseUserPrefs {

    private int mMinValue;
    private int mMaxValue;
    private String mPostfix;
    /**
     * Starts at 0 and changes only through setValue.
     */
    private int value;

    public UserPrefsDiaposon(String id, String title, String type,
                             String alias, String postfix,
                             boolean isCanChange, boolean isVisibleForMyProfile,
                             boolean isVisibleForOtherProfile, JsonElement data) {
        super(id, title, type, alias, postfix, isCanChange, isVisibleForMyProfile, isVisibleForOtherProfile);
        parseData(data);
    }

    /**
     * min and max must be present and numeric; changeLimit is not read here, so it stays -1 and
     * isChangeHaveALimit returns false.
     */
    private void parseData(JsonElement data) {
        JsonObject object = data.getAsJsonObject();
        mMinValue = object.get("min").getAsInt();
        mMaxValue = object.get("max").getAsInt();
        if (object.has("postfix")) {
            mPostfix = object.get("postfix").getAsString();
        }
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public int getMinValue() {
        return mMinValue;
    }

    /**
     * Falls back to the constructor postfix only when the data had no postfix key.
     */
    @Override
    public String getPostfix() {
        return mPostfix != null ? mPostfix : super.getPostfix();
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.DIAPASON;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
