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
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import stubs.server.LocalServer;

/** J11: "who wants to meet you", opened from the drawer, lists the users who liked the app's user. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WhoLikedMeJobTest {
    @Test
    public void aLikeFromAnotherUserIsListed() throws Exception {
        LocalServer server = TestBackend.start();
        int oleg = server.seedUser("Oleg", 1, 32, "oleg.wwm@example.com", "secret1");
        int me = TestBackend.signedIn("Irina", 2, 27);
        Map<String, String> like = new HashMap<>();
        like.put("uId", String.valueOf(me));
        like.put("answer", "2");
        server.call(server.login(oleg), "meeting.click", like);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        // the swipe from the left edge (Robolectric draws no frames, so the drawer opens without its slide)
        ((BaseActivity) app.current()).getDrawerLayout().openDrawer(GravityCompat.START, false);
        app.settle(500);
        app.tap("nav_drawer_who_wanna_meet_item");

        assertTrue(app.waitForActivity(WhoWannaMeetActivity.class, 20000));
        assertTrue("who liked me: " + app.texts(), app.waitFor(() -> onTop(app, "Oleg, 32"), 20000));
    }

    /** Whether the text is on the screen of the activity on top (not on one under it). */
    private static boolean onTop(AppRunner app, String text) {
        View view = app.find(text);
        return view != null && view.getRootView() == app.current().getWindow().getDecorView();
    }
}
