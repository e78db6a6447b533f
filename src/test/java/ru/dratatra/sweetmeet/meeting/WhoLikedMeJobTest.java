package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.File;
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
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.WhoWannaMeetActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/** "Who wants to meet you", from the side menu, lists the users who liked the app's user; with guests on (config enableGuestsInWWM) a second tab lists the visitors. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WhoLikedMeJobTest {
    @After
    public void resetConfig() throws Exception {
        SharedPrefs.getInstance().remove("enableGuestsInWWM"); // kept by the app while the config leaves it out
        SharedPrefs.getInstance().remove("enableBoostInWWM");
        SharedPrefs.getInstance().remove("wwwm_config_screen_type");
    }

    @Test
    public void likesAreListedAndAMatchOpens() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Irina", 2, 27);
        liker(server, me, "Oleg", 32);
        int roman = liker(server, me, "Roman", 30);
        click(server, me, roman); // a match: Roman's like is open

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_who_wanna_meet_item");

        assertTrue(app.waitForActivity(WhoWannaMeetActivity.class, 20000));
        assertTrue("who liked me: " + app.texts(), app.waitFor(() -> app.find("Oleg, 32") != null && app.find("Roman, 30") != null, 20000));
        app.tap("btn_go"); // the open row's button: Roman's
        assertTrue(app.waitForActivity(ProfileActivity.class, 10000));
        assertTrue("profile: " + app.texts(), app.waitFor(() -> app.find("Roman, 30") != null, 10000));
    }

    /** With enableBoostInWWM, one who has a photo is offered a boost over the list, at its price; the cross closes it. */
    @Test
    public void theBoostPopupShowsOverTheList() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("enableBoostInWWM", new JsonPrimitive(true));
        server.loadSeed(new File("stubs/server/example-seed.json")); // Boris, with a photo, liked by Alina
        TestBackend.logIn("Boris");

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_who_wanna_meet_item");
        assertTrue(app.waitForActivity(WhoWannaMeetActivity.class, 20000));
        assertTrue("the boost: " + app.texts(), app.waitFor(() -> app.find("Boost your profile") != null
                && app.texts().stream().anyMatch(t -> t.startsWith("Boost for ")), 20000));
        app.tap("popup_boost_close");
        assertTrue(app.waitFor(() -> app.find("Boost your profile") == null, 5000));
    }

    /**
     * In the list variant (whoWannaMeet screenType "list") a like nobody paid to open offers its open button, not the Chat card;
     * opened and liked back, it is a match, whose row offers Chat and Gift, not Nope and Like.
     */
    @Test
    public void aLockedRowOfTheListOffersNoChat() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject list = new JsonObject();
        list.addProperty("screenType", "list");
        server.setConfig("whoWannaMeet", list);
        int me = TestBackend.signedIn("Irina", 2, 27);
        liker(server, me, "Oleg", 32);
        String token = server.login(me);
        for (int i = 0; i < 7; i++) { // 42 coins from watched ads
            server.call(token, "advert.reward", Collections.singletonMap("place", "feed-reward-first"));
        }

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_who_wanna_meet_item");
        assertTrue(app.waitForActivity(WhoWannaMeetActivity.class, 20000));
        assertTrue("who liked me: " + app.texts(), app.waitFor(() -> app.find("Oleg, 32") != null && app.find("Open for 40") != null, 20000));
        assertNull(app.find("cvConversation"));

        app.tap("Open for 40");
        app.tap("Like");
        assertTrue("the match: " + app.texts(), app.waitFor(() -> app.find("You like each other") != null, 10000));
        app.back();
        assertTrue("the match's row: " + app.texts(), app.waitFor(() -> app.find("cvConversation") != null, 10000));
        assertNull(app.find("cvDislike"));
    }

    /** A VIP's Delete of the options menu, then a tap on a row and the mode's Delete, takes that like off the list. */
    @Test
    public void aRowChosenAfterTheMenusDeleteIsDeleted() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Irina", 2, 27);
        server.call(server.login(me), "meeting.addVipOnRemove", new HashMap<>()); // a VIP
        liker(server, me, "Oleg", 32);
        liker(server, me, "Roman", 30);
        for (String name : new String[] {"Petr", "Ilya", "Gleb", "Kirill", "Maxim", "Nikita", "Pavel", "Sergey"}) {
            liker(server, me, name, 35); // more rows than the screen holds
        }

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_who_wanna_meet_item");
        assertTrue(app.waitForActivity(WhoWannaMeetActivity.class, 20000));
        assertTrue("who liked me: " + app.texts(), app.waitFor(() -> app.find("Oleg, 32") != null && app.find("Roman, 30") != null, 20000));
        app.menu("Delete");
        app.tap("Oleg, 32");
        app.tap("action_delete");
        assertTrue("after the delete: " + app.texts(), app.waitFor(() -> app.find("Oleg, 32") == null, 5000));
        assertTrue(app.current() instanceof WhoWannaMeetActivity);
        assertTrue(app.texts().contains("Roman, 30"));
    }

    @Test
    public void theGuestsTabListsTheVisitors() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("enableGuestsInWWM", new JsonPrimitive(true));
        int me = TestBackend.signedIn("Zlata", 2, 24);
        liker(server, me, "Artur", 29);
        for (String name : new String[] {"Stas", "Timofey"}) {
            int guest = server.seedUser(name, 1, 31, name.toLowerCase() + ".guests@example.com", "secret1");
            Map<String, String> visit = new HashMap<>();
            visit.put("uId", String.valueOf(me));
            server.call(server.login(guest), "meeting.visit", visit);
        }

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_who_wanna_meet_item");
        assertTrue(app.waitForActivity(WhoWannaMeetActivity.class, 20000));
        assertTrue("likes tab: " + app.texts(), app.waitFor(() -> app.find("Artur, 29") != null, 20000));

        app.tap(RuntimeEnvironment.getApplication().getString(R.string.new_vip_wwm_tab_guests));
        assertTrue("guests tab: " + app.texts(), app.waitFor(() -> app.find("Stas, 31") != null && app.find("Timofey, 31") != null, 20000));
    }

    /** A user who liked the app's user. */
    private static int liker(LocalServer server, int me, String name, int age) {
        int id = server.seedUser(name, 1, age, name.toLowerCase() + ".wwm@example.com", "secret1");
        click(server, id, me);
        return id;
    }

    private static void click(LocalServer server, int from, int to) {
        Map<String, String> like = new HashMap<>();
        like.put("uId", String.valueOf(to));
        like.put("answer", "2");
        server.call(server.login(from), "meeting.click", like);
    }
}
