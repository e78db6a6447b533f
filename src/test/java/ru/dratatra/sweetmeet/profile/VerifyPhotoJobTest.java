/*
 * Two Robolectric tests run the own profile's selfie verification against the local backend from
 * TestBackend, in the paused looper mode, with native graphics so that real bitmaps can be drawn
 * and compressed. Each test signs a user in and uploads a generated one-colour PNG as her photo.
 * It then turns a config flag on and opens her profile through EditProfileJobTest.openMyProfile.
 * It drives the screens with AppRunner taps and polling waits. The first test checks the server's
 * isVerified flag and then the badge's drawable on a freshly opened profile. The second checks the
 * toast and the stored upload time of the fake flow.
 */
package ru.dratatra.sweetmeet.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.google.gson.JsonPrimitive;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ModernVerificationActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/** A selfie taken with the camera is sent for verification, and my profile shows the badge the server gives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class VerifyPhotoJobTest {
    @Test
    public void selfieSentForVerificationShowsTheVerifiedBadge() throws Exception {
        // The same LocalServer instance holds the config the app reads and answers the direct
        // calls the test makes to check state.
        LocalServer server = TestBackend.start();
        // signedIn returns the user's id, and the text "Daria, 26" checked later is built from
        // this name and age; login turns the id into the token for calls made as her.
        int me = TestBackend.signedIn("Daria", 2, 26);
        String token = server.login(me);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "7"); // Madrid, away from the other test users
        server.call(token, "user.updateMyInfo", city);
        // A 64x64 ARGB bitmap filled with a single colour is enough for a profile photo; PNG is
        // lossless, so the quality argument of 100 has no effect.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(120, 80, 200));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The PNG bytes go up to photo.upload as the part named photo with type image/png, with no
        // other parameters.
        server.call(token, "photo.upload", Collections.emptyMap(), "photo", png.toByteArray(), "image/png");

        // FileProvider keeps the folders of the first test that used it; each Robolectric test has new ones
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it has to be made accessible, and get(null) reads
        // its static value; clearing it makes FileProvider rebuild its roots from this test's
        // directories, so the camera's file can be resolved.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();

        // The flag is set before the app starts, so the profile opens with the modern editor,
        // whose badge leads into verification.
        server.setConfig("enableModernProfileEditor", new JsonPrimitive(true));
        try {
            AppRunner app = EditProfileJobTest.openMyProfile();
            assertTrue(app.waitFor(() -> app.texts().contains("Daria, 26"), 20000));
            app.tap("Verify"); // the "not verified" badge
            app.tap("btn_continue");
            assertTrue(app.waitForActivity(ModernVerificationActivity.class, 10000));
            assertTrue(app.waitFor(() -> app.find("take_photo_btn") != null, 10000));
            // pickPhoto answers the camera request that take_photo_btn starts, standing in for the
            // phone's camera.
            app.tap("take_photo_btn").pickPhoto("camera", null); // the phone's camera takes the selfie
            // start_screen disappears once a picture has been taken and the screen has moved on to
            // confirming it.
            assertTrue("the selfie to confirm", app.waitFor(() -> app.find("start_screen") == null, 10000));
            app.tap("confirm_btn");

            assertTrue(app.waitForActivity(MyProfileActivity.class, 10000));
            // The lambda logs in again on every poll and reads result.isVerified from
            // user.getMyInfo until it is true or 10 s pass.
            assertTrue("kept by the server", app.waitFor(() -> server.call(server.login(me), "user.getMyInfo",
                    Collections.emptyMap()).getAsJsonObject("result").get("isVerified").getAsBoolean(), 10000));
            // Leaving and reopening through the menu builds a new profile screen, so the badge has
            // to come from the reloaded data rather than from the screen that sent the selfie.
            app.back();
            app.tap("Open menu").tap("My profile"); // my profile again
            assertTrue(app.waitForActivity(MyProfileActivity.class, 10000));
            assertTrue("the verified badge", app.waitFor(() -> {
                ImageView badge = (ImageView) app.find("Verified");
                // getDrawable gives a new Drawable object each time, so the badge is compared by
                // ConstantState, which is equal only when both drawables come from the same
                // ic_verified resource.
                return badge != null && badge.getDrawable() != null && badge.getDrawable().getConstantState().equals(
                        ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), R.drawable.ic_verified).getConstantState());
            }, 20000));
        } finally {
            SharedPrefs.getInstance().remove("enableModernProfileEditor"); // kept by the app while the config leaves it out
        }
    }

    /** The fake verification the config can choose: the toolbar's badge asks for a selfie, which is only timed locally. */
    @Test
    public void fakeVerificationTakesASelfieFromTheToolbarBadge() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Olga", 2, 29);
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(90, 160, 90));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.call(server.login(me), "photo.upload", Collections.emptyMap(), "photo", png.toByteArray(), "image/png");
        // Only the fake-verification flag is set here, so this test skips the city update and the
        // modern editor of the first test.
        server.setConfig("enableFakeVerification", new JsonPrimitive(true));
        try {
            AppRunner app = EditProfileJobTest.openMyProfile();
            // The tooltip bubble on the toolbar's badge is the entry point; its dialog's button,
            // found by the id btn, starts the camera.
            assertTrue("the badge's tooltip", app.waitFor(() -> app.find("bubble") != null, 10000));
            app.tap("bubble");
            assertTrue("the verification dialog", app.waitFor(() -> app.find("btn") != null, 10000));
            app.tap("btn").pickPhoto("camera", null);
            // The toast is checked right after the photo is picked, before any wait, so the fake
            // flow must show it synchronously on that path.
            assertEquals("Ваша фотография отправлена на верификацию!", ShadowToast.getTextOfLatestToast());
            assertTrue("the dialog closed", app.waitFor(() -> app.find("btn") == null, 10000));
            // The default of -1 means that a value above 0 shows a timestamp was written when the
            // photo was sent.
            assertTrue(SharedPrefs.getInstance().getLong("verify_photo_upload_timestamp", -1) > 0);
        } finally {
            SharedPrefs.getInstance().remove("enableFakeVerification"); // kept by the app while the config leaves it out
            SharedPrefs.getInstance().remove("verify_photo_upload_timestamp"); // the prefs object outlives the test
        }
    }
}
