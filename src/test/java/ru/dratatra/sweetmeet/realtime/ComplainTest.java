package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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
import ru.dratatra.sweetmeet.activity.ComplainActivity;
import ru.dratatra.sweetmeet.activity.ComplainProfileActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import stubs.server.LocalServer;

/** J26: a complaint about the name of a chat partner, from the chat menu, reaches the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ComplainTest {
    @Test
    public void complaintFromTheChatMenuReachesTheServer() throws Exception {
        LocalServer server = TestBackend.start();
        int rude = server.seedUser("Rude", 1, 40, "rude.complain@example.com", "secret1");
        int me = TestBackend.signedIn("Alisa", 2, 25);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "6"); // Lyon, away from the other tests' users
        server.call(server.login(rude), "user.updateMyInfo", city);
        server.call(server.login(me), "user.updateMyInfo", city);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Buy cheap followers here");
        server.call(server.login(rude), "messages.sendMessage", message);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.current().<DrawerLayout>findViewById(R.id.drawer_layout).openDrawer(GravityCompat.START, false);
        app.settle(500);
        app.tap("nav_drawer_messages_item");
        assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Rude"), 20000));
        app.tap("root");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        app.settle(1000);

        shadowOf(app.current()).clickMenuItem(R.id.action_complain);
        assertTrue(app.waitForActivity(ComplainProfileActivity.class, 10000)); // the config keeps the older screens
        app.tap("button_type_name");
        assertTrue(app.waitForActivity(ComplainActivity.class, 10000));
        app.tap(app.current().getString(R.string.complaint_type_spam));

        assertTrue("the claim on the server", app.waitFor(() -> !server.complaintsAbout(rude).isEmpty(), 20000));
        assertEquals(Collections.singletonList("9"), server.complaintsAbout(rude)); // spam in the name
        assertTrue("back in the chat", app.waitForActivity(ChatActivity.class, 10000));
    }
}
