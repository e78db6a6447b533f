package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.fcm.FcmListener;
import stubs.server.LocalServer;

/** What the messaging tests share: partners who wrote to the user, and the way from the app's start to them. */
public final class Messenger {
    private Messenger() {
    }

    /**
     * A user of the gender given, put with me in the city (one a test, away from the other tests'
     * users), who has written the text to me (none when null). Returns the user id.
     */
    public static int partner(LocalServer server, String name, int gender, int me, String city, String text) {
        int id = server.seedUser(name, gender, 30, name.toLowerCase() + "." + me + "@example.com", "secret1");
        Map<String, String> place = new HashMap<>();
        place.put("subtype", "city");
        place.put("value", city);
        server.call(server.login(id), "user.updateMyInfo", place);
        server.call(server.login(me), "user.updateMyInfo", place);
        if (text != null) {
            write(server, id, me, text);
        }
        return id;
    }

    /** The user sends a message to the other through the server replacement's API. */
    public static void write(LocalServer server, int from, int to, String text) {
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(to));
        message.put("text", text);
        server.call(server.login(from), "messages.sendMessage", message);
    }

    /** From the launcher: the side menu's messages item opens the conversation list. */
    public static AppRunner messages() {
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_messages_item");
        assertTrue(app.waitForActivity(ConversationsActivity.class, 20000));
        return app;
    }

    /** From the launcher to the chat with the partner named, through the conversation list. */
    public static AppRunner chat(String name) {
        AppRunner app = messages();
        assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.find(name) != null, 20000));
        app.tap(name);
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        return app;
    }

    /**
     * Firebase hands a push with these data (key, value, ...) to the app's messaging service, and the
     * person taps the notification it shows: the app opens as Android opens it.
     */
    public static AppRunner push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        Robolectric.buildService(FcmListener.class).create().get().onMessageReceived(message.build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue("a notification is shown", new AppRunner().waitFor(
                () -> !shadowOf(manager).getAllNotifications().isEmpty(), 10000));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        return AppRunner.open(shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent());
    }
}
