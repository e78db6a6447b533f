package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity;
import ru.dratatra.sweetmeet.utils.LocalNotificationManager;
import stubs.server.LocalServer;

/** J52: a like that arrives over the meeting socket while the feed is open shows as a banner that opens the likes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LikeBannerTest {
    @Test
    public void likeArrivingOnTheFeedShowsABanner() throws Exception {
        LocalServer server = TestBackend.start();
        int artem = server.seedUser("Artem", 1, 34, "artem.banner@example.com", "secret1");
        int me = TestBackend.signedIn("Zoe", 2, 27);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "6"); // Lyon, away from the other tests' users
        server.call(server.login(artem), "user.updateMyInfo", city);
        server.call(server.login(me), "user.updateMyInfo", city);

        // banners keep a gap between them; another test's banner in this JVM must not hold this one back
        LocalNotificationManager.getInstance().setLastLocalNotificationShowTime(0L);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.settle(3000);

        Map<String, String> like = new HashMap<>();
        like.put("uId", String.valueOf(me));
        like.put("answer", "2");
        server.call(server.login(artem), "meeting.click", like);

        String banner = app.current().getString(R.string.notification_wanna_meet_description_for_man_text, "Artem");
        assertTrue("the banner: " + app.texts(), app.waitFor(() -> app.texts().contains(banner), 10000));
        app.tap("notification_wanna_meet_redirect_view");
        assertTrue(app.waitForActivity(WhoWannaMeetActivity.class, 10000));
    }
}
