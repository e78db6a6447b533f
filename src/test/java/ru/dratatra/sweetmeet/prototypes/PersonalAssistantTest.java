package ru.dratatra.sweetmeet.prototypes;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonNull;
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
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantMainActivity;
import stubs.server.LocalServer;

/** J42: with the personal assistant on in the config, the start opens its shell; the assistant tab shows the chat with the assistant. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalAssistantTest {
    @After
    public void assistantOff() throws Exception {
        TestBackend.start().setConfig("personalAssistant", JsonNull.INSTANCE);
    }

    @Test
    public void assistantTabShowsTheAssistantsMessage() throws Exception {
        LocalServer server = TestBackend.start();
        int assistant = server.seedUser("Assistant", 1, 30, "assistant.pa@example.com", "secret1");
        JsonObject personalAssistant = new JsonObject();
        personalAssistant.addProperty("assistantId", String.valueOf(assistant));
        server.setConfig("personalAssistant", personalAssistant);
        int me = TestBackend.signedIn("Vika", 2, 24);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "I found three people for you");
        server.call(server.login(assistant), "messages.sendMessage", message);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(PersonalAssistantMainActivity.class, 20000));
        app.tap("assistant_tab");
        assertTrue("the assistant's chat: " + app.texts(), app.waitFor(
                () -> app.texts().contains("I found three people for you"), 20000));
    }
}
