package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import java.util.HashMap;
import java.util.Map;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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

/** J20: a text typed in the chat is sent, stored on the server and shown in the chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatTest {
    @Test
    public void sentTextIsStoredAndShown() throws Exception {
        LocalServer server = TestBackend.start();
        int ilya = server.seedUser("Ilya", 1, 30, "ilya.chat@example.com", "secret1");
        int me = TestBackend.signedIn("Lena", 2, 26);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Hello Lena");
        server.call(server.login(ilya), "messages.sendMessage", message);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.current().<DrawerLayout>findViewById(R.id.drawer_layout)
                .openDrawer(GravityCompat.START, false); // a swipe from the left edge
        app.settle(500);
        app.tap("nav_drawer_messages_item");
        assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Ilya"), 20000));
        app.tap("root");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        assertTrue("the history: " + app.texts(), app.waitFor(() -> app.texts().contains("Hello Lena"), 20000));

        app.type("chat_entry_field_edit_text", "See you at six");
        app.tap("chat_entry_field_send_view");

        Map<String, String> dialog = new HashMap<>();
        dialog.put("uid", String.valueOf(me));
        assertTrue("stored on the server", app.waitFor(() -> {
            for (JsonElement m : server.call(server.login(ilya), "messages.getDialog", dialog)
                    .getAsJsonObject("result").getAsJsonArray("list")) {
                if (m.getAsJsonObject().getAsJsonObject("data").get("text").getAsString().equals("See you at six")) {
                    return true;
                }
            }
            return false;
        }, 20000));
        assertTrue("shown in the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("See you at six"), 10000));
    }
}
