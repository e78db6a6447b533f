package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.android.billingclient.api.BillingTestAccess;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.ResultBoostPopupActivity;
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity;
import ru.dratatra.sweetmeet.activity.popup.TripleEffectPromoActivity;
import stubs.server.LocalServer;

/**
 * Coins from a coin pack paid in the store pay for the boost; once the boost has run, the app opens on its
 * result, with the guests it brought.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BoostResultJobTest {
    @Test
    public void boostBoughtWithPaidCoinsShowsItsResult() throws Exception {
        LocalServer server = TestBackend.start();
        int marco = server.seedUser("Marco", 1, 30, "marco.rome@example.com", "secret1");
        int me = TestBackend.signedIn("Chiara", 2, 27);
        String token = server.login(me);
        for (String user : new String[] {token, server.login(marco)}) {
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "8"); // Rome, away from the other tests' users
            server.call(user, "user.updateMyInfo", city);
        }
        server.call(token, "photo.upload", Collections.emptyMap(), "photo", BoostJobTest.png(), "image/png");

        // A coin pack, paid in the store: the server credits it and the toolbar shows the balance.
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        buyPaidCoinPack(app);

        // The boost, bought with those coins from the empty events.
        app.tap("Open menu");
        app.tap("Events");
        assertTrue("the events: " + app.texts(), app.waitForActivity(ActivityFeedActivity.class, 20000));
        assertTrue("the boost's price: " + app.texts(), app.waitFor(() -> app.texts().contains("30 coins"), 10000));
        app.tap("Boost my profile");
        assertTrue(app.waitFor(() -> ShadowLog.getLogsForTag("Oapi").stream()
                .anyMatch(l -> l.msg.startsWith("billing.coins response") && l.msg.contains("\"code\":1")), 10000));
        assertEquals(35, server.call(token, "user.getMyInfo", Collections.emptyMap())
                .getAsJsonObject("result").get("coins").getAsInt());

        // Marco looks at her profile while the boost runs; when it has run out, the app opens on its result.
        server.call(server.login(marco), "meeting.visit", Collections.singletonMap("uId", String.valueOf(me)));
        server.endBoost(me);
        AppRunner later = AppRunner.launch();
        String title = String.format(Locale.getDefault(),
                RuntimeEnvironment.getApplication().getString(R.string.new_vip_card_boost_result_title_female), 1);
        assertTrue("result: " + later.texts(), later.waitFor(() -> later.current() instanceof ResultBoostPopupActivity
                && later.texts().contains(title), 20000));

        // Boosted again from the result, with the coins left: the triple effect's offer follows.
        later.tap("popup_boost_activate");
        assertTrue("triple effect: " + later.texts(), later.waitFor(() -> later.current() instanceof TripleEffectPromoActivity
                && later.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.triple_effect_promo_boost_title)), 10000));
        assertEquals(5, server.call(token, "user.getMyInfo", Collections.emptyMap())
                .getAsJsonObject("result").get("coins").getAsInt());
    }

    /** From the feed: the toolbar's coins box, the first pack paid in the store, back on the feed with its 65 coins. */
    static void buyPaidCoinPack(AppRunner app) {
        app.tap("My coins, buy more");
        assertTrue(app.waitForActivity(AddCoinsActivity.class, 10000));
        assertTrue("packs: " + app.texts(), app.waitFor(() -> app.texts().contains("14.99 RUB"), 10000));
        BillingTestAccess.payNextPurchaseFlow();
        app.tap("65 coins");
        app.tap("Buy");
        assertTrue(app.waitFor(() -> app.current() instanceof GameActivity
                && "65".equals(app.current().<TextView>findViewById(R.id.coins_box_counter).getText().toString()), 10000));
    }
}
