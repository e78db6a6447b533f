/*
 * Search area kinds; GeoSearchItem maps each to a JSON type string.
 */
package ru.dratatra.sweetmeet.models.geosearch;

public enum GEO_TYPE {
    RADIUS, CITY, COUNTRY
}
