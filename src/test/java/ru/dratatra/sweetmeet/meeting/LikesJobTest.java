/*
 * Has the signed-in woman like two men through the server, then opens the likes list from the side
 * menu. The test checks that both men are listed and that tapping a row opens that man's profile.
 */
package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;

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
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import stubs.server.LocalServer;

/** The likes list, opened from the side menu, lists the users the app's user liked; a row opens that profile. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LikesJobTest {
    @Test
    public void theUsersILikedAreListedAndOpen() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Vera", 2, 26);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "2"); // Manchester, away from the other test users
        // She and both men get the same city, so they share a place apart from users made by other
        // tests.
        server.call(server.login(me), "user.updateMyInfo", city);
        for (String name : new String[] {"Pavel", "Semyon"}) {
            int id = server.seedUser(name, 1, 33, name.toLowerCase() + ".likes@example.com", "secret1");
            server.call(server.login(id), "user.updateMyInfo", city);
            Map<String, String> like = new HashMap<>();
            like.put("uId", String.valueOf(id));
            like.put("answer", "2");
            // The like is sent by her about each man, which is what fills her own likes list.
            server.call(server.login(me), "meeting.click", like);
        }

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_likes_item");

        assertTrue(app.waitForActivity(LikesActivity.class, 20000));
        assertTrue("my likes: " + app.texts(), app.waitFor(() -> app.find("Pavel, 33") != null && app.find("Semyon, 33") != null, 20000));
        // The row is tapped by its "Name, age" text, the same text the wait above matched.
        app.tap("Semyon, 33");
        assertTrue(app.waitForActivity(ProfileActivity.class, 10000));
        // The profile is checked by the same name and age, so it must be Semyon's and not Pavel's.
        assertTrue("profile: " + app.texts(), app.waitFor(() -> app.find("Semyon, 33") != null, 10000));
    }
}
