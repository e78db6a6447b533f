package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsAppActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;

/** J44, J46: the settings hub opens from the drawer; app settings log out, back to the auth screen with the token gone. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LogoutTest {
    @Test
    public void logOutFromAppSettingsReturnsToTheAuthScreen() throws Exception {
        TestBackend.start().seedUser("Stepan", 1, 33, "stepan.settings@example.com", "secret1"); // someone in the feed
        TestBackend.signedIn("Irina", 2, 29);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        ((BaseActivity) app.current()).getDrawerLayout().openDrawer(GravityCompat.START, false); // the swipe from the left edge
        app.settle(500);
        app.tap("nav_drawer_settings_item");
        assertTrue(app.waitForActivity(SettingsActivity.class, 20000));

        app.tap("Settings 1"); // the app settings row
        assertTrue(app.waitForActivity(SettingsAppActivity.class, 20000));
        app.tap("button_exit");
        assertTrue("the log-out confirmation: " + app.texts(), app.waitFor(() -> app.find("OK") != null, 20000));
        app.tap("OK");

        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        assertNull(OapiSession.getInstance().getToken());
    }
}
