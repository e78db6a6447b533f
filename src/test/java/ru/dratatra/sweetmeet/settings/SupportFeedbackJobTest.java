package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.core.view.GravityCompat;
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
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsFeedbackActivity;
import stubs.server.LocalServer;

/** J48: feedback written in the settings goes to the support user as a message, and the app confirms it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SupportFeedbackJobTest {
    @Test
    public void feedbackReachesTheSupportUser() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Olga", 2, 33);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "9");
        server.call(server.login(me), "user.updateMyInfo", city);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        ((BaseActivity) app.current()).getDrawerLayout().openDrawer(GravityCompat.START, false); // the swipe from the left edge
        app.settle(500);
        app.tap("nav_drawer_settings_item");
        assertTrue(app.waitForActivity(SettingsActivity.class, 20000));
        app.tap("Settings 2"); // the feedback row
        assertTrue(app.waitForActivity(SettingsFeedbackActivity.class, 20000));
        app.type("feedbackEditor", "The app freezes when I open photos");
        shadowOf(app.current()).clickMenuItem(R.id.action_send_feedback); // the toolbar's send action
        app.settle(300);

        assertTrue("the confirmation: " + app.texts(), app.waitFor(
                () -> app.texts().contains("Settings feedback sended text"), 20000));
        String support = server.call(null, "meeting.getConfig", new HashMap<>()).getAsJsonObject("result")
                .get("supportId").getAsString();
        Map<String, String> dialog = new HashMap<>();
        dialog.put("uid", String.valueOf(me));
        assertTrue(server.call(server.login(Integer.parseInt(support)), "messages.getDialog", dialog).toString()
                .contains("The app freezes when I open photos"));
        app.tap("OK");
        assertTrue(app.waitForActivity(SettingsActivity.class, 20000));
    }
}
