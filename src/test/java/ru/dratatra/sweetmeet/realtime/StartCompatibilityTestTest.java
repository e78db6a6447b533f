/*
 * Covers starting a compatibility test from the chat and opening its result from a push. The first
 * test enables the compatibilityTest config, picks Food from the chat's banner and answers it in
 * the UI. It then checks both the partner's view on the server and the waiting text. The second
 * test saves both answer sets through the API and simulates push 316, whose chat banner leads to
 * the result screen. The answer helper wraps compatibilityTest.saveAnswers.
 */
package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.compatibility.ResultActivity;
import ru.dratatra.sweetmeet.activity.compatibility.SelectTestActivity;
import ru.dratatra.sweetmeet.activity.compatibility.TestActivity;
import ru.dratatra.sweetmeet.messaging.Messenger;
import stubs.server.LocalServer;

/**
 * Config compatibilityTest: a test picked from the chat's banner is answered and waits for the
 * partner; once he has answered, the push of his answer (316, as the completed one, 318) opens the
 * chat, whose banner shows the result.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartCompatibilityTestTest {
    @Test
    public void pickedTestIsAnsweredAndWaitsForThePartner() throws Exception {
        LocalServer server = TestBackend.start();
        // The config is cleared with JsonNull in finally.
        server.setConfig("compatibilityTest", new JsonObject()); // the operator offers the tests in chats
        try {
            int me = TestBackend.signedIn("Sasha", 2, 27);
            int kolya = Messenger.partner(server, "Kolya", 1, me, "15", "Hi there");

            AppRunner app = Messenger.chat("Kolya");
            String offer = app.current().getString(R.string.ct_how_comatible_are_you);
            assertTrue("the banner: " + app.texts(), app.waitFor(() -> app.texts().contains(offer), 20000));
            // The banner is tapped by its id, compatibilityBanner, which the second test uses too.
            app.tap("compatibilityBanner");
            assertTrue(app.waitForActivity(SelectTestActivity.class, 10000));
            assertTrue("the tests: " + app.texts(), app.waitFor(() -> app.texts().contains("Food"), 10000));
            app.tap("Food");
            assertTrue(app.waitForActivity(TestActivity.class, 10000));
            assertTrue(app.texts().toString(), app.waitFor(() -> app.texts().contains("Dinner?"), 10000));
            // The three answers are tapped without waiting between questions, unlike in
            // CompatibilityTestJobTest.
            app.tap("answer1");
            app.tap("answer2");
            app.tap("answer1");
            Map<String, String> partner = new HashMap<>();
            partner.put("user_id", String.valueOf(me));
            // Kolya's view of the test, fetched with her id, must list her answers exactly. These
            // are the codes that first, second, first produce: 211, 222, 231.
            assertTrue("the partner's turn", app.waitFor(() -> server.call(server.login(kolya), "compatibilityTest.GetData", partner)
                    .getAsJsonObject("result").getAsJsonObject("current_test").getAsJsonObject("other_answers")
                    .toString().equals("{\"21\":211,\"22\":222,\"23\":231}"), 20000));
            // The waiting text is formatted with the partner's name.
            String waiting = app.current().getString(R.string.ct_waiting_for_answer, "Kolya");
            assertTrue("waiting: " + app.texts(), app.waitFor(() -> app.texts().contains(waiting), 10000));
        } finally {
            server.setConfig("compatibilityTest", JsonNull.INSTANCE);
        }
    }

    /**
     * This test does not set the compatibilityTest config.
     */
    @Test
    public void thePushOfTheAnswerOpensTheResult() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Masha", 2, 27);
        int kolya = Messenger.partner(server, "Kolya", 1, me, "15", "Hi there");
        Map<String, String> start = new HashMap<>();
        start.put("template_id", "2");
        // Here she starts template 2 toward Kolya, the reverse of the direction used in startTest
        // in CompatibilityTestJobTest.
        start.put("user_id", String.valueOf(kolya));
        String test = server.call(server.login(me), "compatibilityTest.startTest", start)
                .getAsJsonObject("result").getAsJsonObject("current_test").get("id").getAsString();
        // Her answer sets and his agree on questions 21 and 23 but not on 22, and the result
        // expected below is 66 percent.
        answer(server, me, test, "{\"21\":211,\"22\":221,\"23\":231}");
        answer(server, kolya, test, "{\"21\":211,\"22\":222,\"23\":231}");

        // The push has no test_id, only the partner's user_id.
        AppRunner app = Messenger.push("type", "316", "user_id", String.valueOf(kolya),
                "title", "Kolya", "text", "Kolya answered your test");
        assertTrue(app.waitForActivity(ChatActivity.class, 30000));
        String seeResult = app.current().getString(R.string.ct_see_result);
        // The chat's banner must switch to the see-result text before it is tapped.
        assertTrue("the banner: " + app.texts(), app.waitFor(() -> app.texts().contains(seeResult), 20000));
        app.tap("compatibilityBanner");
        assertTrue(app.waitForActivity(ResultActivity.class, 10000));
        String result = app.current().getString(R.string.ct_percentage, 66);
        assertTrue("the result: " + app.texts(), app.waitFor(() -> app.texts().contains(result), 10000));
    }

    /**
     * Saves one user's answers, given as a JSON string of question to answer codes, with that
     * user's own token.
     */
    private static void answer(LocalServer server, int user, String test, String answers) {
        Map<String, String> params = new HashMap<>();
        params.put("test_id", test);
        params.put("answers", answers);
        server.call(server.login(user), "compatibilityTest.saveAnswers", params);
    }
}
