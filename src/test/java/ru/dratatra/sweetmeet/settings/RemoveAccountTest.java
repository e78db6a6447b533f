package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileBannedActivity;
import ru.dratatra.sweetmeet.activity.profile.RemovedProfileActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsAppActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import stubs.server.LocalServer;

/** J47: removing the account from app settings hides it on the server; the next start shows the hidden-profile screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RemoveAccountTest {
    @Test
    public void removedAccountIsHiddenOnTheServer() throws Exception {
        LocalServer server = TestBackend.start();
        server.seedUser("Fedor", 1, 36, "fedor.remove@example.com", "secret1"); // someone in the feed
        int me = TestBackend.signedIn("Galina", 2, 31);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        ((BaseActivity) app.current()).getDrawerLayout().openDrawer(GravityCompat.START, false); // the swipe from the left edge
        app.settle(500);
        app.tap("nav_drawer_settings_item");
        app.tap("Settings 1"); // the app settings row
        assertTrue(app.waitForActivity(SettingsAppActivity.class, 20000));
        app.tap("button_remove_account");
        assertTrue(app.waitForActivity(RemovedProfileActivity.class, 20000));
        app.tap("profile_remove_confirm_third_item"); // "remove my profile"
        app.tap("profile_remove_confirm_next_step_view");
        assertTrue("the free VIP offer: " + app.texts(), app.waitFor(() -> app.texts().contains("3 days"), 20000));
        app.tap("Delete my profile anyway");

        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        String token = server.login(me);
        assertTrue(server.call(token, "user.getMyInfo", new HashMap<>()).toString().contains("\"is_hidden\":true"));

        OapiSession.getInstance().setToken(token); // the user logs in again
        AppRunner again = AppRunner.launch();
        assertTrue(again.waitForActivity(ProfileBannedActivity.class, 20000));
    }
}
