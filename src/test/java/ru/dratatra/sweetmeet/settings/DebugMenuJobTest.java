/*
 * Checks that on a test device the debug menu can switch the API domain and that the choice lasts
 * through the app's restart. Before launch, the server marks the device as a test device and gives
 * a "system" config holding one stage list with two domains. The test reaches the debug menu from
 * the settings footer, picks the second domain and saves. It then waits for the feed to come back
 * and reads the domain from SweetMeet with the tests' own domain property removed. The @After step
 * clears the test-device flag, the system config and the stored domain list.
 */
package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.debug.DebugActivity;
import ru.dratatra.sweetmeet.debug.domain.storage.DomainConfigStorage;
import ru.dratatra.sweetmeet.debug.domain.ui.DomainSettingsActivity;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;
import stubs.server.LocalServer;

/** On a test device the settings footer opens the debug menu; the domain picked there is the one the app uses after its restart. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DebugMenuJobTest {
    /**
     * One region with two domains; "Production" is active first, and "Stage 2" carries the
     * subdomain expected after the restart.
     */
    private static final String STAGES = "{\"enabled\":true,\"list\":[{\"title\":\"US\",\"auth_zone\":\"us\",\"domains\":["
            + "{\"title\":\"Production\",\"subdomain\":\"api.us.example.test\"},"
            + "{\"title\":\"Stage 2\",\"subdomain\":\"stage2.us.example.test\"}]}]}";

    @After
    public void noTestDevice() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("isTestDevice", new JsonPrimitive(false));
        server.setConfig("system", new JsonObject());
        // The flag is also cached in preferences, so turning it off on the server alone would not
        // be enough.
        CachedPrefsProvider.getInstance().remove("isTestDevice");
        // Resets the stored domain list to disabled and empty.
        DomainConfigStorage.INSTANCE.create(JsonParser.parseString("{\"enabled\":false,\"list\":[]}").getAsJsonObject());
    }

    @Test
    public void domainPickedInTheDebugMenuIsUsedAfterTheRestart() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("isTestDevice", new JsonPrimitive(true));
        JsonObject system = new JsonObject();
        system.add("stages", JsonParser.parseString(STAGES));
        server.setConfig("system", system);
        int me = TestBackend.signedIn("Lev", 1, 38);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "9");
        server.call(server.login(me), "user.updateMyInfo", city);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_settings_item");
        assertTrue(app.waitForActivity(SettingsActivity.class, 20000));
        app.tap("versionName"); // the version footer under the list
        assertTrue(app.waitForActivity(DebugActivity.class, 20000));
        app.tap("Настройка домена");
        assertTrue(app.waitForActivity(DomainSettingsActivity.class, 20000));
        // Waits until the screen shows the active domain, "Production", before changing it.
        assertTrue("the active domain: " + app.texts(), app.waitFor(() -> app.texts().contains("Production"), 5000));
        app.tap("domain_drop"); // the drop-down opens
        app.tap("Stage 2");
        app.tap("saveBtn");

        assertTrue(app.waitFor(() -> app.current() instanceof GameActivity, 20000)); // the app restarted
        // The tests' property is saved first so that the finally block can put it back whether or
        // not the assertion passes.
        String local = System.getProperty("sweetmeet.domain");
        System.clearProperty("sweetmeet.domain"); // as on a device, where the tests' domain setting is absent
        try {
            assertEquals("stage2.us.example.test", SweetMeet.getDomain());
        } finally {
            System.setProperty("sweetmeet.domain", local);
        }
    }
}
