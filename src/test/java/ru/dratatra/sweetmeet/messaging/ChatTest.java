/*
 * Drives the app under Robolectric with a paused main looper against a local backend. Two partners
 * who each wrote once are seeded, and one of them then sends twelve more lines. The test opens
 * that chat and checks the history it shows, the send button's state, delivery as the server
 * records it, and the live arrival of an answer. The private dialog helper reads a dialog from the
 * server by logging in as its owner, so delivery is confirmed apart from what the screen shows.
 */
package ru.dratatra.sweetmeet.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import stubs.server.LocalServer;

/**
 * The chat with one of two partners shows that dialog only; an empty message can't be sent, a
 * typed one reaches that partner, and the partner's answer arrives live; a history longer than the
 * screen reads down to the newest, where the new messages follow in view.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatTest {
    @Test
    public void messageReachesThePartnerAndTheAnswerArrives() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Lena", 2, 26);
        int ilya = Messenger.partner(server, "Ilya", 1, me, "8", "Hello Lena");
        int petr = Messenger.partner(server, "Petr", 1, me, "8", "Petr here");
        for (int i = 1; i <= 12; i++) {
            Messenger.write(server, ilya, me, "Line " + i);
        }

        AppRunner app = Messenger.chat("Ilya");
        assertTrue("the history: " + app.texts(), app.waitFor(() -> app.texts().contains("Line 12"), 20000));
        // The other partner's message would show up here only if the two dialogs were mixed
        // together.
        assertFalse("not the other dialog", app.texts().contains("Petr here"));

        // Whitespace-only text counts as empty, so the send view must stay disabled for it.
        app.type("chat_entry_field_edit_text", "   ");
        assertFalse("an empty message can't be sent", app.find("chat_entry_field_send_view").isEnabled());
        app.type("chat_entry_field_edit_text", "See you at six");
        app.tap("chat_entry_field_send_view");
        assertTrue("shown in the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("See you at six"), 10000));
        // Delivery is asynchronous, so this polls the dialog from Ilya's side, with me as the
        // partner.
        assertTrue("Ilya got it", app.waitFor(() -> dialog(server, ilya, me).contains("See you at six"), 10000));
        // This is checked at once, because the wait above has already shown that the send
        // finished.
        assertFalse("Petr did not", dialog(server, petr, me).contains("See you at six"));

        Messenger.write(server, ilya, me, "Great, six it is");
        assertTrue("the answer arrives: " + app.texts(), app.waitFor(() -> app.texts().contains("Great, six it is"), 10000));
        List<String> order = Arrays.asList("Line 11", "Line 12", "See you at six", "Great, six it is");
        List<String> texts = app.texts();
        texts.retainAll(order);
        assertEquals("oldest at the top, newest at the bottom", order, texts);
    }

    private static String dialog(LocalServer server, int owner, int with) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(with));
        // The whole response is turned into a string, so contains matches the text in any field of
        // the dialog.
        return server.call(server.login(owner), "messages.getDialog", params).toString();
    }
}
