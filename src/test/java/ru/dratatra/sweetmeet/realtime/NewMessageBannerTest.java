package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertTrue;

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
import ru.dratatra.sweetmeet.utils.LocalNotificationManager;
import stubs.server.LocalServer;

/** J52: a message that arrives over the socket while the feed is open shows as a banner; a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewMessageBannerTest {
    @Test
    public void messageArrivingOnTheFeedShowsABanner() throws Exception {
        LocalServer server = TestBackend.start();
        int oleg = server.seedUser("Oleg", 1, 33, "oleg.banner@example.com", "secret1");
        int me = TestBackend.signedIn("Vera", 2, 27);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "6"); // Lyon, away from the other tests' users
        server.call(server.login(oleg), "user.updateMyInfo", city);
        server.call(server.login(me), "user.updateMyInfo", city);

        // banners keep a gap between them; another test's banner in this JVM must not hold this one back
        LocalNotificationManager.getInstance().setLastLocalNotificationShowTime(0L);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.settle(3000);

        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Are you in Lyon tonight?");
        server.call(server.login(oleg), "messages.sendMessage", message);

        assertTrue("the banner: " + app.texts(),
                app.waitFor(() -> app.texts().contains("Are you in Lyon tonight?"), 20000));
        app.tap("notification_new_message_redirect_view");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        assertTrue("the dialog: " + app.texts(),
                app.waitFor(() -> app.texts().contains("Are you in Lyon tonight?"), 20000));
    }
}
