package rm.aa.adremover;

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
}
