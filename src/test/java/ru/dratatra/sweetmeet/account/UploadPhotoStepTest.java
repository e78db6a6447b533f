/*
 * Signs a user in with the photo-step config loaded, picks a gallery photo on the upload step and
 * checks that the server profile gains an avatar once the feed opens. The config is unloaded in
 * finally so the photo step does not carry into later tests.
 */
package ru.dratatra.sweetmeet.account;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.UploadPhotoOnboardingActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import stubs.server.LocalServer;

/** Config photo-step: a photo picked from the phone's gallery on the photo step is uploaded before the feed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UploadPhotoStepTest {
    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        AccountConfig.load("photo-step");
        try {
            // Already signed in, so the launch goes on to the photo step instead of the start
            // screen.
            TestBackend.signedIn("Irina", 2, 27);
            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(UploadPhotoOnboardingActivity.class, 20000));
            app.tap("Choose a photo").tap("Choose from gallery");
            app.pickPhoto("gallery", null);
            // The feed opens only after the photo step is left.
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            LocalServer server = TestBackend.start();
            // The upload may finish after the feed opens, so user.getMyInfo is polled until its
            // result has an avatar field.
            assertTrue(app.waitFor(() -> server.call(OapiSession.getInstance().getToken(), "user.getMyInfo",
                    new HashMap<>()).getAsJsonObject("result").has("avatar"), 10000));
        } finally {
            AccountConfig.unload("photo-step");
        }
    }
}
