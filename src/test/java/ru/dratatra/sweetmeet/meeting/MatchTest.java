package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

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
import ru.dratatra.sweetmeet.activity.MutualModernActivity;
import stubs.server.LocalServer;

/** J9: a like given back to someone who liked the app's user opens the match screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchTest {
    @Test
    public void likingSomeoneWhoLikedMeOpensTheMatchScreen() throws Exception {
        LocalServer server = TestBackend.start();
        int gleb = server.seedUser("Gleb", 1, 31, "gleb.match@example.com", "secret1");
        int me = TestBackend.signedIn("Darina", 2, 24);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "12"); // both live in Sydney, away from the other test users
        server.call(server.login(gleb), "user.updateMyInfo", city);
        server.call(server.login(me), "user.updateMyInfo", city);
        Map<String, String> like = new HashMap<>();
        like.put("uId", String.valueOf(me));
        like.put("answer", "2");
        server.call(server.login(gleb), "meeting.click", like);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("the card of the user who liked me: " + app.texts(),
                app.waitFor(() -> app.texts().contains("Gleb, 31"), 20000));

        app.tap("game_answer_yes_button");

        assertTrue("match screen: " + app.texts(), app.waitForActivity(MutualModernActivity.class, 20000));
        Map<String, String> user = new HashMap<>();
        user.put("user_id", String.valueOf(gleb));
        assertTrue(app.waitFor(() -> server.call(server.login(me), "meeting.getUser", user)
                .getAsJsonObject("result").get("relation").getAsInt() == 3, 10000));
    }
}
