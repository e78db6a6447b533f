package ru.dratatra.sweetmeet.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SignUpActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;

/** J2: a new user signs up from the landing screen; the server keeps what was entered. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignUpTest {
    @Test
    public void signUpCreatesTheUserAndKeepsTheSession() throws Exception {
        TestBackend.signedOut();
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        app.tap("auth_man_btn");
        assertTrue(app.waitForActivity(SignUpActivity.class, 5000));

        // A form without a name is refused on the spot.
        app.type("birthday_value", "30").tap("gender_male").tap("signup_agreement").tap("next");
        assertTrue(app.texts().contains("Sign up error empty name"));
        app.tap("OK");
        assertNull(OapiSession.getInstance().getToken());

        app.type("name_value", "Boris").tap("next");
        assertTrue(app.waitFor(() -> OapiSession.getInstance().getToken() != null, 10000));

        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        JsonObject me = TestBackend.start().call(OapiSession.getInstance().getToken(), "user.getMyInfo", new HashMap<>());
        assertEquals("Boris", me.getAsJsonObject("result").get("first_name").getAsString());
        assertEquals(30, me.getAsJsonObject("result").get("age").getAsInt());
        assertEquals(1, me.getAsJsonObject("result").get("gender").getAsInt());
    }
}
