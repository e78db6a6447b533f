/*
 * Drives the app's search-filter screens against a local test server and checks what reaches the
 * server. Each UI test first seeds config and users on the server, then launches the app and goes
 * from the feed through the drawer to settings. It changes a filter there and checks the result
 * with a server call or by reading the app's log. The classic screen is tested for saving a city
 * and for the user-id search. A version-2 geo_search config brings up the modern screen, tested
 * for saving a city and ages. One test calls the geo model directly, and the @After step clears
 * the config the app keeps between tests.
 */
package ru.dratatra.sweetmeet.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.FilterActivity;
import ru.dratatra.sweetmeet.activity.FindCityActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.ModernFilterSettingsActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsUserSearchActivity;
import ru.dratatra.sweetmeet.models.geosearch.GeoSearchModel;
import ru.dratatra.sweetmeet.providers.SettingsConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/** The search filters from the settings (a city picked by name is saved to the server), then a user found by id. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FilterTest {
    /**
     * Version-2 geo settings whose stored choice and only radius_fixed entry are both 100; the
     * modern screen joins title and description into "Within 100 km".
     */
    private static final JsonElement REAL_GEO = JsonParser.parseString("{\"geo_search\":{\"version\":2,"
            + "\"stored\":{\"type\":\"radius_fixed\",\"value\":100,\"title\":\"Within\",\"description\":\"100 km\"},"
            + "\"radius_fixed\":[{\"type\":\"radius_fixed\",\"value\":100,\"title\":\"Within\",\"description\":\"100 km\"}]}}");

    /**
     * Classic filter screen: the city set on the server before launch must show first, a city
     * found by typing part of its name replaces it, Save writes it to the server, and the id
     * search in settings then finds the other seeded user.
     */
    @Test
    public void filtersSaveThePickedCityAndAUserIsFoundById() throws Exception {
        LocalServer server = TestBackend.start();
        // Turns on the user-id search entry in settings; the @After step removes the copy the app
        // stores.
        server.setConfig("enableSearchByUserId", new JsonPrimitive(true));
        int hanna = server.seedUser("Hanna", 2, 27, "hanna.search@example.com", "secret1");
        int me = TestBackend.signedIn("Otto", 1, 30);
        // The token is kept so that, after Save, the test can read the city back from the server.
        String token = server.login(me);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "3"); // Berlin
        // The same map is reused, with only its value changed, for the second user's update.
        server.call(token, "user.updateMyInfo", city);
        city.put("value", "4"); // Munich
        server.call(server.login(hanna), "user.updateMyInfo", city);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_settings_item");
        assertTrue(app.waitForActivity(SettingsActivity.class, 10000));
        app.tap("Search filters");
        assertTrue(app.waitForActivity(FilterActivity.class, 10000));
        // Shows that the screen loads the city stored on the server before launch, not a default.
        assertTrue("filters: " + app.texts(), app.waitFor(() -> app.texts().contains("Berlin"), 10000));

        app.tap("filter_location_container");
        assertTrue(app.waitForActivity(FindCityActivity.class, 10000));
        // the first, empty search leaves no spinner over the list before anything is typed
        assertTrue("the spinner: " + app.texts(), app.waitFor(() -> app.find("preloader") == null, 10000));
        app.tap("action_search");
        app.type("search_src_text", "Mun");
        // 600 ms is the 500 ms wait plus a 100 ms margin, so the search has already fired when the
        // polling starts.
        app.settle(600); // the screen searches 500 ms after the last keystroke
        assertTrue("cities: " + app.texts(), app.waitFor(() -> app.find("Munich") != null, 10000));
        app.tap("Munich");
        assertTrue(app.waitForActivity(FilterActivity.class, 10000));
        assertTrue("filters: " + app.texts(), app.waitFor(() -> app.texts().contains("Munich"), 10000));

        app.menu("Save");
        assertTrue(app.waitForActivity(SettingsActivity.class, 10000));
        // Reads the city from the server as it sees it, so the check passes only if Save sent the
        // pick and the server stored it as the name "Munich".
        assertEquals("Munich", server.call(token, "user.getMyInfo", Collections.emptyMap())
                .getAsJsonObject("result").get("city").getAsString());

        // search by user id, from the settings
        app.tap("settings_user_search");
        assertTrue(app.waitForActivity(SettingsUserSearchActivity.class, 10000));
        app.type("search_message_field", String.valueOf(hanna));
        app.tap("search_btn");
        // A result row shows "name, age", here the seeded user's name and 27.
        assertTrue("search: " + app.texts(), app.waitFor(() -> app.texts().contains("Hanna, 27"), 10000));
        app.tap("btn_go");
        assertTrue(app.waitForActivity(ProfileActivity.class, 10000));
    }

    /** With real geo on (config settings.geo_search, version 2) the filters are the modern screen; its city pick goes to the server. */
    @Test
    public void realGeoFiltersSendThePickedCity() throws Exception {
        LocalServer server = TestBackend.start();
        // The whole geo object goes under the "settings" config key, and that key is what makes
        // the filter screen the modern one.
        server.setConfig("settings", REAL_GEO);
        String token = server.login(TestBackend.signedIn("Uwe", 1, 41));
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "3"); // Berlin
        server.call(token, "user.updateMyInfo", city);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_settings_item");
        assertTrue(app.waitForActivity(SettingsActivity.class, 10000));
        app.tap("Search filters");
        assertTrue(app.waitForActivity(ModernFilterSettingsActivity.class, 10000));
        assertTrue("filters: " + app.texts(), app.texts().contains("Within 100 km"));

        app.tap("distance_container");
        // Tapping the distance row opens a city search in place, so the test waits for a view to
        // appear, not for an activity.
        assertTrue(app.waitFor(() -> app.find("city_search_view") != null, 10000));
        app.type("city_search_view", "Mun");
        assertTrue("cities: " + app.texts(), app.waitFor(() -> app.find("Munich") != null, 10000));
        app.tap("Munich");
        assertTrue("filters: " + app.texts(), app.waitFor(() -> app.texts().contains("Munich Germany"), 10000));
        app.tap("save_btn");

        assertTrue(app.waitForActivity(SettingsActivity.class, 10000));
        // Here the request is checked in the app's log under tag "Oapi", not on the server.
        // Backslashes are stripped so the match holds whether or not the geo value's quotes are
        // escaped inside the logged params. The request must carry a city_id entry whose value is
        // 4, the id the first test also used for Munich.
        assertTrue(app.waitFor(() -> ShadowLog.getLogsForTag("Oapi").stream().anyMatch(l -> l.msg.startsWith("user.updateSettings params")
                && l.msg.contains("geo_search") && l.msg.replace("\\", "").contains("{\"type\":\"city_id\",\"value\":4}")), 10000));
    }

    /** The modern filters' age bar starts at the ages the feed searched; a pin dragged changes them, and Save sends them. */
    @Test
    public void realGeoFiltersSaveTheDraggedAges() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("settings", REAL_GEO);
        String token = server.login(TestBackend.signedIn("Uwe", 1, 41));

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_settings_item");
        assertTrue(app.waitForActivity(SettingsActivity.class, 10000));
        app.tap("Search filters");
        assertTrue(app.waitForActivity(ModernFilterSettingsActivity.class, 10000));
        assertTrue("filters: " + app.texts(), app.texts().contains("18-80")); // the server's ages for the feed

        app.swipe("age_rangebar", "left"); // the finger lands by the right pin and drags it towards the left one
        assertFalse("filters: " + app.texts(), app.texts().contains("18-80"));
        app.tap("save_btn");
        assertTrue(app.waitForActivity(SettingsActivity.class, 10000));
        // The pool call's result holds the filter the feed searches with. Only the right pin
        // moved, so ageFrom stays 18 and ageTo drops below 80. The exact upper age depends on how
        // far the swipe went, so it is not asserted.
        JsonObject filter = server.call(token, "meeting.mclickAndGetPool", Collections.emptyMap())
                .getAsJsonObject("result").getAsJsonObject("filter");
        assertEquals(18, filter.get("ageFrom").getAsInt());
        assertTrue("ages searched: " + filter, filter.get("ageTo").getAsInt() < 80);
    }

    /** The empty feed's "widen" step from the smallest radius takes the next one where the server's radii have no 1000. */
    @Test
    public void widenedSearchTakesTheNextRadiusWithoutA1000One() throws Exception {
        TestBackend.start();
        // Radii 50 and 100 with 50 stored; there is no 1000 entry for the widen step to jump to.
        GeoSearchModel model = new GeoSearchModel(JsonParser.parseString("{\"version\":2,"
                + "\"stored\":{\"type\":\"radius_fixed\",\"value\":50,\"title\":\"Within\",\"description\":\"50 km\"},"
                + "\"radius_fixed\":[{\"type\":\"radius_fixed\",\"value\":50,\"title\":\"Within\",\"description\":\"50 km\"},"
                + "{\"type\":\"radius_fixed\",\"value\":100,\"title\":\"Within\",\"description\":\"100 km\"}]}").getAsJsonObject());
        // Stepping on from the stored 50 gives the next listed radius, 100.
        assertEquals(100, model.getAndStoreNextGeoItem().getValue());
    }

    @After
    public void resetConfig() throws Exception {
        SharedPrefs.getInstance().remove("enableSearchByUserId"); // kept by the app while the config leaves them out
        // Puts geo_search back to version 1, so the next test does not get the modern screen.
        SettingsConfigProvider.getInstance().create(JsonParser.parseString("{\"geo_search\":{\"version\":1}}").getAsJsonObject());
        // Also drops the geo config the app cached in preferences.
        SharedPrefs.getInstance().remove("geoSearchConfig");
    }
}
