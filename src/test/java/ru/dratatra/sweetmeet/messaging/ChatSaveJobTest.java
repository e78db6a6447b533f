/*
 * Runs the app against the local server with the chat save-and-recover config on, and checks the
 * save state through the server's contact list. One test recovers two unsaved dialogs: the first
 * without an ad, the second only once the rewarded ad is closed. Another sends a reply in an
 * unsaved chat and saves it from the popup shown on leaving. Two tests turn the phone while a
 * popup is open. Each test clears the config sections it set in a finally block so that no later
 * test runs with them.
 */
package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider;
import stubs.server.LocalServer;

/**
 * Config chat.enableChatSaveAndRecoverFeature: an unsaved dialog is recovered from the
 * conversation list, the first time at once (no ad ready), the next time after the rewarded ad; and
 * leaving an unsaved chat offers to save it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatSaveJobTest {
    /**
     * The ad loader providers are singletons that outlive a single test; an ad loaded earlier
     * would otherwise be ready at once and turn the first "no ad yet" recovery into an ad.
     */
    @Before
    public void noAdKeptFromAnEarlierTest() {
        // as in a new process: the rewarded ad an earlier test loaded is gone
        RewardedAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.CHAT_SAVE_RECOVER);
        // The fallback fullscreen place is cleared as well, so no fallback ad can show where the
        // first recovery expects none.
        FullscreenAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.FULLSCREEN_REWARD_FALLBACK);
    }

    @Test
    public void unsavedDialogsAreRecoveredFirstAtOnceThenAfterTheAd() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject chat = new JsonObject();
        chat.addProperty("enableChatSaveAndRecoverFeature", true);
        server.setConfig("chat", chat);
        server.setConfig("advert", new JsonObject());
        // The unit name given here is the text the later wait looks for to tell that this rewarded
        // ad is on screen.
        server.addAdUnit("save-chat-reward", 47, "admob-save-chat-unit"); // AdMob rewarded
        try {
            int me = TestBackend.signedIn("Irina", 2, 29);
            int oleg = Messenger.partner(server, "Oleg", 1, me, "5", "Remember the museum?");
            int pavel = Messenger.partner(server, "Pavel", 1, me, "5", "Dinner on Friday?");

            AppRunner app = Messenger.messages();
            assertTrue("both dialogs: " + app.texts(), app.waitFor(() -> app.texts().contains("Dinner on Friday?")
                    && app.texts().contains("Remember the museum?"), 20000));

            // No ad is ready yet: the recovery is granted at once.
            app.tap("Pavel");
            // ctaView is the popup's action button; the dialog is only offered, not opened, until
            // it is tapped.
            assertTrue("the recover popup", app.waitFor(() -> app.find("ctaView") != null, 10000));
            app.tap("ctaView");
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            // Polled because the save call reaches the server after the chat opens.
            assertTrue("saved on the server", app.waitFor(() -> saved(server, me, pavel), 10000));
            app.back();
            assertTrue(app.waitForActivity(ConversationsActivity.class, 20000));
            // Gives the rewarded ad time to load; the second recovery depends on an ad being ready
            // by now.
            app.settle(3000); // the rewarded ad loads

            app.tap("Oleg");
            assertTrue("the recover popup", app.waitFor(() -> app.find("ctaView") != null, 10000));
            app.tap("ctaView");
            assertTrue("the rewarded ad: " + app.texts(),
                    app.waitFor(() -> app.texts().contains("admob-save-chat-unit"), 20000));
            // Checked once, not polled: while the ad is still showing, the dialog must not yet be
            // marked saved.
            assertTrue("not saved before the reward", !saved(server, me, oleg));
            // Closing the ad completes it, and only then does the chat open and the save reach the
            // server.
            app.tap("Close");
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            assertTrue("saved on the server", app.waitFor(() -> saved(server, me, oleg), 10000));
        } finally {
            // JsonNull clears the section rather than leaving it set to false.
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
            int me = TestBackend.signedIn("Yana", 2, 27);
            int gleb = Messenger.partner(server, "Gleb", 1, me, "5", null);
            // Together with the message written just below, this puts Gleb in the strip, whose
            // avatar opens the chat.
            server.call(server.login(gleb), "wantChat.AddPriority", new HashMap<>()); // Gleb wants to chat
            Messenger.write(server, gleb, me, "Still up for the concert?");

            AppRunner app = Messenger.messages();
            assertTrue("Gleb in the strip: " + app.texts(), app.waitFor(() -> app.find("avatar") != null, 20000));
            // Gleb is the only partner, so the single avatar in the strip is his.
            app.tap("avatar"); // his avatar in the strip
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            assertTrue("the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("Still up for the concert?"), 20000));

            app.type("chat_entry_field_edit_text", "Yes, see you there");
            app.tap("chat_entry_field_send_view");
            assertTrue("shown in the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("Yes, see you there"), 10000));
            app.back(); // the server answered that this chat is not saved yet

            // The popup is checked right after the back press that was answered with an unsaved
            // state.
            assertTrue("the save popup: " + app.texts(), app.waitFor(() -> app.find("ctaView") != null, 10000));
            app.tap("ctaView");
            assertTrue("saved on the server: " + app.texts(), app.waitFor(() -> saved(server, me, gleb), 10000));
            // Saving lets the leave go through, so the chat closes after the save.
            assertTrue("the chat is closed", app.waitFor(() -> !(app.current() instanceof ChatActivity), 10000));
        } finally {
            server.setConfig("chat", JsonNull.INSTANCE);
        }
    }

    /** The phone turned while the recover popup shows: the list stays, and a tap on the dialog offers it again. */
    @Test
    public void theRecoverPopupClosesWhenThePhoneTurns() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject chat = new JsonObject();
        chat.addProperty("enableChatSaveAndRecoverFeature", true);
        server.setConfig("chat", chat);
        try {
            int me = TestBackend.signedIn("Alla", 2, 28);
            Messenger.partner(server, "Ivan", 1, me, "5", "Tea at five?");
            AppRunner app = Messenger.messages();
            assertTrue("the dialog: " + app.texts(), app.waitFor(() -> app.find("Ivan") != null, 20000));
            app.tap("Ivan");
            assertTrue("the recover popup", app.waitFor(() -> app.find("ctaView") != null, 10000));
            // Turning recreates the activity; the popup is expected not to come back with it.
            app.turn();
            assertTrue("the list without the popup: " + app.texts(), app.waitFor(
                    () -> app.find("Ivan") != null && app.find("ctaView") == null, 10000));
            // A new tap after the turn must offer the popup again, so dismissing it on rotation
            // does not disable the dialog's tap.
            app.tap("Ivan");
            assertTrue("the recover popup again", app.waitFor(() -> app.find("ctaView") != null, 10000));
        } finally {
            server.setConfig("chat", JsonNull.INSTANCE);
        }
    }

    /** The phone turned while the save popup shows: the chat stays open. */
    @Test
    public void theSavePopupClosesWhenThePhoneTurns() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject chat = new JsonObject();
        chat.addProperty("enableChatSaveAndRecoverFeature", true);
        server.setConfig("chat", chat);
        try {
            int me = TestBackend.signedIn("Dina", 2, 27);
            int lev = Messenger.partner(server, "Lev", 1, me, "5", null);
            server.call(server.login(lev), "wantChat.AddPriority", new HashMap<>());
            Messenger.write(server, lev, me, "Shall we dance?");
            AppRunner app = Messenger.messages();
            assertTrue("Lev in the strip: " + app.texts(), app.waitFor(() -> app.find("avatar") != null, 20000));
            app.tap("avatar");
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            assertTrue("the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("Shall we dance?"), 20000));
            app.type("chat_entry_field_edit_text", "Gladly");
            app.tap("chat_entry_field_send_view");
            assertTrue("shown in the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("Gladly"), 10000));
            app.back();
            assertTrue("the save popup: " + app.texts(), app.waitFor(() -> app.find("ctaView") != null, 10000));
            // Here the turn recreates the chat rather than the list; the chat must stay open with
            // its messages and no popup.
            app.turn();
            assertTrue("the chat without the popup: " + app.texts(), app.waitFor(() -> app.current() instanceof ChatActivity
                    && app.texts().contains("Shall we dance?") && app.find("ctaView") == null, 10000));
        } finally {
            server.setConfig("chat", JsonNull.INSTANCE);
        }
    }

    /** Whether the server keeps the user's dialog with the other one as saved. */
    private static boolean saved(LocalServer server, int me, int other) {
        // Reads the contact list the server returns for the user and finds the row whose user info
        // has the other user's id.
        for (JsonElement row : server.call(server.login(me), "messages.meetingGetContacts", new HashMap<>())
                .getAsJsonObject("result").getAsJsonArray("list")) {
            if (row.getAsJsonObject().getAsJsonObject("uInfo").get("id").getAsInt() == other) {
                // Each row carries its save flag under eInfo.saveState.saved.
                return row.getAsJsonObject().getAsJsonObject("eInfo").getAsJsonObject("saveState").get("saved").getAsBoolean();
            }
        }
        // A dialog missing from the list counts as not saved.
        return false;
    }
}
