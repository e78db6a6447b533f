/*
 * Drives compatibility-test pushes end to end. Each test seeds a partner with a chat, starts a
 * test through the API and sets up the answers. It then simulates a tapped push with
 * Messenger.push and follows the screens that open. In the first test the feed is already open and
 * its meeting socket connected before the push. In the other two the push alone starts the app.
 * The startTest helper is shared with the other tests in the package.
 */
package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertTrue;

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
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.compatibility.ResultActivity;
import ru.dratatra.sweetmeet.activity.compatibility.TestActivity;
import ru.dratatra.sweetmeet.messaging.Messenger;
import stubs.server.LocalServer;

/**
 * The push of a test the partner sent (319), tapped while the app is open, opens his chat and,
 * from it, the test; answering it shows the result. The push of a test he left (317) opens the chat with its notice.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CompatibilityTestJobTest {
    @Test
    public void thePartnersTestFromItsPushIsAnswered() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Sofia", 2, 27);
        int kirill = Messenger.partner(server, "Kirill", 1, me, "14", "Take my test!");
        // Template 1 is started from Kirill's side toward the signed-in user.
        int test = startTest(server, kirill, me, 1);
        Map<String, String> answers = new HashMap<>();
        answers.put("test_id", String.valueOf(test));
        answers.put("answers", "{\"11\":111,\"12\":121,\"13\":131}"); // the first answer to each question
        // Kirill's answers are saved before the push, so that once she answers, the test is
        // complete and a result can come back.
        server.call(server.login(kirill), "compatibilityTest.saveAnswers", answers);

        // the app is open on the feed (its meeting socket, which brings the result, connects) when the push comes
        AppRunner feed = AppRunner.launch();
        assertTrue(feed.waitForActivity(GameActivity.class, 20000));
        // Without this wait the push could be handled before the socket is up, and the result it
        // carries would be missed.
        assertTrue("the meeting socket", feed.waitFor(() -> server.socketConnected(me), 20000));
        // Messenger.push takes the push extras as alternating key and value strings and returns a
        // runner for the app that the tap brings up.
        AppRunner app = Messenger.push("type", "319", "user_id", String.valueOf(kirill), "test_id", String.valueOf(test),
                "title", "Kirill", "text", "Kirill sent you a compatibility test");
        // The limit is 30000 ms because the test is reached through his chat, not opened directly.
        assertTrue("the test, through his chat", app.waitForActivity(TestActivity.class, 30000));
        // Each question's text is awaited before its answer is tapped, so every tap lands on the
        // question it is meant for.
        assertTrue(app.texts().toString(), app.waitFor(() -> app.texts().contains("A free Saturday?"), 10000));
        app.tap("answer1");
        assertTrue(app.texts().toString(), app.waitFor(() -> app.texts().contains("Breakfast?"), 10000));
        app.tap("answer2"); // eggs, not a croissant
        assertTrue(app.texts().toString(), app.waitFor(() -> app.texts().contains("A trip?"), 10000));
        app.tap("answer1");
        assertTrue("the result: " + app.current() + app.texts(), app.waitForActivity(ResultActivity.class, 20000));
        // Kirill chose the first answer to all three questions, and she taps first, second, first.
        // Two of three therefore match, and the expected label is ct_percentage formatted with 66.
        String result = app.current().getString(R.string.ct_percentage, 66);
        assertTrue("the result: " + app.texts(), app.waitFor(() -> app.texts().contains(result), 10000));
    }

    @Test
    public void theTestAnsweredBeforeWaitsForThePartnerFromItsPush() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Alisa", 2, 27);
        int kirill = Messenger.partner(server, "Kirill", 1, me, "14", "Take my test!");
        int test = startTest(server, kirill, me, 1);
        Map<String, String> answers = new HashMap<>();
        answers.put("test_id", String.valueOf(test));
        answers.put("answers", "{\"11\":111,\"12\":121,\"13\":131}"); // she has answered all three, he none yet
        // Her answers go through the API with her own token, so she never sees the questions in
        // the UI.
        server.call(server.login(me), "compatibilityTest.saveAnswers", answers);

        // No feed is launched before this push, unlike in the first test.
        AppRunner app = Messenger.push("type", "319", "user_id", String.valueOf(kirill), "test_id", String.valueOf(test),
                "title", "Kirill", "text", "Kirill sent you a compatibility test");
        assertTrue("the test, through his chat", app.waitForActivity(TestActivity.class, 30000));
        String waiting = app.current().getString(R.string.ct_waiting_for_answer, "Kirill");
        assertTrue("waiting: " + app.texts(), app.waitFor(() -> app.texts().contains(waiting), 10000));
    }

    @Test
    public void theTestThePartnerLeftIsShownFromItsPush() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Dasha", 2, 27);
        int kirill = Messenger.partner(server, "Kirill", 1, me, "14", "Take my test!");
        Map<String, String> cancel = new HashMap<>();
        // Template 2 is started and cancelled straight away, leaving only the cancellation for the
        // push to report.
        cancel.put("test_id", String.valueOf(startTest(server, kirill, me, 2)));
        server.call(server.login(kirill), "compatibilityTest.cancelTest", cancel);

        AppRunner app = Messenger.push("type", "317", "user_id", String.valueOf(kirill),
                "title", "Kirill", "text", "Kirill left the test");
        assertTrue(app.waitForActivity(ChatActivity.class, 30000));
        // The notice is formatted with Food, the name of template 2, whose questions are 21 to 23
        // in StartCompatibilityTestTest.
        String notice = app.current().getString(R.string.compatibility_test_left_test, "Food");
        assertTrue("the notice: " + app.texts(), app.waitFor(() -> app.texts().contains(notice), 20000));
        app.tap("btnLeft");
        // The notice text must be gone after btnLeft is tapped, so a notice that merely stays
        // hidden behind another screen would still pass only if its text left texts().
        assertTrue("the notice closes", app.waitFor(() -> !app.texts().contains(notice), 10000));
    }

    /** The partner starts the test of the template with the other user; returns its id. */
    static int startTest(LocalServer server, int from, int to, int template) {
        Map<String, String> start = new HashMap<>();
        start.put("template_id", String.valueOf(template));
        start.put("user_id", String.valueOf(to));
        // The call uses the token of from, and the id is read from result.current_test in the
        // response.
        JsonObject test = server.call(server.login(from), "compatibilityTest.startTest", start)
                .getAsJsonObject("result").getAsJsonObject("current_test");
        return test.get("id").getAsInt();
    }
}
