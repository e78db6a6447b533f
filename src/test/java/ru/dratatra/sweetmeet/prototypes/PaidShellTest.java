package ru.dratatra.sweetmeet.prototypes;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import stubs.server.LocalServer;

/** J43: with paid chatters on in the config, the start opens the tabbed shell; its messenger tab lists the dialogs and opens the paid chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaidShellTest {
    @After
    public void paidChattersOff() throws Exception {
        JsonObject off = new JsonObject();
        off.addProperty("enable", false);
        TestBackend.start().setConfig("paidChatters", off);
    }

    @Test
    public void messengerTabOpensThePaidChat() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject paidChatters = new JsonObject();
        paidChatters.addProperty("enable", true);
        server.setConfig("paidChatters", paidChatters);
        int roman = server.seedUser("Roman", 1, 35, "roman.paid@example.com", "secret1");
        int me = TestBackend.signedIn("Alisa", 2, 24);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Good evening, Alisa");
        server.call(server.login(roman), "messages.sendMessage", message);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(PaidMainActivity.class, 20000));
        app.tap("paid_game_messenger_tab");
        assertTrue("the dialogs: " + app.texts(), app.waitFor(() -> app.texts().contains("Roman"), 20000));
        app.tap("root"); // the dialog row
        assertTrue(app.waitForActivity(PaidChatActivity.class, 20000));
        assertTrue("the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("Good evening, Alisa"), 20000));
    }
}
