/*
 * Turns off the message push switch and the message mail switch, then waits until the server's
 * mail mask shows the change. A second launch opens the settings from scratch and checks that the
 * two switches stay off while their mutual neighbours stay on. A new-message push is then handed
 * straight to FcmListener and must post no notification. openAppSettings is shared with other test
 * classes as the common path to the app settings, and the @After step removes the stored
 * message-push key so later tests in the same JVM start from its default.
 */
package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.CompoundButton;
import com.google.firebase.messaging.RemoteMessage;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsAppActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsPushActivity;
import ru.dratatra.sweetmeet.fcm.FcmListener;
import ru.dratatra.sweetmeet.fragment.settings.SettingPushFragment;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * A push switch and an e-mail switch turned off in the app settings are kept after the app's
 * restart, the e-mail options reach the server, and a push of the kind turned off shows nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotificationSettingsJobTest {
    @After
    public void messagePushesOn() {
        // Prefs outlive a test in the JVM; removing the key puts the switch back to its default,
        // so a later test expecting it checked does not find it off.
        SharedPrefs.getInstance().edit().remove(SettingPushFragment.SettingsPushType.MESSAGES.key).apply();
    }

    @Test
    public void switchesTurnedOffAreKeptAfterARestart() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Vera", 2, 30);
        AppRunner app = openAppSettings();
        app.tap("button_push");
        assertTrue(app.waitForActivity(SettingsPushActivity.class, 20000));
        // The switch must start on, so the tap below turns it off rather than on.
        assertTrue(checked(app, "settings_push_messages_switch"));
        app.tap("settings_push_messages_switch");
        // Back returns to the app settings, where the mail button is.
        app.back();
        app.tap("button_mail");
        assertTrue(checked(app, "switchMsg"));
        app.tap("switchMsg");
        // The server is polled for the user's mask, because a switch flipped on screen alone does
        // not show that the options were sent.
        assertTrue("the mask reached the server", app.waitFor(() -> server.mailMask(me) == 1, 20000));

        // The first runner is not used again; every screen below is built from stored state.
        AppRunner again = openAppSettings(); // the app started anew
        again.tap("button_push");
        assertTrue(again.waitForActivity(SettingsPushActivity.class, 20000));
        assertFalse(checked(again, "settings_push_messages_switch"));
        // The mutual switches are checked as well, so resetting every switch to off would not pass
        // as keeping the message ones off.
        assertTrue(checked(again, "settings_push_mutual_switch"));
        again.back();
        again.tap("button_mail");
        assertFalse(checked(again, "switchMsg"));
        assertTrue(checked(again, "switchMutual"));

        // a new-message push now shows no notification
        int sender = server.seedUser("Timur", 1, 31, "timur.push@example.com", "secret1");
        // Robolectric builds and creates the service, and the message is given to it directly, as
        // Firebase hands data to the app.
        Robolectric.buildService(FcmListener.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "14")
                        .addData("user_id", String.valueOf(sender)).addData("user_name", "Timur")
                        .addData("text", "Hi Vera").build());
        // Gives the app time to handle the push before notifications are counted, so a late
        // notification would still be caught.
        again.settle(3000);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow lists every notification posted through the manager; an empty list means the
        // turned-off switch kept the push from showing.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    /** From the start, through the side menu's settings, to the app settings. */
    static AppRunner openAppSettings() {
        // Each call launches a fresh runner, so callers always start from the app's first screen.
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_settings_item");
        app.tap("App settings");
        // Returns only once the app settings are in front, so callers can tap their rows at once.
        assertTrue(app.waitForActivity(SettingsAppActivity.class, 20000));
        return app;
    }

    private static boolean checked(AppRunner app, String id) {
        // A view that is not a CompoundButton fails the cast, and a missing view gives a
        // NullPointerException.
        return ((CompoundButton) app.find(id)).isChecked();
    }
}
