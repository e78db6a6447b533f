package ru.dratatra.sweetmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.activity.GameActivity;

/**
 * On the phone's screen (360x740 dp), a user walks by touch from the first screen through the log-in,
 * the feed, the side menu and the screens it opens: each tap reaches its view, and every text and
 * control shown has a size, lies on the screen or a scroll away, lies under no other view and stands
 * out from what is around it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens are drawn, as a user sees them
@LooperMode(LooperMode.Mode.PAUSED)
public class ScreensTest {
    @Test
    public void theScreensNearTheStartCanBeUsed() throws Exception {
        TestBackend.start().loadSeed(new File("stubs/server/example-seed.json"));
        TestBackend.signedOut();
        AppRunner app = AppRunner.launch();
        app.settle(3000);
        usable(app);
        app.tap("Log in");
        usable(app);
        app.type("email_value", "boris@example.com").type("password_value", "secret1").tap("next");
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.settle(3000);
        usable(app);
        for (String item : new String[] {"My profile", "Messages", "Who likes me", "My likes", "Events", "Settings", "I want to be here"}) {
            if (app.find(item) == null) { // the side menu stays open when the user comes back
                app.tap("Open menu");
                usable(app);
            }
            app.tap(item);
            usable(app);
            app.back();
        }
        app.back();
        app.tap("Alina, 25");
        usable(app);
    }

    private static void usable(AppRunner app) {
        app.settle(1000);
        assertEquals(app.current().getClass().getSimpleName() + " " + app.texts(), Collections.emptyList(), app.faults());
    }
}
