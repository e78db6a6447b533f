/*
 * Creates two solid-colour PNG files in the app's cache dir, picks each one from the gallery on
 * the user's profile, and waits for the server's photo list to reach one and then two entries. It
 * checks that the server serves the second file byte for byte. Then, on the gallery screen, it
 * makes the second photo the main one and deletes the other through the menu. The server must keep
 * the id that was made main, and the counter must read "1 of 1". The helpers all read
 * meeting.myPhotos with the one token taken at the start, and photo(index) relies on the server
 * listing photos in upload order.
 */
package ru.dratatra.sweetmeet.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.profile.GalleryProfileActivity;
import stubs.server.LocalServer;

/**
 * Two pictures picked from the phone's gallery on my profile are uploaded; in my gallery the
 * main one is deleted through the menu, and the other becomes the main photo.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class UploadPhotoTest {
    @Test
    public void twoPicturesUploadedTheSecondMadeMainTheFirstDeleted() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Irina", 2, 24);
        String token = server.login(me);
        // Different colours make the two files' PNG bytes differ, so the byte comparison below can
        // tell them apart.
        File first = picture(Color.rgb(30, 136, 229));
        File second = picture(Color.rgb(229, 57, 53));

        AppRunner app = EditProfileJobTest.openMyProfile();
        app.tap("Add a photo"); // the photo button over the pager
        app.tap("Choose from gallery").pickPhoto("gallery", first);
        // Polls the server's list because the upload runs off the test thread; the size is the
        // number of photos kept.
        assertTrue("the first kept by the server", app.waitFor(() -> photos(server, token).size() == 1, 20000));
        app.tap("Add a photo");
        app.tap("Choose from gallery").pickPhoto("gallery", second);
        assertTrue("the second kept by the server", app.waitFor(() -> photos(server, token).size() == 2, 20000));
        // The pager's counter reads position 1 of 2 photos, so the profile has reloaded both.
        assertTrue("both on my profile: " + app.texts(), app.waitFor(() -> app.texts().contains("1 of 2"), 20000));
        // Index 1 is the second upload; its bytes as served must equal the file's, so the picked
        // file reached the server unchanged.
        try (InputStream served = new URL(photo(server, token, 1).get("url").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(second.toPath()), served.readAllBytes());
        }

        app.tap("photo"); // the main photo opens my gallery
        assertTrue(app.waitForActivity(GalleryProfileActivity.class, 10000));
        // The gallery opens on the first photo, and a left swipe moves to the next one, giving "2
        // of 2".
        app.swipe("gallery_profile_photo_view_pager", "left");
        assertTrue("the second: " + app.texts(), app.waitFor(
                () -> app.texts().contains("2 of 2"), 10000));
        app.tap("Make main photo");
        // Index 1 still means the second upload, because the list stays in upload order after the
        // main photo changes; its id is kept to check the deletion below.
        assertTrue("the second is main", app.waitFor(() -> photo(server, token, 1).get("is_main").getAsBoolean(), 10000));
        String kept = photo(server, token, 1).get("id").getAsString();

        // The gallery now puts the main photo first, so one left swipe lands on the first upload,
        // which is the photo deleted.
        app.swipe("gallery_profile_photo_view_pager", "left"); // the main one comes first now
        app.menu("Delete");
        // This label is the confirmation dialog's button, shown after the menu item of the same
        // name.
        app.tap("Delete"); // the confirmation
        assertTrue("the first deleted", app.waitFor(() -> photos(server, token).size() == 1, 10000));
        // The one photo left must be the one made main, so the first upload is the one that was
        // deleted.
        assertEquals(kept, photo(server, token, 0).get("id").getAsString());
        assertTrue("the gallery shows one: " + app.texts(), app.waitFor(
                () -> app.texts().contains("1 of 1"), 10000));
    }

    /**
     * Writes a 96x128 bitmap of one colour as PNG to a new temp file in the app's cache dir; PNG
     * is lossless, so the quality value has no effect.
     */
    private static File picture(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(96, 128, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = File.createTempFile("gallery", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static JsonArray photos(LocalServer server, String token) {
        return server.call(token, "meeting.myPhotos", Collections.emptyMap()).getAsJsonArray("result");
    }

    /** The photo uploaded in that turn (the server lists them in upload order). */
    private static JsonObject photo(LocalServer server, String token, int index) {
        // Throws if index is past the end; callers use 0 or 1 only after a wait has confirmed the
        // list's size.
        return photos(server, token).get(index).getAsJsonObject();
    }
}
