package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertTrue;

import androidx.core.view.GravityCompat;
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
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.email.ConfirmEmailActivity;
import stubs.server.LocalServer;

/** J49: after a message, a sender with an unconfirmed e-mail is asked for it; the e-mail given is stored on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConfirmEmailTest {
    @After
    public void mailSettingsOff() throws Exception {
        TestBackend.start().setConfig("mail", new JsonObject());
    }

    @Test
    public void emailGivenAfterAMessageIsStored() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject mail = new JsonObject();
        mail.addProperty("popupConfirm", true);
        server.setConfig("mail", mail);
        int artem = server.seedUser("Artem", 1, 32, "artem.mail@example.com", "secret1");
        int me = TestBackend.signedIn("Nina", 2, 27);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Hi Nina");
        server.call(server.login(artem), "messages.sendMessage", message);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        ((BaseActivity) app.current()).getDrawerLayout().openDrawer(GravityCompat.START, false); // the swipe from the left edge
        app.settle(500);
        app.tap("nav_drawer_messages_item");
        assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Artem"), 20000));
        app.tap("root"); // the dialog row
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        app.type("chat_entry_field_edit_text", "Hi Artem");
        app.tap("chat_entry_field_send_view");

        assertTrue(app.waitForActivity(ConfirmEmailActivity.class, 20000));
        app.type("etEmail", "nina.new@example.com");
        app.settle(1500); // the field checks the address a second after the last key
        app.tap("btnSave");
        assertTrue("stored on the server", app.waitFor(() -> server.call(server.login(me), "user.getMyInfo",
                new HashMap<>()).toString().contains("nina.new@example.com"), 20000));
    }
}
