/*
 * Seeds two partners in city "7", each with one message to the user, and opens the conversation
 * list. It then swipes one row aside and taps Delete. The test checks that the row leaves the
 * screen, the other row stays, and the server's contact list drops the deleted partner.
 */
package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import stubs.server.LocalServer;

/** The conversation list shows each partner's dialog with its last message; a row swiped aside is deleted. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConversationsTest {
    @Test
    public void dialogsAreListedAndASwipedRowIsDeleted() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Vera", 2, 27);
        int oleg = Messenger.partner(server, "Oleg", 1, me, "7", "Shall we have coffee?");
        Messenger.partner(server, "Pavel", 1, me, "7", "Tennis on Sunday?");

        AppRunner app = Messenger.messages();
        assertTrue("both dialogs: " + app.texts(), app.waitFor(() -> app.texts().contains("Shall we have coffee?")
                && app.texts().contains("Tennis on Sunday?"), 20000));

        // The row is found by its last message, since the list shows that text.
        app.swipe("Shall we have coffee?", "left"); // the row, aside
        app.tap("Delete");
        assertTrue("the row is gone: " + app.texts(), app.waitFor(() -> !app.texts().contains("Oleg"), 10000));
        assertTrue("the other stays", app.texts().contains("Tennis on Sunday?"));
        // The test searches the contacts JSON text for the id followed by a comma, so an id such
        // as 12 does not match 123.
        assertTrue("deleted on the server", app.waitFor(() -> !server.call(server.login(me), "messages.meetingGetContacts",
                new java.util.HashMap<>()).toString().contains("\"id\":" + oleg + ","), 10000));
    }
}
