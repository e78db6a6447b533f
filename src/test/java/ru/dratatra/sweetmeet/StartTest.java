/*
 * Starts the app as three kinds of user and checks which screen each one reaches. Each test first
 * sets the saved session, or the server config, through TestBackend. Only then does it launch the
 * app, because the app reads that state at start. Each test then polls for up to 20 seconds for an
 * activity or a visible text.
 */
package ru.dratatra.sweetmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;

/** The app starts from its launcher, loads its config and routes to the first screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
    @Test
    public void newInstallShowsTheStartScreen() throws Exception {
        TestBackend.signedOut();
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        // These four texts can only be found once the start screen has been shown and its texts
        // read.
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("I am a man", "I am a woman", "Log in", "Terms of use")));
    }

    @Test
    public void keptSessionLoadsTheUserAndOpensTheFeed() throws Exception {
        int id = TestBackend.signedIn("Anna", 2, 25);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        // The server gives an int id, but the app stores the user's id as a string.
        assertEquals(String.valueOf(id), CurrentUserManager.getInstance().get().getId());
    }

    @Test
    public void consentIsAskedBeforeTheFeed() throws Exception {
        File consent = new File("stubs/server/account-consent-config.json");
        TestBackend.start().loadConfig(consent);
        try {
            TestBackend.signedIn("Alla", 2, 23);
            AppRunner app = AppRunner.launch();
            // If the test fails, the message shows the texts on screen at that point.
            assertTrue("the consent form: " + app.texts(), app.waitFor(() -> app.find("Consent") != null, 20000));
            // Accepting the consent form should let the routing go on to the feed.
            app.tap("Consent");
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
        } finally {
            // the app keeps the config's choice until a config says otherwise
            TestBackend.start().setConfig("advert", JsonParser.parseString("{\"showConsent\": false}"));
        }
    }
}
