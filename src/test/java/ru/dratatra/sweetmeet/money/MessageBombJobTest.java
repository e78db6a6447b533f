/*
 * The first test seeds two women and a signed-in man in one city, adds a bomb card to his feed,
 * and walks through the card. It picks the second message and sends once without coins, which
 * opens the coins screen, then pays for the 65-coin pack. After sending again, it checks each
 * recipient's dialog on the server and the balance that is left. The second test builds a
 * GameCardBomb with no data and a proxy listener. It shows that buySendBomb then calls nothing on
 * the listener and throws nothing.
 */
package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.android.billingclient.api.BillingTestAccess;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType.CardType;
import ru.dratatra.sweetmeet.models.gamecard.GameCard;
import ru.dratatra.sweetmeet.models.gamecard.GameCardBomb;
import stubs.server.LocalServer;

/**
 * The message bomb card of the feed shows the people nearby and the messages to pick from; without coins
 * it leads to the coins screen, with coins the picked message goes to each of them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageBombJobTest {
    @Test
    public void pickedMessageGoesToThePeopleOfTheCard() throws Exception {
        LocalServer server = TestBackend.start();
        int anna = server.seedUser("Anna", 2, 26, "anna.manchester@example.com", "secret1");
        int emma = server.seedUser("Emma", 2, 28, "emma.manchester@example.com", "secret1");
        int me = TestBackend.signedIn("Harry", 1, 30);
        String token = server.login(me);
        // The signed-in user is included so all three share the city and the card can list the
        // other two.
        for (int user : new int[] {me, anna, emma}) {
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "2"); // Manchester, away from most other test users
            server.call(server.login(user), "user.updateMyInfo", city);
        }
        server.addFeedCard(me, 20, new JsonObject()); // the bomb card

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        // The card must show both names, the first message and the send price of 25 coins
        // together.
        assertTrue("the bomb card: " + app.texts(), app.waitFor(() -> app.texts().containsAll(
                Arrays.asList("Anna", "Emma", "Hi! How are you?", "25 coins")), 20000));
        app.tap("Next message");
        // This is checked without waitFor, so the second message must already be shown when the
        // tap returns.
        assertTrue(app.texts().contains("Shall we get to know each other?"));

        // No coins yet: the coins screen, where a pack paid in the store brings 65.
        app.tap("Send to all of them");
        // The balance is still 0, so sending opens the coins screen instead of sending.
        assertTrue(app.waitForActivity(AddCoinsActivity.class, 10000));
        assertTrue("packs: " + app.texts(), app.waitFor(() -> app.texts().contains("14.99 RUB"), 10000));
        // It must be called before Buy, or the purchase ends cancelled and the balance stays at 0.
        BillingTestAccess.payNextPurchaseFlow();
        app.tap("65 coins");
        app.tap("Buy");
        // Waits both for the return to the feed and for the toolbar counter to read 65, so the
        // second send sees the credited coins.
        assertTrue(app.waitFor(() -> app.current() instanceof GameActivity
                && "65".equals(app.current().<TextView>findViewById(R.id.coins_box_counter).getText().toString()), 10000));

        app.tap("Send to all of them");
        // Each recipient asks for its dialog with the sender's id.
        Map<String, String> dialog = new HashMap<>();
        dialog.put("uid", String.valueOf(me));
        for (int user : new int[] {anna, emma}) {
            // Each recipient logs in, and the wait polls until that dialog holds the picked second
            // message, not the first one shown.
            assertTrue(app.waitFor(() -> server.call(server.login(user), "messages.getDialog", dialog)
                    .toString().contains("Shall we get to know each other?"), 10000));
        }
        // 65 less one charge of 25 leaves 40. A charge for each of the two recipients would have
        // left 15.
        assertEquals(40, server.call(token, "user.getMyInfo", Collections.emptyMap())
                .getAsJsonObject("result").get("coins").getAsInt());
    }

    /** "Send to all of them" tapped before the card's messages have come sends nothing, and doesn't crash. */
    @Test
    public void aBombBoughtBeforeItsMessagesCameSendsNothing() {
        // A holder that the listener's lambda can change.
        AtomicBoolean sent = new AtomicBoolean();
        // The card is built with null data, so it has no messages loaded.
        GameCardBomb card = new GameCardBomb(CardType.BOMB, null);
        // The proxy implements every listener method by returning null. It only records whether
        // buySendBomb was the method called, and compareAndSet keeps a true once it is set.
        card.setActivityListener((GameCard.ActivityListener) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {GameCard.ActivityListener.class}, (proxy, method, args) -> {
                    sent.compareAndSet(false, method.getName().equals("buySendBomb"));
                    return null;
                }));
        // Passing means neither an exception nor a call through to the listener's buySendBomb.
        card.buySendBomb(true);
        assertFalse(sent.get());
    }
}
