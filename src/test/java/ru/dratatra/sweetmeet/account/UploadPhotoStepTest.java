package ru.dratatra.sweetmeet.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.UploadPhotoOnboardingActivity;
import ru.dratatra.sweetmeet.oapi.OapiSession;

/** J5: with the config's photo step on, a photo picked from the device is uploaded before the feed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UploadPhotoStepTest {
    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        TestBackend.start().setConfig("enablePhotoUploader", new JsonPrimitive(true));
        TestBackend.signedIn("Irina", 2, 27);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(UploadPhotoOnboardingActivity.class, 20000));
        app.tap("btnSelect");

        // The system's gallery: the person picks one picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 60, 80);
        g.dispose();
        ImageIO.write(image, "png", picture);
        Activity step = app.current();
        app.find("upload_gallery").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(step).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Intent.ACTION_GET_CONTENT.equals(pick.intent.getAction()));
        shadowOf(step).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        assertTrue(app.waitFor(() -> myInfo().has("avatar"), 10000));
    }

    private static JsonObject myInfo() {
        try {
            return TestBackend.start().call(OapiSession.getInstance().getToken(), "user.getMyInfo", new HashMap<>())
                    .getAsJsonObject("result");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void photoStepOff() throws Exception {
        TestBackend.start().setConfig("enablePhotoUploader", new JsonPrimitive(false));
    }
}
