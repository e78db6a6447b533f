package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import stubs.server.LocalServer;

/** J21: blocking from the chat menu puts the user on the server's blacklist and closes the chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlockTest {
    @Test
    public void blockFromTheChatMenuBlacklistsTheUser() throws Exception {
        LocalServer server = TestBackend.start();
        int boris = server.seedUser("Boris", 1, 35, "boris.block@example.com", "secret1");
        int me = TestBackend.signedIn("Nina", 2, 29);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Answer me!");
        server.call(server.login(boris), "messages.sendMessage", message);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.current().<DrawerLayout>findViewById(R.id.drawer_layout)
                .openDrawer(GravityCompat.START, false); // a swipe from the left edge
        app.settle(500);
        app.tap("nav_drawer_messages_item");
        assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Boris"), 20000));
        app.tap("root");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        app.settle(1000);

        shadowOf(app.current()).clickMenuItem(R.id.action_blacklist);
        app.settle(500);
        app.tap(app.current().getString(android.R.string.yes));

        Map<String, String> none = new HashMap<>();
        assertTrue("on the blacklist", app.waitFor(() -> server.call(server.login(me), "meeting.getBlacklist", none)
                .getAsJsonObject("result").getAsJsonArray("list").toString().contains("\"Boris\""), 20000));
        assertTrue("the chat closed", app.waitFor(() -> !(app.current() instanceof ChatActivity), 10000));
    }
}
