/*
 * Covers the complaint screens used when chat.modernComplain is not set. Each test seeds a
 * partner, reaches a complaint entry point in the UI and taps a complaint type. It then checks the
 * list of claims that server.complaintsAbout returns for that partner. Claims build up across one
 * test, so later checks look at the list size and at the entry's position in it. The video test
 * turns on the video menu category and empties the menu config in finally.
 */
package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.ComplainActivity;
import ru.dratatra.sweetmeet.activity.ComplainProfileActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.VideosActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.messaging.Messenger;
import stubs.server.LocalServer;

/**
 * The older complaint screens, config chat.modernComplain off: complaints about a user's name
 * from the chat's menu, about one message held down in the chat, about a profile photo from the
 * profile's menu, and about a video's comment held down, each reach the server with their type.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ComplainTest {
    @Test
    public void complaintsFromTheChatMenuAndAboutAMessage() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Alisa", 2, 25);
        int rude = Messenger.partner(server, "Rude", 1, me, "6", "Buy cheap followers here");

        AppRunner app = Messenger.chat("Rude");
        // The label is looked up once from resources and reused, so both flows tap the same
        // localized text.
        String spam = app.current().getString(R.string.complaint_type_spam);
        app.menu("Complain");
        assertTrue(app.waitForActivity(ComplainProfileActivity.class, 10000));
        app.tap("button_type_name");
        assertTrue(app.waitForActivity(ComplainActivity.class, 10000));
        app.tap(spam);
        assertTrue("back in the chat", app.waitForActivity(ChatActivity.class, 10000));
        // Comparing the whole list also proves that exactly one claim was sent.
        assertEquals(Collections.singletonList("9"), server.complaintsAbout(rude)); // spam in the name

        assertTrue(app.waitFor(() -> app.find("Buy cheap followers here") != null, 10000));
        // A long press on the message opens its own menu, which holds a separate Complain entry.
        app.longPress("Buy cheap followers here");
        app.menu("Complain");
        assertTrue(app.waitForActivity(ComplainActivity.class, 10000));
        app.tap(spam);
        // The check waits for two entries with the second one starting 17:, which tells the
        // message claim apart from the name claim already at index 0.
        assertTrue("the message's claim: " + server.complaintsAbout(rude), app.waitFor(
                () -> server.complaintsAbout(rude).size() == 2 && server.complaintsAbout(rude).get(1).startsWith("17:"), 10000));
    }

    @Test
    public void complaintAboutAProfilePhoto() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Olga", 2, 26);
        int troll = Messenger.partner(server, "Troll", 1, me, "13", "Look at my photos");

        AppRunner app = Messenger.chat("Troll");
        app.tap("Profile photo"); // the toolbar's avatar
        assertTrue(app.waitForActivity(ProfileActivity.class, 20000));
        app.menu("Complain");
        assertTrue(app.waitForActivity(ComplainProfileActivity.class, 10000));
        app.tap("button_type_photo");
        assertTrue(app.waitForActivity(ComplainActivity.class, 10000));
        // The porn type tapped on the photo screen is expected to produce the single claim 0.
        app.tap(app.current().getString(R.string.complaint_type_porn));
        assertTrue("the photo's claim", app.waitFor(() -> server.complaintsAbout(troll).equals(Collections.singletonList("0")), 10000));
    }

    @Test
    public void complaintAboutAVideoComment() throws Exception {
        LocalServer server = TestBackend.start();
        // The video category is switched on in the menu config before launch, so the drawer shows
        // the videos item.
        server.setConfig("menu", JsonParser.parseString("{\"enableVideoContentCategory\":true}"));
        try {
            int me = TestBackend.signedIn("Greta", 2, 26);
            // This partner has no opening message, which is why null is passed.
            int troll = Messenger.partner(server, "Grumpy", 1, me, "4", null); // Munich, where the videos are
            Map<String, String> comment = new HashMap<>();
            comment.put("video_id", "1");
            comment.put("text", "Nasty words");
            // The comment is posted on video 1 from Grumpy's token, which gives the comment to
            // complain about.
            server.call(server.login(troll), "videoSection.videoCommentsAdd", comment);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.tap("Open menu");
            assertTrue("the videos item", app.waitFor(() -> app.find("nav_drawer_activity_video_item") != null, 10000));
            app.tap("nav_drawer_activity_video_item");
            assertTrue(app.waitForActivity(VideosActivity.class, 10000));
            assertTrue(app.waitFor(() -> app.find("video_controls_comments") != null, 10000));
            app.tap("video_controls_comments");
            assertTrue("comments: " + app.texts(), app.waitFor(() -> app.find("Nasty words") != null, 10000));
            app.longPress("Nasty words");
            // Here the complaint is sent from the long-press menu entry itself, with no
            // complaint-type screen in between.
            app.tap(app.current().getString(R.string.messages_complain));
            // Exactly one claim is expected, starting with 25:.
            assertTrue("the comment's claim: " + server.complaintsAbout(troll), app.waitFor(
                    () -> server.complaintsAbout(troll).size() == 1 && server.complaintsAbout(troll).get(0).startsWith("25:"), 10000));
        } finally {
            server.setConfig("menu", new JsonObject());
        }
    }
}
