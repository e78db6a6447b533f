package rm.aa.adremover;

import android.content.Context;
import android.os.HandlerThread;
import cloud.pelnevan.api.EventDatabase;
import cloud.pelnevan.api.PNDTracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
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

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // On a phone Firebase starts from the app's google-services settings, which can't be had here: a
        // local project, whose token requests fail (its key is no valid key), as they do offline.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                    .setProjectId("local").setGcmSenderId("1").setApiKey("none").build());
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
