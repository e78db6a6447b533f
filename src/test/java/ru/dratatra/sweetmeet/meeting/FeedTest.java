package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.MutualModernActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import stubs.server.LocalServer;

/**
 * The feed shows the server's other users as cards; a card swiped right is a like, left a dislike, and the answers reach the
 * server; every five cards answered earn a coin, the same on the toolbar and on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedTest {
    @Test
    public void swipedCardsAreAnsweredOnTheServer() throws Exception {
        LocalServer server = TestBackend.start();
        String[] names = {"Boris", "Lev", "Gleb", "Denis", "Egor", "Fedor", "Ilya", "Kirill", "Victor", "Maxim", "Nikita", "Oleg"};
        for (int i = 0; i < names.length; i++) {
            server.seedUser(names[i], 1, 21 + i, names[i].toLowerCase() + ".feed@example.com", "secret1");
        }
        int me = TestBackend.signedIn("Alina", 2, 25);
        String token = server.login(me);
        List<JsonObject> pool = pool(server, token); // the cards the feed gets, in order

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("the first card: " + app.texts(), app.waitFor(() -> app.find(card(pool.get(0))) != null, 20000));

        app.swipe("photos", "right"); // a like: the card leaves
        assertTrue("after the like: " + app.texts(), app.waitFor(() -> app.find(card(pool.get(0))) == null, 5000));
        app.swipe(card(pool.get(1)), "left"); // a dislike, by the short name on the card
        assertTrue("after the dislike: " + app.texts(), app.waitFor(() -> app.find(card(pool.get(1))) == null, 5000));
        app.tap("game_answer_no_button");
        assertTrue("after the button: " + app.texts(), app.waitFor(() -> app.find(card(pool.get(2))) == null, 5000));
        app.tap("game_answer_no_button"); // six cards are left: the feed sends its answers with the next pool request
        assertTrue(app.waitFor(() -> app.find(card(pool.get(3))) == null, 5000));

        assertTrue(app.waitFor(() -> likes(server, token).size() == 1, 10000));
        assertEquals(pool.get(0).get("id").getAsInt(), likes(server, token).get(0).getAsJsonObject().get("id").getAsInt());
        for (JsonObject user : pool(server, token)) { // answered cards don't come back
            for (int i = 0; i < 4; i++) {
                assertFalse(user.get("id").getAsInt() == pool.get(i).get("id").getAsInt());
            }
        }

        app.settle(2000); // the next pool comes in with the server's coins
        app.tap("game_answer_no_button"); // the fifth card: a coin
        assertTrue(app.waitFor(() -> app.find(card(pool.get(4))) == null, 5000));
        TextView toolbarCoins = (TextView) app.find("coins_box_counter");
        assertEquals("1", toolbarCoins.getText().toString());
        app.tap("coins_box_counter"); // to the coin shop: the feed sends its answers as it is left
        assertTrue(app.waitFor(() -> server.call(token, "user.getMyInfo", Collections.emptyMap())
                .getAsJsonObject("result").get("coins").getAsInt() == 1, 10000));
    }

    /** The feed shows every card the server has, asking for more as its last six go, and says no one is left after the last. */
    @Test
    public void feedRunsToItsLastCard() throws Exception {
        LocalServer server = TestBackend.start();
        for (String name : new String[] {"Boris", "Victor", "Gleb", "Denis", "Egor", "Fedor", "Ilya", "Kirill"}) {
            server.seedUser(name, 1, 30, name.toLowerCase() + ".last@example.com", "secret1");
        }
        List<JsonObject> pool = pool(server, server.login(TestBackend.signedIn("Alina", 2, 25)));

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        for (JsonObject user : pool) {
            assertTrue("the card of " + card(user) + ": " + app.texts(), app.waitFor(() -> app.find(card(user)) != null, 20000));
            app.tap("game_answer_no_button");
            assertTrue(app.waitFor(() -> app.find(card(user)) == null, 5000));
        }
        assertTrue("after the last: " + app.texts(), app.waitFor(() -> app.texts().contains(
                "No more men aged 18 to 80 nearby. Change the filters to meet more people"), 5000));
    }

    /**
     * The list feed (config feed.feedComponentType "list"): a row's like answers that user on the server, its Write opens
     * the chat; a like of one who liked me opens the match and stays when the feed sends its answers.
     */
    @Test
    public void listFeedLikeAnswersTheUserOnTheServer() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("feed", JsonParser.parseString("{\"feedComponentType\":\"list\"}"));
        for (String name : new String[] {"Boris", "Victor", "Gleb"}) {
            server.seedUser(name, 1, 30, name.toLowerCase() + ".list@example.com", "secret1");
        }
        int me = TestBackend.signedIn("Alina", 2, 25);
        String token = server.login(me);
        List<JsonObject> pool = pool(server, token);
        server.call(server.login(pool.get(0).get("id").getAsInt()), "meeting.click", Map.of("uId", String.valueOf(me), "answer", "2"));

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("the first row: " + app.texts(), app.waitFor(() -> app.find(card(pool.get(0))) != null, 20000));
        app.tap("Like"); // the first row's, who liked me
        assertTrue(app.waitForActivity(MutualModernActivity.class, 10000));
        assertTrue(app.waitFor(() -> likes(server, token).size() == 1, 10000));
        app.back();
        app.tap("Like"); // the second row's
        app.tap("Write"); // the first row's chat; the feed sends its answers as it is left
        assertTrue(app.waitForActivity(ChatActivity.class, 10000));
        assertTrue("both liked: " + likes(server, token), app.waitFor(() -> likes(server, token).size() == 2, 10000));
        assertEquals(pool.get(1).get("id").getAsInt(), likes(server, token).get(0).getAsJsonObject().get("id").getAsInt());
    }

    /** The swipe limit (feed.enableSwipeLimiting, the replacement's swipesCountToLock): past it the limit sheet shows, whose Get VIP opens the paywall. */
    @Test
    public void swipeLimitSheetLeadsToVip() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("feed", JsonParser.parseString("{\"enableSwipeLimiting\":true,\"swipesCountToLock\":1}"));
        for (String name : new String[] {"Boris", "Victor", "Gleb"}) {
            server.seedUser(name, 1, 30, name.toLowerCase() + ".limit@example.com", "secret1");
        }
        String token = server.login(TestBackend.signedIn("Alina", 2, 25));
        List<JsonObject> pool = pool(server, token);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("the first card: " + app.texts(), app.waitFor(() -> app.find(card(pool.get(0))) != null, 20000));
        app.tap("game_answer_no_button"); // the one answer the limit leaves
        assertTrue(app.waitFor(() -> app.find(card(pool.get(0))) == null, 5000));
        app.tap("game_answer_no_button");
        assertTrue("the limit sheet: " + app.texts(), app.waitFor(() -> app.texts().contains("No more swipes for now"), 5000));
        app.tap("Get VIP");
        assertTrue(app.waitForActivity(VipStatusActivity.class, 10000));
    }

    private static String card(JsonObject user) {
        return user.get("name").getAsString() + ", " + user.get("age").getAsInt();
    }

    private static JsonArray likes(LocalServer server, String token) {
        return server.call(token, "meeting.getMyLikes", Collections.emptyMap())
                .getAsJsonObject("result").getAsJsonArray("list");
    }

    private static List<JsonObject> pool(LocalServer server, String token) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement card : server.call(token, "meeting.mclickAndGetPool", Collections.emptyMap())
                .getAsJsonObject("result").getAsJsonArray("cards")) {
            users.add(card.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user"));
        }
        return users;
    }
}
