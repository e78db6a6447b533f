package ru.dratatra.sweetmeet;

import android.media.MediaRecorder;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The host's microphone: a recording stopped leaves a short sound (a second of a quiet tone, AAC in MPEG-4,
 * src/test/resources/microphone.m4a) in the file the app asked for, as a phone's recorder does; Robolectric's
 * own recorder writes none. robolectric.properties names this shadow.
 */
@Implements(MediaRecorder.class)
public class HostMicrophone extends ShadowMediaRecorder {
    @Implementation
    @Override
    protected void stop() {
        super.stop();
        if (getOutputPath() != null) {
            try (InputStream sound = HostMicrophone.class.getResourceAsStream("/microphone.m4a")) {
                Files.copy(sound, Paths.get(getOutputPath()), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException("the recording could not be written", e);
            }
        }
    }
}
