package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;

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
import ru.dratatra.sweetmeet.activity.LikesActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import stubs.server.LocalServer;

/** J12: the likes list, opened from the drawer, shows the users the app's user liked. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LikesJobTest {
    @Test
    public void aUserILikedIsListed() throws Exception {
        LocalServer server = TestBackend.start();
        int pavel = server.seedUser("Pavel", 1, 33, "pavel.likes@example.com", "secret1");
        int me = TestBackend.signedIn("Vera", 2, 26);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "2"); // Manchester, away from the other test users
        server.call(server.login(pavel), "user.updateMyInfo", city);
        server.call(server.login(me), "user.updateMyInfo", city);
        Map<String, String> like = new HashMap<>();
        like.put("uId", String.valueOf(pavel));
        like.put("answer", "2");
        server.call(server.login(me), "meeting.click", like);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        ((BaseActivity) app.current()).getDrawerLayout().openDrawer(GravityCompat.START, false);
        app.settle(500);
        app.tap("nav_drawer_likes_item");

        assertTrue(app.waitForActivity(LikesActivity.class, 20000));
        assertTrue("my likes: " + app.texts(), app.waitFor(() -> app.texts().contains("Pavel, 33"), 20000));
    }
}
