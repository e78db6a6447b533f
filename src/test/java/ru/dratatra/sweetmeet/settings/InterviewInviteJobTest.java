package ru.dratatra.sweetmeet.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GameActivity;
import stubs.server.LocalServer;

/** J50: the research team's interview invitation pops up over the feed; accepting it opens the chat with the interviewer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InterviewInviteJobTest {
    @Test
    public void acceptedInvitationOpensTheChatWithTheInterviewer() throws Exception {
        LocalServer server = TestBackend.start();
        int researcher = server.seedUser("Kirill", 1, 35, "kirill.research@example.com", "secret1");
        int me = TestBackend.signedIn("Bella", 2, 30);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "9");
        server.call(server.login(researcher), "user.updateMyInfo", city);
        server.call(server.login(me), "user.updateMyInfo", city);

        // the research team's invitation, made while the app is closed, comes when it connects
        server.inviteToInterview(me, researcher, "Help us make the app better",
                "Tell Kirill about your experience in a short chat", "Let's talk");
        AppRunner app = AppRunner.launch();
        assertTrue(app.waitForActivity(GameActivity.class, 20000));

        assertTrue("the invitation: " + app.texts(), app.waitFor(
                () -> app.texts().contains("Tell Kirill about your experience in a short chat"), 20000));
        app.tap("Let's talk");
        assertTrue(app.waitForActivity(ChatActivity.class, 20000));
        assertEquals(String.valueOf(researcher),
                String.valueOf(app.current().getIntent().getExtras().get("ModernChatFragment.PARAM_USER_ID")));
        assertTrue("the chat: " + app.texts(), app.waitFor(() -> app.texts().contains("Kirill, 35"), 20000));
    }
}
