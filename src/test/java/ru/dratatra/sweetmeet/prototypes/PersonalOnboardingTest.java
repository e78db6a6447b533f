/*
 * One Robolectric test runs the personal assistant's onboarding after sign-up against the local
 * backend. It puts a four-step question structure and a seeded assistant's id into the
 * personalAssistant config, signs Rita in, and marks onboarding as still due. The test answers a
 * single-choice step, a multiple-choice step and a city search, then passes the closing page into
 * the assistant's chat. Finally it polls the server until her city and the answers keyed by the
 * question ids are stored.
 */
package ru.dratatra.sweetmeet.prototypes;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantMainActivity;
import ru.dratatra.sweetmeet.prototypes.personal_assistant.onboarding.PersonalOnboardingActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * With the assistant on, right after sign-up the assistant's onboarding asks the config's
 * questions and the city, sends the answers and the city to the server and opens the assistant.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalOnboardingTest {
    /**
     * It resets the shared server's config and the onboardingFinished pref after each test, so a
     * later launch does not open the onboarding or the assistant shell.
     */
    @After
    public void assistantOff() throws Exception {
        TestBackend.start().setConfig("personalAssistant", JsonNull.INSTANCE);
        SharedPrefs.getInstance().remove("onboardingFinished"); // the prefs object outlives the test
    }

    @Test
    public void questionsAndCityReachTheServerAndTheAssistantOpens() throws Exception {
        LocalServer server = TestBackend.start();
        int assistant = server.seedUser("Assistant", 1, 30, "assistant.po@example.com", "secret1");
        // Steps are keyed "1" to "4" and each carries an id; the answers are stored under these
        // ids. Picking Friendship, value key 2, under id 61 gives "2". Picking Travel and Music,
        // keys 1 and 2, under id 62 gives "1;2", as checked at the end.
        JsonObject personalAssistant = JsonParser.parseString("{\"userPreferencesStructure\":{"
                + "\"1\":{\"id\":61,\"type\":\"selector\",\"title\":\"What are you looking for?\",\"icon\":\"\","
                + "\"proceedText\":\"Next\",\"canSkip\":false,\"placesToShow\":[\"onboarding\"],"
                + "\"values\":{\"1\":\"A serious relationship\",\"2\":\"Friendship\"}},"
                + "\"2\":{\"id\":62,\"type\":\"radio\",\"title\":\"What do you enjoy?\",\"icon\":\"\",\"min\":1,"
                + "\"proceedText\":\"Next\",\"canSkip\":false,\"placesToShow\":[\"onboarding\"],"
                + "\"values\":{\"1\":\"Travel\",\"2\":\"Music\",\"3\":\"Sports\"}},"
                + "\"3\":{\"id\":63,\"type\":\"city\",\"title\":\"Where do you live?\",\"icon\":\"\","
                + "\"proceedText\":\"Next\",\"canSkip\":false,\"placesToShow\":[\"onboarding\"]},"
                + "\"4\":{\"id\":64,\"type\":\"plain_text\",\"title\":\"Your assistant is ready\",\"icon\":\"\","
                + "\"description\":\"She will look for people for you\",\"proceedText\":\"Meet her\","
                + "\"canSkip\":false,\"placesToShow\":[\"onboarding\"],\"paInfo\":{\"name\":\"Anna\"}}}}")
                .getAsJsonObject();
        // The assistant's id is known only after seeding, so it is added to the parsed object
        // rather than written into the JSON text.
        personalAssistant.addProperty("assistantId", String.valueOf(assistant));
        server.setConfig("personalAssistant", personalAssistant);
        int me = TestBackend.signedIn("Rita", 2, 26);
        Map<String, String> greeting = new HashMap<>();
        greeting.put("uid", String.valueOf(me));
        greeting.put("text", "Hi Rita, I am Anna");
        // The greeting is sent as the assistant, so the chat opened after onboarding has a known
        // line to wait for.
        server.call(server.login(assistant), "messages.sendMessage", greeting);
        SharedPrefs.getInstance().remove("onboardingFinished"); // a new install has done none
        // Together with the removal above, this flag makes the launch open
        // PersonalOnboardingActivity instead of the main shell.
        SharedPrefs.getInstance().set("need_show_onboarding", true); // what a sign-up leaves

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(PersonalOnboardingActivity.class, 20000));
        app.tap("startBtn");
        assertTrue("the first question: " + app.texts(), app.waitFor(
                () -> app.texts().contains("What are you looking for?") && app.texts().contains("Friendship"), 10000));
        // tap returns the runner, so the answer and then nextBtn are tapped in order.
        app.tap("Friendship").tap("nextBtn");
        assertTrue("the second question: " + app.texts(), app.waitFor(() -> app.texts().contains("Music"), 10000));
        // Two answers are tapped on the step whose min is 1, so the step takes more than one
        // choice.
        app.tap("Travel").tap("Music").tap("nextBtn");
        assertTrue("the city step: " + app.texts(), app.waitFor(() -> app.texts().contains("Where do you live?"), 10000));
        // settle lets 1.5 s pass between edits, so work started by the earlier edits can run
        // before the last text is set.
        app.type("etCity", "T").type("etCity", "To").settle(1500).type("etCity", "Tor"); // typed letter by letter
        // The search result row is found by its country text, Canada, and tapping it chooses the
        // city.
        assertTrue("the city found: " + app.texts(), app.waitFor(() -> app.find("Canada") != null, 10000));
        app.tap("Canada");
        assertTrue("the city chosen: " + app.texts(), app.waitFor(
                () -> app.texts().contains("Toronto") && app.find("nextBtn").isEnabled(), 10000));
        app.tap("nextBtn");
        assertTrue("the closing page: " + app.texts(), app.waitFor(
                () -> app.texts().contains("Your assistant is ready") && app.texts().contains("Anna"), 10000));
        app.tap("Meet her");
        assertTrue(app.waitForActivity(PersonalAssistantMainActivity.class, 20000));
        assertTrue("the assistant's chat: " + app.texts(), app.waitFor(() -> app.texts().contains("Hi Rita, I am Anna"), 20000));

        // The chosen city is matched by its name, Toronto, in the result of user.getMyInfo.
        assertTrue("the city on the server", app.waitFor(() -> server.call(server.login(me), "user.getMyInfo", new HashMap<>())
                .getAsJsonObject("result").toString().contains("\"city\":\"Toronto\""), 10000));
        // cardFields maps each question id to the stored answer, with several values joined by
        // semicolons.
        assertTrue("the answers on the server: " + server.cardFields(me), app.waitFor(
                () -> "2".equals(server.cardFields(me).get("61")) && "1;2".equals(server.cardFields(me).get("62")), 10000));
    }
}
