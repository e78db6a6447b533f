/*
 * Signs in a user with a photo, turns on the popularity boost through the inapps config with its
 * product id, and opens the events screen. There the offer must show with the price filled into
 * popularity_boost_price_template. A tap while the store leaves the purchase unpaid keeps the
 * offer on screen. A tap after payNextPurchaseFlow must replace it with the feed's motivator. The
 * finally block removes both prefs this config leaves in SharedPrefs.
 */
package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingTestAccess;
import com.google.gson.JsonObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * With the popularity boost on, the empty events of a user with a photo offer it at the store's price;
 * unpaid it stays offered, paid in the store it gives way to the feed's motivator.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PopularityBoostJobTest {
    @Test
    public void paidPopularityBoostTakesTheOfferAway() throws Exception {
        LocalServer server = TestBackend.start();
        String token = server.login(TestBackend.signedIn("Sofia", 2, 26));
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "4"); // Munich
        server.call(token, "user.updateMyInfo", city);
        // The photo is the image BoostJobTest makes.
        server.call(token, "photo.upload", Collections.emptyMap(), "photo", BoostJobTest.png(), "image/png");
        JsonObject inapps = new JsonObject();
        inapps.addProperty("enablePopularityBoost", true);
        // The product the offer sells; its price of 149.00 RUB is expected below.
        inapps.addProperty("popularityBoostSkuId", "popularity_boost_1");
        server.setConfig("inapps", inapps);
        // The try begins after setConfig, so both prefs are removed whatever step fails.
        try {
            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.tap("Open menu");
            app.tap("Events");
            assertTrue(app.waitForActivity(ActivityFeedActivity.class, 20000));
            // The expected text is built from the app's own template, so the match below is exact
            // and not a substring.
            String offer = RuntimeEnvironment.getApplication().getString(R.string.popularity_boost_price_template, "149.00 RUB");
            assertTrue("the offer: " + app.texts(), app.waitFor(() -> app.texts().contains(offer), 10000));

            app.tap(offer); // the store stand-in answers unpaid
            // This is checked right after the tap; the unpaid purchase must leave the offer in
            // place.
            assertTrue(app.texts().contains(offer));

            // This makes only the next purchase flow paid, so it must come before the second tap.
            BillingTestAccess.payNextPurchaseFlow();
            app.tap(offer);
            String motivator = RuntimeEnvironment.getApplication().getString(R.string.feed_events_need_game_motivator_title_text_view);
            // Both conditions sit in one wait: the motivator must appear and the offer must be
            // gone.
            assertTrue("after the purchase: " + app.texts(), app.waitFor(() -> app.texts().contains(motivator)
                    && !app.texts().contains(offer), 10000));
        } finally {
            SharedPrefs.getInstance().remove("enablePopularityBoost"); // kept by the app while the config leaves them out
            SharedPrefs.getInstance().remove("popularityBoostSkuId");
        }
    }
}
