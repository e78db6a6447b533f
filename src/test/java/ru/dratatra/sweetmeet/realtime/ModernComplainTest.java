package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Collections;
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
import ru.dratatra.sweetmeet.activity.ModernComplainActivity;
import stubs.server.LocalServer;

/** J26, the variant the config "chat.modernComplain" selects: the reason is sent, the user blocked, the chat closed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ModernComplainTest {
    @Test
    public void modernComplaintBlocksTheUser() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("chat", JsonParser.parseString("{\"modernComplain\":true}"));
        try {
            int fake = server.seedUser("Fakeman", 1, 45, "fake.complain@example.com", "secret1");
            int me = TestBackend.signedIn("Marta", 2, 30);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "6"); // Lyon, away from the other tests' users
            server.call(server.login(fake), "user.updateMyInfo", city);
            server.call(server.login(me), "user.updateMyInfo", city);
            Map<String, String> message = new HashMap<>();
            message.put("uid", String.valueOf(me));
            message.put("text", "Send me money");
            server.call(server.login(fake), "messages.sendMessage", message);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.current().<DrawerLayout>findViewById(R.id.drawer_layout).openDrawer(GravityCompat.START, false);
            app.settle(500);
            app.tap("nav_drawer_messages_item");
            assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Fakeman"), 20000));
            app.tap("root");
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            app.settle(1000);

            shadowOf(app.current()).clickMenuItem(R.id.action_complain);
            assertTrue(app.waitForActivity(ModernComplainActivity.class, 10000));
            assertTrue("the reasons: " + app.texts(), app.waitFor(() -> app.texts().contains("Fake profile"), 10000));
            app.tap("Fake profile");

            assertTrue("the claim on the server", app.waitFor(() -> !server.complaintsAbout(fake).isEmpty(), 20000));
            assertEquals(Collections.singletonList("1"), server.complaintsAbout(fake));
            Map<String, String> none = new HashMap<>();
            assertTrue("on the blacklist", app.waitFor(() -> server.call(server.login(me), "meeting.getBlacklist", none)
                    .getAsJsonObject("result").getAsJsonArray("list").toString().contains("\"Fakeman\""), 20000));
            assertTrue("the chat closed", app.waitFor(() -> !(app.current() instanceof ChatActivity)
                    && !(app.current() instanceof ModernComplainActivity), 10000));
        } finally {
            server.setConfig("chat", new JsonObject());
        }
    }
}
