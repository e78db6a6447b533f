/*
 * Reuses the parent city search and turns the picked city into a city-type GeoSearchItem for a
 * filter listener. newInstance stores the optional starting name under "name" only when it is
 * non-null.
 */
package ru.dratatra.sweetmeet.fragment.dialog;

import android.os.Bundle;
import android.text.TextUtils;

import ru.dratatra.sweetmeet.models.geosearch.GEO_TYPE;
import ru.dratatra.sweetmeet.models.geosearch.GeoSearchItem;

/**
 * The city search of the modern filters: the same full-screen search, with the picked city handed
 * on as a city filter.
 */
public class FindCityModernFullScreenDialog extends FindCityFullScreenDialog {

    public static FindCityModernFullScreenDialog newInstance(String name) {
        FindCityModernFullScreenDialog dialog = new FindCityModernFullScreenDialog();
        Bundle args = new Bundle();

        if (name != null) {
            args.putString("name", name);
        }

        dialog.setArguments(args);

        return dialog;
    }

    public void setLister(OnFilterSelectedListener listener) {
        // A city id that is null, empty or not all digits becomes 0. For example, "123" gives 123
        // and "12a" gives 0.
        super.setLister(city -> listener.onFilterSelected(new GeoSearchItem(
                GEO_TYPE.CITY,
                !TextUtils.isEmpty(city.getCityId()) && TextUtils.isDigitsOnly(city.getCityId()) ? Integer.parseInt(city.getCityId()) : 0,
                city.getCity(),
                city.getCountry())));
    }
}
