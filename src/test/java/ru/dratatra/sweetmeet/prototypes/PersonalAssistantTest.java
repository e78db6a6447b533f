/*
 * One Robolectric test runs the personal assistant's tabbed shell against the local backend. It
 * seeds an assistant account, whose id goes into the personalAssistant config, a man to be
 * recommended, and the signed-in woman in the same city, and it sends a chat message as the
 * assistant. The test then walks the assistant tab, the feed's recommendation through the
 * profile's like panel to the accept button, and the own profile tab. It checks the accepted state
 * through womenAssistant.GetRecommendations. The @After hook clears the config and the cached
 * profile flag, so later tests start without the shell.
 */
package ru.dratatra.sweetmeet.prototypes;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.prototypes.personal_assistant.main.PersonalAssistantMainActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * With the personal assistant on in the config, the start opens its shell; the assistant tab
 * shows the chat with the assistant, the feed tab its recommendation, whose profile accepts it,
 * and the profile tab the user's own profile.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalAssistantTest {
    /**
     * JUnit runs this after the test even when an assertion fails, so the shell is turned off for
     * any test that follows.
     */
    @After
    public void assistantOff() throws Exception {
        // Setting the key to JsonNull clears the assistant's config on the shared server.
        TestBackend.start().setConfig("personalAssistant", JsonNull.INSTANCE);
        SharedPrefs.getInstance().remove("enableModernProfile"); // kept by the app while the config leaves it out
    }

    @Test
    public void tabsShowTheAssistantsChatItsPickToAcceptAndTheOwnProfile() throws Exception {
        LocalServer server = TestBackend.start();
        // The config refers to the assistant by this seeded id, passed as a string.
        int assistant = server.seedUser("Assistant", 1, 30, "assistant.pa@example.com", "secret1");
        JsonObject personalAssistant = new JsonObject();
        personalAssistant.addProperty("assistantId", String.valueOf(assistant));
        server.setConfig("personalAssistant", personalAssistant);
        // Without this flag the profile opened from the feed would not show the
        // action_personal_assistant_like panel the test taps.
        server.setConfig("enableModernProfile", new JsonPrimitive(true)); // the profile with the assistant's panel
        int oleg = server.seedUser("Oleg", 1, 29, "oleg.pa@example.com", "secret1");
        int me = TestBackend.signedIn("Vika", 2, 24);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "10"); // Vika and her pick live in Los Angeles, away from the other test users
        // The same city map is sent for Oleg and for Vika, so both end up in the same city and he
        // can be picked for her.
        server.call(server.login(oleg), "user.updateMyInfo", city);
        server.call(server.login(me), "user.updateMyInfo", city);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "I found three people for you");
        // Sent as the assistant to Vika, this message is the text the assistant tab must show.
        server.call(server.login(assistant), "messages.sendMessage", message);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(PersonalAssistantMainActivity.class, 20000));
        app.tap("assistant_tab");
        assertTrue("the assistant's chat: " + app.texts(), app.waitFor(
                () -> app.texts().contains("I found three people for you"), 20000));

        app.tap("feed_tab");
        // btn is the recommendation card's button that opens the pick's profile.
        assertTrue("the recommendation: " + app.texts(), app.waitFor(() -> app.find("btn") != null, 20000));
        app.tap("btn");
        assertTrue(app.waitForActivity(ProfileActivity.class, 20000));
        assertTrue("the assistant's panel: " + app.texts(),
                app.waitFor(() -> app.find("action_personal_assistant_like") != null, 20000));
        app.tap("action_personal_assistant_like");
        assertTrue("the choice after a like: " + app.texts(), app.waitFor(() -> app.find("sendBtn") != null, 20000));
        app.tap("sendBtn");
        assertTrue(app.waitForActivity(PersonalAssistantMainActivity.class, 20000));
        // The state is matched as the string "true" inside the JSON text; the lambda polls until
        // it appears or 20 s pass.
        assertTrue("the accepted pick on the server", app.waitFor(() -> server.call(server.login(me),
                "womenAssistant.GetRecommendations", new HashMap<>()).toString().contains("\"recommendation_state\":\"true\""), 20000));

        app.tap("my_profile_tab");
        assertTrue("the own profile: " + app.texts(), app.waitFor(() -> app.texts().contains("Vika, 24"), 20000));
    }
}
