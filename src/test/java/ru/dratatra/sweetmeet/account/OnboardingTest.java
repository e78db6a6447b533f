/*
 * Signs a new woman up through the start screen's form with one of the onboarding configs loaded,
 * then walks that onboarding version screen by screen and checks where it ends and what the server
 * saved. justSignedUp loads the config, can swap in an onboarding object edited by the test,
 * clears the local finished flag and completes the sign-up form. Several tests turn the phone
 * mid-flow and check that the current question comes back and can still be answered. Every test
 * unloads its config in finally, since justSignedUp loaded it.
 */
package ru.dratatra.sweetmeet.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.activity.UserFormOnboardingActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.onboarding.ModernOnboardingActivity;
import ru.dratatra.sweetmeet.activity.onboarding.ModernUserProfileOnboardingExtendsActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/** Right after sign-up the onboarding the config chooses runs; the answers go to the server and the feed opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnboardingTest {
    @Test
    public void onboardingAnswersAreSavedAndTheFeedOpens() throws Exception {
        // justSignedUp has already loaded the config, so the finally below must unload it even
        // when an assertion fails.
        AppRunner app = justSignedUp("onboarding", "Olga");
        try {
            assertTrue(app.waitForActivity(ModernOnboardingActivity.class, 20000));
            app.tap("Start").tap("I agree");
            // These labels come from the config's preferences list; each tapped one selects the
            // question whose alias matches its key, as the job case below shows.
            app.tap("About me").tap("My e-mail").tap("Save");
            // Men belongs to the settings question, which shows only after the screen changes, so
            // it is awaited.
            assertTrue(app.waitFor(() -> app.find("Men") != null, 10000));
            app.tap("Men").tap("Save");
            assertTrue(app.waitFor(() -> app.find("etTextInput") != null, 10000));
            // The about-me text typed here is the value checked on the server at the end.
            app.type("etTextInput", "I like hiking").tap("Save");
            assertTrue(app.waitFor(() -> app.find("etEmail") != null, 10000));
            app.type("etEmail", "olga@example.org").tap("Save");
            assertTrue(app.waitFor(() -> app.find("Got it") != null, 10000));
            app.tap("Got it");
            // The feed opens only after the last screen, Got it, is closed.
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            JsonObject me = myInfo();
            // Both answers are read back from the server with the app's token, so each must have
            // been sent.
            assertEquals("I like hiking", me.get("about_me").getAsString());
            assertEquals("olga@example.org", me.get("email").getAsString());
        } finally {
            AccountConfig.unload("onboarding");
        }
    }

    /** A free-text question (type string) on the questions screen keeps what was typed. */
    @Test
    public void aFreeTextAnswerIsSaved() throws Exception {
        // Reads the config file from disk and takes its onboarding object, to be edited and set on
        // the server in place of the file's.
        JsonObject onboarding = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                "stubs/server/account-onboarding-config.json")))).getAsJsonObject().getAsJsonObject("onboarding");
        // Adds a preference labelled My job under the key job, the alias of the question added
        // below, so tapping it selects that question.
        onboarding.getAsJsonObject("preferences").getAsJsonObject("list").addProperty("job", "My job");
        JsonObject job = new JsonObject();
        // The id 35 is the key the answer is stored under in the card fields checked at the end.
        job.addProperty("id", 35);
        job.addProperty("alias", "job");
        // Type string makes it a free-text question, answered in etTextInput.
        job.addProperty("type", "string");
        job.addProperty("title", "Your job");
        onboarding.getAsJsonObject("userinfo").getAsJsonArray("questions").add(job);
        // The three-argument justSignedUp sets this edited object on the server after the file is
        // loaded.
        AppRunner app = justSignedUp("onboarding", "Sveta", onboarding);
        try {
            assertTrue(app.waitForActivity(ModernOnboardingActivity.class, 20000));
            app.tap("Start").tap("I agree");
            app.tap("My job").tap("Save");
            assertTrue(app.waitFor(() -> app.find("Men") != null, 10000));
            app.tap("Men").tap("Save");
            // Your job is the title set above; waiting on it makes sure the typed text goes to the
            // new question and not to another text step.
            assertTrue(app.waitFor(() -> app.find("Your job") != null, 10000));
            app.type("etTextInput", "Baker").tap("Save");
            // The texts in the message show the screen if Got it never appears.
            assertTrue(app.texts().toString(), app.waitFor(() -> app.find("Got it") != null, 10000));
            LocalServer server = TestBackend.start();
            // The answer is looked up in the server's stored card fields by the question id, 35 as
            // a string, without going through the app.
            assertEquals("Baker", server.cardFields(server.userId("Sveta")).get("35"));
        } finally {
            AccountConfig.unload("onboarding");
        }
    }

    /** The phone turned on the first screen, the settings question: it is asked again, and the onboarding goes on. */
    @Test
    public void theOnboardingGoesOnWhenThePhoneTurns() throws Exception {
        JsonObject onboarding = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                "stubs/server/account-onboarding-config.json")))).getAsJsonObject().getAsJsonObject("onboarding");
        // With welcome, manifest and preferences gone, the settings question with Men is the first
        // screen.
        onboarding.remove("welcome");
        onboarding.remove("manifest");
        onboarding.remove("preferences");
        AppRunner app = justSignedUp("onboarding", "Vera", onboarding);
        try {
            assertTrue(app.waitForActivity(ModernOnboardingActivity.class, 20000));
            assertTrue(app.waitFor(() -> app.find("Men") != null, 10000));
            // After the phone turns the same question must come back.
            app.turn();
            assertTrue("the question again: " + app.texts(), app.waitFor(() -> app.find("Men") != null, 10000));
            app.tap("Men").tap("Save");
            // The text step follows the settings question, showing the flow kept its place after
            // the turn.
            assertTrue("the next question: " + app.texts(), app.waitFor(() -> app.find("etTextInput") != null, 10000));
            app.type("etTextInput", "I like hiking").tap("Save");
            // Sometimes belongs to a later question, reached only if the text answer was taken.
            assertTrue(app.waitFor(() -> app.find("Sometimes") != null, 10000));
        } finally {
            AccountConfig.unload("onboarding");
        }
    }

    /** The phone turned on the questions screen, the first one: its question is asked again. */
    @Test
    public void theQuestionsAreAskedAgainWhenThePhoneTurns() throws Exception {
        JsonObject onboarding = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                "stubs/server/account-onboarding-config.json")))).getAsJsonObject().getAsJsonObject("onboarding");
        // With the four leading screens gone the questions screen opens first, on its text
        // question.
        for (String screen : new String[] {"welcome", "manifest", "preferences", "userSettings"}) {
            onboarding.remove(screen);
        }
        AppRunner app = justSignedUp("onboarding", "Zoya", onboarding);
        try {
            assertTrue(app.waitForActivity(ModernOnboardingActivity.class, 20000));
            assertTrue(app.waitFor(() -> app.find("etTextInput") != null, 10000));
            app.turn();
            // The text field must show again after the turn before the answer is typed into it.
            assertTrue("the question again: " + app.texts(), app.waitFor(() -> app.find("etTextInput") != null, 10000));
            app.type("etTextInput", "I like rowing").tap("Save");
            assertTrue(app.waitFor(() -> app.find("Sometimes") != null, 10000));
        } finally {
            AccountConfig.unload("onboarding");
        }
    }

    /** Version 1 (config onboarding-user-form): one question a page, then the VIP offer. */
    @Test
    public void userFormAnswersAreSaved() throws Exception {
        // The user-form config opens UserFormOnboardingActivity instead of the modern one.
        AppRunner app = justSignedUp("onboarding-user-form", "Polina");
        try {
            assertTrue(app.waitForActivity(UserFormOnboardingActivity.class, 20000));
            app.tap("Start");
            assertTrue(app.waitFor(() -> app.find("Sometimes") != null, 10000));
            app.tap("Sometimes");
            assertTrue(app.waitFor(() -> app.find("Older than me") != null, 10000));
            app.tap("Older than me");
            // After the last answer the VIP offer opens, not the feed.
            assertTrue(app.current() + ": " + app.texts(), app.waitForActivity(VipStatusActivity.class, 20000));
            LocalServer server = TestBackend.start();
            // The answers reach the server asynchronously, so the card fields are polled until one
            // holds 2; the message prints the fields on failure.
            assertTrue("the answers: " + server.cardFields(server.userId("Polina")), app.waitFor(
                    () -> server.cardFields(server.userId("Polina")).containsValue("2"), 10000));
        } finally {
            AccountConfig.unload("onboarding-user-form");
        }
    }

    /** The phone turned on the welcome of version 1, its questions made behind it: they are asked, and answered. */
    @Test
    public void theUserFormGoesOnWhenThePhoneTurns() throws Exception {
        AppRunner app = justSignedUp("onboarding-user-form", "Lida");
        try {
            assertTrue(app.waitForActivity(UserFormOnboardingActivity.class, 20000));
            // Question 1/2 in the texts shows the questions were built behind the welcome before
            // the turn.
            assertTrue(app.waitFor(() -> app.texts().contains("Question 1/2"), 10000));
            app.turn();
            // Start is tapped only after the turn, so the questions built before it must still be
            // there.
            app.tap("Start");
            assertTrue("the first question: " + app.texts(), app.waitFor(() -> app.find("Sometimes") != null, 10000));
            app.tap("Sometimes");
            assertTrue("the next question: " + app.texts(), app.waitFor(() -> app.find("Older than me") != null, 10000));
        } finally {
            AccountConfig.unload("onboarding-user-form");
        }
    }

    /** Version 3 (config onboarding-profile): a step for each empty field of the own profile. */
    @Test
    public void profileOnboardingFillsTheEmptyFields() throws Exception {
        AppRunner app = justSignedUp("onboarding-profile", "Rosa");
        try {
            // The result of this wait is not checked; the activity assertion after the tap catches
            // a flow that never started.
            app.waitFor(() -> app.find("Start") != null, 20000);
            app.tap("Start");
            assertTrue(app.waitForActivity(ModernUserProfileOnboardingExtendsActivity.class, 20000));
            // The first step is the empty about-me field; the second is a choice answered with
            // Sometimes.
            app.type("etTextInput", "I paint").tap("Save");
            assertTrue(app.waitFor(() -> app.find("Sometimes") != null, 10000));
            app.tap("Sometimes").tap("Save");
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            // The about-me text is confirmed on the server after the feed opens.
            assertEquals("I paint", myInfo().get("about_me").getAsString());
        } finally {
            AccountConfig.unload("onboarding-profile");
        }
    }

    /** The phone turned on the second step of version 3: that step stays, and the last one ends the onboarding. */
    @Test
    public void theProfileOnboardingGoesOnWhenThePhoneTurns() throws Exception {
        AppRunner app = justSignedUp("onboarding-profile", "Inna");
        try {
            app.waitFor(() -> app.find("Start") != null, 20000);
            app.tap("Start");
            assertTrue(app.waitForActivity(ModernUserProfileOnboardingExtendsActivity.class, 20000));
            app.type("etTextInput", "I sing").tap("Save");
            assertTrue(app.waitFor(() -> app.find("Sometimes") != null, 10000));
            // Turned on the second step, after the first was saved.
            app.turn();
            assertTrue("the second step again: " + app.texts(), app.waitFor(() -> app.find("Sometimes") != null, 10000));
            app.tap("Sometimes").tap("Save");
            // Reaching the feed shows the last step still ends the onboarding after the turn.
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
        } finally {
            AccountConfig.unload("onboarding-profile");
        }
    }

    /** A new woman signs up on the start screen's form; the onboarding follows. */
    private static AppRunner justSignedUp(String config, String name) throws Exception {
        // Passes null, so the config file's own onboarding is used.
        return justSignedUp(config, name, null);
    }

    /** Signs up with the config file loaded, its onboarding replaced by the one given, if any. */
    private static AppRunner justSignedUp(String config, String name, JsonObject onboarding) throws Exception {
        // The config must be on the server before sign-up, since the onboarding is chosen right
        // after it.
        AccountConfig.load(config);
        if (onboarding != null) {
            // Set after the file is loaded, so the edited object wins over the file's onboarding.
            TestBackend.start().setConfig("onboarding", onboarding);
        }
        // Signed out so the app opens on the start screen with its sign-up form.
        TestBackend.signedOut();
        // Clearing it keeps a flag left by an earlier test from marking this onboarding as done.
        SharedPrefs.getInstance().remove("onboardingFinished"); // the prefs object outlives the test
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
        // The birthday field takes 24 as typed, the same way SignUpTest types 30 into it and reads
        // back an age of 30.
        app.tap("I am a woman").type("name_value", name).type("birthday_value", "24");
        // The runner is returned right after Registration, before the next screen loads, so each
        // caller waits for its own activity.
        app.tap("Female").tap("signup_agreement").tap("Registration");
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
