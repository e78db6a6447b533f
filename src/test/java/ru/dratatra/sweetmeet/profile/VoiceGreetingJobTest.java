package ru.dratatra.sweetmeet.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import ru.dratatra.sweetmeet.AppRunner;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.activity.GameActivity;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import stubs.server.LocalServer;

/** A voice greeting recorded on my profile is uploaded and then plays. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceGreetingJobTest {
    @Test
    public void recordedGreetingIsUploadedAndShownForPlaying() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Sofia", 2, 28);
        Map<String, String> city = new HashMap<>();
        city.put("subtype", "city");
        city.put("value", "7"); // Madrid, away from the other test users
        server.call(server.login(me), "user.updateMyInfo", city);
        server.setConfig("audioGreetings", new JsonPrimitive(true));
        try {
            // the microphone was allowed before: asked now, the permission screen's return restarts
            // the profile, which toggles the recording it had just started
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            AppRunner app = EditProfileJobTest.openMyProfile();
            app.tap("user_voice_start_container");
            assertTrue("recording: " + app.texts(), app.waitFor(() -> app.find("user_voice_record_container") != null, 10000));
            app.settle(3000); // three seconds of talking
            app.tap("user_voice_record_control"); // stop
            byte[] voice = Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), me + ".mp4").toPath());

            assertTrue("kept by the server", app.waitFor(() -> server.call(server.login(me), "user.getMyInfo",
                    Collections.emptyMap()).getAsJsonObject("result").has("audioGreeting"), 10000));
            String url = server.call(server.login(me), "user.getMyInfo", Collections.emptyMap())
                    .getAsJsonObject("result").get("audioGreeting").getAsString();
            try (InputStream served = new URL(url).openStream()) {
                assertArrayEquals(voice, served.readAllBytes());
            }
            assertTrue("ready to play", app.waitFor(
                    () -> app.find("user_voice_play_container") != null && app.find("user_voice_record_container") == null, 10000));
            app.tap("user_voice_play_control"); // the player, prepared, gives the control back as it plays
            assertTrue("playing", app.waitFor(() -> app.find("user_voice_play_control").isEnabled(), 10000));
        } finally {
            SharedPrefs.getInstance().remove("audioGreetings"); // kept by the app while the config leaves it out
        }
    }

    /** The greeting's prompt from the side menu, shown while I have none: its dialog records one and uploads it. */
    @Test
    public void sideMenuDialogRecordsAndUploadsAGreeting() throws Exception {
        LocalServer server = TestBackend.start();
        int me = TestBackend.signedIn("Vera", 2, 31);
        server.setConfig("audioGreetings", new JsonPrimitive(true));
        try {
            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.tap("Open menu");
            app.tap("Record a voice greeting");
            assertTrue("the dialog: " + app.texts(), app.waitFor(() -> app.find("record_dialog_recordBtn") != null
                    && app.texts().contains("Выделите свою анкету - запишите голосовое приветствие!"), 10000));
            app.tap("record_dialog_recordBtn");
            app.settle(3000); // three seconds of talking
            app.tap("record_dialog_recordBtn"); // stop: the greeting goes up
            assertTrue("uploaded: " + app.texts(), app.waitFor(() -> app.texts().stream()
                    .anyMatch(t -> t.startsWith("Вы добавили голосовое приветствие!")), 10000));
            assertTrue("kept by the server", server.call(server.login(me), "user.getMyInfo",
                    Collections.emptyMap()).getAsJsonObject("result").has("audioGreeting"));
        } finally {
            SharedPrefs.getInstance().remove("audioGreetings"); // kept by the app while the config leaves it out
        }
    }

    /** The phone turned while the greeting's dialog shows: it shows again, ready to record. */
    @Test
    public void theGreetingDialogStaysWhenThePhoneTurns() throws Exception {
        LocalServer server = TestBackend.start();
        TestBackend.signedIn("Rita", 2, 30);
        server.setConfig("audioGreetings", new JsonPrimitive(true));
        try {
            AppRunner app = AppRunner.launch();
            assertTrue(app.waitForActivity(GameActivity.class, 20000));
            app.tap("Open menu");
            app.tap("Record a voice greeting");
            assertTrue("the dialog: " + app.texts(), app.waitFor(() -> app.find("record_dialog_recordBtn") != null, 10000));
            app.turn();
            assertTrue("the dialog again: " + app.texts(), app.waitFor(() -> app.find("record_dialog_recordBtn") != null
                    && app.texts().contains("Выделите свою анкету - запишите голосовое приветствие!"), 10000));
        } finally {
            SharedPrefs.getInstance().remove("audioGreetings"); // kept by the app while the config leaves it out
        }
    }
}
