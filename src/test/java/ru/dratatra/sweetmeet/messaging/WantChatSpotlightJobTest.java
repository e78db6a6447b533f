package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.Duration;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import stubs.server.LocalServer;

/**
 * The own row of the "want to chat" strip offers the spotlight. The first time no rewarded ad
 * is ready and the popup's button puts the user in the strip at once; once the time there is over,
 * the next time goes through the rewarded ad, and the user is put back after its reward.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WantChatSpotlightJobTest {
    @Test
    public void tryPutsTheUserInTheStripFirstAtOnceThenAfterTheAd() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("enableWantChatSpotlight", new JsonPrimitive(true));
        server.setConfig("advert", new JsonObject());
        server.addAdUnit("lets-talk-reward", 47, "admob-spotlight-unit"); // AdMob rewarded
        try {
            int me = TestBackend.signedIn("Sofia", 2, 24);
            int oleg = Messenger.partner(server, "Oleg", 1, me, "5", null);

            AppRunner app = Messenger.messages();
            assertTrue("the own row of the strip: " + app.texts(), app.waitFor(() -> app.find("tryBtn") != null, 20000));

            app.tap("tryBtn");
            assertTrue("the spotlight popup", app.waitFor(() -> app.find("cta") != null, 10000));
            app.tap("cta");

            assertTrue("the own row counts down: " + app.texts(), app.waitFor(() -> app.find("counterView") != null, 20000));
            assertTrue("Oleg sees Sofia in the strip", inStripOf(server, oleg, me));

            // The hour passes on the server and on the row's countdown; meanwhile the rewarded ad has
            // loaded. The strip reloads and offers the spotlight anew, now for watching the ad.
            server.endSpotlight(me);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
            assertTrue("the own row offers it again: " + app.texts(), app.waitFor(() -> app.find("tryBtn") != null, 20000));
            app.tap("tryBtn");
            assertTrue("the spotlight popup", app.waitFor(() -> app.find("cta") != null, 10000));
            app.tap("cta");
            assertTrue("the rewarded ad: " + app.texts(), app.waitFor(() -> app.texts().contains("admob-spotlight-unit"), 20000));
            assertTrue("not before the reward", !inStripOf(server, oleg, me));
            app.tap("Close");
            assertTrue("the own row counts down: " + app.texts(), app.waitFor(() -> app.find("counterView") != null, 20000));
            assertTrue("Oleg sees Sofia in the strip again", inStripOf(server, oleg, me));
        } finally {
            server.setConfig("enableWantChatSpotlight", JsonNull.INSTANCE);
            server.setConfig("advert", JsonNull.INSTANCE);
        }
    }

    private static boolean inStripOf(LocalServer server, int viewer, int user) {
        for (JsonElement row : server.call(server.login(viewer), "wantChat.list", new HashMap<>())
                .getAsJsonObject("result").getAsJsonArray("list")) {
            if (row.getAsJsonObject().get("id").getAsInt() == user) {
                return true;
            }
        }
        return false;
    }
}
