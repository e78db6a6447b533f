/*
 * Checks, against the local stub server, that the AI assistant banner in the messages list opens
 * the assistant screen and that its enable button turns the assistant on for the account. Direct
 * API calls first give the signed-in user a city and an uploaded photo. The launched app is then
 * driven through the drawer to the banner and the screen. The outcome is read back from
 * meeting.getConfig rather than from the UI. The banner flag is reset in finally, even when an
 * assertion fails, so later tests in the JVM see it off.
 */
package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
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
import ru.dratatra.sweetmeet.activity.AIAssistantActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import stubs.server.LocalServer;

/** The assistant's banner above the conversations opens its screen, where the user turns the assistant on. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AiAssistantScreenTest {
    @Test
    public void bannerOpensTheScreenThatTurnsTheAssistantOn() throws Exception {
        LocalServer server = TestBackend.start();
        // The flag is set before the app is launched, because the banner is looked for in the
        // messages list right after start-up.
        server.setConfig("showAiAssistantBanner", new JsonPrimitive(true));
        try {
            int me = TestBackend.signedIn("Yana", 2, 26);
            String token = server.login(me);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "6"); // Lyon, away from the other tests' users
            server.call(token, "user.updateMyInfo", city);
            // The photo bytes come from png(), so the upload carries a real PNG without needing
            // any file on disk.
            server.call(token, "photo.upload", Collections.emptyMap(), "photo", png(), "image/png");

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.tap("Open menu");
            app.tap("nav_drawer_messages_item");
            // The banner is polled for with a 20000 ms limit, because it appears only after the
            // messages list has loaded.
            assertTrue("the banner", app.waitFor(() -> app.find("ai_assistant_view") != null, 20000));
            app.tap("ai_assistant_view");
            assertTrue(app.waitForActivity(AIAssistantActivity.class, 10000));
            app.tap("btnEnable");

            // Tapping enable is expected to close the screen, and the server state is queried only
            // after that has happened.
            assertTrue("the screen closed", app.waitFor(() -> !(app.current() instanceof AIAssistantActivity), 10000));
            JsonElement enabled = server.call(token, "meeting.getConfig", new HashMap<>())
                    .getAsJsonObject("result").get("aiAssistantEnabled");
            // The null check comes first, so a missing aiAssistantEnabled key fails with this
            // message instead of throwing a NullPointerException from getAsBoolean.
            assertTrue("turned on on the server: " + enabled, enabled != null && enabled.getAsBoolean());
        } finally {
            server.setConfig("showAiAssistantBanner", new JsonPrimitive(false));
        }
    }

    /**
     * Builds a 60 by 80 solid pink RGB image and encodes it as PNG bytes in memory with ImageIO.
     */
    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.PINK);
        g.fillRect(0, 0, 60, 80);
        // Graphics are disposed before encoding, once the fill has been drawn.
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
