package ru.dratatra.sweetmeet.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.profile.EditBaseProfileInfoActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileOnboardingEditActivity;
import ru.dratatra.sweetmeet.utils.DateTime;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * What I change on my profile is kept by the server and shown again after a restart, on both
 * profile editors the config chooses between; an empty name can't be saved.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EditProfileJobTest {
    static final String ABOUT = "I like long walks in the Retiro park";
    static final String SMOKING = "Only at parties";

    /**
     * The editor the config turns on: name, age, "about me" and an own answer to a question; an age under 18 can't be
     * saved; a photo picked on its last step shows in its grid.
     */
    @Test
    public void editedProfileIsKeptAndShownAgainAfterARestart() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Lucia", 2, 27);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "7"); // Madrid, away from the other test users
        server.call(server.login(me), "user.updateMyInfo", city);
        server.setConfig("enableModernProfileEditor", new JsonPrimitive(true));
        try {
            AppRunner app = openMyProfile();
            assertTrue("my profile: " + app.texts(), app.waitFor(() -> app.texts().contains("Lucia, 27")
                    && app.texts().contains("Fill in your profile"), 20000)); // the header's bubble

            app.tap("Name");
            assertTrue(app.waitForActivity(EditBaseProfileInfoActivity.class, 10000));
            app.type("etName", "");
            assertFalse("an empty name can't be saved", app.find("btnSave").isEnabled());
            app.type("etName", "Lucia Maria");
            app.tap("btnSave");
            assertTrue("renamed: " + app.texts(), app.waitFor(() -> app.texts().contains("Lucia Maria, 27"), 20000));

            app.tap("Age");
            assertTrue(app.waitForActivity(EditBaseProfileInfoActivity.class, 10000));
            app.type("etAge", "17");
            assertFalse("under 18 can't be saved", app.find("btnSave").isEnabled());
            app.type("etAge", "28");
            app.tap("btnSave");
            assertTrue("a year older: " + app.texts(), app.waitFor(() -> app.texts().contains("Lucia Maria, 28"), 20000));

            SpotifySongJobTest.scrollToEnd(app); // "About me" lies below the basic info
            app.tap("rlEmpty"); // "About me", not filled in yet
            assertTrue(app.waitForActivity(MyProfileOnboardingEditActivity.class, 10000));
            app.type("etTextInput", ABOUT);
            app.tap("btnSave");
            assertTrue("the next question: " + app.texts(), app.waitFor(() -> app.texts().contains("Smoking"), 10000));
            app.type("etItem", SMOKING); // an own answer, over the choices
            app.tap("btnSave"); // the last step: my photos
            app.tap("Add a photo");
            app.tap("Choose from gallery").pickPhoto("gallery", null);
            assertTrue("the grid shows it", app.waitFor(() -> app.find("imgPhoto") != null
                    && ((ImageView) app.find("imgPhoto")).getDrawable() != null, 20000));
            app.tap("Skip"); // the last step's skip leaves the editor; the about text was saved with its step
            assertTrue(app.waitForActivity(MyProfileActivity.class, 10000));
            assertTrue("filled in: " + app.texts(), app.waitFor(() -> app.texts().contains(ABOUT) && app.texts().contains(SMOKING)
                    && app.texts().contains("Your profile is filled in"), 20000));

            JsonObject kept = server.call(server.login(me), "user.getMyInfo", Collections.emptyMap()).getAsJsonObject("result");
            assertEquals("Lucia Maria", kept.get("first_name").getAsString());
            assertEquals(ABOUT, kept.get("about_me").getAsString());

            AppRunner again = openMyProfile(); // the app started anew
            assertTrue("after a restart: " + again.texts(), again.waitFor(
                    () -> again.texts().contains("Lucia Maria, 28") && again.texts().contains(ABOUT), 20000));
        } finally {
            SharedPrefs.getInstance().remove("enableModernProfileEditor"); // kept by the app while the config leaves it out
        }
    }

    /**
     * The profile editor the config keeps by default: the card's fields, sent when I leave the screen;
     * an "about me" over its 500 letters is refused.
     */
    @Test
    public void cardFieldChosenOnTheDefaultEditorIsKept() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Nuria", 2, 33);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "7"); // Madrid, away from the other test users
        server.call(server.login(me), "user.updateMyInfo", city);

        AppRunner app = openMyProfile();
        assertTrue("my card: " + app.texts(), app.waitFor(() -> app.texts().contains("Smoking"), 20000));
        app.type("user_pref_dummy_value", "a".repeat(501)); // "About me", under its title
        assertTrue("refused: " + app.texts(), app.texts().contains("Your text must to be less 500!"));
        app.tap("Smoking");
        app.tap("Sometimes");
        app.back(); // leaving my profile saves the card
        assertTrue("kept by the server", app.waitFor(() -> "2".equals(smoking(server, me)), 10000)); // "Sometimes"
        assertEquals("", server.call(server.login(me), "user.getMyInfo", Collections.emptyMap())
                .getAsJsonObject("result").get("about_me").getAsString());

        AppRunner again = openMyProfile();
        assertTrue("shown again: " + again.texts(), again.waitFor(() -> again.texts().contains("Sometimes"), 20000));
    }

    /** An own answer typed on the modern editor stays the answer when its row's round button is tapped. */
    @Test
    public void ownAnswerIsKeptWhenItsButtonIsTapped() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Carmen", 2, 29);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "7"); // Madrid, away from the other test users
        server.call(server.login(me), "user.updateMyInfo", city);
        server.setConfig("enableModernProfileEditor", new JsonPrimitive(true));
        try {
            AppRunner app = openMyProfile();
            assertTrue("my profile: " + app.texts(), app.waitFor(() -> app.texts().contains("Carmen, 29"), 20000));
            SpotifySongJobTest.scrollToEnd(app);
            app.tap("Your attitude to smoking"); // "Smoking", not answered yet
            assertTrue(app.waitForActivity(MyProfileOnboardingEditActivity.class, 10000));
            app.type("etItem", SMOKING);
            app.tap("rbItem"); // the own answer's button, on the first row
            assertTrue("the own answer can be saved", app.find("btnSave").isEnabled());
            app.tap("btnSave");
            assertTrue("kept by the server", app.waitFor(() -> myInfo(server, me).contains(SMOKING), 10000));
        } finally {
            SharedPrefs.getInstance().remove("enableModernProfileEditor"); // kept by the app while the config leaves it out
        }
    }

    /** The age a picked birthday gives counts whole years, on either side of a leap day. */
    @Test
    public void anAgeCountsWholeYearsAcrossALeapDay() {
        assertEquals("the day before the 19th birthday", 18, DateTime.getDiffYears(day(2001, 10), day(2020, 9)));
        assertEquals("on the 20th birthday", 20, DateTime.getDiffYears(day(2000, 10), day(2020, 10)));
    }

    /** The given day of March in the given year. */
    private static java.util.Date day(int year, int dayOfMarch) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, Calendar.MARCH, dayOfMarch);
        return calendar.getTime();
    }

    /** My profile's blocks as the server gives them to the modern editor. */
    private static String myInfo(LocalServer server, int me) {
        Map<String, String> v2 = new HashMap<>();
        v2.put("v", "2");
        return server.call(server.login(me), "user.getMyInfo", v2).toString();
    }

    /** The card's "Smoking" field (id 33 in the server's card structure) as the server keeps it. */
    private static String smoking(LocalServer server, int me) {
        return server.call(server.login(me), "user.getMyInfo", Collections.emptyMap()).getAsJsonObject("result")
                .getAsJsonObject("cardExtension").get("33").getAsString();
    }

    static AppRunner openMyProfile() {
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        assertTrue("the side menu", app.waitFor(() -> app.find("My profile") != null, 5000));
        app.tap("My profile"); // under the name in the side menu's header
        assertTrue(app.waitForActivity(MyProfileActivity.class, 20000));
        return app;
    }
}
