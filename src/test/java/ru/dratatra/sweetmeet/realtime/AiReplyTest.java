/*
 * Checks that the in-chat AI assistant produces a reply suggestion for a partner's message and
 * that using it fills the chat's input field. A seeded partner and the signed-in user are put in
 * the same city. The partner then sends a message through the API, so the chat has something to
 * reply to. The app is driven from the feed through the messages list into the chat, then through
 * the generate and use-reply buttons. The aiReplyAssistant config is set before anything else and
 * cleared with JsonNull in finally.
 */
package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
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
import stubs.server.LocalServer;

/** In a chat, the AI assistant suggests a reply to the partner's message, and the suggestion goes into the input. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AiReplyTest {
    @Test
    public void suggestedReplyGoesIntoTheInput() throws Exception {
        LocalServer server = TestBackend.start();
        // The config object holds the timeoutSeconds and nextGenerateRequiresReward keys, parsed
        // from a JSON string.
        server.setConfig("aiReplyAssistant", JsonParser.parseString(
                "{\"timeoutSeconds\":30,\"nextGenerateRequiresReward\":false}"));
        try {
            // Pavel is seeded with login credentials, so server.login can give him a token to send
            // from.
            int pavel = server.seedUser("Pavel", 1, 32, "pavel.ai@example.com", "secret1");
            int me = TestBackend.signedIn("Irina", 2, 28);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "6"); // Lyon, away from the other tests' users
            server.call(server.login(pavel), "user.updateMyInfo", city);
            server.call(server.login(me), "user.updateMyInfo", city);
            Map<String, String> message = new HashMap<>();
            message.put("uid", String.valueOf(me));
            message.put("text", "What are you up to this weekend?");
            // The message is sent from Pavel's token with uid set to the signed-in user, so it
            // lands in her dialog list before the app starts.
            server.call(server.login(pavel), "messages.sendMessage", message);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.tap("Open menu");
            app.tap("nav_drawer_messages_item");
            assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Pavel"), 20000));
            // Tapping the view with id root opens the dialog row found in the line above.
            app.tap("root");
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));

            assertTrue("the assistant's button", app.waitFor(() -> app.find("ai_assistant_in_chat_button") != null, 20000));
            app.tap("ai_assistant_in_chat_button");
            app.tap("btnGenerate");
            String suggestion = "Nice to hear from you, Pavel! How is your day going?";
            // The suggestion is matched as an exact string, including the partner's name.
            assertTrue("the suggestion: " + app.texts(), app.waitFor(() -> app.texts().contains(suggestion), 20000));
            app.tap("btnUseReply");
            // The input is read straight from the EditText by resource id, because texts() alone
            // would not tell the input apart from the suggestion shown elsewhere.
            assertEquals(suggestion, app.current().<EditText>findViewById(R.id.chat_entry_field_edit_text).getText().toString());
        } finally {
            server.setConfig("aiReplyAssistant", JsonNull.INSTANCE);
        }
    }
}
