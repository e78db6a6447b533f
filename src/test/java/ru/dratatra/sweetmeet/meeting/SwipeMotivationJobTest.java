package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.swipe_motivation.ActivityUnlock;
import ru.dratatra.sweetmeet.activity.swipe_motivation.ActivityUnlocked;
import stubs.server.LocalServer;

/** J10: with swipe motivation on, the swipes asked for unlock a hidden like, and the user who gave it is shown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SwipeMotivationJobTest {
    @Test
    public void enoughSwipesUnlockAHiddenLike() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("enableModernFeed", new JsonPrimitive(true));
        server.setConfig("feed", JsonParser.parseString("{\"enableSwipesStimulating\":true,\"swipesCountToOpen\":1}"));
        try {
            int stepan = server.seedUser("Stepan", 1, 31, "stepan.swipes@example.com", "secret1");
            int artem = server.seedUser("Artem", 1, 29, "artem.swipes@example.com", "secret1");
            int me = TestBackend.signedIn("Kira", 2, 27);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "2"); // Manchester, away from the other test users
            for (int user : new int[] {stepan, artem, me}) {
                server.call(server.login(user), "user.updateMyInfo", city);
            }
            Map<String, String> like = new HashMap<>();
            like.put("uId", String.valueOf(me));
            like.put("answer", "2");
            server.call(server.login(artem), "meeting.click", like);
            Map<String, String> ages = new HashMap<>(); // the first card is the one this test answers
            ages.put("ageFrom", "31");
            ages.put("ageTo", "31");
            server.call(server.login(me), "meeting.setSettings", ages);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            assertTrue("the first card: " + app.texts(), app.waitFor(() -> app.texts().contains("Stepan, 31"), 20000));
            app.tap("game_answer_no_button");

            assertTrue("unlock screen: " + app.texts(), app.waitForActivity(ActivityUnlock.class, 10000));
            assertTrue(app.waitFor(() -> app.find("btnOpen") != null, 10000));
            app.tap("btnOpen");
            assertTrue(app.waitForActivity(ActivityUnlocked.class, 10000));
            assertTrue("the unlocked like: " + app.texts(), app.waitFor(() -> app.texts().contains("Artem"), 10000));
        } finally {
            server.setConfig("feed", JsonParser.parseString("{\"enableSwipesStimulating\":false}"));
            server.setConfig("enableModernFeed", new JsonPrimitive(false));
        }
    }
}
