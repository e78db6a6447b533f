/*
 * Holds the set of device fields that are turned off; every other field is on. Copying, merging
 * and the COPPA preset only add to that set, and no shown method removes from it, so a field once
 * off stays off in that object. b() turns the set into API parameters, and c() through m() each
 * report whether one field is on.
 */
package cloud.pelnevan.api;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Which device fields the tracker adds to its events. Every field is on by default.
 */
public class TrackingOptions {
    private static final String API_LEVEL = "api_level";
    private static final String CARRIER = "carrier";
    private static final String COUNTRY = "country";
    private static final String DEVICE_BRAND = "device_brand";
    private static final String DEVICE_MODEL = "device_model";
    private static final String LANGUAGE = "language";
    private static final String LAT_LNG = "lat_lng";
    private static final String OS_NAME = "os_name";
    private static final String OS_VERSION = "os_version";
    private static final String PLATFORM = "platform";
    private static final String VERSION_NAME = "version_name";

    /**
     * The order b() walks; a name in disabledFields that is not listed here never becomes a
     * parameter.
     */
    private static final String[] FIELDS = {API_LEVEL, CARRIER, COUNTRY, DEVICE_BRAND, DEVICE_MODEL,
            LANGUAGE, LAT_LNG, OS_NAME, OS_VERSION, PLATFORM, VERSION_NAME};

    private final Set<String> disabledFields = new HashSet<>();

    public TrackingOptions() {
    }

    /**
     * Copies the given options.
     */
    static TrackingOptions a(TrackingOptions other) {
        TrackingOptions copy = new TrackingOptions();
        // A new set, so later changes to either object do not reach the other.
        copy.disabledFields.addAll(other.disabledFields);
        return copy;
    }

    /**
     * Options for COPPA control: no location.
     */
    static TrackingOptions a() {
        TrackingOptions options = new TrackingOptions();
        options.disabledFields.add(LAT_LNG);
        return options;
    }

    /**
     * Also turns off every field that the given options turn off.
     */
    void b(TrackingOptions other) {
        // A union: other can turn fields off but never back on. E.g. merging the COPPA preset into
        // options with carrier off leaves both carrier and lat_lng off.
        disabledFields.addAll(other.disabledFields);
    }

    /**
     * The fields that are off, as the API parameters {"field": false}.
     */
    JSONObject b() {
        JSONObject params = new JSONObject();
        for (String field : FIELDS) {
            if (disabledFields.contains(field)) {
                try {
                    // With a non-null key and a boolean value this put does not throw, so the
                    // catch is empty.
                    params.put(field, false);
                } catch (JSONException ignored) {
                }
            }
        }
        return params;
    }

    boolean c() {
        return isOn(API_LEVEL);
    }

    boolean d() {
        return isOn(CARRIER);
    }

    boolean e() {
        return isOn(COUNTRY);
    }

    boolean f() {
        return isOn(DEVICE_BRAND);
    }

    boolean g() {
        return isOn(DEVICE_MODEL);
    }

    boolean h() {
        return isOn(LANGUAGE);
    }

    boolean i() {
        return isOn(LAT_LNG);
    }

    boolean j() {
        return isOn(OS_NAME);
    }

    boolean k() {
        return isOn(OS_VERSION);
    }

    boolean l() {
        return isOn(PLATFORM);
    }

    boolean m() {
        return isOn(VERSION_NAME);
    }

    /**
     * Unknown names count as on, since only names in the set are off.
     */
    private boolean isOn(String field) {
        return !disabledFields.contains(field);
    }
}
