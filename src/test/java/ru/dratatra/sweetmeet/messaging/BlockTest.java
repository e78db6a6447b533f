/*
 * Drives the app through blocking two chat partners by two routes and checks the outcome both on
 * the server and in the app. Blocking Boris goes through the chat's own menu, and blocking Gennady
 * goes through the profile reached from the chat's toolbar avatar. After each block, the test
 * polls the server's blacklist until the partner's name appears. At the end it walks from the
 * conversation list through the side menu to the app settings and expects both names in the
 * blacklist shown there.
 */
package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsAppActivity;
import stubs.server.LocalServer;

/**
 * One partner is blocked from the chat's menu, the other from his profile's menu; both are then
 * in the blacklist of the app settings. (The code offers no unblocking.)
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlockTest {
    @Test
    public void blockedFromChatAndProfileAreInTheBlacklist() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Nina", 2, 29);
        Messenger.partner(server, "Boris", 1, me, "10", "Answer me!");
        Messenger.partner(server, "Gennady", 1, me, "10", "Hi Nina");

        AppRunner app = Messenger.chat("Boris");
        // The confirm label is read from the running activity, so the dialog's button is found by
        // the text the platform actually shows in any locale.
        String yes = app.current().getString(android.R.string.yes);
        app.menu("Block");
        app.tap(yes);
        // The quoted name matches only a whole JSON string value "Boris", not a longer name that
        // merely contains it.
        assertTrue("Boris blacklisted", app.waitFor(() -> blacklist(server, me).contains("\"Boris\""), 20000));
        assertTrue("the chat closed", app.waitForActivity(ConversationsActivity.class, 10000));

        app.tap("Gennady");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        app.tap("Profile photo"); // the toolbar's avatar
        assertTrue(app.waitForActivity(ProfileActivity.class, 20000));
        app.menu("Block");
        app.tap(yes);
        assertTrue("Gennady blacklisted", app.waitFor(() -> blacklist(server, me).contains("\"Gennady\""), 20000));
        // Only leaving the profile is checked here; the back press below is what must land on the
        // conversation list.
        assertTrue("the profile closed", app.waitFor(() -> !(app.current() instanceof ProfileActivity), 10000));

        app.back();
        assertTrue(app.waitForActivity(ConversationsActivity.class, 10000));
        app.tap("Open menu");
        app.tap("nav_drawer_settings_item");
        app.tap("App settings");
        assertTrue(app.waitForActivity(SettingsAppActivity.class, 20000));
        app.tap("button_blacklist");
        assertTrue("the blacklist: " + app.texts(), app.waitFor(
                () -> app.texts().contains("Boris") && app.texts().contains("Gennady"), 20000));
    }

    /**
     * Logs in again on each poll and returns the whole response as JSON text, which the caller
     * searches for a quoted name.
     */
    private static String blacklist(LocalServer server, int me) {
        return server.call(server.login(me), "meeting.getBlacklist", new HashMap<>()).toString();
    }
}
