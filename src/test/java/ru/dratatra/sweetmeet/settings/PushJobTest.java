/*
 * Checks, push kind by push kind, which screen a notification's tap opens. tap() clears all
 * notifications, passes its key and value pairs to FcmListener as Firebase data, waits for a
 * notification, and opens the saved intent behind the first notification's content intent, as a
 * tap on it would. Before the pushes, the sender sends a real message and a gift on the server so
 * the chat and gift screens have data, and the app is launched once. The last two pushes pick the
 * tabs shell and the assistant shell through extra push data and server config. @Before clears a
 * VIP-trial lock kept in persistent prefs, and @After sets the assistant config back to null.
 */
package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.GiftViewActivity;
import ru.dratatra.sweetmeet.activity.UploadPhotoActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.fcm.FcmListener;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantMainActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * A push shows a notification whose tap opens the screen of its kind: the events, the chat
 * with the sender, the gift, the VIP screen, the photo upload; in the tabs shell the tabs, in the
 * assistant shell the assistant.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushJobTest {
    /**
     * Fetched once for the class; since tap() clears it before each push, index 0 is always the
     * notification of the push just given.
     */
    private static final NotificationManager NOTIFICATIONS = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    /** A new install: a VIP bought by an earlier test (prefs outlive a test in the JVM) locks out the trial push. */
    @Before
    public void noVipBoughtBefore() {
        SharedPrefs.getPersistInstance().unlock(SharedPrefs.KEY_VIP_TRIIAL_LOCK);
    }

    @After
    public void assistantOff() throws Exception {
        // Setting personalAssistant to JSON null keeps later tests on this server from starting in
        // the assistant shell.
        TestBackend.start().setConfig("personalAssistant", JsonNull.INSTANCE);
    }

    @Test
    public void pushesOpenTheScreensOfTheirKind() throws Exception {
        LocalServer server = TestBackend.start();
        int pavel = server.seedUser("Pavel", 1, 34, "pavel.push@example.com", "secret1");
        int me = TestBackend.signedIn("Daria", 2, 28);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Are you free tonight?");
        // The message and the gift exist on the server before their pushes, so the chat can show
        // the text and the gift screen can load gift 1.
        server.call(server.login(pavel), "messages.sendMessage", message);
        Map<String, String> gift = new HashMap<>();
        gift.put("user_id", String.valueOf(me));
        gift.put("gift_id", "1");
        server.call(server.login(pavel), "meeting.presentGift", gift);
        String from = String.valueOf(pavel);
        // Whole seconds, for example 12345678 ms gives "12345", passed as the gift push's time.
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        // she uses the app on this phone (the app routes its requests only after its first start)
        assertTrue(AppRunner.launch().waitForActivity(GameActivity.class, 20000));

        AppRunner events = tap("type", "31", "user_id", from, "text", "Pavel added a photo");
        // Either events screen is accepted, compared by simple class name.
        assertTrue("the events: " + events.current(), events.waitFor(() -> Arrays.asList("ModernEventsActivity",
                "ActivityFeedActivity").contains(events.current().getClass().getSimpleName()), 20000));
        AppRunner chat = tap("type", "14", "user_id", from, "user_name", "Pavel", "text", "Are you free tonight?");
        assertTrue(chat.waitForActivity(ChatActivity.class, 20000));
        // The text is awaited as well, so the screen must be the conversation with the sender, not
        // an empty chat.
        assertTrue("the chat: " + chat.texts(), chat.waitFor(() -> chat.texts().contains("Are you free tonight?"), 20000));
        AppRunner present = tap("type", "23", "user_id", from, "gift_id", "1", "time", now, "text", "Pavel sent you a gift");
        assertTrue(present.waitForActivity(GiftViewActivity.class, 20000));
        assertTrue(tap("type", "21", "text", "Your VIP ends tomorrow").waitForActivity(VipStatusActivity.class, 20000));
        assertTrue(tap("type", "7", "text", "Add a photo").waitForActivity(UploadPhotoActivity.class, 20000));

        // The push carries the tabs flag, and its tap must then open the tabs shell's main screen
        // instead of the screen of its kind.
        assertTrue(tap("type", "19", "text", "Someone likes you", "tabsNavigationEnabled", "1")
                .waitForActivity(PaidMainActivity.class, 20000));
        JsonObject assistant = new JsonObject();
        assistant.addProperty("assistantId", from);
        // The config names the sender as the assistant; with the assistant flag in the push, the
        // tap must open the assistant shell.
        server.setConfig("personalAssistant", assistant);
        assertTrue(tap("type", "14", "user_id", from, "text", "Hello", "womenAssistantEnabled", "1")
                .waitForActivity(PersonalAssistantMainActivity.class, 20000));
    }

    /** Firebase hands the push's data to the app's service; the person taps the notification it shows. */
    private static AppRunner tap(String... data) {
        // Clearing first keeps an earlier push's notification from being taken for this one.
        NOTIFICATIONS.cancelAll();
        RemoteMessage.Builder push = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // Pairs are read two at a time, key then value; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2) {
            push.addData(data[i], data[i + 1]);
        }
        Robolectric.buildService(FcmListener.class).create().get().onMessageReceived(push.build());
        // This runner launches nothing; it is used here only for its waiting loop.
        AppRunner idle = new AppRunner();
        assertTrue("a notification for " + Arrays.toString(data), idle.waitFor(
                () -> !shadowOf(NOTIFICATIONS).getAllNotifications().isEmpty(), 10000));
        // The saved intent inside the content intent is what a tap would fire, and AppRunner.open
        // starts it as the person's tap.
        return AppRunner.open(shadowOf(shadowOf(NOTIFICATIONS).getAllNotifications().get(0).contentIntent).getSavedIntent());
    }
}
