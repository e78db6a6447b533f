/*
 * Reads the support user's id from the server config, then sends feedback from the side menu
 * twice. A two-character text must be refused with a toast and must not reach the support dialog
 * on the server; a longer one must bring the confirmation dialog, whose OK returns to the
 * settings. Opening the support item of the side menu must then show the feedback in the support
 * chat, so feedback and chat share one conversation.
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
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsFeedbackActivity;
import stubs.server.LocalServer;

/** A too short feedback is refused; a feedback goes to the support user and shows in the support chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SupportFeedbackJobTest {
    @Test
    public void feedbackReachesTheSupportChat() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Olga", 2, 33);
        // The config is read with a null token, that is without a session, and supportId is taken
        // from its result.
        int support = server.call(null, "meeting.getConfig", new HashMap<>()).getAsJsonObject("result")
                .get("supportId").getAsInt();
        Map<String, String> dialog = new HashMap<>();
        // The dialog is keyed by the user's id and read with the support account's session.
        dialog.put("uid", String.valueOf(me));

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_settings_item");
        app.tap("Feedback");
        assertTrue(app.waitForActivity(SettingsFeedbackActivity.class, 20000));
        app.type("feedbackEditor", "ok");
        app.menu("Send");
        // The toast is checked at once, without waiting, so the refusal must happen on the tap
        // itself.
        assertEquals("Write at least 3 characters", ShadowToast.getTextOfLatestToast());
        // Quoting "ok" matches a JSON string that is exactly ok, not the word inside other text.
        assertFalse(server.call(server.login(support), "messages.getDialog", dialog).toString().contains("\"ok\""));

        app.type("feedbackEditor", "The app freezes when I open photos");
        app.menu("Send");
        assertTrue("the confirmation: " + app.texts(), app.waitFor(
                () -> app.texts().contains("Thank you! We will answer you soon."), 20000));
        app.tap("OK");
        // OK closes the confirmation and returns to the settings list.
        assertTrue(app.waitForActivity(SettingsActivity.class, 20000));

        app.tap("Open menu");
        // The feedback must show up as a message in this chat, not only in the feedback screen.
        app.tap("nav_drawer_support_item");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        assertTrue("the support chat: " + app.texts(), app.waitFor(
                () -> app.texts().contains("The app freezes when I open photos"), 20000));
    }
}
