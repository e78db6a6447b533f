package ru.dratatra.sweetmeet.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SignInWithToolbarActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

/** J3: a user made before logs in with e-mail and password; a wrong password shows the error; an expired session is renewed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LogInTest {
    @Test
    public void wrongPasswordIsRefusedAndTheRightOneLogsIn() throws Exception {
        TestBackend.signedOut();
        int id = TestBackend.start().seedUser("Vera", 2, 28, "vera@example.com", "secret1");
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        app.tap("login");
        assertTrue(app.waitForActivity(SignInWithToolbarActivity.class, 5000));

        app.type("email_value", "vera@example.com").type("password_value", "wrong").tap("next");
        assertTrue(app.waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(OapiSession.getInstance().getToken());

        app.type("password_value", "secret1").tap("next");
        assertTrue(app.waitFor(() -> OapiSession.getInstance().getToken() != null, 10000));
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertEquals(id, TestBackend.start().call(OapiSession.getInstance().getToken(), "user.getMyInfo", new HashMap<>())
                .getAsJsonObject("result").get("id").getAsInt());
    }

    @Test
    public void expiredSessionIsRenewedOnTheNextStart() throws Exception {
        TestBackend.signedOut();
        int id = TestBackend.start().seedUser("Lena", 2, 29, "lena@example.com", "secret1");
        // what the log-in screen keeps: the token and its refresh secret
        HashMap<String, String> logIn = new HashMap<>();
        logIn.put("type", "1");
        logIn.put("email", "lena@example.com");
        logIn.put("password", "secret1");
        JsonObject session = TestBackend.start().call(null, "auth.authorize", logIn).getAsJsonObject("result");
        String old = session.get("token").getAsString();
        OapiSession.getInstance().setToken(old);
        SharedPrefs.getInstance().set("refresh_secret", session.get("refresh_secret").getAsLong());
        TestBackend.start().expireTokens(id);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertNotEquals(old, OapiSession.getInstance().getToken());
        assertEquals(id, TestBackend.start().call(OapiSession.getInstance().getToken(), "user.getMyInfo", new HashMap<>())
                .getAsJsonObject("result").get("id").getAsInt());
    }
}
