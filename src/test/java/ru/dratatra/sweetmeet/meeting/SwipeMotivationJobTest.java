package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.activity.swipe_motivation.ActivityReadMore;
import ru.dratatra.sweetmeet.activity.swipe_motivation.ActivityUnlock;
import ru.dratatra.sweetmeet.activity.swipe_motivation.ActivityUnlocked;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * With swipe motivation on (config feed.enableSwipesStimulating, in the modern feed), the toolbar's
 * counter opens the read-more screen; the swipes asked for open the unlock screen (once), where a hidden
 * like is opened and its user shown.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SwipeMotivationJobTest {
    @After
    public void resetConfig() throws Exception {
        // kept by the app while the config leaves them out: the feed section as a config without stimulation sets it
        FeedConfigProvider.getInstance().create(JsonParser.parseString("{\"enableSwipesStimulating\":false}").getAsJsonObject());
        SharedPrefs.getInstance().remove("enableModernFeed");
    }

    @Test
    public void swipesUnlockAHiddenLike() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("enableModernFeed", new JsonPrimitive(true));
        server.setConfig("feed", JsonParser.parseString("{\"enableSwipesStimulating\":true,\"swipesCountToOpen\":1}"));
        int me = TestBackend.signedIn("Kira", 2, 27);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "8"); // Rome
        server.call(server.login(me), "user.updateMyInfo", city);
        String[] names = {"Stepan", "Arseny", "Bogdan", "Daniil", "Efim", "Fyodor", "Gordey", "Ignat"};
        for (String name : names) { // more than six cards: the feed sends its answers as it goes
            int id = server.seedUser(name, 1, 37, name.toLowerCase() + ".swipes@example.com", "secret1");
            server.call(server.login(id), "user.updateMyInfo", city);
        }
        int artem = server.seedUser("Artem", 1, 29, "artem.swipes@example.com", "secret1");
        Map<String, String> like = new HashMap<>();
        like.put("uId", String.valueOf(me));
        like.put("answer", "2");
        server.call(server.login(artem), "meeting.click", like);
        Map<String, String> ages = new HashMap<>(); // the cards are the men of 37
        ages.put("ageFrom", "37");
        ages.put("ageTo", "37");
        server.call(server.login(me), "meeting.setSettings", ages);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("the cards: " + app.texts(), app.waitFor(() -> app.find("game_progress_swipe_container") != null
                && app.texts().stream().anyMatch(t -> t.endsWith(", 37")), 20000));
        app.tap("game_progress_swipe_container");
        assertTrue(app.waitForActivity(ActivityReadMore.class, 10000));
        app.tap("Keep swiping");

        assertTrue(app.waitForActivity(GameActivity.class, 10000));
        app.swipe("photos", "left");
        assertTrue("unlock screen: " + app.texts(), app.waitForActivity(ActivityUnlock.class, 10000));
        assertTrue(app.waitFor(() -> app.find("btnOpen") != null, 10000));
        app.tap("btnOpen");
        assertTrue(app.waitForActivity(ActivityUnlocked.class, 10000));
        assertTrue("the unlocked like: " + app.texts(), app.waitFor(() -> app.find("Artem") != null, 10000));
        app.tap("Open profile");
        assertTrue(app.waitForActivity(ProfileActivity.class, 10000));
        app.back(); // to the feed: the unlock screen was there once (each counters update had opened one more)
        assertTrue("after the unlocked like: " + app.current(), app.waitForActivity(GameActivity.class, 10000));
    }
}
