/*
 * Covers two flows through the app settings, both reached with openAppSettings from
 * NotificationSettingsJobTest, which launches the app anew. In the first, an account seeded
 * without e-mail and password logs out, and the credentials shown in the exit dialog are read from
 * its views. The token must then be cleared at the start screen, and typing the same credentials
 * into sign-in must yield a session whose user id is the seeded one. In the second, a user without
 * VIP sees no manage-subscription button; a purchase completed through the billing stub makes the
 * cached user VIP, and the reopened settings then offer the button.
 */
package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.android.billingclient.api.BillingTestAccess;
import java.util.HashMap;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SignInWithToolbarActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsAppActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;
import stubs.server.LocalServer;

/**
 * A user who never gave an e-mail logs out from the app settings and is shown the e-mail and
 * password made for the account, which log in again (the log-out stays out); a VIP with a subscription gets its manage button.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LogoutTest {
    @Test
    public void logOutShowsCredentialsThatLogInAgain() throws Exception {
        LocalServer server = TestBackend.start();
        // The returned id is compared at the end with the id the server reports for the new
        // session.
        int me = server.seedUser("Irina", 2, 29, null, null); // signed up without e-mail and password
        // Setting the token directly skips the sign-in screens, so the launch inside
        // openAppSettings starts already logged in.
        OapiSession.getInstance().setToken(server.login(me));
        AppRunner app = NotificationSettingsJobTest.openAppSettings();
        app.tap("button_exit");
        assertTrue("the credentials: " + app.texts(), app.waitFor(() -> app.find("exit_creds_password") != null, 20000));
        // Both values are read before OK is tapped, since the dialog and its views go away with
        // it.
        String email = ((TextView) app.find("exit_creds_email")).getText().toString();
        String password = ((TextView) app.find("exit_creds_password")).getText().toString();
        // the app's background thread is busy a moment: the push unsubscription queued there runs after the session is cleared
        ExecutorsPoolProvider.getInstance().submit(() -> LockSupport.parkNanos(500_000_000L));
        app.tap("OK");
        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        // A null token shows the log-out cleared the session, not just switched the screen.
        assertNull(OapiSession.getInstance().getToken());

        app.tap("login");
        assertTrue(app.waitForActivity(SignInWithToolbarActivity.class, 5000));
        app.type("email_value", email).type("password_value", password).tap("next");
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        // The id behind the new token must equal the seeded one, so the shown credentials led back
        // to the same account rather than to a new one.
        assertEquals(me, server.call(OapiSession.getInstance().getToken(), "user.getMyInfo", new HashMap<>())
                .getAsJsonObject("result").get("id").getAsInt());
    }

    @Test
    public void manageSubscriptionShowsForAVip() throws Exception {
        // signedIn seeds the user and logs in with one call; the user starts without VIP, which is
        // why the first settings screen lacks the button.
        TestBackend.signedIn("Pavel", 1, 33);
        AppRunner app = NotificationSettingsJobTest.openAppSettings();
        assertNull(app.find("button_manage_subscription"));
        app.back();
        app.tap("VIP");
        assertTrue(app.waitForActivity(VipStatusActivity.class, 10000));
        assertTrue("paywall: " + app.texts(), app.waitFor(() -> app.find("button_action") != null, 10000));
        // Arms the billing stub so that the purchase flow started by the next tap completes as
        // paid.
        BillingTestAccess.payNextPurchaseFlow();
        app.tap("button_action");
        // The settings are reopened only after the app's cached user turns VIP, so they are built
        // with the VIP state.
        assertTrue(app.waitFor(() -> CurrentUserManager.getInstance().get().isVip(), 10000));
        app.back();
        assertTrue(app.waitForActivity(SettingsActivity.class, 10000));
        app.tap("App settings");
        assertTrue(app.waitForActivity(SettingsAppActivity.class, 10000));
        app.tap("Manage subscription"); // opens the store's subscription page
        // The tap must leave the app settings in front, as the tap opens nothing among the app's
        // own screens.
        assertTrue(app.current() instanceof SettingsAppActivity);
    }
}
