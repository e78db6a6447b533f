/*
 * Single-method callback that hands a selected GeoSearchItem to its listener.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import ru.dratatra.sweetmeet.models.geosearch.GeoSearchItem;

public interface OnFilterSelectedListener {
    void onFilterSelected(GeoSearchItem item);
}
