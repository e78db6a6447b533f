package ru.dratatra.sweetmeet.ads;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.ad.AdMobNativeAdActivity;
import ru.dratatra.sweetmeet.activity.ad.MyTargetNativeAdActivity;
import ru.dratatra.sweetmeet.fragment.BaseGameFragment;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.CardsAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import stubs.server.LocalServer;

/**
 * The server names how many feed cards come before an ad and the units of the feed's places.
 * With the feed's full-screen place on an AdMob native unit, the native ad screen opens over the
 * feed and closing it returns to the feed; with ad cards placed in the feed, an ad card shows among
 * the users, on top of the next one's card, which a tap on the ad card never reaches.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedNativeAdsTest {

    /** Signs in a woman in Los Angeles with three men there, who gets an ad after every two cards. */
    private static AppRunner feedWithAdsEveryTwoCards(LocalServer server, String tag) throws Exception {
        // a fresh process: the feed's ad counters and the places' loaders are kept for the process's life
        BaseGameFragment.mCountClicksNeededForBanner = 0;
        BaseGameFragment.mCountClicksNeededForBannerGot = false;
        BaseGameFragment.mCountViewsCards = 0;
        FullscreenAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.GAME);
        CardsAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.FEED_CARD);
        InlineAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.FEED_INLINE.getId());
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "10"); // Los Angeles
        Set<String> men = new HashSet<>();
        for (String name : new String[] {"Ryan", "Owen", "Cole"}) {
            int man = server.seedUser(name, 1, 33, name.toLowerCase() + "." + tag + "@example.com", "secret1");
            server.call(server.login(man), "user.updateMyInfo", city);
            men.add(String.valueOf(man));
        }
        int me = TestBackend.signedIn("Hazel", 2, 28);
        String token = server.login(me);
        server.call(token, "user.updateMyInfo", city);
        server.setAdvertEveryCards(me, 2);
        // she has answered the city's other people (other tests' users) before: her feed holds these three
        for (JsonElement card : server.call(token, "meeting.mclickAndGetPool", new HashMap<>())
                .getAsJsonObject("result").getAsJsonArray("cards")) {
            String id = card.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user").get("id").getAsString();
            if (!men.contains(id)) {
                Map<String, String> no = new HashMap<>();
                no.put("uId", id);
                no.put("answer", "1");
                server.call(token, "meeting.click", no);
            }
        }

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("the first card: " + app.texts(), app.waitFor(() -> app.texts().contains("Ryan, 33"), 20000));
        app.settle(2000); // the ad of the place loads
        app.tap("game_answer_no_button");
        app.settle(1000); // the card goes before the next answer, as a user waits for the next face
        app.tap("game_answer_no_button");
        return app;
    }

    @Test
    public void nativeFullscreenAdOpensAfterTheCardsAndClosesBackToTheFeed() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("advert", JsonParser.parseString("{\"replaceNativeToCardAdInGameFeed\":false}"));
        server.addAdUnit("meeting-feed-fullscreen", 45, "admob-feed-native-unit"); // AdMob native
        try {
            AppRunner app = feedWithAdsEveryTwoCards(server, "fsad");

            assertTrue("the native ad screen: " + app.texts(), app.waitForActivity(AdMobNativeAdActivity.class, 10000));
            assertTrue("the plain ad: " + app.texts(), app.waitFor(() -> app.texts().contains("admob-feed-native-unit"), 10000));
            app.settle(3100); // the closer unlocks
            app.tap("Close");
            assertTrue(app.waitForActivity(GameActivity.class, 10000));
        } finally {
            server.setConfig("advert", JsonParser.parseString("{}"));
        }
    }

    /** On a myTarget native unit the ad screen shows the ad's image, in the view the SDK fills. */
    @Test
    public void myTargetNativeAdShowsItsImage() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("advert", JsonParser.parseString("{\"replaceNativeToCardAdInGameFeed\":false}"));
        server.addAdUnit("meeting-feed-fullscreen", 20, "4242"); // myTarget native
        try {
            AppRunner app = feedWithAdsEveryTwoCards(server, "mtad");

            assertTrue("the native ad screen: " + app.texts(), app.waitForActivity(MyTargetNativeAdActivity.class, 10000));
            assertTrue("the ad's image: " + app.texts(), app.waitFor(() -> app.find("my_target_ad_main_img") != null, 10000));
        } finally {
            server.setConfig("advert", JsonParser.parseString("{}"));
        }
    }

    @Test
    public void adCardShowsInTheFeedAfterTheCards() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("advert", JsonParser.parseString("{\"replaceNativeToCardAdInGameFeed\":true}"));
        server.addAdUnit("meeting-feed-native", 4800, "admob-feed-card-unit"); // AdMob native, as a feed card
        try {
            AppRunner app = feedWithAdsEveryTwoCards(server, "adcard");

            assertTrue("the ad card: " + app.texts(), app.waitFor(() -> app.texts().contains("admob-feed-card-unit"), 10000));
            assertNull("no Close without the alternative card behaviour", app.find("Close"));
            app.tap("Ad stand-in"); // the ad's advertiser, a part of the card that takes no tap
            assertTrue("the ad card took the tap, not the user's card beneath: " + app.current(), app.current() instanceof GameActivity);
            app.tap("Open"); // the ad's button, on the card over the next user's
            assertTrue("the ad took the tap, not the user's card: " + app.current(), app.current() instanceof GameActivity);
            app.settle(3500); // the card's swipe lock ends
            app.tap("game_answer_no_button");
            assertTrue("the next user after the ad card: " + app.texts(),
                    app.waitFor(() -> !app.texts().contains("admob-feed-card-unit") && app.texts().contains("Cole, 33"), 10000));
        } finally {
            server.setConfig("advert", JsonParser.parseString("{}"));
        }
    }
}
