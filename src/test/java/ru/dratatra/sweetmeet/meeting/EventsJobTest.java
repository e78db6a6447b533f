package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.core.view.GravityCompat;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import stubs.server.LocalServer;

/** J13: the events feed, opened from the drawer, lists another user's visit to the app user's profile. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EventsJobTest {
    @Test
    public void aVisitToMyProfileShowsInTheEvents() throws Exception {
        LocalServer server = TestBackend.start();
        int kirill = server.seedUser("Kirill", 1, 30, "kirill.events@example.com", "secret1");
        int me = TestBackend.signedIn("Polina", 2, 26);
        Map<String, String> visit = new HashMap<>();
        visit.put("uId", String.valueOf(me));
        server.call(server.login(kirill), "meeting.visit", visit);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        // the swipe from the left edge (Robolectric draws no frames, so the drawer opens without its slide)
        ((BaseActivity) app.current()).getDrawerLayout().openDrawer(GravityCompat.START, false);
        app.settle(500);
        app.tap("nav_drawer_activity_feed_item");

        assertTrue(app.waitForActivity(ActivityFeedActivity.class, 20000));
        assertTrue("events: " + app.texts(), app.waitFor(() -> onTop(app, "Kirill, 30"), 20000));
    }

    /** Whether the text is on the screen of the activity on top (not on one under it). */
    private static boolean onTop(AppRunner app, String text) {
        View view = app.find(text);
        return view != null && view.getRootView() == app.current().getWindow().getDecorView();
    }
}
