/*
 * Base model of one profile preference row: id, title, display text, editability, visibility flags
 * and an optional change limit, which subclasses fill from their JSON data. Each subclass
 * overrides getType to report its kind, and the base reports UNKNOWN.
 */
package ru.dratatra.sweetmeet.utils.prefs;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.utils.adapter.IViewType;

public class BaseUserPrefs implements IViewType {

    private String id;
    private String title;
    private PREFS_TYPE type;
    private String alias;
    private String postfix;
    private boolean isCanChange;
    private boolean isVisibleForOtherProfile;
    private boolean isVisibleForMyProfile;
    /**
     * Stays -1 unless a subclass reads changeLimit from JSON; isChangeHaveALimit counts only
     * values above 0, so 0 and -1 both mean no limit.
     */
    protected int changeLimit = -1;

    /**
     * Leaves alias and postfix null and all boolean flags false.
     */
    public BaseUserPrefs(String id, String title, String type) {
        this.id = id;
        this.title = title;
        this.type = PREFS_TYPE.getTypeByName(type);
    }

    public BaseUserPrefs(String id, String title, String type, String alias, String postfix,
                         boolean isCanChange, boolean isVisibleForMyProfile,
                         boolean isVisibleForOtherProfile, JsonObject data) {
        this.id = id;
        this.title = title;
        this.type = PREFS_TYPE.getTypeByName(type);
        this.alias = alias;
        this.postfix = postfix;
        this.isCanChange = isCanChange;
        this.isVisibleForMyProfile = isVisibleForMyProfile;
        this.isVisibleForOtherProfile = isVisibleForOtherProfile;
    }

    public BaseUserPrefs(String id, String title, String type, String alias, String postfix,
                         boolean isCanChange, boolean isVisibleForMyProfile,
                         boolean isVisibleForOtherProfile) {
        this.id = id;
        this.title = title;
        this.type = PREFS_TYPE.getTypeByName(type);
        this.alias = alias;
        this.postfix = postfix;
        this.isCanChange = isCanChange;
        this.isVisibleForMyProfile = isVisibleForMyProfile;
        this.isVisibleForOtherProfile = isVisibleForOtherProfile;
    }

    public String getAlias() {
        return alias;
    }

    public String getId() {
        return id;
    }

    public String getPostfix() {
        return postfix;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The type resolved in the constructor is kept in the field, while getType returns a fixed
     * value: UNKNOWN here and a per-class constant in every subclass shown.
     */
    @Override
    public PREFS_TYPE getType() {
        return PREFS_TYPE.UNKNOWN;
    }

    public boolean isCanChange() {
        return isCanChange;
    }

    public boolean isChangeHaveALimit() {
        return changeLimit > 0;
    }

    public boolean isVisibleForMyProfile() {
        return isVisibleForMyProfile;
    }

    public boolean isVisibleForOtherProfile() {
        return isVisibleForOtherProfile;
    }
}
