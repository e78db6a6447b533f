package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.fcm.FcmListener;
import stubs.server.LocalServer;

/** J51: a new-message push shows a notification; tapping it opens the chat with the sender. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushOpensChatTest {
    @Test
    public void messagePushOpensTheChatWithTheSender() throws Exception {
        LocalServer server = TestBackend.start();
        int pavel = server.seedUser("Pavel", 1, 34, "pavel.push@example.com", "secret1");
        int me = TestBackend.signedIn("Daria", 2, 28);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Are you free tonight?");
        server.call(server.login(pavel), "messages.sendMessage", message);

        // Firebase hands the push to the app's messaging service
        FcmListener listener = Robolectric.buildService(FcmListener.class).create().get();
        listener.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "14").addData("user_id", String.valueOf(pavel))
                .addData("user_name", "Pavel").addData("text", "Are you free tonight?").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        AppRunner idle = new AppRunner();
        assertTrue("a notification is shown", idle.waitFor(
                () -> !shadowOf(manager).getAllNotifications().isEmpty(), 10000));
        List<Notification> shown = shadowOf(manager).getAllNotifications();

        AppRunner app = AppRunner.open(shadowOf(shown.get(0).contentIntent).getSavedIntent()); // the tap
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        assertTrue("the chat: " + app.texts(), app.waitFor(
                () -> app.texts().contains("Are you free tonight?"), 20000));
    }
}
