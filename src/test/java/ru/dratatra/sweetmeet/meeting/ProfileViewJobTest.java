package ru.dratatra.sweetmeet.meeting;

import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.gson.JsonElement;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.profile.GalleryProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import stubs.server.LocalServer;

/** J14: a tap on a card opens that user's profile (the visit reaches the server), and a tap on a photo its gallery. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileViewJobTest {
    @Test
    public void aCardOpensTheProfileAndItsGallery() throws Exception {
        LocalServer server = TestBackend.start();
        int egor = server.seedUser("Egor", 1, 33, "egor.profile@example.com", "secret1");
        String egorToken = server.login(egor);
        server.call(egorToken, "photo.upload", Collections.emptyMap(), "photo", png(), "image/png");
        int me = TestBackend.signedIn("Vera", 2, 28);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "11"); // both live in Toronto, away from the other test users
        server.call(egorToken, "user.updateMyInfo", city);
        server.call(server.login(me), "user.updateMyInfo", city);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue("cards: " + app.texts(), app.waitFor(() -> app.texts().contains("Egor, 33"), 20000));

        app.tap("Egor, 33");

        assertTrue("profile: " + app.texts(), app.waitForActivity(ProfileActivity.class, 20000));
        assertTrue("profile: " + app.texts(), app.waitFor(() -> onTop(app, "Egor, 33"), 20000));
        assertTrue(app.waitFor(() -> visitedBy(server, egorToken, me), 10000));

        app.tap("photo");
        assertTrue("gallery: " + app.texts(), app.waitForActivity(GalleryProfileActivity.class, 20000));
    }

    /** A plain one-colour picture, as a user's photo. */
    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static boolean visitedBy(LocalServer server, String token, int userId) {
        for (JsonElement event : server.call(token, "events.list", Collections.emptyMap()).getAsJsonArray("result")) {
            if (event.getAsJsonObject().getAsJsonObject("user").get("id").getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    /** Whether the text is on the screen of the activity on top (not on one under it). */
    private static boolean onTop(AppRunner app, String text) {
        View view = app.find(text);
        return view != null && view.getRootView() == app.current().getWindow().getDecorView();
    }
}
