package ru.dratatra.sweetmeet.ads;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.ConversationsActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/**
 * The config names a full-screen ad on opening a chat; the mediation loads it from the units
 * the server names (the first network has no ad, the next one fills), the ad shows over the
 * contacts, and closing it opens the chat. The contacts show the inline ad of their place.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatStartFullscreenAdTest {
    @Test
    public void adShowsBeforeTheChatAndClosingItOpensTheChat() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("advert", new JsonObject());
        server.setConfig("showAdvertOnChatStart", new JsonPrimitive(true));
        server.addAdUnit("fullscreen_start_chat", 17, "");                      // Yandex interstitial: no fill
        server.addAdUnit("fullscreen_start_chat", 46, "admob-chat-start-unit");  // AdMob interstitial
        server.addAdUnit("inline-contacts", 45, "admob-contacts-inline-unit");  // AdMob native, inline in the contacts
        try {
            int pavel = server.seedUser("Pavel", 1, 31, "pavel.ads@example.com", "secret1");
            int me = TestBackend.signedIn("Vera", 2, 27);
            Map<String, String> city = new HashMap<>();
            city.put("subtype", "city");
            city.put("value", "10"); // both live in Los Angeles, away from the other test users
            server.call(server.login(pavel), "user.updateMyInfo", city);
            server.call(server.login(me), "user.updateMyInfo", city);
            Map<String, String> message = new HashMap<>();
            message.put("uid", String.valueOf(me));
            message.put("text", "Hi Vera");
            server.call(server.login(pavel), "messages.sendMessage", message);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.tap("Open menu");
            app.tap("Messages");
            assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Hi Vera"), 20000));
            assertTrue("the inline ad over the contacts: " + app.texts(),
                    app.waitFor(() -> app.texts().contains("admob-contacts-inline-unit"), 20000));

            // No ad is loaded yet: the chat opens at once and the place's ad starts loading.
            app.tap("root"); // the dialog row
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
            app.back();
            assertTrue(app.waitForActivity(ConversationsActivity.class, 20000));
            app.settle(3000);

            app.tap("root"); // the dialog row
            assertTrue("the ad of the unit that filled: " + app.texts(),
                    app.waitFor(() -> app.texts().contains("admob-chat-start-unit"), 20000));
            assertTrue(app.current() instanceof ConversationsActivity);

            app.tap("Close");
            assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        } finally {
            // kept by the app while the config leaves them out (the server starts each test anew)
            SharedPrefs.getInstance().remove("showAdvertOnChatStart");
            AdvertSettingsProvider.getInstance().create(com.google.gson.JsonParser.parseString("{\"showInlineAdvertInContacts\":false}").getAsJsonObject());
        }
    }

    /** With the contacts' inline place on a myTarget unit, the inline ad shows the ad's image. */
    @Test
    public void myTargetInlineAdShowsItsImage() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("advert", new JsonObject());
        server.addAdUnit("inline-contacts", 20, "4243"); // myTarget native, inline in the contacts
        InlineAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.CONTACTS_INLINE.getId());
        try {
            int oleg = server.seedUser("Oleg", 1, 30, "oleg.ads@example.com", "secret1");
            int me = TestBackend.signedIn("Lena", 2, 29);
            Map<String, String> message = new HashMap<>();
            message.put("uid", String.valueOf(me));
            message.put("text", "Hi Lena");
            server.call(server.login(oleg), "messages.sendMessage", message);

            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.tap("Open menu");
            app.tap("Messages");
            assertTrue("the ad's image: " + app.texts(), app.waitFor(() -> app.find("ad_inline_media") != null, 20000));
        } finally {
            AdvertSettingsProvider.getInstance().create(com.google.gson.JsonParser.parseString("{\"showInlineAdvertInContacts\":false}").getAsJsonObject());
        }
    }
}
