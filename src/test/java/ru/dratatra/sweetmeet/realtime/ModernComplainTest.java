/*
 * Checks the complaint flow that the chat.modernComplain config selects. Picking a reason sends
 * one claim, puts the user on the blacklist and closes the chat. The server side is checked
 * through complaintsAbout and meeting.getBlacklist, and the UI side through the current activity.
 * The chat config is emptied in finally.
 */
package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.ModernComplainActivity;
import ru.dratatra.sweetmeet.messaging.Messenger;
import stubs.server.LocalServer;

/** Complaints, the variant the config "chat.modernComplain" selects: the reason is sent, the user blocked, the chat closed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ModernComplainTest {
    @Test
    public void modernComplaintBlocksTheUser() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("chat", JsonParser.parseString("{\"modernComplain\":true}"));
        try {
            int me = TestBackend.signedIn("Marta", 2, 30);
            // Fakeman is seeded with an opening message, so a chat exists to open.
            int fake = Messenger.partner(server, "Fakeman", 1, me, "6", "Send me money");

            AppRunner app = Messenger.chat("Fakeman");
            app.menu("Complain");
            assertTrue(app.waitForActivity(ModernComplainActivity.class, 10000));
            // The reasons are waited for because they appear only after the screen has loaded.
            assertTrue("the reasons: " + app.texts(), app.waitFor(() -> app.texts().contains("Fake profile"), 10000));
            app.tap("Fake profile");

            assertTrue("the claim on the server", app.waitFor(() -> !server.complaintsAbout(fake).isEmpty(), 20000));
            // The code waits for the list to be non-empty and then compares it exactly, so a
            // second claim or a different code fails here.
            assertEquals(Collections.singletonList("1"), server.complaintsAbout(fake));
            // The blacklist is polled with her own token, and its JSON is searched for the quoted
            // name, so only the whole name "Fakeman" counts as a match.
            assertTrue("on the blacklist", app.waitFor(() -> server.call(server.login(me), "meeting.getBlacklist", new java.util.HashMap<>())
                    .getAsJsonObject("result").getAsJsonArray("list").toString().contains("\"Fakeman\""), 20000));
            // Both the chat and the complaint screen must have left the foreground.
            assertTrue("the chat closed", app.waitFor(() -> !(app.current() instanceof ChatActivity)
                    && !(app.current() instanceof ModernComplainActivity), 10000));
        } finally {
            server.setConfig("chat", new JsonObject());
        }
    }
}
