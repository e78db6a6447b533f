package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * Saying hello from the feed. With the config's "send a message on like" on, a like offers a message
 * (free text, or with enableSayHelloFromPopup the ready greeting); with conversationIsOpened the card's
 * message button opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SayHelloJobTest {
    private LocalServer server;
    private int me;
    private JsonObject top; // the first card's user

    @After
    public void resetConfig() {
        SharedPrefs.getInstance().remove("enableSayHelloFromPopup"); // kept by the app while the config leaves them out
        SharedPrefs.getInstance().remove("conversationOpened");
    }

    @Test
    public void aLikeOffersAMessageThatIsSent() throws Exception {
        AppRunner app = feed("Polina", true);
        app.tap("game_answer_yes_button");

        assertTrue("say hello: " + app.texts(), app.waitFor(() -> app.find("send_message_view_message_field") != null, 10000));
        app.type("send_message_view_message_field", "Hello there!");
        app.tap(RuntimeEnvironment.getApplication().getString(R.string.chat_send_ime_title));
        assertTrue(app.waitFor(() -> dialogWith(top).contains("Hello there!"), 10000));
    }

    @Test
    public void theReadyGreetingIsSent() throws Exception {
        server = TestBackend.start();
        server.setConfig("enableSayHelloFromPopup", new JsonPrimitive(true));
        AppRunner app = feed("Milana", true);
        app.tap("game_answer_yes_button");

        assertTrue("say hello: " + app.texts(), app.waitFor(() -> app.find("sendBtn") != null, 10000));
        app.tap("sendBtn"); // the greeting goes, and the feed goes on (no start-of-chat advert is set)
        assertTrue(app.waitFor(() -> dialogWith(top).contains(top.get("name").getAsString() + ", "), 10000));
        assertTrue(app.waitFor(() -> app.find("sendBtn") == null && app.current() instanceof GameActivity, 10000));
    }

    @Test
    public void theCardsMessageButtonOpensTheChat() throws Exception {
        server = TestBackend.start();
        server.setConfig("conversationIsOpened", new JsonPrimitive(true));
        AppRunner app = feed("Darya", false);
        app.tap(RuntimeEnvironment.getApplication().getString(R.string.game_send_message));

        assertTrue(app.waitForActivity(ChatActivity.class, 10000));
        assertTrue("chat: " + app.texts(), app.waitFor(
                () -> app.texts().stream().anyMatch(t -> t.contains(top.get("name").getAsString())), 10000));
    }

    /** The app's user (a woman in Manchester) in the feed with two men of 34 there; the first card is on screen. */
    private AppRunner feed(String name, boolean helloOnLike) throws Exception {
        server = TestBackend.start();
        if (helloOnLike) {
            server.setConfig("showSendMessageOnLike", new JsonPrimitive(true));
            server.setConfig("showSendMessageDialogDelay", new JsonPrimitive(0));
        }
        me = TestBackend.signedIn(name, 2, 28);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "2"); // Manchester, away from most other test users
        server.call(server.login(me), "user.updateMyInfo", city);
        for (String man : new String[] {"Roman", "Ruslan"}) {
            int id = server.seedUser(man, 1, 34, man.toLowerCase() + "." + name.toLowerCase() + "@example.com", "secret1");
            server.call(server.login(id), "user.updateMyInfo", city);
        }
        Map<String, String> ages = new HashMap<>();
        ages.put("ageFrom", "34");
        ages.put("ageTo", "34");
        server.call(server.login(me), "meeting.setSettings", ages);
        top = server.call(server.login(me), "meeting.mclickAndGetPool", Collections.emptyMap()).getAsJsonObject("result")
                .getAsJsonArray("cards").get(0).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user");

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("the cards: " + app.texts(), app.waitFor(() -> app.find(top.get("name").getAsString() + ", 34") != null, 20000));
        return app;
    }

    /** The messages between the app's user and the card's user, as the server keeps them. */
    private String dialogWith(JsonObject user) {
        Map<String, String> dialog = new HashMap<>();
        dialog.put("uid", String.valueOf(me));
        return server.call(server.login(user.get("id").getAsInt()), "messages.getDialog", dialog).toString();
    }
}
