/*
 * Holds the saved or current geo search choice in the same shape as GeoSearchItem: the type as its
 * wire string, plus a value, a title and a description, with GEO_TYPE mapped to and from the
 * string.
 */
package ru.dratatra.sweetmeet.models.geosearch;

import com.google.gson.annotations.SerializedName;

public class GeoSearchStoredItem {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private int value;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String desc;

    public GeoSearchStoredItem(GEO_TYPE type, int value, String title, String desc) {
        this.type = transformTyoeToString(type);
        this.value = value;
        this.title = title;
        this.desc = desc;
    }

    /**
     * RADIUS goes through the default branch and becomes "radius_fixed"; this mapping must agree
     * with getType below and with GeoSearchItem.
     */
    private String transformTyoeToString(GEO_TYPE type) {
        switch (type) {
            case CITY:
                return "city_id";
            case COUNTRY:
                return "country";
            default:
                return "radius_fixed";
        }
    }

    public String getDesc() {
        return desc;
    }

    public String getRawType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Unknown strings, whether from JSON or from setType, map to RADIUS.
     */
    public GEO_TYPE getType() {
        switch (type) {
            case "radius_fixed":
                return GEO_TYPE.RADIUS;
            case "city_id":
                return GEO_TYPE.CITY;
            case "country":
                return GEO_TYPE.COUNTRY;
        }
        return GEO_TYPE.RADIUS;
    }

    public int getValue() {
        return value;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets the wire string directly, bypassing the GEO_TYPE mapping, and does no check on the
     * value.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
