package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.activity.BuyGiftActivity;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import ru.dratatra.sweetmeet.activity.GiftViewActivity;
import ru.dratatra.sweetmeet.activity.SendGiftActivity;
import stubs.server.LocalServer;

/**
 * From the chat the gift button opens the gift list. The one usual gift a new user has in
 * stock is sent with a message and reaches the other user; the next one is to be bought for coins,
 * and a new user, whose balance the server keeps at zero, is told so and sent to add coins. A
 * received gift's push opens the gift with its giver.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftJobTest {
    @Test
    public void giftInStockIsSentAndTheNextOneNeedsCoins() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Nina", 2, 25);
        int oleg = Messenger.partner(server, "Oleg", 1, me, "12", "A rose for a smile?");

        AppRunner app = Messenger.chat("Oleg");
        assertTrue(app.waitFor(() -> app.find("chat_gift_button") != null, 20000));

        // A new user has one usual gift in stock: it is sent with a message.
        app.tap("chat_gift_button");
        assertTrue(app.waitForActivity(GiftActivity.class, 20000));
        assertTrue("the gift list: " + app.texts(), app.waitFor(() -> app.find("picture") != null, 20000));
        app.tap("picture"); // the first gift, a rose
        assertTrue(app.waitForActivity(SendGiftActivity.class, 20000));
        app.type("message", "For your smile");
        app.tap("gift_send_btn");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        Map<String, String> dialog = new HashMap<>();
        dialog.put("uid", String.valueOf(me));
        assertTrue("the gift reached Oleg", app.waitFor(() -> server.call(server.login(oleg), "messages.getDialog", dialog)
                .toString().contains("For your smile"), 20000));

        // None is left: the gift is to be bought for coins, which the new user lacks.
        assertTrue(app.waitFor(() -> app.find("chat_gift_button") != null, 20000));
        app.tap("chat_gift_button");
        assertTrue(app.waitForActivity(GiftActivity.class, 20000));
        assertTrue("the gift list: " + app.texts(), app.waitFor(() -> app.find("picture") != null, 20000));
        app.tap("picture");
        assertTrue(app.waitForActivity(BuyGiftActivity.class, 20000));
        assertTrue("the price: " + app.texts(), app.waitFor(() -> app.find("button_action") != null
                && app.find("button_action").isEnabled(), 20000));
        app.tap("button_action");

        assertTrue(app.waitForActivity(AddCoinsActivity.class, 20000));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_enough_coins),
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.call(server.login(me), "user.getMyInfo", new HashMap<>())
                .getAsJsonObject("result").get("coins").getAsInt());
    }

    @Test
    public void receivedGiftPushOpensTheGiftWithItsGiver() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Alina", 2, 26);
        int pavel = Messenger.partner(server, "Pavel", 1, me, "12", null);
        Map<String, String> gift = new HashMap<>();
        gift.put("user_id", String.valueOf(me));
        gift.put("gift_id", "2"); // a coffee, from the gift Pavel has in stock
        gift.put("message", "Coffee at noon?");
        assertTrue(server.call(server.login(pavel), "meeting.presentGift", gift)
                .getAsJsonObject("result").get("result").getAsBoolean());

        AppRunner app = Messenger.push("type", "23", "user_id", String.valueOf(pavel), "user_name", "Pavel",
                "gift_id", "2", "time", String.valueOf(System.currentTimeMillis() / 1000), "text", "Pavel sent you a gift");
        assertTrue(app.waitForActivity(GiftViewActivity.class, 30000));
        assertTrue("the giver: " + app.texts(), app.waitFor(() -> app.texts().contains("Pavel"), 20000));
    }
}
