package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import stubs.server.LocalServer;

/** J7: the feed shows the server's other users as cards; like and dislike go to the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedTest {
    @Test
    public void cardsComeFromTheServerAndTheAnswersAreStored() throws Exception {
        LocalServer server = TestBackend.start();
        String[] names = {"Boris", "Victor", "Gleb", "Denis", "Egor", "Fedor", "Ilya", "Kirill", "Lev", "Maxim", "Nikita", "Oleg"};
        for (int i = 0; i < names.length; i++) {
            server.seedUser(names[i], 1, 21 + i, names[i].toLowerCase() + ".feed@example.com", "secret1");
        }
        int me = TestBackend.signedIn("Alina", 2, 25);
        String token = server.login(me);
        List<JsonObject> pool = pool(server, token); // the cards the feed gets, in order
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("the first card: " + app.texts(), app.waitFor(() -> app.texts().contains(card(pool.get(0))), 20000));

        app.tap("game_answer_yes_button"); // like the first card, then dislike the next ones
        for (int i = 1; i < pool.size() && likes(server, token).size() == 0; i++) {
            assertTrue("card " + i + ": " + app.texts(), app.texts().contains(card(pool.get(i))));
            app.tap("game_answer_no_button");
            app.waitFor(() -> likes(server, token).size() > 0, 2000);
        }

        JsonArray likes = likes(server, token);
        assertEquals(1, likes.size());
        assertEquals(pool.get(0).get("id").getAsInt(), likes.get(0).getAsJsonObject().get("id").getAsInt());
        List<JsonObject> next = pool(server, token);
        for (JsonObject user : next) {
            assertFalse(user.get("id").getAsInt() == pool.get(0).get("id").getAsInt()
                    || user.get("id").getAsInt() == pool.get(1).get("id").getAsInt());
        }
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
