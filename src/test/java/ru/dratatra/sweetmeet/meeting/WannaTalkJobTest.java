package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.WannaTalkActivity;
import ru.dratatra.sweetmeet.activity.settings.DebugSettingsActivity;
import ru.dratatra.sweetmeet.fragment.settings.DebugSettingsFragment;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/** J17: with the debug switch "always wanna talk" on, a like opens the "wanna talk" screen, which leads to the chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WannaTalkJobTest {
    @Test
    public void aLikeOffersToTalkAndOpensTheChat() throws Exception {
        LocalServer server = TestBackend.start();
        int ivan = server.seedUser("Ivan", 1, 35, "ivan.talk@example.com", "secret1");
        int me = TestBackend.signedIn("Nina", 2, 29);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "2"); // Manchester, away from the other test users
        server.call(server.login(ivan), "user.updateMyInfo", city);
        server.call(server.login(me), "user.updateMyInfo", city);
        Map<String, String> ages = new HashMap<>(); // the first card is the one this test answers
        ages.put("ageFrom", "35");
        ages.put("ageTo", "35");
        server.call(server.login(me), "meeting.setSettings", ages);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        try {
            // the developer's switch, opened as `am start` does
            AppRunner debug = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), DebugSettingsActivity.class));
            debug.tap("debug_settings_always_wanna_talk");
            debug.back();

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            assertTrue("the card: " + app.texts(), app.waitFor(() -> app.texts().contains("Ivan, 35"), 20000));
            app.tap("game_answer_yes_button");

            assertTrue("wanna talk: " + app.texts(), app.waitForActivity(WannaTalkActivity.class, 10000));
            String title = RuntimeEnvironment.getApplication().getString(ru.dratatra.sweetmeet.R.string.wanna_talk_title, "Ivan");
            assertTrue(app.texts().toString(), app.texts().contains(title));
            app.tap("button_write_msg");
            assertTrue(app.waitForActivity(ChatActivity.class, 10000));
            assertTrue("chat: " + app.texts(), app.waitFor(() -> onTop(app, "Ivan, 35"), 10000));
        } finally {
            SharedPrefs.getInstance().set(DebugSettingsFragment.KEY_DEBUG_ALWAYS_WANNA_TALK, false); // the app's prefs outlive the test
        }
    }

    /** Whether the text is on the screen of the activity on top (not on one under it). */
    private static boolean onTop(AppRunner app, String text) {
        View view = app.find(text);
        return view != null && view.getRootView() == app.current().getWindow().getDecorView();
    }
}
