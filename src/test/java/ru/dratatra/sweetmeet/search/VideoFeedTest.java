/*
 * Opens the video feed from the drawer and checks that comments and likes made in the UI reach the
 * server. Before launch, the other seeded user shares the signed-in user's city and adds a comment
 * to video 1, so the comments panel has something to show. The test likes that comment and checks
 * that the heart's animation ends. It then sends a new comment, finds it first in the server's
 * list and dated today on screen. Finally it likes the video and polls the other user's feed until
 * its like count is 1.
 */
package ru.dratatra.sweetmeet.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.VideosActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/** The video feed from the drawer: the comments of a video are read, one is liked and one is added; the video is liked. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoFeedTest {
    @After
    public void resetConfig() throws Exception {
        // The menu config's video flag is kept in preferences, so it is removed after the test.
        SharedPrefs.getInstance().remove("enableVideoContentCategory"); // kept by the app while the config leaves it out
    }

    @Test
    public void commentingAndLikingAVideoReachTheServer() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("menu", JsonParser.parseString("{\"enableVideoContentCategory\":true}"));
        int lena = server.seedUser("Lena", 2, 25, "lena.videos@example.com", "secret1");
        String token = server.login(TestBackend.signedIn("Jonas", 1, 28));
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "4"); // Munich
        server.call(server.login(lena), "user.updateMyInfo", city);
        // Both users get the same city, which is what puts the other user's video in this feed.
        server.call(token, "user.updateMyInfo", city);
        Map<String, String> comment = new HashMap<>();
        comment.put("video_id", "1");
        comment.put("text", "What a sunset!");
        server.call(server.login(lena), "videoSection.videoCommentsAdd", comment);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_activity_video_item");
        assertTrue(app.waitForActivity(VideosActivity.class, 10000));
        assertTrue("videos: " + app.texts(), app.waitFor(() -> app.find("video_controls_comments") != null, 10000));

        app.tap("video_controls_comments");
        assertTrue("comments: " + app.texts(), app.waitFor(() -> app.texts().contains("What a sunset!"), 10000));
        app.tap("comment_like_icon");
        app.settle(1000); // the heart fades out, turns pink and fades in, once
        // The drawable is captured after the first second and compared after another one;
        // assertSame passes only if the animation has stopped replacing it.
        ImageView heart = (ImageView) app.find("comment_like_icon");
        Drawable pink = heart.getDrawable();
        app.settle(1000);
        assertSame("the heart's fade is over", pink, heart.getDrawable());
        app.type("comments_message_field", "Beautiful colours");
        app.tap("comments_send_btn");
        Map<String, String> video = new HashMap<>();
        video.put("video_id", "1");
        // The newest comment comes first in the server's list, so index 0 must be the one just
        // sent.
        assertTrue(app.waitFor(() -> server.call(token, "videoSection.videoCommentsList", video).getAsJsonObject("result")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("text").getAsString().equals("Beautiful colours"), 10000));
        // Builds today's date as dd-MM-yyyy in the default locale, the format the comment row is
        // checked against.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        List<String> texts = app.texts(); // the added comment is dated today, below its text
        // On screen, the date is the text right after the comment's own text.
        assertEquals(today, texts.get(texts.indexOf("Beautiful colours") + 1));

        app.back(); // closes the comments
        app.tap("action_first_like");
        String lenaToken = server.login(lena); // Lena's feed shows the like
        assertTrue(app.waitFor(() -> likes(server.call(lenaToken, "videoSection.mviewAndGetPool", new HashMap<>())
                .getAsJsonArray("result")) == 1, 10000));
    }

    /**
     * Finds video 1 in a feed and returns its like count, or -1 if video 1 is absent, so the wait
     * above keeps polling until it shows up with exactly 1.
     */
    private static int likes(JsonArray videos) {
        for (JsonElement video : videos) {
            if (video.getAsJsonObject().get("video_id").getAsInt() == 1) return video.getAsJsonObject().get("likes_count").getAsInt();
        }
        return -1;
    }
}
