/*
 * Holds the geo search config: the stored choice, the radius options, the city and country
 * options, and a version, each read from JSON only when its key is present with the expected JSON
 * kind. getAndStoreNextGeoItem widens the search one step from the stored choice, up the radius
 * list and then to the country entry. storeGeoItem records a choice by updating both the stored
 * and current items, sending it in a user.updateSettings request and saving the whole model as
 * JSON to SharedPrefs. setCurrentFilter changes only the current item, so it can differ from the
 * stored one.
 */
package ru.dratatra.sweetmeet.models.geosearch;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public class GeoSearchModel {

    @SerializedName("stored")
    private GeoSearchStoredItem storedItem;

    @SerializedName("radius_fixed")
    private ArrayList<GeoSearchItem> radiusList = new ArrayList<>();

    @SerializedName("city_list_fixed")
    private ArrayList<GeoSearchItem> citiesList = new ArrayList<>();

    @SerializedName("version")
    private int version;

    /**
     * Not annotated, so Gson writes it under its field name; it starts as the stored item and is
     * replaced by setCurrentFilter or storeGeoItem.
     */
    private GeoSearchStoredItem currentItem;

    /**
     * Missing or wrongly typed keys leave the defaults: version 0, empty lists, and null stored
     * and current items.
     */
    public GeoSearchModel(JsonObject fsData) {
        if (fsData.has("version")) {
            if (fsData.get("version") instanceof JsonPrimitive) {
                version = fsData.get("version").getAsInt();
            }
        }

        if (fsData.has("stored")) {
            if (fsData.get("stored") instanceof JsonObject) {
                createStoredItem(fsData);
            }
        }

        if (fsData.has("radius_fixed")) {
            if (fsData.get("radius_fixed") instanceof JsonArray) {
                createRadiusItems(fsData);
            }
        }

        if (fsData.has("city_list_fixed")) {
            if (fsData.get("city_list_fixed") instanceof JsonArray) {
                createCitiesItems(fsData);
            }
        }
    }

    private void createCitiesItems(JsonObject fsData) {
        Type cityListType = new TypeToken<ArrayList<GeoSearchItem>>() {}.getType();
        citiesList = new Gson().fromJson(fsData.get("city_list_fixed"), cityListType);
    }

    private void createRadiusItems(JsonObject fsData) {
        Type radiusListType = new TypeToken<ArrayList<GeoSearchItem>>() {}.getType();
        radiusList = new Gson().fromJson(fsData.get("radius_fixed"), radiusListType);
    }

    private void createStoredItem(JsonObject fsData) {
        Type type = new TypeToken<GeoSearchStoredItem>() {
        }.getType();
        storedItem = new Gson().fromJson(fsData.get("stored"), type);
        currentItem = storedItem;
    }

    /**
     * Returns the first city list entry whose type is COUNTRY, or null when there is none.
     */
    private GeoSearchItem getCountryItem() {
        for (GeoSearchItem item : citiesList) {
            if (item.getType() == GEO_TYPE.COUNTRY) {
                return item;
            }
        }

        return null;
    }

    /**
     * Finds the radius entry whose value is 1000, which is used as the step after a city or a
     * small radius; returns -1 when it is absent.
     */
    private int getDefaultRadiusIndex() {
        for (int i = 0; i < radiusList.size(); i++) {
            if (radiusList.get(i).getValue() == 1000) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Unlike getDefaultRadiusIndex, an unknown value gives 0, so the next step starts from the
     * second entry.
     */
    private int getRadiusIndex(int value) {
        for (int i = 0; i < radiusList.size(); i++) {
            if (radiusList.get(i).getValue() == value) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Takes the value from currentItem but the type and the 100 threshold from storedItem. Example
     * with radius values 500, 1000 and 5000: stored RADIUS 1000 gives index 1, then 2, and returns
     * 5000. Stored RADIUS 5000 steps past the end and switches to the country entry. Stored CITY,
     * or a RADIUS below 100, gives the 1000 entry. Returns null once the stored type is COUNTRY.
     */
    public GeoSearchItem getAndStoreNextGeoItem() {
        int currentRadiusValue = currentItem.getValue();

        if (storedItem.getType() == GEO_TYPE.COUNTRY) {
            return null;
        }

        int defaultRadiusIndex = getDefaultRadiusIndex();

        int currentRadiusIndex;

        if (storedItem.getType() == GEO_TYPE.CITY) currentRadiusIndex = 0;
        else currentRadiusIndex = getRadiusIndex(currentRadiusValue);

        // Past the last radius the search widens to the country. storeGeoItem ignores a null item,
        // so with no country entry nothing is stored and null is returned.
        currentRadiusIndex++;

        if (currentRadiusIndex >= radiusList.size()) {
            GeoSearchItem item = getCountryItem();
            storeGeoItem(GEO_TYPE.COUNTRY, item);
            return item;
        }

        GeoSearchItem item = null;
        // A city or a value under 100 jumps to the 1000 entry when it exists, instead of the next
        // index.
        if (storedItem.getValue() >= 100 && storedItem.getType() != GEO_TYPE.CITY)
            item = radiusList.get(currentRadiusIndex);
        else
            item = radiusList.get(defaultRadiusIndex >= 0 ? defaultRadiusIndex : currentRadiusIndex);

        if (item != null) {
            storeGeoItem(GEO_TYPE.RADIUS, item);
        }

        return item;
    }

    public ArrayList<GeoSearchItem> getCitiesList() {
        return citiesList;
    }

    public GeoSearchStoredItem getCurrentItem() {
        return currentItem;
    }

    /**
     * Builds a new list with the radius entries first, then the cities; changing it leaves the
     * model's own lists untouched.
     */
    public List<GeoSearchItem> getRadiusAndCitiesList() {
        ArrayList<GeoSearchItem> result = new ArrayList<>();
        result.addAll(radiusList);
        result.addAll(citiesList);

        return result;
    }

    public ArrayList<GeoSearchItem> getRadiusList() {
        return radiusList;
    }

    public GeoSearchStoredItem getStoredItem() {
        return storedItem;
    }

    /**
     * Matches by title only. Cities are checked after radius entries, so a title found in both
     * lists gives CITY, and a title found in neither gives COUNTRY.
     */
    public GEO_TYPE getTypeOfItem(GeoSearchItem item) {
        GEO_TYPE type = GEO_TYPE.COUNTRY;

        for (GeoSearchItem el : radiusList) {
            if (el.getTitle().equals(item.getTitle())) {
                type = GEO_TYPE.RADIUS;
                break;
            }
        }

        for (GeoSearchItem el : citiesList) {
            if (el.getTitle().equals(item.getTitle())) {
                type = GEO_TYPE.CITY;
                break;
            }
        }

        return type;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Changes only currentItem; nothing is sent or saved, and storedItem keeps the old choice.
     */
    public void setCurrentFilter(GEO_TYPE type, GeoSearchItem item) {
        currentItem = new GeoSearchStoredItem(type, item.getValue(), item.getTitle(), item.getDesc());
    }

    /**
     * A null item returns before any state changes.
     */
    public void storeGeoItem(GEO_TYPE type, GeoSearchItem item) {
        if (item == null) {
            return;
        }

        GeoSearchStoredItem storedItem = new GeoSearchStoredItem(type, item.getValue(), item.getTitle(), item.getDesc());

        currentItem = storedItem;
        this.storedItem = storedItem;

        JsonObject settings = new JsonObject();

        JsonObject storedValues = new JsonObject();
        storedValues.addProperty("type", storedItem.getRawType());
        storedValues.addProperty("value", storedItem.getValue());

        // geo_search is sent as a JSON string holding the type and value, not as a nested object.
        settings.addProperty("geo_search", storedValues.toString());

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("settings", settings);

        OapiRequest request = new OapiRequest("user.updateSettings", params, 1);
        request.send();

        // Serializes the whole model under the same keys the constructor reads, plus currentItem
        // under its field name.
        String json = new Gson().toJson(this);
        SharedPrefs.getInstance().set("geoSearchConfig", json);
    }
}
