/*
 * Turns the modern profile editor on in the config, opens the signed-in user's profile, scrolls to
 * its end and opens the Spotify search, which first lists popular songs. Typing a query replaces
 * that list with matches, and tapping one returns to the profile. The test then polls the server's
 * v2 profile blocks for the spotify block and waits for the profile to show the song with its
 * artist. scrollToEnd is also used by the profile editor tests, and the finally block removes the
 * flag the app keeps in prefs.
 */
package ru.dratatra.sweetmeet.profile;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.SpotifySearchActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/** A song found in the Spotify search becomes my profile's vibe song. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpotifySongJobTest {
    @Test
    public void songFoundInTheSearchIsShownOnMyProfile() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Elena", 2, 30);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "7"); // Madrid, away from the other test users
        server.call(server.login(me), "user.updateMyInfo", city);
        // The rvProfile list that scrollToEnd scrolls, and the Spotify row in it, belong to this
        // editor.
        server.setConfig("enableModernProfileEditor", new JsonPrimitive(true));
        try {
            AppRunner app = EditProfileJobTest.openMyProfile();
            assertTrue(app.waitFor(() -> app.texts().contains("Elena, 30"), 20000));
            scrollToEnd(app);
            app.tap("Spotify"); // no song chosen yet
            assertTrue(app.waitForActivity(SpotifySearchActivity.class, 10000));
            // Waiting for a popular song first makes sure the initial list has loaded, so its
            // later absence shows the search replaced it.
            assertTrue("popular songs: " + app.texts(), app.waitFor(() -> app.texts().contains("Night Drive"), 10000));

            // The second argument false sets the text without submitting it; the wait that follows
            // expects results from the text alone.
            app.current().<SearchView>findViewById(ru.dratatra.sweetmeet.R.id.searchView).setQuery("madrid", false);
            assertTrue("found: " + app.texts(), app.waitFor(
                    () -> app.texts().contains("Summer in Madrid") && !app.texts().contains("Night Drive"), 10000));
            app.tap("Summer in Madrid");

            assertTrue(app.waitForActivity(MyProfileActivity.class, 10000));
            // The failure message is vibeSong's value read once, before the polling starts, so it
            // shows the block as it was at that moment.
            assertTrue(vibeSong(server, me), app.waitFor(() -> vibeSong(server, me).contains("Summer in Madrid"), 10000));
            // The profile screen is shown again, and the vibe block lies at its end, so it is
            // scrolled down again.
            scrollToEnd(app);
            assertTrue("my vibe song: " + app.texts(), app.waitFor(
                    () -> app.texts().contains("Summer in Madrid") && app.texts().contains("Los Ninos"), 20000));
        } finally {
            SharedPrefs.getInstance().remove("enableModernProfileEditor"); // kept by the app while the config leaves it out
        }
    }

    /** The user scrolls my profile down to its last block. */
    static void scrollToEnd(AppRunner app) {
        // The current activity must hold an rvProfile list with an adapter; otherwise this or the
        // next line throws.
        RecyclerView list = app.current().findViewById(ru.dratatra.sweetmeet.R.id.rvProfile);
        // Scrolls to the last index; with 12 items that is position 11.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The pause lets the list bind the rows that just came into view before texts() reads
        // them.
        app.settle(500);
    }

    private static String vibeSong(LocalServer server, int me) {
        Map<String, String> v2 = new HashMap<>();
        v2.put("v", "2");
        // With v=2 the result is an array of blocks, each with a "type"; the first spotify block
        // is returned whole as JSON text.
        for (JsonElement block : server.call(server.login(me), "user.getMyInfo", v2).getAsJsonArray("result")) {
            if (block.getAsJsonObject().get("type").getAsString().equals("spotify")) return block.toString();
        }
        // Without a spotify block the empty string makes contains(...) false, so the poll simply
        // keeps waiting.
        return "";
    }
}
