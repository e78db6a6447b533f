/*
 * Checks sign-up from the start screen in three forms: the full form, which refuses a missing name
 * on the spot; the light form of the light-sign-up config, with a digit-by-digit birthday and a
 * city search; and the full form prefilled from a social profile's extras. Results are read back
 * from the server through user.getMyInfo with the app's token. startScreen signs out and waits for
 * the start screen, so each test begins there.
 */
package ru.dratatra.sweetmeet.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.google.gson.JsonObject;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SignUpActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.activity.signup.SignUpLightActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;

/** A new user signs up from the start screen; the server keeps what was entered. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignUpTest {
    @Test
    public void signUpCreatesTheUserAndKeepsTheSession() throws Exception {
        AppRunner app = startScreen();
        app.tap("I am a man");
        assertTrue(app.waitForActivity(SignUpActivity.class, 5000));

        // A form without a name is refused on the spot.
        app.type("birthday_value", "30").tap("Male").tap("signup_agreement").tap("Registration");
        // No wait is needed: the dialog is up right after the tap.
        assertTrue(app.texts().contains("Enter your name"));
        app.tap("OK");
        // No token: the refused form signed no one up.
        assertNull(OapiSession.getInstance().getToken());

        // Only the name is added; birthday, gender and agreement from the first try stay filled.
        app.type("name_value", "Boris").tap("Registration");
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        JsonObject me = myInfo();
        assertEquals("Boris", me.get("first_name").getAsString());
        // The 30 typed into birthday_value comes back as an age of 30.
        assertEquals(30, me.get("age").getAsInt());
        assertEquals(1, me.get("gender").getAsInt());
    }

    /** The light form (config light-sign-up): a birthday under 18 keeps Next off; the city comes from the search. */
    @Test
    public void lightSignUpTakesAnAdultBirthdayAndACity() throws Exception {
        AccountConfig.load("light-sign-up");
        try {
            AppRunner app = startScreen();
            app.tap("I am a woman");
            assertTrue(app.waitForActivity(SignUpLightActivity.class, 5000));
            app.type("nameView", "Maria");
            // Eight single-digit fields: two for the day, two for the month, four for the year, in
            // typing order.
            String[] digits = {"birthday_day_first", "birthday_day_second", "birthday_month_first", "birthday_month_second",
                    "birthday_year_first", "birthday_year_second", "birthday_year_third", "birthday_year_forth"};
            for (int i = 0; i < digits.length; i++) {
                // Each field gets one character of 01012015, so the birthday is 01.01.2015; the
                // year fields get 2, 0, 1 and 5.
                app.type(digits[i], "01012015".substring(i, i + 1));
            }
            app.tap("cityView"); // the search first fills in the phone's place, London, then takes the typed name
            // Waits for the prefill to land first, so the text typed below is not replaced by it.
            assertTrue(app.waitFor(() -> "London".equals(((TextView) app.find("city_search_view")).getText().toString())
                    && !app.texts().contains("Berlin"), 10000));
            app.type("city_search_view", "Ber");
            assertTrue(app.waitFor(() -> app.find("Berlin") != null, 10000));
            app.tap("Berlin");
            // The year is still 2015 here, so Next stays disabled.
            assertFalse("a child's birthday is refused", app.find("btn_next").isEnabled());

            // First year field 2 becomes 1, second 0 becomes 9, third 1 becomes 9, the last 5
            // stays: 2015 turns into 1995.
            app.type("birthday_year_second", "9").type("birthday_year_third", "9").type("birthday_year_first", "1"); // 1995
            app.tap("Next").tap("Woman").tap("Registration");
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            JsonObject me = myInfo();
            assertEquals("Maria", me.get("first_name").getAsString());
            // The server returns the birthday as year-month-day.
            assertEquals("1995-01-01", me.get("birthday").getAsString());
            // Gender 2 matches the Woman choice.
            assertEquals(2, me.get("gender").getAsInt());
            // the city chosen is registered (the app then follows the phone's place, London, as the city)
            assertTrue(ShadowLog.getLogsForTag("Oapi").stream()
                    .anyMatch(l -> l.msg.startsWith("auth.authorize params") && l.msg.contains("city_id=3")));
        } finally {
            AccountConfig.unload("light-sign-up");
        }
    }

    /** A social profile without a last name fills the form with just the first name (as AuthVideoMainActivity passes its fields). */
    @Test
    public void socialProfileWithoutLastNameFillsJustTheFirstName() throws Exception {
        AppRunner app = startScreen();
        // Starts SignUpActivity straight from the start screen with the extras a social sign-in
        // passes: a username and a social_type of 16, and no last name.
        Intent intent = new Intent(app.current(), SignUpActivity.class);
        intent.putExtra("username", "Anna");
        intent.putExtra("social_type", 16);
        app.current().startActivity(intent);
        assertTrue(app.waitForActivity(SignUpActivity.class, 5000));
        // The name field holds just Anna, with nothing added for the absent last name.
        assertEquals("Anna", ((TextView) app.find("name_value")).getText().toString());
    }

    private static AppRunner startScreen() throws Exception {
        // Signed out, so the launch lands on the start screen.
        TestBackend.signedOut();
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        return app;
    }

    /**
     * Returns the user.getMyInfo result for the app's current token.
     */
    private static JsonObject myInfo() throws Exception {
        return TestBackend.start().call(OapiSession.getInstance().getToken(), "user.getMyInfo", new HashMap<>())
                .getAsJsonObject("result");
    }
}
