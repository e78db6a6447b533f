/*
 * Walks the phone sign-up under the phone-sign-up config: one value a step, then the code the test
 * backend sends as a text message, first a wrong one and then the real one, and finally checks the
 * server profile. The after-hook unloads the config and sets the app back to international,
 * because the test unlocks that stored choice and the app keeps it across starts.
 */
package ru.dratatra.sweetmeet.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import java.util.HashMap;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.activity.signup.SignUpSimpleActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

/** Sign-up by phone (config phone-sign-up): name, age, gender, number and the code sent by SMS; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneSignUpTest {
    @Test
    public void signUpByPhoneWithTheSmsCode() throws Exception {
        AccountConfig.load("phone-sign-up");
        TestBackend.signedOut();
        SharedPrefs.getPersistInstance().unlock("international_frozen"); // a new install takes the backend's choice
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        app.tap("Sign up by phone");
        assertTrue(app.waitForActivity(SignUpSimpleActivity.class, 5000));

        // Each step is filled and confirmed with Next before the next field appears.
        app.type("nameView", "Pavel").tap("Next");
        app.type("ageView", "33").tap("Next");
        app.tap("Man").tap("Next");
        app.type("phoneView", "7911123456").tap("Next");
        // The code field shows only after the number is sent, so it is awaited.
        assertTrue(app.waitFor(() -> app.find("smsCodeView") != null, 10000));
        String code = app.smsCode(); // the text message the phone got

        // The wrong code always differs from the real one: 111111 if the message carried 000000,
        // otherwise 000000.
        app.type("smsCodeView", code.equals("000000") ? "111111" : "000000").tap("Registration");
        assertTrue(app.waitFor(() -> app.find("Wrong code") != null, 10000)); // the server's words, under the field
        // No token yet, so the refused code created no session.
        assertNull(OapiSession.getInstance().getToken());

        // The same field is retyped, this time with the real code.
        app.type("smsCodeView", code).tap("Registration");
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        JsonObject me = TestBackend.start().call(OapiSession.getInstance().getToken(), "user.getMyInfo", new HashMap<>())
                .getAsJsonObject("result");
        assertEquals("Pavel", me.get("first_name").getAsString());
        assertEquals(33, me.get("age").getAsInt());
        // Gender 1 matches the Man choice, as SignUpTest's male case also expects.
        assertEquals(1, me.get("gender").getAsInt());
    }

    /**
     * JUnit calls this after the test, a failing one too, so the config and the international
     * choice are always set back.
     */
    @After
    public void internationalAgain() throws Exception {
        AccountConfig.unload("phone-sign-up");
        SweetMeet.setInternational(true); // the app keeps the backend's choice across starts
    }
}
