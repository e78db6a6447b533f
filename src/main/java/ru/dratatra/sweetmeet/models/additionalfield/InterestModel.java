/*
 * One interest filled by Gson from the isSame, icon and name keys; it has no setters, so values
 * come only from deserialization.
 */
package ru.dratatra.sweetmeet.models.additionalfield;

import com.google.gson.annotations.SerializedName;

public class InterestModel {

    @SerializedName("isSame")
    private boolean isSame;

    @SerializedName("icon")
    private String icon;

    @SerializedName("name")
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public boolean isSame() {
        return isSame;
    }
}
