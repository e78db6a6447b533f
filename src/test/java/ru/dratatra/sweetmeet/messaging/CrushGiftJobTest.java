package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import stubs.server.LocalServer;

/**
 * J23: with the sympathy gift on and the "admire" variant (chat.isAdmireGiftEnable), the gift screen
 * opened from the chat leads with the crush tab; its button shows the rewarded ad, and after the
 * reward the crush gift is sent as activated and the chat is back. Without that variant the crush
 * is bought in the store, and a cancelled purchase sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CrushGiftJobTest {
    @Test
    public void admireGiftIsSentAfterTheRewardedAd() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject chat = new JsonObject();
        chat.addProperty("isSympathyGiftFeatureEnable", true);
        chat.addProperty("crushSkuId", "crush_gift_1");
        chat.addProperty("isAdmireGiftEnable", true);
        server.setConfig("chat", chat);
        server.setConfig("advert", new JsonObject());
        server.addAdUnit("gift-reward", 47, "admob-crush-unit"); // AdMob rewarded
        try {
            int alisa = server.seedUser("Alisa", 2, 27, "alisa.crush@example.com", "secret1");
            int me = TestBackend.signedIn("Artem", 1, 30);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "5"); // Paris, away from the other tests' users
            server.call(server.login(alisa), "user.updateMyInfo", city);
            server.call(server.login(me), "user.updateMyInfo", city);
            Map<String, String> message = new HashMap<>();
            message.put("uid", String.valueOf(me));
            message.put("text", "Do you like jazz?");
            server.call(server.login(alisa), "messages.sendMessage", message);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.current().<DrawerLayout>findViewById(R.id.drawer_layout)
                    .openDrawer(GravityCompat.START, false); // a swipe from the left edge
            app.settle(500);
            app.tap("nav_drawer_messages_item");
            assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Do you like jazz?"), 20000));
            app.tap("root"); // the row
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            assertTrue(app.waitFor(() -> app.find("chat_gift_button") != null, 20000));

            app.tap("chat_gift_button");
            assertTrue(app.waitForActivity(GiftActivity.class, 20000));
            assertTrue("the crush tab: " + app.texts(), app.waitFor(() -> app.find("crush_new_btn") != null, 20000));
            app.settle(3000); // the rewarded ad loads
            app.tap("crush_new_btn");
            assertTrue("the rewarded ad: " + app.texts(), app.waitFor(() -> app.texts().contains("admob-crush-unit"), 20000));
            assertNull("nothing sent before the reward", server.crushGiftState(me, alisa));
            app.tap("Close");

            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            assertEquals("activated", server.crushGiftState(me, alisa));
        } finally {
            server.setConfig("chat", JsonNull.INSTANCE);
            server.setConfig("advert", JsonNull.INSTANCE);
        }
    }
    @Test
    public void crushBoughtInAppIsNotSentWhenThePurchaseIsCancelled() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject chat = new JsonObject();
        chat.addProperty("isSympathyGiftFeatureEnable", true);
        chat.addProperty("crushSkuId", "crush_gift_1");
        server.setConfig("chat", chat);
        try {
            int dina = server.seedUser("Dina", 2, 28, "dina.crush@example.com", "secret1");
            int me = TestBackend.signedIn("Kirill", 1, 32);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "5"); // Paris, away from the other tests' users
            server.call(server.login(dina), "user.updateMyInfo", city);
            server.call(server.login(me), "user.updateMyInfo", city);
            Map<String, String> message = new HashMap<>();
            message.put("uid", String.valueOf(me));
            message.put("text", "Tea or coffee?");
            server.call(server.login(dina), "messages.sendMessage", message);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.current().<DrawerLayout>findViewById(R.id.drawer_layout)
                    .openDrawer(GravityCompat.START, false); // a swipe from the left edge
            app.settle(500);
            app.tap("nav_drawer_messages_item");
            assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Tea or coffee?"), 20000));
            app.tap("root"); // the row
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            assertTrue(app.waitFor(() -> app.find("chat_gift_button") != null, 20000));
            app.tap("chat_gift_button");
            assertTrue(app.waitForActivity(GiftActivity.class, 20000));
            assertTrue("the crush tab: " + app.texts(), app.waitFor(() -> app.find("crush_new_btn") != null, 20000));

            app.tap("crush_new_btn"); // the store's purchase flow, which the person cancels
            assertTrue("the store's answer reached the app", app.waitFor(() -> ShadowLog.getLogsForTag("snowplow").stream()
                    .anyMatch(l -> l.msg.contains("purchase_vip_sympaty_purchase_error")), 10000));
            assertTrue("the gift screen stays: " + app.current(), app.current() instanceof GiftActivity);
            assertNull("nothing sent unpaid", server.crushGiftState(me, dina));
        } finally {
            server.setConfig("chat", JsonNull.INSTANCE);
        }
    }
}
