/*
 * Runs the app under Robolectric with a paused main looper against the local test backend and
 * checks both answers on the location screen that comes before the feed. Each test loads its
 * config, signs a user in, launches the app and waits for each activity in turn. The shared
 * after-hook unloads the config so its key does not carry into later tests.
 */
package ru.dratatra.sweetmeet.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.permissions.MainPermissionsActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;

/** Config location-first: the location screen before the feed; refusing leads to the city picker, whose city is saved. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GeoPermissionTest {
    @Test
    public void refusedLocationAsksForTheCityAndGoesOn() throws Exception {
        AccountConfig.load("location-first");
        TestBackend.signedIn("Nina", 2, 31);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(MainPermissionsActivity.class, 20000));
        app.tap("Not now");
        app.type("city_search_view", "Ber");
        // The city rows come from a search on the typed prefix, so the Berlin row is awaited
        // before it is tapped; tapping earlier would find no view.
        assertTrue(app.waitFor(() -> app.find("Berlin") != null, 5000));
        app.tap("Berlin").tap("Done");
        assertTrue(app.waitForActivity(GameActivity.class, 20000));

        // Reads the city back through the same server API the app uses, with the app's own session
        // token, so the check covers what the server stored, not just what the screen showed.
        assertEquals("Berlin", TestBackend.start().call(OapiSession.getInstance().getToken(), "user.getMyInfo",
                new HashMap<>()).getAsJsonObject("result").get("city").getAsString());
    }

    /** The modern screen (config location-first-modern): allowed, the phone's location comes and the feed follows. */
    @Test
    public void allowedLocationGoesOnToTheFeed() throws Exception {
        AccountConfig.load("location-first-modern"); // its key, permissionsScreen, is the one geoScreenOff takes out
        TestBackend.signedIn("Rita", 2, 29);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(MainPermissionsActivity.class, 20000));
        app.tap("Allow");
        // The message lists the screen's texts, so a failing wait shows where the app stopped.
        assertTrue("after the location: " + app.texts(), app.waitForActivity(GameActivity.class, 20000));
    }

    /**
     * JUnit calls this after each test, a failing one too, so the config is taken out whatever the
     * outcome.
     */
    @After
    public void geoScreenOff() throws Exception {
        AccountConfig.unload("location-first");
    }
}
