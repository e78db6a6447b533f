package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertTrue;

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
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import stubs.server.LocalServer;

/** J18: the drawer's messages item opens the conversation list, built from the messages on the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConversationsTest {
    @Test
    public void messagesButtonListsTheDialogWithItsLastMessage() throws Exception {
        LocalServer server = TestBackend.start();
        int oleg = server.seedUser("Oleg", 1, 33, "oleg.list@example.com", "secret1");
        int me = TestBackend.signedIn("Vera", 2, 27);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Shall we have coffee?");
        server.call(server.login(oleg), "messages.sendMessage", message);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.current().<DrawerLayout>findViewById(R.id.drawer_layout)
                .openDrawer(GravityCompat.START, false); // a swipe from the left edge
        app.settle(500);
        app.tap("nav_drawer_messages_item");

        assertTrue(app.waitForActivity(ConversationsActivity.class, 20000));
        assertTrue("the dialog row: " + app.texts(), app.waitFor(
                () -> app.texts().contains("Oleg") && app.texts().contains("Shall we have coffee?"), 20000));
    }
}
