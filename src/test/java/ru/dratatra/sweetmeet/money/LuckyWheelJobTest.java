/*
 * Two tests turn on the enablePrizeRoulette config and reach the wheel, one through the side menu
 * and one through a push notification. The first test spins the free spin and takes the prize onto
 * the VIP paywall, where the discounted price shows beside the full one. It then goes back to find
 * the next spin priced in coins, and with no coins that tap opens the coins screen with a toast.
 * The second test hands a push message straight to FcmListener and opens the app from the
 * notification's saved intent. Both remove the pref the flag leaves behind, in finally.
 */
package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SweetLuckyRouletteActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.fcm.FcmListener;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * The side menu's lucky wheel; the free spin (gaming.roulette) stops on the server's prize, a VIP
 * discount whose paywall offers the discount product below the struck full price; the next spin costs
 * coins, which a new user lacks, so the coins screen opens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LuckyWheelJobTest {
    @Test
    public void freeSpinWinsADiscountAndAPaidSpinWithoutCoinsLeadsToTheCoins() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Chiara", 2, 25);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "8"); // Rome, away from the other tests' users
        server.call(server.login(me), "user.updateMyInfo", city);
        server.setConfig("enablePrizeRoulette", new JsonPrimitive(true));
        // The try begins after setConfig, so the pref is removed however the test ends.
        try {
            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.tap("Open menu");
            app.tap("Lucky wheel");
            assertTrue(app.waitForActivity(SweetLuckyRouletteActivity.class, 10000));
            // The free spin's label, waited for before it is tapped by that text.
            assertTrue("free spin: " + app.texts(), app.waitFor(() -> app.texts().contains("Крутить!"), 10000));

            app.tap("Крутить!");
            // The wait is 20 s, longer than the others, because the Get prize view only appears
            // once the spin is over.
            assertTrue("the prize: " + app.texts(), app.waitFor(() -> app.find("Get prize") != null, 20000));
            // texts().toString() is the failure message, so a different prize prints everything
            // that is shown.
            assertTrue(app.texts().toString(), app.texts().contains("Скидка на VIP 30%"));
            app.tap("Get prize");
            assertTrue(app.waitForActivity(VipStatusActivity.class, 10000));
            // The full price must be an exact text, while the discounted one only has to appear
            // inside some text. 489 is 30 % off 699 (489.3) without the fraction.
            assertTrue("discount: " + app.texts(), app.waitFor(() -> app.texts().contains("699")
                    && app.texts().stream().anyMatch(t -> t.contains("489")), 10000));

            app.back();
            // Going back returns to the wheel, which now offers a spin for coins instead of the
            // free one.
            assertTrue(app.waitForActivity(SweetLuckyRouletteActivity.class, 10000));
            // The check uses startsWith because the label goes on after the price of 50.
            assertTrue("paid spin: " + app.texts(), app.waitFor(() -> app.texts().stream()
                    .anyMatch(t -> t.startsWith("Крутить за 50")), 10000));
            // The button is tapped by its id, since its label is no longer the free-spin text.
            app.tap("spin_btn");
            assertTrue(app.waitForActivity(AddCoinsActivity.class, 10000));
            // A new user has no coins, so the paid spin lands on the coins screen with this exact
            // toast.
            assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
        } finally {
            SharedPrefs.getInstance().remove("enablePrizeRoulette"); // kept by the app while the config leaves it out
        }
    }

    @Test
    public void freeSpinPushOpensTheWheel() throws Exception {
        LocalServer server = TestBackend.start();
        TestBackend.signedIn("Carla", 2, 24);
        // Only the config is set here; the user's city is left unchanged in this test.
        server.setConfig("enablePrizeRoulette", new JsonPrimitive(true));
        try {
            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            // Firebase hands the free-spin push to the app's messaging service; the person taps its notification
            Robolectric.buildService(FcmListener.class).create().get().onMessageReceived(
                    new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "49").build());
            // Robolectric's shadow of the NotificationManager records every notification the
            // service posts.
            NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Waits until the listener has posted at least one notification.
            assertTrue("a notification", app.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty(), 10000));
            // Takes the first notification's content PendingIntent, reads the Intent saved in its
            // shadow, and opens that in a fresh AppRunner, as a tap on the notification would.
            AppRunner tapped = AppRunner.open(shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent)
                    .getSavedIntent());
            assertTrue(tapped.waitForActivity(SweetLuckyRouletteActivity.class, 20000));
            // The wheel opened from the push must offer the free spin, the same label the first
            // test taps.
            assertTrue("free spin: " + tapped.texts(), tapped.waitFor(() -> tapped.texts().contains("Крутить!"), 10000));
        } finally {
            SharedPrefs.getInstance().remove("enablePrizeRoulette"); // kept by the app while the config leaves it out
        }
    }
}
