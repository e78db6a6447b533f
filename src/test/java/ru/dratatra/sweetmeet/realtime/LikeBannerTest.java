/*
 * Checks that a like, and a like back that makes a match, arriving while the feed is open show
 * in-app banners whose taps lead to the right screen. The feed helper resets the notification
 * timer, launches the app and waits for it to settle. The server-side like is sent only after
 * that, so the event arrives live. feed() is reused by NewMessageBannerTest.
 */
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
import ru.dratatra.sweetmeet.activity.MutualModernActivity;
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity;
import ru.dratatra.sweetmeet.messaging.Messenger;
import ru.dratatra.sweetmeet.utils.LocalNotificationManager;
import stubs.server.LocalServer;

/** A like and a match arriving while the feed is open show as banners; a tap opens who liked me, or the match. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LikeBannerTest {
    @Test
    public void likeArrivingOnTheFeedShowsABanner() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Zoe", 2, 27);
        // Artem is seeded with no opening message.
        int artem = Messenger.partner(server, "Artem", 1, me, "16", null);

        AppRunner app = feed();
        // The like is sent after the feed has settled, so the banner comes from a live event and
        // not from start-up data.
        like(server, artem, me);
        // The expected text is the notification_wanna_meet_description_for_man_text resource
        // formatted with the liker's name.
        String banner = app.current().getString(R.string.notification_wanna_meet_description_for_man_text, "Artem");
        assertTrue("the banner: " + app.texts(), app.waitFor(() -> app.texts().contains(banner), 10000));
        app.tap("notification_wanna_meet_redirect_view");
        assertTrue(app.waitForActivity(WhoWannaMeetActivity.class, 10000));
    }

    @Test
    public void matchArrivingOnTheFeedShowsABanner() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Ada", 2, 27);
        int boris = Messenger.partner(server, "Borislav", 1, me, "17", null);
        // She likes Borislav before launch, so his like once the feed is open completes the match.
        like(server, me, boris);

        AppRunner app = feed();
        like(server, boris, me);
        assertTrue("the banner: " + app.texts(), app.waitFor(() -> app.find("notification_mutual_redirect_view") != null, 10000));
        app.tap("notification_mutual_redirect_view");
        assertTrue("the match screen", app.waitForActivity(MutualModernActivity.class, 10000));
    }

    /** The app from its start on the feed, with no banner of another test in this JVM holding this one back. */
    static AppRunner feed() {
        // A last show time of 0 places the previous banner far in the past.
        LocalNotificationManager.getInstance().setLastLocalNotificationShowTime(0L);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        // Waits 3000 ms so that start-up work finishes before the test sends its events.
        app.settle(3000);
        return app;
    }

    private static void like(LocalServer server, int from, int to) {
        Map<String, String> like = new HashMap<>();
        // The same answer value 2 is sent for every like, including the like back that makes the
        // match.
        like.put("uId", String.valueOf(to));
        like.put("answer", "2");
        server.call(server.login(from), "meeting.click", like);
    }
}
