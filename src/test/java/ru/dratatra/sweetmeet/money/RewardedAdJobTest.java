package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.providers.FeedConfigProvider;
import stubs.server.LocalServer;

/**
 * With the feed's swipe reward on, a swiped card offers a rewarded ad; the ad (the AdMob
 * stand-in's placeholder) is watched and closed, the reward popup shows and advert.reward brings the
 * coins the server grants: the 6 the app announces for the feed's rewarded ad.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RewardedAdJobTest {
    @Test
    public void rewardedAdAfterASwipeBringsTheServersCoins() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("feed", JsonParser.parseString("{\"coinsReward\":{\"cardsCount\":1,\"type\":\"popup\"}}"));
        try {
            int marco = server.seedUser("Marco", 1, 30, "marco.reward@example.com", "secret1");
            int me = TestBackend.signedIn("Elena", 2, 26);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "8"); // Rome, away from the other tests' users
            server.call(server.login(marco), "user.updateMyInfo", city);
            String token = server.login(me);
            server.call(token, "user.updateMyInfo", city);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            assertTrue("the card: " + app.texts(), app.waitFor(() -> app.texts().contains("Marco, 30"), 20000));
            app.settle(2000); // the reward's adverts load

            app.tap("game_answer_no_button");
            assertTrue("the reward offer: " + app.texts(), app.waitFor(() -> app.texts().contains("Watch a short video and get free coins"), 10000));
            app.tap("Watch a video");
            assertTrue("the ad: " + app.texts(), app.waitFor(() -> app.texts().contains("admob-feed-reward-first"), 10000));
            app.tap("Close");

            assertTrue("the reward: " + app.texts(), app.waitFor(() -> app.find("reward_count") != null, 10000));
            assertTrue(app.waitFor(() -> ShadowLog.getLogsForTag("Oapi").stream()
                    .anyMatch(l -> l.msg.startsWith("advert.reward params {") && l.msg.contains("place=feed-reward-first")), 10000));
            assertTrue(app.waitFor(() -> CurrentUserManager.getInstance().get().getCoins() == 6, 10000));
            assertEquals(6, server.call(token, "user.getMyInfo", Collections.emptyMap())
                    .getAsJsonObject("result").get("coins").getAsInt());
        } finally {
            // the app keeps the reward's card count until a config names another
            FeedConfigProvider.getInstance().create(JsonParser.parseString("{\"coinsReward\":{\"cardsCount\":0}}").getAsJsonObject());
        }
    }
}
