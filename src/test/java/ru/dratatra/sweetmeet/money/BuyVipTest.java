package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingTestAccess;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import stubs.server.LocalServer;

/**
 * The VIP paywall shows the subscriptions with prices; a purchase the store cancels reaches no server, and one
 * paid in the store is verified by the server against Google Play's orders and makes the user VIP.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BuyVipTest {
    @Test
    public void paywallShowsPricesAndAPaidSubscriptionMakesTheUserVip() throws Exception {
        LocalServer server = TestBackend.start();
        String token = server.login(TestBackend.signedIn("Pavel", 1, 33));

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap(RuntimeEnvironment.getApplication().getString(R.string.title_fragment_settings));
        assertTrue(app.waitForActivity(SettingsActivity.class, 10000));

        // The store stand-in answers unpaid: nothing goes to the server.
        openVip(app);
        app.tap("button_action"); // the buy button, worded with the chosen subscription
        app.settle(1000);
        assertTrue(ShadowLog.getLogsForTag("Oapi").stream().noneMatch(l -> l.msg.startsWith("billing.androidIAP")));

        // Paid in the store: the purchase goes to the server, which finds it in Google Play's orders and makes the user VIP.
        app.back();
        openVip(app);
        BillingTestAccess.payNextPurchaseFlow();
        app.tap("button_action"); // the buy button, worded with the chosen subscription
        assertTrue(app.waitFor(() -> ShadowLog.getLogsForTag("Oapi").stream()
                .anyMatch(l -> l.msg.startsWith("billing.androidIAP params")), 10000));
        assertTrue(app.waitFor(() -> CurrentUserManager.getInstance().get().isVip(), 10000));
        long vipEnd = server.call(token, "user.getMyInfo", Collections.emptyMap())
                .getAsJsonObject("result").get("vip_end").getAsLong();
        assertTrue(vipEnd > System.currentTimeMillis() / 1000);
        // The paywall turns into the subscription's state: VIP until the end the server set.
        String until = new SimpleDateFormat("dd MMM y", Locale.getDefault()).format(new Date(vipEnd * 1000));
        assertTrue("VIP state: " + app.texts(), app.waitFor(() -> app.current() instanceof VipStatusActivity
                && app.texts().stream().anyMatch(t -> t.contains(until)), 10000));
    }

    /** Taps the settings list's VIP row and waits for the subscriptions with the store's prices. */
    private static void openVip(AppRunner app) {
        app.tap(RuntimeEnvironment.getApplication().getString(R.string.settings_3));
        assertTrue(app.waitForActivity(VipStatusActivity.class, 10000));
        assertTrue("paywall: " + app.texts(), app.waitFor(() -> app.texts().stream().anyMatch(t -> t.contains("699")), 10000));
    }
}
