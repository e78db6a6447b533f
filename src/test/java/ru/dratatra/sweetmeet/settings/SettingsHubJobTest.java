/*
 * Tests the settings list in three shells: the side menu's settings in the default shell, and the
 * versions reached from the profile in the assistant and tabs shells. Each shell is chosen by
 * server config set before the launch, and the @After step sets all four config switches back to
 * off. The legal rows open PrivacyActivity, and page() fetches the URL its web view was asked to
 * load, so the test checks the site's real answer. The user search, when enabled, takes a seeded
 * user's id and opens that user's profile.
 */
package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.PrivacyActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsAppActivity;
import ru.dratatra.sweetmeet.activity.settings.SettingsUserSearchActivity;
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity;
import ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain.PaidMainActivity;
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantMainActivity;
import stubs.server.LocalServer;

/**
 * The settings reached from the side menu list their rows, the legal rows open the site's pages,
 * the config's user search finds a user by id; in the assistant and tabs shells the list has its own rows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsHubJobTest {
    /**
     * The server outlives a test, so without this a later launch would still pick the search, the
     * assistant, the tabs shell or the modern profile editor.
     */
    @After
    public void variantsOff() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("enableSearchByUserId", new JsonPrimitive(false));
        server.setConfig("personalAssistant", JsonNull.INSTANCE);
        JsonObject off = new JsonObject();
        off.addProperty("enable", false);
        server.setConfig("paidChatters", off);
        server.setConfig("enableModernProfileEditor", new JsonPrimitive(false));
    }

    @Test
    public void rowsOpenThePagesAndTheUserSearch() throws Exception {
        LocalServer server = TestBackend.start();
        // Enabled before the launch, so the list includes the search row.
        server.setConfig("enableSearchByUserId", new JsonPrimitive(true));
        int oleg = server.seedUser("Oleg", 1, 35, "oleg.search@example.com", "secret1");
        TestBackend.signedIn("Maya", 2, 29);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_settings_item");
        assertTrue(app.waitForActivity(SettingsActivity.class, 20000));
        // containsAll ignores order and extra rows, so only the presence of these five is checked.
        assertTrue("the rows: " + app.texts(), app.texts().containsAll(java.util.Arrays.asList(
                "Search filters", "App settings", "Feedback", "VIP", "Terms of use")));
        assertFalse("one title: " + app.texts(), app.texts().contains("Dating app")); // the toolbar's own, not the app's label beside it

        app.tap("Privacy policy");
        assertTrue(app.waitForActivity(PrivacyActivity.class, 10000));
        // The page text comes from the site itself, so the test fails if the row loads the wrong
        // URL.
        assertTrue(page(app).contains("Privacy policy"));
        // Back returns to the settings list, so the next row is tapped from the same place.
        app.back();
        app.tap("Terms of use");
        assertTrue(app.waitForActivity(PrivacyActivity.class, 10000));
        assertTrue(page(app).contains("Terms of use"));
        app.back();

        app.tap("Search a user by id");
        assertTrue(app.waitForActivity(SettingsUserSearchActivity.class, 10000));
        // The seeded user's numeric id is what the search takes.
        app.type("search_message_field", String.valueOf(oleg));
        app.tap("Search");
        // The result is found by its name-and-age text and polled, since the answer comes from the
        // server.
        assertTrue("the result: " + app.texts(), app.waitFor(() -> app.find("Oleg, 35") != null, 10000));
        app.tap("btn_go"); // the result's button
        // The found user is someone else, so the result opens ProfileActivity, not
        // MyProfileActivity.
        assertTrue(app.waitForActivity(ProfileActivity.class, 10000));
    }

    @Test
    public void appSettingsUpButtonGoesBack() throws Exception {
        // The server itself is not needed here; only its running state is.
        TestBackend.start();
        TestBackend.signedIn("Nina", 2, 28);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_settings_item");
        assertTrue(app.waitForActivity(SettingsActivity.class, 20000));
        app.tap("App settings");
        assertTrue(app.waitForActivity(SettingsAppActivity.class, 10000));
        app.tap("Back"); // the toolbar's up button in the drawer icon's place
        // Up must lead back to the settings list, not to the feed.
        assertTrue(app.waitForActivity(SettingsActivity.class, 10000));
    }

    @Test
    public void assistantShellListsItsRows() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject assistant = new JsonObject();
        // The assistant is seeded without an e-mail, and its id, as a string, becomes the config's
        // assistantId.
        assistant.addProperty("assistantId", String.valueOf(server.seedUser("Assistant", 1, 30, null, "secret1")));
        server.setConfig("personalAssistant", assistant);
        TestBackend.signedIn("Rita", 2, 26);
        AppRunner app = AppRunner.launch();
        // With the config set before the launch, the start opens the assistant shell instead of
        // the feed.
        assertTrue(app.waitForActivity(PersonalAssistantMainActivity.class, 20000));
        app.tap("my_profile_tab");
        // In this shell the settings are reached through the profile tab's settings icon.
        app.tap("ivSettings");
        assertTrue(app.waitForActivity(SettingsActivity.class, 10000));
        assertTrue("the rows: " + app.texts(), app.texts().contains("App settings"));
        assertFalse(app.texts().contains("Search filters")); // no filter
        assertFalse(app.texts().contains("VIP")); // no VIP
        app.tap("Terms of use");
        assertTrue(app.waitForActivity(PrivacyActivity.class, 10000));
        assertTrue(page(app).contains("Terms of use"));
    }

    @Test
    public void tabsShellListsItsRowsWithTheSupportChat() throws Exception {
        LocalServer server = TestBackend.start();
        JsonObject paidChatters = new JsonObject();
        paidChatters.addProperty("enable", true);
        // Both switches are set before the launch; together they select the tabs shell checked
        // below.
        server.setConfig("paidChatters", paidChatters);
        server.setConfig("enableModernProfileEditor", new JsonPrimitive(true));
        TestBackend.signedIn("Zoya", 2, 27);
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(PaidMainActivity.class, 20000));
        app.tap("paid_my_profile"); // the shell's own profile button
        assertTrue(app.waitForActivity(MyProfileActivity.class, 10000));
        app.tap("ivSettings");
        assertTrue(app.waitForActivity(SettingsActivity.class, 10000));
        assertFalse("the rows: " + app.texts(), app.texts().contains("Search filters")); // no filter
        app.tap("Support");
        assertTrue(app.waitForActivity(PaidChatActivity.class, 10000)); // the shell's own chat
        // The support row must open the chat with the "support" source extra.
        assertEquals("support", app.current().getIntent().getStringExtra("ModernChatFragment.FROM_SOURCE"));
    }

    /** The page the screen's web view loads, as the site answers it. */
    private static String page(AppRunner app) throws Exception {
        // The shadow records the last URL handed to the web view; Robolectric loads nothing
        // itself, so the page is fetched below.
        String url = shadowOf((WebView) app.find("webViewAgreement")).getLastLoadedUrl();
        // try-with-resources closes the stream, and readAllBytes reads the whole answer before it
        // is decoded as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
