package ru.dratatra.sweetmeet.prototypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.google.firebase.messaging.RemoteMessage;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.fcm.FcmListener;
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsActivity;
import stubs.server.LocalServer;

/**
 * With paid chatters on in the config, the start opens the tabbed shell; its tabs show the server's search list,
 * feed (whose like button answers a card, sent to the server), likes and events, the messenger tab opens the paid chat, which sends a message; a photo, which costs coins,
 * leads to the coins paywall, whose purchase the unpaid store ends.
 */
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
    public void tabsShowTheServersListsAndThePaidChatSends() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject paidChatters = new JsonObject();
        paidChatters.addProperty("enable", true);
        server.setConfig("paidChatters", paidChatters);
        int roman = inToronto(server, server.seedUser("Roman", 1, 35, "roman.paid@example.com", "secret1"));
        int pavel = inToronto(server, server.seedUser("Pavel", 1, 33, "pavel.paid@example.com", "secret1"));
        int me = inToronto(server, TestBackend.signedIn("Alisa", 2, 24));
        Map<String, String> toMe = new HashMap<>();
        toMe.put("uid", String.valueOf(me));
        toMe.put("text", "Good evening, Alisa");
        server.call(server.login(roman), "messages.sendMessage", toMe);
        toMe.put("uId", String.valueOf(me));
        toMe.put("answer", "2");
        server.call(server.login(pavel), "meeting.click", toMe); // Pavel likes her
        server.call(server.login(roman), "meeting.visit", toMe); // Roman views her profile

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(PaidMainActivity.class, 20000));
        assertTrue("the search tab: " + app.texts(), app.waitFor(
                () -> app.texts().contains("Roman") && app.texts().contains("Pavel"), 20000));
        app.tap("paid_game_feed_tab");
        assertTrue("the feed tab: " + app.texts(), app.waitFor(() -> app.texts().contains("Pavel, 33"), 20000)); // a card
        app.tap("paid_game_wwm_tab");
        assertTrue("the likes tab: " + app.texts(), app.waitFor(() -> app.texts().contains("Pavel"), 20000));
        assertFalse("one title: " + app.texts(), app.texts().contains("Dating app")); // the tab's own, not the app's label under it

        app.tap("paid_game_messenger_tab");
        assertTrue("the dialogs: " + app.texts(), app.waitFor(() -> app.texts().contains("Roman"), 20000));
        app.tap("root"); // the dialog row
        assertTrue(app.waitForActivity(PaidChatActivity.class, 20000));
        assertTrue("the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("Good evening, Alisa"), 20000));
        app.type("chat_entry_field_edit_text", "See you at six");
        app.tap("chat_entry_field_send_view");
        Map<String, String> dialog = new HashMap<>();
        dialog.put("uid", String.valueOf(me));
        assertTrue("stored on the server", app.waitFor(() -> server.call(server.login(roman), "messages.getDialog", dialog)
                .toString().contains("See you at six"), 20000));
        assertTrue("shown in the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("See you at six"), 10000));
        // a photo costs coins in the paid chat: with none, the popup that asks for them leads to the coins paywall
        app.tap("chat_attach_photo_button");
        app.tap("Choose from gallery").pickPhoto("gallery", null);
        assertTrue("not enough coins: " + app.texts(), app.waitFor(() -> app.find("ctaView") != null, 10000));
        assertFalse("no photo sent", server.call(server.login(roman), "messages.getDialog", dialog).toString()
                .contains("\"type\":\"photo\""));
        app.tap("ctaView");
        assertTrue(app.waitForActivity(PaywallCoinsActivity.class, 10000));
        assertTrue("packs: " + app.texts(), app.waitFor(
                () -> app.texts().contains("199.99 RUB") && app.texts().contains("69.99 RUB"), 10000));
        app.tap("cta");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.purchase_cancelled),
                ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Oapi").stream().noneMatch(l -> l.msg.startsWith("billing.androidIAP")));

        // the paid shell has no events tab of its own: an events push for the tabs opens it there
        Robolectric.buildService(FcmListener.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "31")
                        .addData("user_id", String.valueOf(roman)).addData("user_name", "Roman")
                        .addData("text", "New events").addData("tabsNavigationEnabled", "1").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("a notification is shown", app.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 10000));
        AppRunner events = AppRunner.open(shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent());
        assertTrue(events.waitForActivity(PaidMainActivity.class, 20000));
        assertTrue("the events tab: " + events.texts(), events.waitFor( // Roman's visit, with the server's button
                () -> events.find("event_user_action_btn") != null && events.texts().contains("Write"), 20000));
    }

    @Test
    public void aFeedCardIsAnsweredByItsButton() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject paidChatters = new JsonObject();
        paidChatters.addProperty("enable", true);
        server.setConfig("paidChatters", paidChatters);
        int pavel = inToronto(server, server.seedUser("Pavel", 1, 33, "pavel.paid@example.com", "secret1"));
        int me = inToronto(server, TestBackend.signedIn("Alisa", 2, 24));

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(PaidMainActivity.class, 20000));
        app.tap("paid_game_feed_tab");
        assertTrue("the feed tab: " + app.texts(), app.waitFor(() -> app.texts().contains("Pavel, 33"), 20000));
        app.tap("paid_game_like"); // the like button under the card
        assertTrue("the card leaves: " + app.texts(), app.waitFor(() -> !app.texts().contains("Pavel, 33"), 10000));
        app.tap("paid_game_wwm_tab"); // the feed sends its stored answers when it is left
        assertTrue("the like reaches the server", app.waitFor(() -> server.call(server.login(me), "meeting.getMyLikes",
                Collections.emptyMap()).toString().contains("\"id\":" + pavel), 20000));
    }

    /** navigation type tabs alone: the shell's likes tab is who liked me, whose "Open for 40" with no coins opens the coins screen. */
    @Test
    public void theTabsShellsLikesOpenTheCoinsScreenWithNoCoins() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject tabs = new JsonObject();
        tabs.addProperty("type", "tabs");
        server.setConfig("navigation", tabs);
        server.setConfig("showAdvertInDrawer", new JsonPrimitive(false)); // no full-screen ad between the tabs
        server.loadSeed(new File("stubs/server/meeting-seed.json")); // Boris and Victor like Alina
        TestBackend.logIn("Alina");

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(PaidMainActivity.class, 20000));
        app.tap("paid_game_wwm_tab");
        assertTrue("the likes tab: " + app.texts(), app.waitFor(() -> app.texts().contains("Boris, 27"), 20000));
        app.tap("Open for 40");
        assertTrue(app.waitForActivity(AddCoinsActivity.class, 10000));
        assertTrue("packs: " + app.texts(), app.waitFor(() -> app.texts().contains("65 coins"), 10000));
    }

    /** Opened on the messenger tab, as a message's push opens it: the dialogs can be searched. */
    @Test
    public void theMessengerTabOpenedByAPushCanBeSearched() throws Exception {
        JsonObject paidChatters = new JsonObject();
        paidChatters.addProperty("enable", true);
        TestBackend.start().setConfig("paidChatters", paidChatters);
        TestBackend.signedIn("Mila", 2, 25);
        AppRunner app = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), PaidMainActivity.class)
                .putExtra("PAID_MAIN_ACTIVITY_SCREENTYPE", "messenger"));
        assertTrue("the search: " + app.texts(), app.waitFor(() -> app.find("action_search") != null, 20000));
    }

    private static int inToronto(LocalServer server, int user) {
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "11");
        server.call(server.login(user), "user.updateMyInfo", city);
        return user;
    }
}
