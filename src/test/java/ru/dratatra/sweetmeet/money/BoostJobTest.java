/*
 * Signs a user in, moves them to a separate city and uploads a generated PNG, so the user has a
 * photo. It then opens Events from the side menu. The test checks that the boost shows its price
 * in coins. It taps the boost, expects the coins screen to open, and confirms that no
 * "billing.coins" API call was logged under "Oapi" and that the server still reports zero coins.
 */
package ru.dratatra.sweetmeet.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import ru.dratatra.sweetmeet.activity.AddCoinsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.activity_feed.ActivityFeedActivity;
import stubs.server.LocalServer;

/**
 * The empty events of a user with a photo offer the boost with its price in coins from the server;
 * a new user has no coins, so buying it opens the coins screen and spends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BoostJobTest {
    @Test
    public void boostShowsItsPriceAndWithoutCoinsLeadsToTheCoins() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Giulia", 2, 29);
        String token = server.login(me);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "8"); // Rome, away from the other tests' users
        server.call(token, "user.updateMyInfo", city);
        // The upload sends the bytes from png() as the multipart part "photo" with type image/png,
        // so the events screen treats the user as one with a photo.
        server.call(token, "photo.upload", Collections.emptyMap(), "photo", png(), "image/png");

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("Events");
        assertTrue("the events: " + app.texts(), app.waitForActivity(ActivityFeedActivity.class, 20000));
        // The "30 coins" text must come from the server's price, so waiting for it shows that the
        // price loaded.
        assertTrue("the boost's price: " + app.texts(), app.waitFor(() -> app.texts().contains("30 coins"), 10000));

        app.tap("Boost my profile");
        assertTrue(app.waitForActivity(AddCoinsActivity.class, 10000));
        // Every API call is logged under "Oapi" by method name, so the absence of any
        // billing.coins call shows that no spending was attempted.
        assertTrue(ShadowLog.getLogsForTag("Oapi").stream().noneMatch(l -> l.msg.startsWith("billing.coins")));
        // A balance still at zero confirms that nothing was charged.
        assertEquals(0, server.call(token, "user.getMyInfo", Collections.emptyMap())
                .getAsJsonObject("result").get("coins").getAsInt());
    }

    /**
     * Builds a 60 by 80 solid cyan image and encodes it as PNG in memory, with no file involved.
     * The method is package-private static so other tests in this package can reuse it.
     */
    static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.CYAN);
        g.fillRect(0, 0, 60, 80);
        // The graphics context is disposed before encoding so that the fill is finished and its
        // resources are released.
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
