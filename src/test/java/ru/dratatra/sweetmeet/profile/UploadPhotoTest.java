package ru.dratatra.sweetmeet.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import com.google.gson.JsonArray;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import stubs.server.LocalServer;

/** J28: a picture picked from the gallery on my profile is uploaded, kept by the server and served back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class UploadPhotoTest {
    /** The device's gallery: hands back the picture the test put into the content resolver. */
    public static class Gallery extends Activity {
        static final Uri PICTURE = Uri.parse("content://media/external/images/media/42");

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_OK, new Intent().setData(PICTURE));
            finish();
        }
    }

    @Test
    public void galleryPictureIsKeptByTheServerAndServedBack() throws Exception {
        LocalServer server = TestBackend.start();
        server.seedUser("Roman", 1, 29, "roman.photo@example.com", "secret1");
        int me = TestBackend.signedIn("Irina", 2, 24);

        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] picture = png.toByteArray();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(Gallery.PICTURE, () -> new ByteArrayInputStream(picture));
        ComponentName gallery = new ComponentName(RuntimeEnvironment.getApplication(), Gallery.class);
        IntentFilter pick = new IntentFilter(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, pick);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("OK"); // the notice that Play services are missing
        app.current().<androidx.drawerlayout.widget.DrawerLayout>findViewById(ru.dratatra.sweetmeet.R.id.drawer_layout)
                .openDrawer(androidx.core.view.GravityCompat.START, false); // a swipe from the left edge
        app.settle(500);
        app.tap("nav_drawer_header_username_text_view");
        assertTrue(app.waitForActivity(MyProfileActivity.class, 20000));

        app.tap("my_profile_add_photo_button");
        app.tap("upload_gallery");

        String token = server.login(me);
        assertTrue("kept by the server", app.waitFor(() -> photos(server, token).size() == 1, 20000));
        String url = photos(server, token).get(0).getAsJsonObject().get("url").getAsString();
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(picture, served.readAllBytes());
        }
        assertEquals(true, photos(server, token).get(0).getAsJsonObject().get("is_main").getAsBoolean());
    }

    private static JsonArray photos(LocalServer server, String token) {
        return server.call(token, "meeting.myPhotos", Collections.emptyMap()).getAsJsonArray("result");
    }
}
