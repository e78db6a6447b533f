package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingTestAccess;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import stubs.server.LocalServer;

/**
 * The coin packs the code knows show with the store's prices; a pack bought unpaid ends cancelled and
 * reaches no server, another one paid in the store is credited.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BuyCoinsTest {
    @Test
    public void coinPacksShowAndAPaidPackIsCredited() throws Exception {
        LocalServer server = TestBackend.start();
        String token = server.login(TestBackend.signedIn("Oleg", 1, 31));
        String cancelled = RuntimeEnvironment.getApplication().getString(R.string.purchase_cancelled);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("My coins, buy more");
        assertTrue(app.waitForActivity(AddCoinsActivity.class, 10000));
        assertTrue("packs: " + app.texts(), app.waitFor(() -> app.texts().containsAll(Arrays.asList(
                "65 coins", "14.99 RUB", "125 coins", "34.99 RUB", "270 coins", "800 coins", "199.99 RUB")), 10000));

        // The store stand-in answers unpaid: the purchase is cancelled and nothing reaches the server.
        app.tap("800 coins");
        app.tap("Buy");
        assertEquals(cancelled, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Oapi").stream().noneMatch(l -> l.msg.startsWith("billing.androidIAP")));

        // Paid in the store: the server finds the purchase in Google Play's orders and credits the pack's coins.
        BillingTestAccess.payNextPurchaseFlow();
        app.tap("125 coins");
        app.tap("Buy");
        assertTrue(app.waitFor(() -> ShadowLog.getLogsForTag("Oapi").stream()
                .anyMatch(l -> l.msg.startsWith("billing.androidIAP params") && l.msg.contains("coins_pack_2")), 10000));
        assertTrue(app.waitFor(() -> CurrentUserManager.getInstance().get().getCoins() == 125, 10000));
        assertEquals(125, server.call(token, "user.getMyInfo", Collections.emptyMap())
                .getAsJsonObject("result").get("coins").getAsInt());
    }
}
