/*
 * Holds one selectable geo search option, read from JSON by Gson or built in code, with a type
 * kept as its wire string, a numeric value, a title and a description. The constructor turns a
 * GEO_TYPE into the wire string and getType turns it back, so both must use the same three
 * strings.
 */
package ru.dratatra.sweetmeet.models.geosearch;

import com.google.gson.annotations.SerializedName;

public class GeoSearchItem {

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private int value;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String desc;

    public GeoSearchItem(GEO_TYPE type, int value, String title, String desc) {
        this.type = transformTyoeToString(type);
        this.value = value;
        this.title = title;
        this.desc = desc;
    }

    /**
     * RADIUS and any other value fall through to the default branch, so RADIUS becomes
     * "radius_fixed".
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
     * An unrecognised string, which Gson can set straight from JSON, maps to RADIUS instead of
     * failing.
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

    public void setValue(int value) {
        this.value = value;
    }

}
