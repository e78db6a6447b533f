package ru.dratatra.sweetmeet.profile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import com.google.gson.JsonPrimitive;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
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
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ModernVerificationActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import stubs.server.LocalServer;

/** J29: a selfie taken with the camera is sent for verification, and my profile shows the badge the server gives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class VerifyPhotoJobTest {
    /** The device's camera: writes the picture it took where the app asked. */
    public static class Camera extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                Bitmap selfie = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
                selfie.eraseColor(Color.rgb(240, 200, 170));
                selfie.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(RESULT_OK);
            } catch (Exception e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }

    @Test
    public void selfieSentForVerificationShowsTheVerifiedBadge() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Daria", 2, 26);
        String token = server.login(me);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "7"); // Madrid, away from the other test users
        server.call(token, "user.updateMyInfo", city);
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(120, 80, 200));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.call(token, "photo.upload", Collections.emptyMap(), "photo", png.toByteArray(), "image/png");

        // FileProvider keeps the folders of the first test that used it; each Robolectric test has new ones
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ComponentName camera = new ComponentName(RuntimeEnvironment.getApplication(), Camera.class);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);

        server.setConfig("enableModernProfileEditor", new JsonPrimitive(true));
        try {
            AppRunner app = EditProfileJobTest.openMyProfile();
            assertTrue(app.waitFor(() -> app.texts().contains("Daria, 26"), 20000));
            app.tap("ivVerify"); // the "not verified" badge
            app.tap("btn_continue");
            assertTrue(app.waitForActivity(ModernVerificationActivity.class, 10000));
            assertTrue(app.waitFor(() -> app.find("take_photo_btn") != null, 10000));
            app.tap("take_photo_btn");
            assertTrue("the selfie to confirm", app.waitFor(() -> app.find("start_screen") == null, 10000));
            app.tap("confirm_btn");

            assertTrue(app.waitForActivity(MyProfileActivity.class, 10000));
            assertTrue("kept by the server", app.waitFor(() -> server.call(server.login(me), "user.getMyInfo",
                    Collections.emptyMap()).getAsJsonObject("result").get("isVerified").getAsBoolean(), 10000));
            app.back();
            app.tap("nav_drawer_header_username_text_view"); // my profile again
            assertTrue(app.waitForActivity(MyProfileActivity.class, 10000));
            assertTrue("the verified badge", app.waitFor(() -> {
                ImageView badge = (ImageView) app.find("ivVerify");
                return badge != null && badge.getDrawable() != null && badge.getDrawable().getConstantState().equals(
                        ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), R.drawable.ic_verified).getConstantState());
            }, 20000));
        } finally {
            server.setConfig("enableModernProfileEditor", new JsonPrimitive(false));
        }
    }
}
