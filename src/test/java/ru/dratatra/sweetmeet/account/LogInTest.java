/*
 * Drives the log-in paths against the local test backend: the e-mail form reached from the start
 * screen, the form an autologin deep link opens, and a start with a kept session whose token the
 * server has expired. Users are seeded straight on the server, and myId asks the server whom the
 * app's current token belongs to, so each success is judged by identity, not by the screen alone.
 * keptSessionThatExpired builds the stored state a previous run would leave and must run before
 * the app is launched.
 */
package ru.dratatra.sweetmeet.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.google.gson.JsonObject;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SignInDarkWithToolbarActivity;
import ru.dratatra.sweetmeet.activity.SignInWithToolbarActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

/** Log in with e-mail and password, from the start screen or an autologin link; an expired session is renewed or ends. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LogInTest {
    @Test
    public void wrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
        TestBackend.signedOut();
        int id = TestBackend.start().seedUser("Vera", 2, 28, "vera@example.com", "secret1");
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        app.tap("Log in");
        assertTrue(app.waitForActivity(SignInWithToolbarActivity.class, 5000));

        app.type("email_value", "vera@example.com").type("password_value", "wrong").tap("Log in");
        // The refusal arrives after a server round trip, so the latest toast's text is polled
        // rather than read once.
        assertTrue(app.waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // No token means the failed attempt left no session behind.
        assertNull(OapiSession.getInstance().getToken());

        // Only the password is retyped; the e-mail typed before stays in the form.
        app.type("password_value", "secret1").tap("Log in");
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        // The token the app now holds must belong to the seeded user, not just to any session.
        assertEquals(id, myId());
    }

    @Test
    public void autologinLinkOpensTheLogInForm() throws Exception {
        TestBackend.signedOut();
        CurrentUserManager.getInstance().set(null); // a new process of the app has no user loaded
        // The static sInstance field is nulled too, so the test does not go on with the instance
        // earlier tests used.
        ReflectionHelpers.setStaticField(CurrentUserManager.class, "sInstance", null);
        int id = TestBackend.start().seedUser("Kira", 2, 27, "kira@example.com", "secret1");
        // The app is opened with a VIEW intent on its custom scheme instead of the launcher, so it
        // starts from the deep link; the link's values are passed as they are.
        AppRunner app = AppRunner.open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("sweetmeet://open?navigation_action=autologin&session=28&id=l2zehm15")));
        // The dark toolbar variant of the sign-in screen is expected here, not the one the start
        // screen's button opens.
        assertTrue(app.current() + ": " + app.texts(), app.waitForActivity(SignInDarkWithToolbarActivity.class, 20000));
        app.type("email_value", "kira@example.com").type("password_value", "secret1").tap("Log in");
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertEquals(id, myId());
    }

    @Test
    public void expiredSessionIsRenewedOnTheNextStart() throws Exception {
        // false keeps the correct refresh secret, so the app has what it needs to renew the
        // expired token.
        int id = keptSessionThatExpired("Lena", false);
        String old = OapiSession.getInstance().getToken();
        AppRunner app = AppRunner.launch();
        assertTrue(app.current() + ": " + app.texts(), app.waitForActivity(GameActivity.class, 20000));
        // A different token shows the app renewed the session instead of keeping the expired one.
        assertNotEquals(old, OapiSession.getInstance().getToken());
        assertEquals(id, myId());
    }

    @Test
    public void sessionThatCantBeRenewedEndsOnTheStartScreen() throws Exception {
        // true stores the secret plus one, so the renewal cannot succeed.
        keptSessionThatExpired("Olesya", true);
        AppRunner app = AppRunner.launch();
        assertTrue(app.current() + ": " + app.texts(), app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        // The start screen's Log in button being present shows the app fell back to signed-out.
        assertTrue(app.find("Log in") != null);
    }

    /** What the log-in screen keeps, the token and its refresh secret (else a wrong one), after the server let the token expire. */
    private static int keptSessionThatExpired(String name, boolean wrongSecret) throws Exception {
        // Starts signed out so the session below comes only from the direct server call.
        TestBackend.signedOut();
        ReflectionHelpers.setStaticField(OapiRequest.class, "sRestoreTokenCounter", 0); // a new process of the app
        int id = TestBackend.start().seedUser(name, 2, 29, name.toLowerCase() + "@example.com", "secret1");
        HashMap<String, String> logIn = new HashMap<>();
        logIn.put("type", "1");
        logIn.put("email", name.toLowerCase() + "@example.com");
        logIn.put("password", "secret1");
        // Logs in through the server API with no token, type 1 and the credentials; the app is not
        // involved yet.
        JsonObject session = TestBackend.start().call(null, "auth.authorize", logIn).getAsJsonObject("result");
        OapiSession.getInstance().setToken(session.get("token").getAsString());
        // Stored as a long: a returned secret of 5000 is kept as 5000, or as 5001 when wrongSecret
        // is set.
        SharedPrefs.getInstance().set("refresh_secret", session.get("refresh_secret").getAsLong() + (wrongSecret ? 1 : 0));
        // Expiring after the token is stored means the app finds a token the server no longer
        // accepts on its next start.
        TestBackend.start().expireTokens(id);
        return id;
    }

    /**
     * Asks user.getMyInfo with the app's current token and returns the result's id, that is, whose
     * session the app holds.
     */
    private static int myId() throws Exception {
        return TestBackend.start().call(OapiSession.getInstance().getToken(), "user.getMyInfo", new HashMap<>())
                .getAsJsonObject("result").get("id").getAsInt();
    }
}
