/*
 * Runs one end-to-end flow against the local stub backend: the server starts, is filled from a
 * seed file, the user is logged in, and only then is the app launched, so its first requests
 * already find the account and the invitation. Robolectric runs with a paused looper, so each
 * waitFor call drives the main thread until its condition holds or the time runs out. The
 * invitation is awaited on the feed, and accepting it must open the chat screen carrying the
 * interviewer's server id. A reply typed there is then looked up through the interviewer's own
 * session on the server.
 */
package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import stubs.server.LocalServer;

/**
 * The research team's interview invitation of the settings seed, made while the app is closed,
 * pops up over the feed; accepting it opens the chat with the interviewer, who wrote first, and the answer reaches him.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InterviewInviteJobTest {
    @Test
    public void acceptedInvitationOpensTheChatWithTheInterviewer() throws Exception {
        // start returns the server the app talks to; the seed must be loaded before the launch, or
        // the app's first requests would not see it.
        LocalServer server = TestBackend.start();
        server.loadSeed(new File("stubs/server/settings-seed.json"));
        TestBackend.logIn("Yaroslava");
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));

        assertTrue("the invitation: " + app.texts(), app.waitFor(
                () -> app.texts().contains("Tell Platon about your experience in a short chat"), 20000));
        app.tap("Let's talk");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        // Both sides are turned into strings, so the check holds whether the extra is stored as an
        // int, a long or a string; a missing extra becomes "null" and fails the check.
        assertEquals(String.valueOf(server.userId("Platon")),
                String.valueOf(app.current().getIntent().getExtras().get("ModernChatFragment.PARAM_USER_ID")));
        assertTrue("the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("Platon, 35"), 20000));

        app.type("chat_entry_field_edit_text", "Happy to help").tap("chat_entry_field_send_view"); // no VIP needed to answer
        Map<String, String> dialog = new HashMap<>();
        dialog.put("uid", String.valueOf(server.userId("Yaroslava")));
        // The dialog is read with a session of the interviewer, keyed by the user's id, and polled
        // for up to 10 seconds, because the message may reach the server only after the tap
        // returns.
        assertTrue("Platon got it: " + app.current(), app.waitFor(() -> server.call(server.login(server.userId("Platon")),
                "messages.getDialog", dialog).toString().contains("Happy to help"), 10000));
    }
}
