package ru.dratatra.sweetmeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.SimpleAuthVideoMainActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;

/** J1: the app starts from its launcher, loads its config and routes to the first screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
    @Test
    public void newInstallGoesToSignUpAndLogIn() throws Exception {
        TestBackend.signedOut();
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(SimpleAuthVideoMainActivity.class, 20000));
    }

    @Test
    public void keptSessionLoadsTheUserAndOpensTheFeed() throws Exception {
        int id = TestBackend.signedIn("Anna", 2, 25);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertEquals(String.valueOf(id), CurrentUserManager.getInstance().get().getId());
    }
}
