/*
 * Checks the three special user lists opened from the drawer, each switched on by its own config
 * flag. Every seeded user is placed in one city. The signed-in user has paid for nothing, so
 * tapping an avatar leads to a paywall: NewVipStatusActivity for nearby and best matches,
 * VipStatusActivity for top beauties. The second test gives each woman a different number of likes
 * and checks that the list follows the server's ranking. openFromDrawer is the shared way to reach
 * each list, and the @After step clears the flags the app stored.
 */
package ru.dratatra.sweetmeet.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.gson.JsonPrimitive;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.BestMatchUsersActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.NearbieUsersActivity;
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity;
import ru.dratatra.sweetmeet.activity.TopBeautyActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/** Nearby, top beauties and best matches from the drawer; an unpaid user sees the people, and a tap on one opens the VIP paywall. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpecialListsTest {
    /**
     * Config keys that turn on nearby, top beauties and best matches; they also serve as the
     * preference names removed after each test.
     */
    private static final String[] LISTS = {"showNearbieUsers", "showBeautyUsers", "showBestMatchUsers"};

    @After
    public void resetConfig() throws Exception {
        for (String list : LISTS) {
            SharedPrefs.getInstance().remove(list); // kept by the app while the config leaves it out
        }
    }

    @Test
    public void anUnpaidUserSeesTheListsButATapOpensThePaywall() throws Exception {
        LocalServer server = TestBackend.start();
        for (String list : LISTS) {
            server.setConfig(list, new JsonPrimitive(true));
        }
        int me = TestBackend.signedIn("Karl", 1, 34);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "3"); // all in Berlin
        server.call(server.login(me), "user.updateMyInfo", city);
        // Both women get the same city as the signed-in user, so the nearby list has both to show.
        for (String name : new String[] {"Greta", "Hilde"}) {
            int id = server.seedUser(name, 2, 26, name.toLowerCase() + ".lists@example.com", "secret1");
            server.call(server.login(id), "user.updateMyInfo", city);
        }

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));

        openFromDrawer(app, "nav_drawer_nearbie_item", NearbieUsersActivity.class);
        assertTrue("nearby: " + app.texts(), app.waitFor(() -> app.find("Greta, 26") != null && app.find("Hilde, 26") != null, 10000));
        // The list item's avatar, not its name row, is the tap target that leads to the paywall.
        app.tap("beauty_one_item_avatar");
        assertTrue(app.waitForActivity(NewVipStatusActivity.class, 10000));
        // Going back closes the paywall before the drawer is used for the next list.
        app.back();

        openFromDrawer(app, "nav_drawer_top_beauty_item", TopBeautyActivity.class);
        assertTrue("top beauties: " + app.texts(), app.waitFor(() -> app.find("beauty_one_item_avatar") != null, 10000));
        app.tap("beauty_one_item_avatar");
        // Top beauties lead to a different paywall screen from the other two lists.
        assertTrue(app.waitForActivity(VipStatusActivity.class, 10000));
        app.back();

        openFromDrawer(app, "nav_drawer_best_item", BestMatchUsersActivity.class);
        assertTrue("best matches: " + app.texts(), app.waitFor(() -> app.find("beauty_one_item_avatar") != null, 10000));
        app.tap("beauty_one_item_avatar");
        assertTrue(app.waitForActivity(NewVipStatusActivity.class, 10000));
    }

    /** The top beauties stand in the server's order, the most liked first, whatever their ids. */
    @Test
    public void topBeautiesKeepTheServersRanking() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("showBeautyUsers", new JsonPrimitive(true));
        int me = TestBackend.signedIn("Karl", 1, 34);
        int[] women = new int[3];
        String[] names = {"Greta", "Hilde", "Ida"};
        for (int i = 0; i < 3; i++) {
            women[i] = server.seedUser(names[i], 2, 26, names[i].toLowerCase() + ".top@example.com", "secret1");
        }
        // Traced: with i 0 the fan likes women 0 and 1 (w below 2), and with i 1 the second fan
        // likes woman 0 only (w below 1), giving likes of 2, 1 and 0.
        for (int i = 0; i < 2; i++) { // Greta gets two likes, Hilde one, Ida none
            // Each round has a new fan who logs in for its own clicks, so no single user likes
            // anyone twice.
            int fan = server.seedUser("Fan" + i, 1, 30, "fan" + i + ".top@example.com", "secret1");
            for (int w = 0; w < 2 - i; w++) {
                Map<String, String> like = new HashMap<>();
                like.put("uId", String.valueOf(women[w]));
                // Every click sends the same answer value, with only the target id changing.
                like.put("answer", "2");
                server.call(server.login(fan), "meeting.click", like);
            }
        }

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        openFromDrawer(app, "nav_drawer_top_beauty_item", TopBeautyActivity.class);
        List<String> ranking = Arrays.asList("Greta, 26", "Hilde, 26", "Ida, 26");
        // Waits until all three names are shown before checking their order.
        assertTrue("top beauties: " + app.texts(), app.waitFor(() -> app.texts().containsAll(ranking), 10000));
        List<String> texts = app.texts();
        // retainAll keeps the three labels in screen order and drops every other text, so the
        // equality below holds only if the screen shows them in ranking order.
        texts.retainAll(ranking);
        assertEquals("the most liked first", ranking, texts);
    }

    /**
     * Opens the drawer, taps the given item and fails the test unless the expected screen appears
     * within 10 s.
     */
    private static void openFromDrawer(AppRunner app, String item, Class<? extends Activity> screen) {
        app.tap("Open menu");
        app.tap(item);
        assertTrue(app.waitForActivity(screen, 10000));
    }
}
