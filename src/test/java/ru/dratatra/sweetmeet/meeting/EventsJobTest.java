/*
 * Builds server-side activity for one woman: two men visit her profile, and a third, Mark, likes
 * her back and then uploads a photo. The test then drives the app into the events screens. The
 * first test deletes the photo event from the UI and confirms through meeting.getFeed that it is
 * gone on the server too. The second test switches the server's events config and only checks that
 * the visitors' names appear. The @After hook puts the app-side events config back after each
 * test.
 */
package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.ModernEventsActivity;
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity;
import ru.dratatra.sweetmeet.providers.events.EventsConfigProvider;
import stubs.server.LocalServer;

/**
 * The events feed, from the side menu, lists the visits to the app user's profile and a match's new
 * photo; the match's event is deleted from its menu. With config events.version 2 the side menu opens the
 * modern events screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EventsJobTest {
    @Test
    public void eventsAreListedAndOneIsDeleted() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Polina", 2, 26);
        for (String name : new String[] {"Kirill", "Savva"}) {
            int guest = server.seedUser(name, 1, 30, name.toLowerCase() + ".events@example.com", "secret1");
            Map<String, String> visit = new HashMap<>();
            visit.put("uId", String.valueOf(me));
            // Each guest visits with their own login, so the visit is recorded from that guest to
            // her.
            server.call(server.login(guest), "meeting.visit", visit);
        }
        int match = server.seedUser("Mark", 1, 31, "mark.events@example.com", "secret1");
        // Likes in both directions make her and Mark a match, so his later photo upload becomes an
        // event in her feed.
        like(server, me, match);
        like(server, match, me);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40×40 PNG made in memory is enough for the upload. The image's content is never
        // checked.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        server.call(server.login(match), "photo.upload", Collections.emptyMap(), "photo", png.toByteArray(), "image/png");
        // Her token is kept for polling her feed on the server after the delete.
        String token = server.login(me);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_activity_feed_item");

        assertTrue("events screen: " + app.current() + " " + app.texts(), app.waitForActivity(ActivityFeedActivity.class, 20000));
        assertTrue("events: " + app.texts(), app.waitFor(
                () -> app.find("Kirill, 30") != null && app.find("Savva, 30") != null && app.find("more") != null, 20000));
        app.tap("more"); // the match's photo event
        app.tap("Delete");
        // Checks the server, not only the screen, so a delete that only hid the row would fail
        // here.
        assertTrue("the event left the server: ", app.waitFor(() -> !hasPhotoEvent(server, token), 10000));
        // Visits must survive the delete: only the row with "more" goes, while Kirill's stays.
        assertTrue("events: " + app.texts(), app.waitFor(() -> app.find("more") == null && app.find("Kirill, 30") != null, 10000));
    }

    @After
    public void resetConfig() throws Exception {
        // Running after each test keeps the version 2 set by the modern-events test from sending
        // the other test to ModernEventsActivity.
        EventsConfigProvider.getInstance().create(JsonParser.parseString("{\"version\":0}").getAsJsonObject()); // the app keeps a version until told another
    }

    @Test
    public void theModernEventsListTheVisits() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("events", JsonParser.parseString("{\"version\":2}"));
        int me = TestBackend.signedIn("Ulyana", 2, 23);
        for (String name : new String[] {"Vadim", "Zakhar"}) {
            int guest = server.seedUser(name, 1, 30, name.toLowerCase() + ".modern-events@example.com", "secret1");
            Map<String, String> visit = new HashMap<>();
            visit.put("uId", String.valueOf(me));
            server.call(server.login(guest), "meeting.visit", visit);
        }

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_activity_feed_item");
        assertTrue(app.waitForActivity(ModernEventsActivity.class, 20000));
        assertTrue("events: " + app.texts(), app.waitFor(
                () -> app.texts().stream().anyMatch(t -> t.startsWith("Vadim")) && app.texts().stream().anyMatch(t -> t.startsWith("Zakhar")), 20000));
    }

    /**
     * Sends meeting.click with answer "2" as the from user about the to user, logging in as from
     * each time.
     */
    private static void like(LocalServer server, int from, int to) {
        Map<String, String> like = new HashMap<>();
        like.put("uId", String.valueOf(to));
        like.put("answer", "2");
        server.call(server.login(from), "meeting.click", like);
    }

    private static boolean hasPhotoEvent(LocalServer server, String token) {
        for (JsonElement item : server.call(token, "meeting.getFeed", Collections.emptyMap())
                .getAsJsonObject("result").getAsJsonArray("feed")) {
            // Returns true as soon as any feed item has type 2. The first test waits for this to
            // turn false after the delete.
            if (item.getAsJsonObject().get("type").getAsInt() == 2) {
                return true;
            }
        }
        return false;
    }
}
