/*
 * Seeds a signed-in user with a city and a photo on the local server, sets the "meeting" config so
 * invisible mode is offered, and then drives the app from the feed's switch into the options
 * screen. The options switch is toggled twice, on and then off. Each toggle is checked twice:
 * first the request must appear in the Oapi log with the expected mode and time (sentPrivateMode),
 * then the switch state and its caption must change. The finally block puts an empty meeting
 * config back even when an assertion fails.
 */
package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowLog;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.InvisibleModeOptionsActivity;
import stubs.server.LocalServer;

/**
 * Where the config makes invisible mode available, a user with a photo (no VIP) opens its options
 * from the feed's switch, turns invisible mode on (meeting.privateMode mode 1 for the first duration)
 * and off again (mode 0), and leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InvisibleModeJobTest {
    @Test
    public void invisibleModeGoesOnAndOff() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Ilaria", 2, 27);
        String token = server.login(me);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "8"); // Rome, away from the other tests' users
        server.call(token, "user.updateMyInfo", city);
        // The uploaded bytes come from png below.
        server.call(token, "photo.upload", Collections.emptyMap(), "photo", png(), "image/png");
        // Both flags are set to true. The wait for the feed's controller and an enabled switch
        // further down relies on this config reaching the app.
        JsonObject privateMode = new JsonObject();
        privateMode.addProperty("available", true);
        privateMode.addProperty("showInFeed", true);
        JsonObject meeting = new JsonObject();
        meeting.add("privateMode", privateMode);
        server.setConfig("meeting", meeting);
        // The try starts only after setConfig, so the reset in finally runs whichever step fails.
        try {
            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            // app.find returns null until the view exists, so the null check must come first.
            // Otherwise isEnabled would throw inside the wait.
            assertTrue("the feed's switch", app.waitFor(() -> app.find("invisibleModeOptionsController") != null
                    && app.find("swInvisible").isEnabled(), 20000));
            // The icon opens the options screen. The switch with the same id is tapped only once
            // that screen is up.
            app.tap("ivInvisible");
            assertTrue(app.waitForActivity(InvisibleModeOptionsActivity.class, 10000));

            app.tap("swInvisible");
            // Turning it on must send mode 1 with time 12, the first duration the screen offers.
            assertTrue(app.waitFor(() -> sentPrivateMode(1, 12), 10000));
            assertTrue("on: " + app.texts(), app.waitFor(() -> ((CompoundButton) app.find("swInvisible")).isChecked()
                    && app.texts().contains("Invisible mode is on: others don't see your visits"), 10000));

            app.tap("swInvisible");
            // Turning it off sends mode 0 with time 0.
            assertTrue(app.waitFor(() -> sentPrivateMode(0, 0), 10000));
            // The view is cast to CompoundButton to read isChecked. The caption differs from the
            // one shown while the mode was on.
            assertTrue("off: " + app.texts(), app.waitFor(() -> !((CompoundButton) app.find("swInvisible")).isChecked()
                    && app.texts().contains("Others don't see that you visited their profile"), 10000));

            app.back();
            assertTrue(app.waitForActivity(GameActivity.class, 10000));
            app.settle(2500); // the screen's 1 s timer went with it (it had updated unbound views)
        } finally {
            server.setConfig("meeting", new JsonObject());
        }
    }


    /**
     * Scans the Oapi log for a message starting "meeting.privateMode params {mode=M," that also
     * contains " time=H,". The trailing commas stop mode=1 from matching mode=10 and time=1 from
     * matching time=12.
     */
    private static boolean sentPrivateMode(int mode, int hours) {
        return ShadowLog.getLogsForTag("Oapi").stream().anyMatch(l -> l.msg.startsWith("meeting.privateMode params {mode=" + mode + ",")
                && l.msg.contains(" time=" + hours + ","));
    }

    /**
     * Draws a 60 by 80 RGB image filled with pink and encodes it as PNG bytes for the photo
     * upload. The graphics are disposed before ImageIO writes the image.
     */
    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.PINK);
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
