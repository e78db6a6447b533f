package rm.aa.adremover;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.HandlerThread;
import android.os.SystemClock;
import cloud.pelnevan.api.EventDatabase;
import cloud.pelnevan.api.PNDTracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Stream;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import ru.dratatra.sweetmeet.TestBackend;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.threads.ExecutorsPoolProvider;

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
        // A phone's display gives a frame at each vsync as its clock goes on; the host's gave the next one at
        // once, moving the clock on, so an animation that never ends (a pulse) kept the main thread for ever.
        ShadowChoreographer.setPaused(true);
        // On a phone Firebase starts from the app's google-services settings, which can't be had here: a
        // local project, whose token requests fail (its key is no valid key), as they do offline.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                    .setProjectId("local").setGcmSenderId("1").setApiKey("none").build());
        }
        // The phone's place: its network and GPS providers have a fix there, which the app gets once location
        // is allowed; -Dlocation=LAT,LON chooses it, London (the replacement's first city) by default.
        String[] place = System.getProperty("location", "51.507,-0.128").split(",");
        for (String provider : new String[] {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(Double.parseDouble(place[0].trim()));
            fix.setLongitude(Double.parseDouble(place[1].trim()));
            fix.setAccuracy(20);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf((LocationManager) getSystemService(LOCATION_SERVICE)).simulateLocation(fix);
        }
        // The phone's media player plays the sound it is given (Robolectric's knows none it was not told of):
        // prepared at once, a second long, as the host microphone's recording.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * The test ends, and its process with it: the tasks of the app's thread pools never run, and the app's
     * requests on the way are let finish, so that what they post to the main thread (a start screen going
     * on to the next) is cleared with this test's main thread, not run in the next test.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        ExecutorsPoolProvider pools = ReflectionHelpers.getStaticField(ExecutorsPoolProvider.class, "instance");
        if (pools != null) {
            ReflectionHelpers.<ExecutorService>getField(pools, "executorService").shutdownNow();
            ReflectionHelpers.<ExecutorService>getField(pools, "scheduledExecutorService").shutdownNow();
        }
        Dispatcher requests = ReflectionHelpers.<OkHttpClient>getStaticField(OapiRequest.class, "mHttpClient").dispatcher();
        for (int i = 0; i < 100 && requests.runningCallsCount() > 0; i++) {
            LockSupport.parkNanos(50_000_000L); // the host's time: the app's clock stands still here
        }
    }

    {
        // Each test's Application stands for a new process, and so starts with the server replacement as new.
        TestBackend.newProcess();
        // But statics outlive it in the JVM: the
        // tracker, one per process with its own threads and database, starts afresh for the app's start.
        PNDTracker tracker = ReflectionHelpers.getStaticField(PNDTracker.class, "instance");
        if (tracker != null) {
            ReflectionHelpers.<HandlerThread>getField(tracker, "logThread").quit();
            ReflectionHelpers.<HandlerThread>getField(tracker, "httpThread").quit();
            ReflectionHelpers.setStaticField(PNDTracker.class, "instance", null);
            ReflectionHelpers.<Map<?, ?>>getStaticField(EventDatabase.class, "instances").clear();
        }
        // So do the app's settings and what it keeps of the server's config: the singletons (a static field
        // holding an instance of its own class) of the settings files and the config providers that the
        // earlier tests loaded, and the editors of the settings files, bound to the file they were made for.
        try {
            Method findLoaded = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
            findLoaded.setAccessible(true);
            Path app = Paths.get(getClass().getClassLoader().getResource("ru/dratatra/sweetmeet/SweetMeet.class").toURI()).getParent();
            try (Stream<Path> files = Files.walk(app)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = "ru.dratatra.sweetmeet." + app.relativize(file).toString()
                            .replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                    Class<?> loaded = (Class<?>) findLoaded.invoke(getClass().getClassLoader(), name);
                    for (Field field : loaded == null ? new Field[0] : loaded.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && (field.getType() == loaded
                                && loaded.getSimpleName().matches(".*(Provider|ConfigInstance|Prefs)")
                                || loaded == SharedPrefs.class && field.getType() == SharedPrefs.SharedPrefEditor.class)) {
                            field.setAccessible(true);
                            field.set(null, null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("the app's singletons could not be reset", e);
        }
    }
}
