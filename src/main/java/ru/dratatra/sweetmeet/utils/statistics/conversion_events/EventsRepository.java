/*
 * Builds the conversion-events config request and returns its call result as a coroutine Flow. Its
 * three parameters come from preferences and the tracker's device info, and are read fresh on each
 * call.
 */
package ru.dratatra.sweetmeet.utils.statistics.conversion_events;

import cloud.pelnevan.api.DeviceInfo;
import cloud.pelnevan.api.PNDTracker;

import com.google.gson.JsonObject;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.prototypes.base.network.ApiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

public final class EventsRepository {
    @NotNull
    public final Flow getConditions() {
        String cookieValue;
        String country;
        // Reads the first-open time from preferences, passing the PNDTracker first-open time as
        // the default.
        Long firstOpenTime = SharedPrefs.getInstance().getLong("first_time_open", PNDTracker.getInstance().getFirstOpenTime());
        Pair firstOpenTimePair = new Pair("first_open_time", firstOpenTime);
        String str = "";
        DeviceInfo deviceInfo = PNDTracker.getInstance().getDeviceInfo();
        // Country becomes the empty string when there is no device info or it has no country, so
        // the parameter is always present.
        Pair countryPair = new Pair("bi_country_code", (deviceInfo == null || (country = deviceInfo.getCountry()) == null) ? str : country);
        // The empty-string str is the shared default, so a missing cookie value sends adv_id as
        // empty.
        cookieValue = SharedPrefs.getPersistInstance().get("oapi_cookie_name");
        if (cookieValue != null) {
            str = cookieValue;
        }
        // The parameters go into one hash map, so their order in the request is not fixed.
        return new ApiRequest<>(JsonObject.class, "conversionEvents.getConfig", 1, MapsKt.hashMapOf(firstOpenTimePair, countryPair, new Pair("adv_id", str))).call();
    }
}
