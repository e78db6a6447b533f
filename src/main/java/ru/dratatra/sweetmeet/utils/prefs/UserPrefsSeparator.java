/*
 * Non-editable preference row of kind SEPARATOR, built either from id, title and type alone or
 * with display and visibility fields as well.
 */
package ru.dratatra.sweetmeet.utils.prefs;

import com.google.gson.JsonObject;

public class UserPrefsSeparator extends BaseUserPrefs {

    public UserPrefsSeparator(String id, String title, String type) {
        super(id, title, type);
    }

    /**
     * Forces isCanChange to false, so separators built this way report that they cannot be
     * changed.
     */
    public UserPrefsSeparator(String id, String title, String type, String alias, String postfix,
                              boolean isVisibleForMyProfile, boolean isVisibleForOtherProfile, JsonObject data) {
        super(id, title, type, alias, postfix, false, isVisibleForMyProfile, isVisibleForOtherProfile);
    }

    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.SEPARATOR;
    }
}
