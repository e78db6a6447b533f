package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import stubs.server.LocalServer;

/** J8: with the config's "send a message on like" on, a like on a card offers to say hello, and the message reaches the other user. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SayHelloJobTest {
    @Test
    public void aLikeOffersAMessageThatIsSent() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("showSendMessageOnLike", new JsonPrimitive(true));
        server.setConfig("showSendMessageDialogDelay", new JsonPrimitive(0));
        try {
            int roman = server.seedUser("Roman", 1, 34, "roman.hello@example.com", "secret1");
            int me = TestBackend.signedIn("Polina", 2, 28);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "2"); // Manchester, away from the other test users
            server.call(server.login(roman), "user.updateMyInfo", city);
            server.call(server.login(me), "user.updateMyInfo", city);
            Map<String, String> ages = new HashMap<>(); // the first card is the one this test answers
            ages.put("ageFrom", "34");
            ages.put("ageTo", "34");
            server.call(server.login(me), "meeting.setSettings", ages);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            assertTrue("the card: " + app.texts(), app.waitFor(() -> app.texts().contains("Roman, 34"), 20000));
            app.tap("game_answer_yes_button");

            assertTrue("say hello: " + app.texts(), app.waitFor(() -> app.find("send_message_view_message_field") != null, 10000));
            app.type("send_message_view_message_field", "Hello Roman!");
            app.tap(RuntimeEnvironment.getApplication().getString(ru.dratatra.sweetmeet.R.string.chat_send_ime_title));

            Map<String, String> dialog = new HashMap<>();
            dialog.put("uid", String.valueOf(me));
            assertTrue(app.waitFor(() -> server.call(server.login(roman), "messages.getDialog", dialog)
                    .toString().contains("Hello Roman!"), 10000));
        } finally {
            server.setConfig("showSendMessageOnLike", JsonNull.INSTANCE);
            server.setConfig("showSendMessageDialogDelay", JsonNull.INSTANCE);
        }
    }
}
