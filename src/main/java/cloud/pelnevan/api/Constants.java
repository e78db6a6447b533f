package cloud.pelnevan.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import okhttp3.MediaType;

/**
 * Constants of the PNDTracker SDK.
 */
public class Constants {

    /**
     * Region of the tracker API: WW is the default host, RR the alternate one.
     */
    public enum PND_API_REGION {
        WW,
        RR
    }

    /**
     * Attribution source: MT (myTracker) or ADJ (Adjust).
     */
    public enum PND_ATTRIBUTION {
        MT,
        ADJ
    }

    /**
     * Id of the notification channel the app creates for its pushes.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "main";

    /**
     * Type of an upload body: one JSON event per line.
     */
    static final MediaType a = MediaType.get("application/x-ndjson; charset=utf-8");

    /**
     * User properties that are passed to the attribution trackers.
     */
    static final Set<String> b = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "fs_gender",
            "fs_age",
            "fs_photo"
    )));

    /**
     * Event names of the SDK itself; any other name is a custom event.
     */
    static final Set<String> c = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "session_start",
            "session_end",
            "properties_update",
            "fs_signin",
            "fs_signup",
            "fs_signrestore",
            "fs_action",
            "fs_push",
            "fs_error",
            "fs_level",
            "fs_subscribe_click",
            "fs_subscribe_watched",
            "ad_click",
            "ad_displayed",
            "ad_failed",
            "ad_intent",
            "ad_intent_suppressed",
            "ad_load_failed",
            "ad_loaded",
            "ad_watched"
    )));

    /**
     * Form of a custom event name.
     */
    static final Pattern d = Pattern.compile("^ap_[a-z0-9_]+$");
}
