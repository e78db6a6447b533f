/*
 * Immutable holder for a user's location: country and city names with their ids plus a free-form
 * description. Values are set once in the constructor and exposed through getters, while
 * subclasses can also read the protected fields directly.
 */
package ru.dratatra.sweetmeet.models;

public abstract class BaseUserCity {
    protected final String mCountry;
    protected final String mCity;
    protected final String mCountryId;
    protected final String mCityId;
    protected final String mDescription;

    /**
     * Arguments arrive as country, city, description, countryId, cityId, so the two ids come last
     * and the description sits between names and ids; swapping them compiles silently since all
     * are Strings.
     */
    public BaseUserCity(String country, String city, String description, String countryId, String cityId) {
        mCountry = country;
        mCity = city;
        mCountryId = countryId;
        mCityId = cityId;
        mDescription = description;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityId() {
        return mCityId;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public String getDescription() {
        return mDescription;
    }
}
