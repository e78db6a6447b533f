/*
 * Signs in a user, uploads one PNG photo for her straight to the server, then opens her profile
 * and starts the Instagram connection. It completes the sign-in by handing the login WebView's
 * client the redirect URL that carries a code, as the browser would. It then polls the server's
 * user info until an Instagram account id appears and checks the stored username. Finally it waits
 * for the profile to show the Instagram photo pager, whose first page must hold one photo. Each
 * server call logs in again through server.login(me), so no token is shared between steps.
 */
package ru.dratatra.sweetmeet.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.adapter.InstagrammPhotosAdapter;
import ru.dratatra.sweetmeet.social.SocialInstagram;
import stubs.server.LocalServer;

/** Connecting Instagram on my profile ties the account to me and shows its photos. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConnectInstagramJobTest {
    @Test
    public void connectedInstagramAccountIsKeptByTheServer() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Marta", 2, 25);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "7"); // Madrid, away from the other test users
        server.call(server.login(me), "user.updateMyInfo", city);
        // A solid-colour 64x64 bitmap compressed to PNG gives the upload real image bytes; nothing
        // later checks its colour.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 60, 90));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        // This single upload matches the one photo that the last assertion expects on the pager's
        // first page.
        server.call(server.login(me), "photo.upload", Collections.emptyMap(), "photo", png.toByteArray(), "image/png");

        AppRunner app = EditProfileJobTest.openMyProfile();
        app.tap("Connect Instagram photos");
        assertTrue(app.waitForActivity(SocialInstagram.LoginActivity.class, 10000));
        // the login page: once signed in, Instagram sends the browser to the app's address with a code
        WebView page = app.current().findViewById(ru.dratatra.sweetmeet.R.id.web_view_instagram_login);
        // Built from server.domain(), so the client sees the app's own address, with the code as a
        // query parameter.
        String done = "https://" + server.domain() + "/instagram/done?code=ig-code-77";
        // Calling shouldOverrideUrlLoading on the shadow's client replays the redirect without
        // loading any page, so the app's code handling runs as it would after a real sign-in.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, done);

        // Polls because the code is handled off the test thread; has("ig_user_id") stays false
        // until the account is tied to the user.
        assertTrue("kept by the server", app.waitFor(() -> info(server, me).has("ig_user_id"), 10000));
        assertEquals("marta", info(server, me).get("ig_username").getAsString());
        // Both the pager and the "Disconnect Instagram" label must appear, which shows the profile
        // has switched to its connected state.
        assertTrue("the account's photos: " + app.texts(), app.waitFor(() -> app.find("my_profile_instagram_photo_view_pager") != null
                && app.texts().contains("Disconnect Instagram"), 10000));
        ViewPager pager = (ViewPager) app.find("my_profile_instagram_photo_view_pager");
        assertEquals("my one photo", 1, ((InstagrammPhotosAdapter) pager.getAdapter()).getPage(0).size());
    }

    /**
     * Returns only the "result" object of user.getMyInfo, read with a fresh login each time.
     */
    private static JsonObject info(LocalServer server, int me) {
        return server.call(server.login(me), "user.getMyInfo", Collections.emptyMap()).getAsJsonObject("result");
    }
}
