package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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
import stubs.server.LocalServer;

/**
 * J24: the chat partner started a compatibility test and answered it; the user answers from the
 * chat's banner and sees the result.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CompatibilityTestJobTest {
    @Test
    public void answeringThePartnersTestShowsTheResult() throws Exception {
        LocalServer server = TestBackend.start();
        int kirill = server.seedUser("Kirill", 1, 29, "kirill.ct@example.com", "secret1");
        int me = TestBackend.signedIn("Sofia", 2, 27);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "6"); // Lyon, away from the other tests' users
        server.call(server.login(kirill), "user.updateMyInfo", city);
        server.call(server.login(me), "user.updateMyInfo", city);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Take my test!");
        server.call(server.login(kirill), "messages.sendMessage", message);
        Map<String, String> start = new HashMap<>();
        start.put("template_id", "1");
        start.put("user_id", String.valueOf(me));
        JsonObject test = server.call(server.login(kirill), "compatibilityTest.startTest", start)
                .getAsJsonObject("result").getAsJsonObject("current_test");
        Map<String, String> answers = new HashMap<>();
        answers.put("test_id", test.get("id").getAsString());
        answers.put("answers", "{\"11\":111,\"12\":121,\"13\":131}"); // the first answer to each question
        server.call(server.login(kirill), "compatibilityTest.saveAnswers", answers);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.current().<DrawerLayout>findViewById(R.id.drawer_layout).openDrawer(GravityCompat.START, false);
        app.settle(500);
        app.tap("nav_drawer_messages_item");
        assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Kirill"), 20000));
        app.tap("root");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        String yourTurn = app.current().getString(R.string.ct_your_turn);
        assertTrue("the banner: " + app.texts(), app.waitFor(() -> app.texts().contains(yourTurn), 20000));

        app.tap("compatibilityBanner");
        assertTrue(app.waitForActivity(TestActivity.class, 10000));
        assertTrue(app.texts().toString(), app.texts().contains("A free Saturday?"));
        app.tap("answer1");
        assertTrue(app.texts().toString(), app.texts().contains("Breakfast?"));
        app.tap("answer2"); // eggs, not a croissant
        app.tap("answer1");

        assertTrue("the result", app.waitForActivity(ResultActivity.class, 20000));
        String result = app.current().getString(R.string.ct_percentage, 66);
        assertTrue("the result: " + app.texts(), app.waitFor(() -> app.texts().contains(result), 10000));
    }
}
