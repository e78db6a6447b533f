/*
 * Checks that a message, a gift and a crush gift sent through the API while the feed is open each
 * show an in-app banner. The message banner and the crush banner are tapped and must open the chat
 * with the matching content. Every test starts from LikeBannerTest.feed(), which resets the banner
 * timer and waits for the feed to settle, so that one banner cannot hold back the next.
 */
package ru.dratatra.sweetmeet.realtime;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.messaging.Messenger;
import stubs.server.LocalServer;

/** A message, a gift and a crush gift arriving while the feed is open show as banners, which stay until tapped; a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewMessageBannerTest {
    @Test
    public void messageArrivingOnTheFeedShowsABanner() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Vera", 2, 27);
        // Oleg is seeded with no opening message, so the only message in the dialog is the one
        // written below.
        int oleg = Messenger.partner(server, "Oleg", 1, me, "18", null);
        AppRunner app = LikeBannerTest.feed();

        // Messenger.write sends the text from Oleg to the signed-in user after the feed is up.
        Messenger.write(server, oleg, me, "Are you in town tonight?");

        assertTrue("the banner: " + app.texts(),
                app.waitFor(() -> app.texts().contains("Are you in town tonight?"), 20000));
        app.settle(7000); // the banner stays its 10 s, the time to read it and tap
        // The tap comes about 7 s after the banner appeared, so it passes only if the banner is
        // still on screen then.
        app.tap("notification_new_message_redirect_view");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        // The chat must show the same text that the banner showed.
        assertTrue("the dialog: " + app.texts(),
                app.waitFor(() -> app.texts().contains("Are you in town tonight?"), 20000));
    }

    @Test
    public void giftArrivingOnTheFeedShowsABannerSayingSo() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Alla", 2, 27);
        int artem = Messenger.partner(server, "Artem", 1, me, "20", null);
        AppRunner app = LikeBannerTest.feed();

        Map<String, String> gift = new HashMap<>();
        gift.put("user_id", String.valueOf(me));
        gift.put("gift_id", "1");
        // Gift 1 is presented from Artem's token to the signed-in user.
        server.call(server.login(artem), "meeting.presentGift", gift);

        // Only the banner text is checked for the gift, with no tap.
        assertTrue("the banner: " + app.texts(), app.waitFor(() -> app.texts().contains("Sent you a gift"), 20000));
    }

    @Test
    public void crushGiftArrivingOnTheFeedShowsABanner() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Dora", 2, 27);
        int yan = Messenger.partner(server, "Yan", 1, me, "19", null);
        AppRunner app = LikeBannerTest.feed();

        Map<String, String> crush = new HashMap<>();
        crush.put("user_id", String.valueOf(me));
        // The crush gift is sent with new_state set to activated.
        crush.put("new_state", "activated");
        server.call(server.login(yan), "meeting.presentCrushGift", crush);

        // The expected text is crush_notification_feed_text formatted with the sender's name.
        String banner = app.current().getString(R.string.crush_notification_feed_text, "Yan");
        assertTrue("the banner: " + app.texts(), app.waitFor(() -> app.texts().contains(banner), 20000));
        app.tap("notification_symp_btn");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        // After the tap, the chat is expected to contain the crush card text with Yan's name.
        assertTrue("the crush card: " + app.texts(),
                app.waitFor(() -> app.texts().contains("Someone has a crush on you, Yan"), 20000));
    }
}
