package ru.dratatra.sweetmeet.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import java.util.HashMap;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.onboarding.ModernOnboardingActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.SharedPrefs;

/** J4: right after sign-up the config's onboarding runs; the answer goes to the server and the feed opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnboardingTest {
    @Test
    public void onboardingAnswerIsSavedAndTheFeedOpens() throws Exception {
        TestBackend.start().setConfig("onboarding", JsonParser.parseString("{\"enable\":true,"
                + "\"welcome\":{\"text_header\":\"Welcome\",\"text_btn\":\"Start\"},"
                + "\"userinfo\":{\"questions\":[{\"id\":7,\"alias\":\"email\",\"type\":\"email\",\"title\":\"Your e-mail\"}]}}"));
        TestBackend.signedIn("Olga", 2, 24);
        SharedPrefs.getInstance().set("need_show_onboarding", true); // what a sign-up leaves
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(ModernOnboardingActivity.class, 20000));
        app.tap("Start");
        app.type("etEmail", "olga@example.com").tap("btnSave");
        assertTrue(app.waitForActivity(GameActivity.class, 20000));

        assertEquals("olga@example.com", TestBackend.start().call(OapiSession.getInstance().getToken(), "user.getMyInfo",
                new HashMap<>()).getAsJsonObject("result").get("email").getAsString());
    }

    @After
    public void onboardingOff() throws Exception {
        TestBackend.start().setConfig("onboarding", JsonParser.parseString("{\"enable\":false}"));
    }
}
