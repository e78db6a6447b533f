/*
 * Checks the e-mail confirmation flows that the "mail" config turns on, against a local test
 * server. One test gets a message to the signed-in user, replies in the chat and is taken to the
 * confirm screen. There a domain button completes the address, which is saved on the server, and
 * the chat then shows the popup asking to confirm it. Another test seeds messages and a photo,
 * then follows the messenger and profile banners to the confirm screen. The last one makes the
 * server send a letter, follows its link as the app would and expects the confirmed banner. The
 * @After step switches the mail and profile-editor config off again.
 */
package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.activity.email.ConfirmEmailActivity;
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity;
import stubs.server.LocalServer;

/**
 * A user whose e-mail is not confirmed is asked for it after a message, in the messenger and in
 * the own profile, as the config's e-mail settings say; the address given is stored; the letter's link
 * confirms the e-mail and shows the confirmed banner.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConfirmEmailTest {
    /**
     * Turns on the post-message popup and the messenger's confirmation, and supplies two domain
     * buttons that can finish a typed address.
     */
    private static final String MAIL = "{\"popupConfirm\":true,\"needConfirmationMessenger\":true,"
            + "\"domain_buttons\":[\"@gmail.com\",\"@example.com\"]}";

    @After
    public void mailSettingsOff() throws Exception {
        // An empty mail object turns the prompts off again for later tests.
        TestBackend.start().setConfig("mail", new JsonObject());
        TestBackend.start().setConfig("enableModernProfileEditor", new JsonPrimitive(false));
    }

    @Test
    public void emailGivenAfterAMessageIsStored() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("mail", JsonParser.parseString(MAIL));
        int artem = server.seedUser("Artem", 1, 32, "artem.mail@example.com", "secret1");
        int me = TestBackend.signedIn("Nina", 2, 27);
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        message.put("text", "Hi Nina");
        // The incoming message gives the messenger a dialog row to open.
        server.call(server.login(artem), "messages.sendMessage", message);

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_messages_item");
        assertTrue("the dialog row: " + app.texts(), app.waitFor(() -> app.texts().contains("Artem"), 20000));
        app.tap("Artem");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        app.type("chat_entry_field_edit_text", "Hi Artem");
        // Sending a reply is what brings up the confirm screen.
        app.tap("chat_entry_field_send_view");

        assertTrue(app.waitForActivity(ConfirmEmailActivity.class, 20000));
        app.type("etEmail", "nina.new");
        // "nina.new" plus the tapped domain gives the full address checked on the server.
        app.tap("@example.com"); // the domain button completes the address
        app.settle(1500); // the field checks the address a second after the last key
        app.tap("Save");
        // Logs in again on each poll and searches the whole user-info response for the full
        // address.
        assertTrue("stored on the server", app.waitFor(() -> server.call(server.login(me), "user.getMyInfo",
                new HashMap<>()).toString().contains("nina.new@example.com"), 20000));
        // back in the chat, the popup asks to confirm the address from the letter
        assertTrue("the confirmation popup: " + app.texts(), app.waitFor(() -> app.find("Open my mail") != null, 20000));
        app.tap("Open my mail");
        // The popup closes once its button is tapped.
        assertNull(app.find("Open my mail"));
    }

    @Test
    public void messengerAndProfileAskForTheEmail() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("mail", JsonParser.parseString(MAIL));
        server.setConfig("enableModernProfileEditor", new JsonPrimitive(true));
        int me = TestBackend.signedIn("Alla", 2, 26);
        // A blank 60 by 80 image, written as PNG in memory and sent as the multipart field
        // "photo".
        BufferedImage photo = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(photo, "png", png);
        server.call(server.login(me), "photo.upload", new HashMap<>(), "photo", png.toByteArray(), "image/png");
        Map<String, String> message = new HashMap<>();
        message.put("uid", String.valueOf(me));
        // Six seeded senders, with no e-mail, each send one message; the map is reused with only
        // the text changed.
        for (String name : new String[] {"Oleg", "Ivan", "Petr", "Gleb", "Egor", "Denis"}) {
            message.put("text", "Hi Alla, I am " + name);
            server.call(server.login(server.seedUser(name, 1, 30, null, "secret1")), "messages.sendMessage", message);
        }

        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        app.tap("nav_drawer_messages_item");
        assertTrue("the e-mail banners: " + app.texts(), app.waitFor(
                () -> app.find("Don't lose your chats: add your e-mail") != null, 20000));
        app.tap("Confirm your e-mail"); // confirm the address given before
        assertTrue(app.waitFor(() -> app.find("Open my mail") != null, 10000));
        // Dismisses the popup so the other banner can be tapped.
        app.tap("Close");
        app.tap("Don't lose your chats: add your e-mail");
        assertTrue(app.waitForActivity(ConfirmEmailActivity.class, 20000));
        app.tap("Close");

        app.back();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));
        app.tap("Open menu");
        // her name at the menu's top (her photo there opens the profile only once it has loaded, else the upload)
        app.tap("nav_drawer_header_username_text_view");
        assertTrue(app.waitForActivity(MyProfileActivity.class, 20000));
        assertTrue("the profile's banner: " + app.texts(), app.waitFor(
                () -> app.find("Add your e-mail to keep access to your profile") != null, 20000));
        app.tap("Add your e-mail to keep access to your profile");
        assertTrue(app.waitForActivity(ConfirmEmailActivity.class, 20000));
        assertTrue(app.texts().contains("Confirm your account"));
    }

    @Test
    public void emailConfirmedByTheLetterShowsTheBanner() throws Exception {
        LocalServer server = TestBackend.start();
        server.setConfig("mail", JsonParser.parseString(MAIL));
        int me = TestBackend.signedIn("Lina", 2, 25);
        Map<String, String> email = new HashMap<>();
        email.put("email", "lina.letter@example.com");
        // Sets an unconfirmed address on the server, which creates the letter whose link is
        // followed below.
        server.call(server.login(me), "user.changeUnconfirmedEmail", email); // the letter is sent
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));

        // the letter's link confirms the address and leads on to the app's link
        HttpURLConnection letter = (HttpURLConnection) new URL(server.letterLink("lina.letter@example.com")).openConnection();
        // With redirects off, the response keeps its Location header, the app link the letter
        // leads to, and the test reads it.
        letter.setInstanceFollowRedirects(false);
        // Opens the app link as a VIEW intent in its own runner, as a mail app would.
        AppRunner link = AppRunner.open(new Intent(Intent.ACTION_VIEW, Uri.parse(letter.getHeaderField("Location"))));
        assertTrue(link.waitForActivity(GameActivity.class, 20000));
        assertTrue("the banner: " + link.texts(), link.texts().contains("Your email is confirmed"));
        // and no banner asks for the e-mail any more
        assertNull(server.call(server.login(me), "mail.Config", new HashMap<>()).getAsJsonObject("result").get("mail"));
    }
}
