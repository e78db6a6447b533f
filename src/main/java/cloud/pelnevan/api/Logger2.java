package cloud.pelnevan.api;

import android.util.Log;

/**
 * Logger of the PNDTracker SDK: writes to logcat when logging is enabled and the message is at or
 * above the chosen level.
 */
public class Logger2 {
    private static final Logger2 instance = new Logger2();

    private volatile boolean enableLogging = true;
    private volatile int logLevel = Log.INFO;

    private Logger2() {
    }

    /**
     * Gets the shared logger.
     *
     * @return the logger
     */
    public static Logger2 a() {
        return instance;
    }

    /**
     * Turns logging on or off.
     */
    void a(boolean enableLogging) {
        this.enableLogging = enableLogging;
    }

    /**
     * Sets the lowest level that is written (android.util.Log levels).
     */
    void a(int logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Debug message.
     */
    void a(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }

    /**
     * Debug message with a throwable.
     */
    void a(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, msg, tr);
        }
    }

    /**
     * Error message.
     */
    void b(String tag, String msg) {
        if (isLoggable(Log.ERROR)) {
            Log.e(tag, msg);
        }
    }

    /**
     * Info message.
     */
    void c(String tag, String msg) {
        if (isLoggable(Log.INFO)) {
            Log.i(tag, msg);
        }
    }

    /**
     * Warning message.
     */
    void d(String tag, String msg) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, msg);
        }
    }

    private boolean isLoggable(int level) {
        return enableLogging && logLevel <= level;
    }
}
