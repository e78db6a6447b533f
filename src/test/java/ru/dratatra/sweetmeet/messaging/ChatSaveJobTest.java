package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import stubs.server.LocalServer;

/**
 * J22: with chat saving on, an unsaved dialog in the list is recovered through the popup: while no
 * ad is ready it is saved at once, and the ad then loads; the next one is recovered after watching
 * the rewarded ad. Each save reaches the server and the chat opens. Leaving an unsaved chat offers
 * to save it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatSaveJobTest {
    @Test
    public void unsavedDialogsAreRecoveredFirstAtOnceThenAfterTheAd() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject chat = new JsonObject();
        chat.addProperty("enableChatSaveAndRecoverFeature", true);
        server.setConfig("chat", chat);
        server.setConfig("advert", new JsonObject());
        server.addAdUnit("save-chat-reward", 47, "admob-save-chat-unit"); // AdMob rewarded
        try {
            int oleg = server.seedUser("Oleg", 1, 33, "oleg.save@example.com", "secret1");
            int pavel = server.seedUser("Pavel", 1, 36, "pavel.save@example.com", "secret1");
            int me = TestBackend.signedIn("Irina", 2, 29);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "5"); // Paris, away from the other tests' users
            for (int user : new int[] {oleg, pavel, me}) {
                server.call(server.login(user), "user.updateMyInfo", city);
            }
            Map<String, String> message = new HashMap<>();
            message.put("uid", String.valueOf(me));
            message.put("text", "Remember the museum?");
            server.call(server.login(oleg), "messages.sendMessage", message);
            message.put("text", "Dinner on Friday?");
            server.call(server.login(pavel), "messages.sendMessage", message);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.current().<DrawerLayout>findViewById(R.id.drawer_layout)
                    .openDrawer(GravityCompat.START, false); // a swipe from the left edge
            app.settle(500);
            app.tap("nav_drawer_messages_item");
            assertTrue("the latest dialog: " + app.texts(), app.waitFor(() -> app.texts().contains("Dinner on Friday?"), 20000));

            // No ad is ready yet: the recovery is granted at once.
            app.tap("root"); // the row
            assertTrue("the recover popup", app.waitFor(() -> app.find("ctaView") != null, 10000));
            app.tap("ctaView");
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            assertTrue("saved on the server", app.waitFor(() -> saved(server, me, pavel), 10000));
            app.back();
            assertTrue(app.waitForActivity(ConversationsActivity.class, 20000));
            app.settle(3000); // the rewarded ad loads

            RecyclerView rows = app.current().findViewById(R.id.conversations_rv);
            rows.scrollToPosition(1); // a swipe up
            assertTrue("the earlier dialog: " + app.texts(), app.waitFor(() -> app.texts().contains("Remember the museum?"), 10000));
            rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root).performClick(); // its row
            assertTrue("the recover popup", app.waitFor(() -> app.find("ctaView") != null, 10000));
            app.tap("ctaView");
            assertTrue("the rewarded ad: " + app.texts(),
                    app.waitFor(() -> app.texts().contains("admob-save-chat-unit"), 20000));
            assertTrue("not saved before the reward", !saved(server, me, oleg));
            app.tap("Close");
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            assertTrue("saved on the server", app.waitFor(() -> saved(server, me, oleg), 10000));
        } finally {
            server.setConfig("chat", JsonNull.INSTANCE);
            server.setConfig("advert", JsonNull.INSTANCE);
        }
    }

    @Test
    public void leavingAnUnsavedChatOffersToSaveIt() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject chat = new JsonObject();
        chat.addProperty("enableChatSaveAndRecoverFeature", true);
        server.setConfig("chat", chat);
        try {
            int gleb = server.seedUser("Gleb", 1, 31, "gleb.save@example.com", "secret1");
            int me = TestBackend.signedIn("Yana", 2, 27);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "5"); // Paris, away from the other tests' users
            server.call(server.login(gleb), "user.updateMyInfo", city);
            server.call(server.login(me), "user.updateMyInfo", city);
            server.call(server.login(gleb), "wantChat.AddPriority", new HashMap<>()); // Gleb wants to chat
            Map<String, String> message = new HashMap<>();
            message.put("uid", String.valueOf(me));
            message.put("text", "Still up for the concert?");
            server.call(server.login(gleb), "messages.sendMessage", message);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.current().<DrawerLayout>findViewById(R.id.drawer_layout)
                    .openDrawer(GravityCompat.START, false); // a swipe from the left edge
            app.settle(500);
            app.tap("nav_drawer_messages_item");
            assertTrue(app.waitForActivity(ConversationsActivity.class, 20000));
            RecyclerView strip = app.current().findViewById(R.id.want_chat_rv);
            assertTrue("Gleb in the strip: " + app.texts(), app.waitFor(() -> strip.findViewHolderForAdapterPosition(0) != null, 20000));
            strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.avatar).performClick(); // his avatar
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            assertTrue("the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("Still up for the concert?"), 20000));

            app.type("chat_entry_field_edit_text", "Yes, see you there");
            app.tap("chat_entry_field_send_view");
            assertTrue("shown in the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("Yes, see you there"), 10000));
            app.back(); // the server answered that this chat is not saved yet

            assertTrue("the save popup: " + app.texts(), app.waitFor(() -> app.find("ctaView") != null, 10000));
            app.tap("ctaView");
            assertTrue("saved on the server", app.waitFor(() -> saved(server, me, gleb), 10000));
            assertTrue("the chat is closed", app.waitFor(() -> !(app.current() instanceof ChatActivity), 10000));
        } finally {
            server.setConfig("chat", JsonNull.INSTANCE);
        }
    }

    /** Whether the server keeps the user's dialog with the other one as saved. */
    private static boolean saved(LocalServer server, int me, int other) {
        for (JsonElement row : server.call(server.login(me), "messages.meetingGetContacts", new HashMap<>())
                .getAsJsonObject("result").getAsJsonArray("list")) {
            if (row.getAsJsonObject().getAsJsonObject("uInfo").get("id").getAsInt() == other) {
                return row.getAsJsonObject().getAsJsonObject("eInfo").getAsJsonObject("saveState").get("saved").getAsBoolean();
            }
        }
        return false;
    }
}
