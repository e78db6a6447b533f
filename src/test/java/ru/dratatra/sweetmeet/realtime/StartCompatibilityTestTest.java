package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.compatibility.SelectTestActivity;
import ru.dratatra.sweetmeet.activity.compatibility.TestActivity;
import stubs.server.LocalServer;

/** J24, the other way round: the user picks a test from the chat's banner, answers it, and waits for the partner. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartCompatibilityTestTest {
    @Test
    public void pickedTestIsAnsweredAndWaitsForThePartner() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("compatibilityTest", new JsonObject()); // the operator offers the tests in chats
        try {
            int kolya = server.seedUser("Kolya", 1, 29, "kolya.ct@example.com", "secret1");
            int me = TestBackend.signedIn("Sasha", 2, 27);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "6"); // Lyon, away from the other tests' users
            server.call(server.login(kolya), "user.updateMyInfo", city);
            server.call(server.login(me), "user.updateMyInfo", city);
            Map<String, String> message = new HashMap<>();
            message.put("uid", String.valueOf(me));
            message.put("text", "Hi there");
            server.call(server.login(kolya), "messages.sendMessage", message);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.current().<DrawerLayout>findViewById(R.id.drawer_layout).openDrawer(GravityCompat.START, false);
            app.settle(500);
            app.tap("nav_drawer_messages_item");
            assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Kolya"), 20000));
            app.tap("root");
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            String offer = app.current().getString(R.string.ct_how_comatible_are_you);
            assertTrue("the banner: " + app.texts(), app.waitFor(() -> app.texts().contains(offer), 20000));

            app.tap("compatibilityBanner");
            assertTrue(app.waitForActivity(SelectTestActivity.class, 10000));
            assertTrue("the tests: " + app.texts(), app.waitFor(() -> app.texts().contains("Food"), 10000));
            app.tap("Food");
            assertTrue(app.waitForActivity(TestActivity.class, 10000));
            assertTrue(app.texts().toString(), app.waitFor(() -> app.texts().contains("Dinner?"), 10000));
            app.tap("answer1");
            app.tap("answer2");
            app.tap("answer1");

            Map<String, String> partner = new HashMap<>();
            partner.put("user_id", String.valueOf(me));
            assertTrue("the partner's turn", app.waitFor(() -> server.call(server.login(kolya), "compatibilityTest.GetData", partner)
                    .getAsJsonObject("result").getAsJsonObject("current_test").getAsJsonObject("other_answers")
                    .toString().equals("{\"21\":211,\"22\":222,\"23\":231}"), 20000));
            String waiting = app.current().getString(R.string.ct_waiting_for_answer, "Kolya");
            assertTrue("waiting: " + app.texts(), app.texts().contains(waiting));
        } finally {
            server.setConfig("compatibilityTest", JsonNull.INSTANCE);
        }
    }
}
