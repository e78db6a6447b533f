/*
 * Turns an A/B-test configuration object into analytics calls. The constructor extracts a string
 * prefix and a name-to-value test map. assign reports every test to the statistics manager and
 * hands the non-zero ones to PNDTracker through presetUserAB. Nothing is sent unless both the
 * prefix and the test map were parsed.
 */
package ru.dratatra.sweetmeet.utils;

import cloud.pelnevan.api.PNDTracker;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class PNDTrackerABTestsHelper {

    private HashMap<String, String> tests;

    private String prefix;

    /**
     * A null object, a non-primitive prefix, or a tests value Gson cannot read as a string map
     * leaves that field null, which makes assign do nothing.
     */
    public PNDTrackerABTestsHelper(JsonObject json) {

        if (json == null) {
            return;
        }

        if (json.has("prefix")) {
            JsonElement element = json.get("prefix");

            if (element instanceof JsonPrimitive) {
                prefix = json.get("prefix").getAsString();
            }
        }

        if (json.has("tests")) {
            Type mapType = new TypeToken<HashMap<String, String>>() {}.getType();
            Gson gson = new Gson();

            try {
                tests = gson.fromJson(json.get("tests"), mapType);
            } catch (Exception e) {
            }
        }

    }

    public void assign() {
        if (prefix != null && tests != null) {

            JSONObject infoObject = new JSONObject();

            for (Map.Entry<String, String> entry : tests.entrySet()) {
                // With prefix "ab_" and test feed=1, this sends "ab_feed:1" and later stores key
                // "ab_feed" with value "1".
                String attrVal = String.format(Locale.ENGLISH,"%s%s:%s", prefix, entry.getKey(), entry.getValue());
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "TESTS", attrVal);

                // Tests in group "0" are still reported above but are left out of the tracker
                // object.
                if (entry.getValue().equals("0")) {
                    continue;
                }

                try {
                    infoObject.put(String.format(Locale.ENGLISH,"%s%s", prefix, entry.getKey()), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Called even when every value was "0", in which case the object is empty.
            PNDTracker.getInstance().presetUserAB(infoObject);
        }
    }
}
