package rm.aa.adremover;

import android.os.HandlerThread;
import cloud.pelnevan.api.EventDatabase;
import cloud.pelnevan.api.PNDTracker;
import java.util.Map;
import org.robolectric.util.ReflectionHelpers;
import ru.dratatra.sweetmeet.TestBackend;

/**
 * Robolectric creates this in place of the manifest's Application in tests: it starts the server
 * replacement and points the app at it before the app's own start, which builds its HTTP clients.
 */
public class TestRMApplication extends RMApplication {
    static {
        try {
            TestBackend.start();
        } catch (Exception e) {
            throw new IllegalStateException("the server replacement did not start", e);
        }
    }

    {
        // Each test's Application stands for a new process, but statics outlive it in the JVM: the
        // tracker, one per process with its own threads and database, starts afresh for the app's start.
        PNDTracker tracker = ReflectionHelpers.getStaticField(PNDTracker.class, "instance");
        if (tracker != null) {
            ReflectionHelpers.<HandlerThread>getField(tracker, "logThread").quit();
            ReflectionHelpers.<HandlerThread>getField(tracker, "httpThread").quit();
            ReflectionHelpers.setStaticField(PNDTracker.class, "instance", null);
            ReflectionHelpers.<Map<?, ?>>getStaticField(EventDatabase.class, "instances").clear();
        }
    }
}
