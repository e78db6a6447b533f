/*
 * Both tests set the server's "chat" config through crushConfig, which enables the sympathy gift
 * and names a crush SKU; they differ only in isAdmireGiftEnable. Each reaches the crush tab
 * through crushTab. Each reads the gift's server state with crushGiftState, which is null before
 * sending and "activated" after. The finally blocks reset the configs to JsonNull so the settings
 * made here do not outlive the test.
 */
package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingTestAccess;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import stubs.server.LocalServer;

/**
 * The crush tab of the gift screen sends the admire gift. With chat.isAdmireGiftEnable it is
 * paid for by a rewarded ad; else it is bought in the store: a cancelled purchase sends nothing, a
 * paid one sends it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CrushGiftJobTest {
    @Test
    public void admireGiftIsSentAfterTheRewardedAd() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("chat", crushConfig(true));
        // An empty advert config together with an ad unit registered for the "gift-reward"
        // placement lets the app load a rewarded ad.
        server.setConfig("advert", new JsonObject());
        server.addAdUnit("gift-reward", 47, "admob-crush-unit"); // AdMob rewarded
        try {
            int me = TestBackend.signedIn("Artem", 1, 30);
            int alisa = Messenger.partner(server, "Alisa", 2, me, "11", "Do you like jazz?");

            AppRunner app = crushTab("Alisa");
            app.settle(3000); // the rewarded ad loads
            app.tap("crush_new_btn");
            // The shown ad displays its unit name as text, which is how the test detects that the
            // rewarded ad is on screen.
            assertTrue("the rewarded ad: " + app.texts(), app.waitFor(() -> app.texts().contains("admob-crush-unit"), 20000));
            assertNull("nothing sent before the reward", server.crushGiftState(me, alisa));
            app.tap("Close");

            // Closing the ad grants the reward; the app then returns to the chat, and only after
            // that does the server mark the gift activated.
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            assertEquals("activated", server.crushGiftState(me, alisa));
        } finally {
            server.setConfig("chat", JsonNull.INSTANCE);
            server.setConfig("advert", JsonNull.INSTANCE);
        }
    }

    @Test
    public void crushBoughtInTheStoreIsSentOnlyWhenPaid() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("chat", crushConfig(false));
        try {
            int me = TestBackend.signedIn("Kirill", 1, 32);
            int dina = Messenger.partner(server, "Dina", 2, me, "11", "Tea or coffee?");

            AppRunner app = crushTab("Dina");
            app.tap("crush_new_btn"); // the store's purchase flow, which the person cancels
            // The cancellation is seen through the "snowplow" log tag, where the app logs a
            // purchase error event.
            assertTrue("the store's answer reached the app", app.waitFor(() -> ShadowLog.getLogsForTag("snowplow").stream()
                    .anyMatch(l -> l.msg.contains("purchase_vip_sympaty_purchase_error")), 10000));
            assertTrue("the gift screen stays: " + app.current(), app.current() instanceof GiftActivity);
            // The gift must be absent here, so the second tap below is the only one that can send
            // it.
            assertNull("nothing sent unpaid", server.crushGiftState(me, dina));

            BillingTestAccess.payNextPurchaseFlow();
            app.tap("crush_new_btn");
            // This polls because the purchase result and the gift request reach the server
            // asynchronously.
            assertTrue("sent once paid", app.waitFor(() -> "activated".equals(server.crushGiftState(me, dina)), 20000));
        } finally {
            server.setConfig("chat", JsonNull.INSTANCE);
        }
    }

    /**
     * Without the admire flag the crush button goes through the store purchase for the crushSkuId.
     */
    private static JsonObject crushConfig(boolean admire) {
        JsonObject chat = new JsonObject();
        chat.addProperty("isSympathyGiftFeatureEnable", true);
        chat.addProperty("crushSkuId", "crush_gift_1");
        if (admire) {
            chat.addProperty("isAdmireGiftEnable", true);
        }
        return chat;
    }

    /** From the launcher to the crush tab of the gift screen, through the chat's gift button. */
    private static AppRunner crushTab(String partner) {
        AppRunner app = Messenger.chat(partner);
        // The chat loads asynchronously, so the test waits for the gift button to exist before
        // tapping it.
        assertTrue(app.waitFor(() -> app.find("chat_gift_button") != null, 20000));
        app.tap("chat_gift_button");
        assertTrue(app.waitForActivity(GiftActivity.class, 20000));
        // The presence of crush_new_btn confirms that the gift screen opened on its crush tab.
        assertTrue("the crush tab: " + app.texts(), app.waitFor(() -> app.find("crush_new_btn") != null, 20000));
        return app;
    }
}
