/*
 * Tests the removal screen, which removeProfile reaches through openAppSettings. In the first
 * test, another user writes first, the free VIP offer is declined, and the removal ends at
 * sign-in; the server must then report the profile hidden while keeping the dialog. The next start
 * with a restored token shows the hidden profile on the ban screen. The second test takes the
 * offer and expects no offer on a second removal. The third points the domain property at an
 * unreachable port so the VIP request fails and a toast says so. The fourth bans a user and
 * expects the ban screen and its log-out.
 */
package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileBannedActivity;
import ru.dratatra.sweetmeet.activity.profile.RemovedProfileActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import stubs.server.LocalServer;

/**
 * The profile removed from the app settings is hidden (the free VIP offered instead is declined),
 * and the next start shows the hidden profile; the offer is taken once; a banned user sees the ban.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemoveAccountTest {
    @Test
    public void removedProfileIsHiddenAndShownSoAtTheNextStart() throws Exception {
        LocalServer server = TestBackend.start();
        int fedor = server.seedUser("Fedor", 1, 36, "fedor.remove@example.com", "secret1");
        int me = TestBackend.signedIn("Galina", 2, 31);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Hello Galina");
        // The message is sent before the removal, so the check after it shows that hiding the
        // profile keeps the conversation.
        server.call(server.login(fedor), "messages.sendMessage", message);

        AppRunner app = removeProfile();
        // the first option, changed for the third: only the third one acts
        app.tap("Delete all my messages and matches");
        app.tap("Delete my profile");
        app.tap("Next");
        // The offer is recognised by its "3 days" text; the removal goes on only through the
        // decline button.
        assertTrue("the free VIP offer: " + app.texts(), app.waitFor(() -> app.texts().contains("3 days"), 20000));
        app.tap("Delete my profile anyway");
        // the log-out ends at the start's sign-in
        assertTrue("after the removal: " + app.current(), app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        // A new token comes straight from the server, since the app's session ended with the
        // log-out.
        String token = server.login(me);
        // The check runs on the raw JSON text, so the field must serialise exactly as
        // "is_hidden":true, with no spaces.
        assertTrue(server.call(token, "user.getMyInfo", new HashMap<>()).toString().contains("\"is_hidden\":true"));
        Map<String, String> dialog = new HashMap<>();
        dialog.put("uid", String.valueOf(fedor));
        // The dialog is read as the removed user, keyed by the other user's id.
        assertTrue(server.call(token, "messages.getDialog", dialog).toString().contains("Hello Galina"));

        // Setting the token before the launch makes the next start a logged-in one for the hidden
        // account.
        OapiSession.getInstance().setToken(token); // she logs in again
        AppRunner again = AppRunner.launch();
        // The hidden account gets the same screen a banned one gets, with its name and age.
        assertTrue(again.waitForActivity(ProfileBannedActivity.class, 20000));
        assertTrue("the hidden profile: " + again.texts(), again.texts().contains("Galina, 31"));
        again.tap("Log out");
        assertTrue("after the log-out: " + again.current(), again.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
    }

    @Test
    public void freeVipInsteadOfRemovalIsGivenOnce() throws Exception {
        TestBackend.signedIn("Zoya", 2, 27);
        AppRunner app = removeProfile();
        app.tap("Delete my profile");
        app.tap("Next");
        assertTrue("the free VIP offer: " + app.texts(), app.waitFor(() -> app.texts().contains("3 days"), 20000));
        app.tap("Get VIP for free and stay");
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        // The app's cached user must turn VIP, showing the offer granted the VIP and not just
        // closed the screen.
        assertTrue(app.waitFor(() -> CurrentUserManager.getInstance().get().isVip(), 10000));

        app.tap("Open menu");
        app.tap("nav_drawer_settings_item");
        app.tap("App settings");
        // Same path as removeProfile but without a new launch, so the second removal runs in the
        // same app session.
        app.tap("button_remove_account");
        assertTrue(app.waitForActivity(RemovedProfileActivity.class, 20000));
        app.tap("Delete my profile");
        app.tap("Next");
        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000)); // no offer the second time
        // The offer text is checked once more, in case it showed before the sign-in screen.
        assertFalse(app.texts().contains("3 days"));
    }

    /** The free VIP asked for while the phone is offline is not reported as given. */
    @Test
    public void freeVipThatFailsIsNotReportedAsGiven() throws Exception {
        TestBackend.signedIn("Lidia", 2, 29);
        AppRunner app = removeProfile();
        app.tap("Delete my profile");
        app.tap("Next");
        assertTrue("the free VIP offer: " + app.texts(), app.waitFor(() -> app.texts().contains("3 days"), 20000));
        // The domain is saved before the change so the finally block can put it back.
        String domain = System.getProperty("sweetmeet.domain");
        System.setProperty("sweetmeet.domain", "localhost:1"); // no connection
        try {
            // Earlier toasts are cleared, so the wait below sees only a toast caused by this tap.
            ShadowToast.reset();
            app.tap("Get VIP for free and stay");
            assertTrue(app.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        } finally {
            System.setProperty("sweetmeet.domain", domain);
        }
        // The exact text is checked after the domain is put back, so a failing assertion cannot
        // leave the property pointing at the dead port.
        assertEquals("Could not give you the free VIP. Try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannedUserSeesTheBan() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Boris", 1, 40);
        server.ban(me, -1); // for ever
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(ProfileBannedActivity.class, 20000));
        // texts() is read once without waiting, since the screen is already in front.
        assertTrue("the ban: " + app.texts(), app.texts().contains("Your profile is blocked for breaking the rules"));
        assertTrue(app.texts().contains("Boris, 40"));
        app.tap("Log out");
        assertTrue("after the log-out: " + app.current(), app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
    }

    /** From the start, through the side menu's settings and the app settings, to the removal screen. */
    private static AppRunner removeProfile() {
        // Launches the app anew, so every caller starts the removal from the first screen.
        AppRunner app = NotificationSettingsJobTest.openAppSettings();
        app.tap("button_remove_account");
        assertTrue(app.waitForActivity(RemovedProfileActivity.class, 20000));
        return app;
    }
}
