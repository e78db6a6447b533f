package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * A tap on a card opens that user's profile with the user's photo (the visit reaches the server); a like given there is
 * stored and the feed moves on to the next card. The same with the modern profile (config
 * enableModernProfile).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileViewJobTest {
    private LocalServer server;
    private int me;
    private JsonObject first; // the first card's user
    private static final int PHOTO = Color.rgb(236, 64, 122); // its photo, a plain one

    @After
    public void resetConfig() {
        SharedPrefs.getInstance().remove("enableModernProfile"); // kept by the app while the config leaves it out
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is drawn
    public void aLikeInTheProfileMovesTheFeedOn() throws Exception {
        AppRunner app = openFirstProfile("Vera", "Egor", "Yuri");
        assertTrue("profile: " + app.texts(), app.waitFor(() -> app.find("Toronto") != null, 20000)); // its city
        assertTrue("the photo is drawn", app.waitFor(() -> middle(app.find("photo")) == PHOTO, 10000));
        app.tap(RuntimeEnvironment.getApplication().getString(R.string.game_answer_yes)); // the like button, by its description
        assertTheFeedMovedOn(app);
    }

    @Test
    public void aLikeInTheModernProfileMovesTheFeedOn() throws Exception {
        TestBackend.start().setConfig("enableModernProfile", new JsonPrimitive(true));
        AppRunner app = openFirstProfile("Lada", "Rostislav", "Svyatoslav");
        app.tap(RuntimeEnvironment.getApplication().getString(R.string.game_answer_yes));
        assertTheFeedMovedOn(app);
    }

    /**
     * A profile opened by the user's id (as a notification or the search opens it), with the first-messages limit on:
     * the server says the chat may not start, so the message button leads to VIP.
     */
    @Test
    public void aProfileOpenedByIdWhoseChatMayNotStartLeadsToVip() throws Exception {
        server = TestBackend.start();
        server.setConfig("enableModernProfile", new JsonPrimitive(true));
        server.setConfig("enableFirstMessagesLimit", new JsonPrimitive(true));
        try {
            me = TestBackend.signedIn("Inna", 2, 28);
            int taras = server.seedUser("Taras", 1, 33, "taras.profile@example.com", "secret1");
            Map<String, String> block = new HashMap<>();
            block.put("uid", String.valueOf(me));
            server.call(server.login(taras), "messages.addToBlacklist", block); // he has blocked her
            assertTrue(AppRunner.launch().waitForActivity(GameActivity.class, 20000));

            AppRunner app = AppRunner.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                    .putExtra("ProfileActivity.PARAM_USER_ID", String.valueOf(taras)));
            assertTrue("profile: " + app.texts(), app.waitFor(() -> app.find("action_first_chat") != null, 20000));
            app.tap("action_first_chat");
            assertTrue("VIP: " + app.current(), app.waitForActivity(VipStatusActivity.class, 10000));
        } finally {
            SharedPrefs.getInstance().remove("enableFirstMessagesLimit"); // kept by the app while the config leaves it out
        }
    }

    /** The app's user and two men in Toronto; the first card's profile opened by a tap on the card. */
    private AppRunner openFirstProfile(String name, String... others) throws Exception {
        server = TestBackend.start();
        me = TestBackend.signedIn(name, 2, 28);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "11"); // all in Toronto, away from the other test users
        server.call(server.login(me), "user.updateMyInfo", city);
        for (String other : others) {
            int id = server.seedUser(other, 1, 33, other.toLowerCase() + ".profile@example.com", "secret1");
            server.call(server.login(id), "user.updateMyInfo", city);
        }
        Map<String, String> ages = new HashMap<>();
        ages.put("ageFrom", "33");
        ages.put("ageTo", "33");
        server.call(server.login(me), "meeting.setSettings", ages);
        first = server.call(server.login(me), "meeting.mclickAndGetPool", Collections.emptyMap()).getAsJsonObject("result")
                .getAsJsonArray("cards").get(0).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("user");
        Bitmap photo = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.call(server.login(first.get("id").getAsInt()), "photo.upload", Collections.emptyMap(), "photo", png.toByteArray(), "image/png");

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("cards: " + app.texts(), app.waitFor(() -> app.find(card()) != null, 20000));
        app.tap(card());
        assertTrue(app.waitForActivity(ProfileActivity.class, 20000));
        assertTrue("profile: " + app.texts(), app.waitFor(() -> app.find(card()) != null, 20000));
        assertTrue(app.waitFor(() -> visitedMe(server.login(first.get("id").getAsInt())), 10000));
        return app;
    }

    private void assertTheFeedMovedOn(AppRunner app) {
        assertTrue(app.waitForActivity(GameActivity.class, 10000));
        assertTrue("the liked card leaves the feed: " + app.texts(), app.waitFor(() -> app.find(card()) == null, 10000));
        JsonElement likes = server.call(server.login(me), "meeting.getMyLikes", Collections.emptyMap()).getAsJsonObject("result").get("list");
        assertEquals(first.get("id").getAsInt(), likes.getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt());
    }

    /** The colour drawn in the middle of the view, as the screen shows it. */
    private static int middle(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private String card() {
        return first.get("name").getAsString() + ", 33";
    }

    private boolean visitedMe(String token) {
        for (JsonElement event : server.call(token, "events.list", Collections.emptyMap()).getAsJsonArray("result")) {
            if (event.getAsJsonObject().getAsJsonObject("user").get("id").getAsInt() == me) {
                return true;
            }
        }
        return false;
    }
}
