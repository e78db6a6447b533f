/*
 * Two men of age 41 like the signed-in woman through the server. Her age filter is then narrowed
 * to exactly 41, and the server's own pool picks the first card. When she likes that card in the
 * app, the match screen opens. A message sent from that screen is then confirmed by reading the
 * dialog as the other man.
 */
package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.MutualModernActivity;
import stubs.server.LocalServer;

/** A like given back to someone who liked the app's user opens the match screen, which sends a first message. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchTest {
    @Test
    public void likingSomeoneWhoLikedMeOpensTheMatchScreen() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Darina", 2, 24);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "12"); // all in Sydney
        server.call(server.login(me), "user.updateMyInfo", city);
        for (String name : new String[] {"Gleb", "Yaroslav"}) { // both liked the app's user
            int id = server.seedUser(name, 1, 41, name.toLowerCase() + ".match@example.com", "secret1");
            server.call(server.login(id), "user.updateMyInfo", city);
            Map<String, String> like = new HashMap<>();
            like.put("uId", String.valueOf(me));
            like.put("answer", "2");
            server.call(server.login(id), "meeting.click", like);
        }
        Map<String, String> ages = new HashMap<>();
        ages.put("ageFrom", "41");
        ages.put("ageTo", "41");
        // Setting ageFrom and ageTo both to 41 limits her pool to men of that age, such as the two
        // seeded here.
        server.call(server.login(me), "meeting.setSettings", ages);
        // The expected man is taken from the server's pool rather than assumed from seeding order,
        // so the test holds whichever of the two comes first.
        JsonObject top = server.call(server.login(me), "meeting.mclickAndGetPool", Collections.emptyMap()).getAsJsonObject("result")
                .getAsJsonArray("cards").get(0).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user");

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("the cards: " + app.texts(), app.waitFor(() -> app.find(top.get("name").getAsString() + ", 41") != null, 20000));
        // He already liked her, so this like completes a mutual pair.
        app.tap("game_answer_yes_button");

        assertTrue("match screen: " + app.texts(), app.waitForActivity(MutualModernActivity.class, 20000));
        app.type("etMessage", "We match!");
        app.tap("btnSend");
        Map<String, String> dialog = new HashMap<>();
        dialog.put("uid", String.valueOf(me));
        // Logs in as the matched man and asks for his dialog with her. The test then polls until
        // the sent text shows up there.
        assertTrue(app.waitFor(() -> server.call(server.login(top.get("id").getAsInt()), "messages.getDialog", dialog)
                .toString().contains("We match!"), 10000));
    }
}
