/*
 * Checks the tracker's upload end to end: a user who is signed out signs up through the app, and
 * the test then reads back the events the tracker's server stored. The sign-up event gives the
 * device id. That id is then used to find the session start event sent by the same install, so the
 * two events are linked without knowing the device id in advance.
 */
package ru.dratatra.sweetmeet.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SignUpActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import stubs.server.LocalServer;

/** The tracker sends the install's first start and a new user's sign-up to its server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TrackerJobTest {
    @Test
    public void theInstallAndTheSignUpReachTheTrackerServer() throws Exception {
        LocalServer server = TestBackend.start();
        // Being signed out makes the app start on the auth screen, so the sign-up runs through the
        // real form and sends its tracker event.
        TestBackend.signedOut();
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        app.tap("auth_man_btn");
        assertTrue(app.waitForActivity(SignUpActivity.class, 5000));
        app.type("name_value", "Tracy").type("birthday_value", "29").tap("gender_male").tap("signup_agreement").tap("next");
        assertTrue(app.waitForActivity(GameActivity.class, 20000));

        // The user was created by the app, so its id comes from the server, asked with the app's
        // own session token.
        String token = OapiSession.getInstance().getToken();
        String userId = server.call(token, "user.getMyInfo", new HashMap<>()).getAsJsonObject("result").get("id").getAsString();
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "12"); // Sydney: away from other tests' feeds
        server.call(token, "user.updateMyInfo", city);

        // The tracker uploads when a screen is left, or 30 s after an event.
        assertTrue(app.waitFor(() -> event(server, "fs_signup", "user_id", userId) != null, 40000));
        // The signup event must be found again here because the poll above only checks that it
        // exists.
        String device = event(server, "fs_signup", "user_id", userId).get("device_id").getAsString();
        JsonObject install = event(server, "session_start", "device_id", device);
        assertNotNull(install);
        // The event_value field holds JSON inside a string, so it is parsed a second time before
        // reading fs_is_first.
        assertEquals(1, JsonParser.parseString(install.get("event_value").getAsString()).getAsJsonObject().get("fs_is_first").getAsInt());
    }

    /**
     * Returns the first stored tracker line whose event_name matches and whose field under key
     * equals value, skipping lines where that field is JSON null. Returns null when no line
     * matches yet, which is what the polling waitFor relies on.
     */
    private static JsonObject event(LocalServer server, String name, String key, String value) {
        for (String line : server.trackerEvents()) {
            JsonObject event = JsonParser.parseString(line).getAsJsonObject();
            if (event.get("event_name").getAsString().equals(name) && !event.get(key).isJsonNull()
                    && event.get(key).getAsString().equals(value)) {
                return event;
            }
        }
        return null;
    }
}
