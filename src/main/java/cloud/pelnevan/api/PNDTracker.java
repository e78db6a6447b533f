/*
 * Analytics and attribution client: the public log methods check and shape events, hand them to
 * the logThread worker, and buildAndStoreEvent turns each one into a JSON record with device,
 * session and user fields that storeEventJson passes to storage. Uploads are driven from the same
 * thread: reaching a count threshold or a delayed timer calls flush, and uploadEvents2 merges
 * stored events and identifys by sequence number and posts them from httpThread with a JWT signed
 * by the API key. Session state (sessionId, sessionNumber, lastEventTime, previousSessionId) lives
 * in fields and is mirrored under storage keys so it survives restarts. Attribution runs alongside
 * through MyTracker and, when an MMP token is configured, Adjust; user properties and A/B
 * assignments share one JSONObject whose MMP subset is forwarded to them. initialize must come
 * first, and calls made before initInternal finishes are sent to logThread instead of running
 * inline.
 */
package cloud.pelnevan.api;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerAttribution;
import com.my.tracker.MyTrackerConfig;

import io.jsonwebtoken.Jwts;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PNDTracker SDK for Android.
 * To start using this SDK, you must first call initialize() from your Application class or from an activity.
 * Afterwards, you can use logEvent() to track any events you want to measure.
 */
public class PNDTracker {
    /**
     * Created lazily by getInstance; the constructor is public, so other instances can exist
     * beside it.
     */
    private static PNDTracker instance;
    private static final String TAG = PNDTracker.class.getName();
    private static final cloud.pelnevan.api.Logger2 logger = cloud.pelnevan.api.Logger2.a();

    /**
     * Set by initialize and nulled by initInternal if start-up fails; checkReady and the
     * log-thread tasks test it and stop work when it is unset, and createJwt uses its UTF-8 bytes
     * as the signing key.
     */
    String apiKey;
    protected Context appContext;
    OkHttpClient httpClient;
    /**
     * Filled only from the part after the first colon of the manifest value in
     * initialize(Context); initInternal passes it to MyTracker.initTracker.
     */
    private String appId = null;
    /**
     * True when the manifest holds a non-empty MMP token (see initMmp); every Adjust call in this
     * class is gated on it.
     */
    private boolean mmpEnabled;
    /**
     * Chooses the host family in resolveApiHost; set it before initialize or through setApiRegion
     * so the upload URL and proxy host are rebuilt.
     */
    private Constants.PND_API_REGION apiRegion = Constants.PND_API_REGION.WW;

    /**
     * Decided in resolveAttribution during initMmp; setMmpUserId and addAdjustGlobalParams read
     * it, so it must be set before they run.
     */
    Constants.PND_ATTRIBUTION attribution;
    // mmp
    Map mmpEvents;
    /**
     * Snapshot of the MMP subset of user properties as last sent in an attribution event;
     * syncUserProperties compares against it to decide whether a properties_update attribution
     * event is due.
     */
    Map lastUserProperties;
    String deviceId; // uuid
    String mmpInstanceId; // MyTracker instance id
    String userId;
    JSONObject userProperties;
    /**
     * Stamped on every stored event through nextSequenceNumber; mergeEventsAndIdentifies orders
     * each upload by it.
     */
    long sequenceNumber = 0;
    /**
     * -1 means no active session, as isSessionActive tests for >= 0; otherwise it is the session
     * start timestamp in milliseconds.
     */
    long sessionId = -1;
    /**
     * -1 until a session is numbered; 0 for the very first session, then raised by one per new
     * session.
     */
    long sessionNumber = -1;
    /**
     * -1 until the first session starts; isAllowPostAttribution returns false while it is unset.
     */
    private long firstOpenTime = -1;
    private final String firstOpenTimeKey = "first_open_time";
    long lastEventId = -1;
    private long lastIdentifyId = -1;
    /**
     * Millisecond time of the latest event in the active session; -1 means none, and a stored 0 is
     * read back as -1.
     */
    long lastEventTime = -1;
    /**
     * Stays -1 on a device that has never started a session; isFirstSession and the fs_is_first
     * flag depend on that.
     */
    long previousSessionId = -1;
    /**
     * An upload is forced each time the stored event count is a non-zero multiple of this value,
     * so with 30 it fires at 30, 60, 90 and so on.
     */
    private int eventUploadThreshold = 30;
    /**
     * Upper bound for one upload batch; uploadBatchSize returns to it once a reduced run has
     * drained the backlog.
     */
    private int eventUploadMaxBatchSize = 100;
    /**
     * When either stored table grows past this, storeEventJson removes min(max(1, count / 10), 20)
     * rows; with 1000 that is 20.
     */
    private int eventMaxCount = 1000;
    /**
     * 30000 ms, the delay of the timer flush scheduled after an event that did not reach the
     * threshold.
     */
    private long eventUploadPeriodMillis = 30000L;
    /**
     * 900000 ms (15 minutes), the session gap used instead of sessionTimeoutMillis once foreground
     * mode is on.
     */
    private long minSessionGapMillis = 900000L;
    /**
     * 1800000 ms (30 minutes), the gap after the last event beyond which a new session starts in
     * the default mode.
     */
    private long sessionTimeoutMillis = 1800000L;
    /**
     * Set after a 413 response; while true, retryUpload uses the shrunken uploadBatchSize instead
     * of the full batch size.
     */
    private boolean uploadReduced = false;
    /**
     * Halved on each 413 response and reset to eventUploadMaxBatchSize once, after a successful
     * upload, the backlog is at or below the threshold.
     */
    private int uploadBatchSize = eventUploadMaxBatchSize;
    /**
     * Turned on by setForegroundSessionMode; it also makes enableForegroundTracking return without
     * registering callbacks.
     */
    private boolean foregroundMode = false;
    /**
     * When true, a new session sends session_end and session_start events, and those names skip
     * the session step in buildAndStoreEvent.
     */
    private boolean sessionEventsEnabled = false;
    /**
     * Set by startSession and cleared by persistState; while set, logged events only refresh
     * lastEventTime instead of possibly starting a new session.
     */
    private boolean manualSession = false;
    /**
     * Read by persistState to decide whether to upload before saving state.
     */
    private boolean flushOnClose = true;
    /**
     * Guards scheduleUpload so at most one delayed flush is pending; flushScheduledUpload clears
     * it before flushing.
     */
    private final AtomicBoolean uploadScheduled = new AtomicBoolean(false);
    /**
     * Held from the moment uploadEvents2 claims a batch until uploadBatch finishes or fails to
     * build its request, so only one batch is in flight at a time.
     */
    AtomicBoolean uploadInProgress = new AtomicBoolean(false);
    /**
     * Built by buildUploadUrl; uploadBatch posts every batch to it.
     */
    String uploadUrl = null;
    private PNDTrackerDeeplinkListener deeplinkListener;
    private PNDTrackerInitListener initListener;
    /**
     * Makes dispatchDeeplink deliver at most one deeplink per instance.
     */
    private boolean deeplinkSent;

    EventDatabase storage;

    private boolean offline;
    private boolean optedOut;
    boolean initialized = false;
    /**
     * Worker for state changes, event building and upload scheduling; runOnLogThread runs work
     * inline when the caller is already on it.
     */
    WorkerThread logThread = new WorkerThread("logThread");
    /**
     * Runs uploadBatch so the blocking HTTP call stays off logThread.
     */
    WorkerThread httpThread = new WorkerThread("httpThread");
    /**
     * trackingOptions holds the caller's choices; activeTrackingOptions is derived from it, with
     * the coppa restriction applied when enabled, and gates the optional fields in
     * buildAndStoreEvent.
     */
    TrackingOptions trackingOptions;
    TrackingOptions activeTrackingOptions;
    JSONObject trackingParams;
    /**
     * Remembered so setTrackingOptions can re-apply the restriction to newly supplied options.
     */
    private boolean coppaEnabled;

    DeviceInfo deviceInfo;
    String platform;
    /**
     * Last exception caught by an HTTP attempt in uploadBatch or emulateFacebookAttribution; each
     * new failure overwrites it.
     */
    Throwable lastError;
    /**
     * Name passed to EventDatabase.a when initialize opens storage.
     */
    private final String defaultInstanceName = "$default_instance";

    /**
     * Starts both worker threads at construction, before any initialize call; tracking options
     * begin from defaults with coppa off.
     */
    public PNDTracker() {
        trackingOptions = new TrackingOptions();
        activeTrackingOptions = TrackingOptions.a(trackingOptions);
        trackingParams = activeTrackingOptions.b();
        logThread.start();
        httpThread.start();
    }

    /**
     * Generates jwt-token.
     *
     * @return JWT Token
     */
    private String createJwt() {
        // The API key's UTF-8 bytes become the HMAC-SHA256 key, so a change of key changes every
        // signature.
        byte[] apiKeyBytes = this.apiKey.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec signingKey = new SecretKeySpec(apiKeyBytes, "HmacSHA256");
        // Audience is the package name and subject the advertising id, or the device id fallback
        // from resolveAdvertisingId; the token expires 3600000 ms (one hour) after issue, and
        // uploadBatch builds a fresh one per request.
        String token = Jwts.builder()
                .setIssuer("Tracker API")
                .setAudience(this.appContext.getPackageName())
                .setSubject(this.resolveAdvertisingId())
                .setIssuedAt(new Date(this.currentTimeMillis()))
                .setExpiration(new Date(this.currentTimeMillis() + 3600000L))
                .signWith(signingKey)
                .compact();

        logger.a(TAG, "Bearer token created");
        return token;
    }

    /**
     * Keeps the field and the first_open_time key in step; initInternal reads that key back at
     * start-up.
     */
    private void setFirstOpenTime(long firstOpenTime) {
        this.firstOpenTime = firstOpenTime;
        this.storage.a(firstOpenTimeKey, firstOpenTime);
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static PNDTracker getInstance() {
        if (instance == null) {
            instance = new PNDTracker();
        }
        return instance;
    }

    /**
     * Changes memory only; previous_session_id is written separately by setPreviousSessionId and
     * persistState.
     */
    private void setSessionId(long timestamp) {
        this.sessionId = timestamp;
    }

    /**
     * Also passes the number to storage under previous_session_number, the key initInternal reads
     * at start-up.
     */
    private void setSessionNumber(long sessionNumber) {
        this.sessionNumber = sessionNumber;
        storage.a("previous_session_number", sessionNumber);
    }

    /**
     * <p>
     * The main initInternal call. Initialize the SDK with user id and context.
     * </p>
     *
     * @param context Your application/activity's context
     * @param userId  The User ID you want to use to identify this user
     * @param tracker The tracker instance being initialized
     */
    private void initInternal(final Context context, final String userId, PNDTracker tracker) {
        // A second initialize call still queues this task, so the flag turns repeat initialization
        // into a no-op.
        if (initialized) {
            return;
        }

        try {
            httpClient = new OkHttpClient();

            // deviceInfo is created first because initMmp, setMmpUserId and the MyTracker settings
            // below all read it.
            deviceInfo = new DeviceInfo(context);
            this.deviceId = resolveDeviceId();

            deviceInfo.d();

            deviceInfo.a(initListener);

            // An explicit user id replaces the stored one; with null, the stored user_id is
            // restored instead.
            if (userId != null) {
                tracker.userId = userId;
                storage.d("user_id", userId);
            } else {
                tracker.userId = storage.e("user_id");
            }
            // A stored value that isn't valid JSON is ignored, and userProperties keeps its
            // current value.
            try {
                String userProperties = storage.e("user_properties");
                if (userProperties != null) {
                    tracker.userProperties = new JSONObject(userProperties);
                }
            } catch (JSONException ignored) {
            }

            // Taken after properties are restored, so the first syncUserProperties only sends a
            // properties_update attribution event when the MMP subset really changed.
            tracker.lastUserProperties = tracker.getMmpUserProperties();

            // mt
            MyTracker.setDebugMode(false);
            // initMmp runs before setMmpUserId because it resolves attribution, which setMmpUserId
            // reads; it also loads mmpEvents and starts Adjust when configured.
            initMmp(context);
            MyTrackerConfig trackerConfig = MyTracker.getTrackerConfig();
            // MyTracker settings are fixed here: forcing period 5, buffering period 1, location
            // tracking mode 1, purchase autotracking off, and kid mode following
            // deviceInfo.isKidsMode.
            trackerConfig.setForcingPeriod(5);
            trackerConfig.setBufferingPeriod(1);
            trackerConfig.setLocationTrackingMode(1);
            trackerConfig.setAutotrackingPurchaseEnabled(false);
            trackerConfig.setKidMode(deviceInfo.isKidsMode());
            configureMmpProxy();
            setMmpUserId();

            // MyTracker.initTracker needs an Application; with any other kind of application
            // context neither the attribution listener nor the tracker is set up here.
            if (context.getApplicationContext() instanceof Application) {
                logger.c(TAG, "Init myTracker with app_id: " + appId);
                MyTracker.setAttributionListener((MyTracker.AttributionListener) this::handleMyTrackerAttribution);
                MyTracker.initTracker(appId, (Application) context.getApplicationContext());
                logger.c(TAG, "myTracker instance id: " + MyTracker.getInstanceId(context));
            }

            // opt_out is kept as 1 or 0; a missing value means not opted out.
            Long longOut = storage.d("opt_out");
            this.optedOut = longOut != null && longOut == 1L;

            // A stored previous session id restores sessionId, making the session active again so
            // startNewSessionIfNeeded can continue it while within the timeout.
            this.previousSessionId = storage.b("previous_session_id", -1L);
            if (previousSessionId >= 0) {
                setSessionId(previousSessionId);
            }
            sessionNumber = storage.b("previous_session_number", -1L);
            firstOpenTime = storage.b(firstOpenTimeKey, -1L);

            // Restoring the counter keeps sequence numbers rising across restarts, which the
            // upload merge relies on for ordering.
            this.sequenceNumber = storage.b("sequence_number", 0L);

            this.lastEventId = storage.b("last_event_id", -1L);
            this.lastIdentifyId = storage.b("last_identify_id", -1L);
            this.lastEventTime = storage.b("last_event_time", -1L);
            // A stored 0 is normalised to the -1 unset value used everywhere else.
            if (lastEventTime == 0) {
                lastEventTime = -1;
            }
            // The block given to storage.a repeats the resolved identity and session values,
            // strings under store and numbers under long_store; attribution is non-null here
            // because initMmp ran resolveAttribution.
            storage.a(database -> {
                storage.a(database, "store", "device_id", tracker.deviceId);
                storage.a(database, "store", "user_id", tracker.userId);
                storage.a(database, "store", "attribution", tracker.attribution.toString());
                storage.a(database, "long_store", "opt_out", tracker.optedOut ? 1L : 0L);
                storage.a(database, "long_store", "previous_session_id", tracker.sessionId);
                storage.a(database, "long_store", "previous_session_number", tracker.sessionNumber);
                storage.a(database, "long_store", "last_event_time", tracker.lastEventTime);
                storage.a(database, "long_store", "first_open_time", tracker.firstOpenTime);
            });

            // Set only after state is restored; until then runWhenInitialized sends work through
            // runOnLogThread rather than running it inline.
            this.initialized = true;

            notifyAttributionInit();
        } catch (CursorWindowException e) {
            // The key is dropped, which turns later key-guarded calls into no-ops and leaves
            // initialized false.
            logger.b(TAG, "Failed to initialize PNDTracker SDK due to: " + e.getMessage());
            tracker.apiKey = null;
        }
    }

    private void setLastEventTime(long timestamp) {
        this.lastEventTime = timestamp;
        storage.a("last_event_time", timestamp);
    }

    /**
     * Written on every new session so the next start-up can restore and continue it.
     */
    private void setPreviousSessionId(long timestamp) {
        this.previousSessionId = timestamp;
        storage.a("previous_session_id", timestamp);
    }

    private void startNewSession(long timestamp) {
        startNewSessionWithUser(timestamp, this.userId);
    }

    /**
     * Drops every property, A/B map included, unlike replaceUserProperties, and then syncs with
     * MMP.
     */
    private void resetUserProperties() {
        clearGlobalParams();
        syncUserProperties(true);
    }

    private void syncUserProperties(Boolean syncMt) {
        // A null userProperties serialises as the text null; the write itself happens on
        // logThread.
        final String jsonUserProperties = toJsonValue(userProperties).toString();
        runOnLogThread(() -> storeUserProperties(jsonUserProperties));

        if (syncMt) {
            Map currentUserProperties = getMmpUserProperties();
            // Only a change in the MMP subset sends the attribution event, and
            // queueAttributionEvent refreshes lastUserProperties; the properties_update event is
            // sent whenever syncMt is true, provided a session is active.
            if (!this.lastUserProperties.equals(currentUserProperties)) {
                queueAttributionEvent("properties_update");
            }
            sendSessionEvent2("properties_update");
        }
    }

    private void setMmpUserId() {
        // The MyTracker custom user id is the device id for MT attribution, and attribution's
        // string form, an @ and the device id for any other attribution.
        String userId = deviceId;
        if (attribution != Constants.PND_ATTRIBUTION.MT) {
            userId = attribution.toString() + "@" + userId;
        }
        MyTracker.getTrackerParams().setCustomUserId(userId);
        deviceInfo.a(deviceId);
    }

    private void configureMmpProxy() {
        String mmpProxyHost = "";
        // An empty proxy host is passed when AppUtils.a returns true for
        // cloud.pelnevan.api.attrOrigin.
        if (!AppUtils.a(appContext, "cloud.pelnevan.api.attrOrigin", false)) {
            mmpProxyHost = String.format(Locale.ROOT, "https://mt-api.%s", resolveApiHost());
        }
        MyTrackerConfig trackerConfig = MyTracker.getTrackerConfig();
        trackerConfig.setProxyHost(mmpProxyHost);
    }

    /**
     * The required label set is empty, so containsAll succeeds and the result reduces to MMP being
     * enabled with mmpEvents loaded.
     */
    private boolean hasAllMmpEvents() {
        if (!mmpEnabled || mmpEvents == null) {
            return false;
        }
        Set<String> mmpEventLabels = new HashSet<>(Collections.<String>emptySet());
        return mmpEvents.keySet().containsAll(mmpEventLabels);
    }

    private void buildUploadUrl() {
        // A tracker origin given as the system property cloud.pelnevan.api.origin (e.g.
        // https://localhost:8443) replaces the regional host.
        String origin = System.getProperty("cloud.pelnevan.api.origin");
        if (!AppUtils.a(origin)) {
            uploadUrl = String.format(Locale.ROOT, "%s/v1/events/%s", origin, appContext.getPackageName());
            return;
        }
        // Either way the path is /v1/events/ followed by the package name; the regional host gets
        // an api. prefix.
        uploadUrl = String.format(Locale.ROOT, "https://%s/v1/events/%s", "api." + resolveApiHost(), appContext.getPackageName());
    }

    /**
     * Attaches identity values to later Adjust callbacks; carrier uses the same tracking option
     * gate as the carrier field on stored events.
     */
    private void addAdjustGlobalParams() {
        if (!mmpEnabled) {
            return;
        }
        Adjust.addGlobalCallbackParameter("device_id", deviceId);
        Adjust.addGlobalCallbackParameter("attr_id", mmpInstanceId);
        Adjust.addGlobalCallbackParameter("user_id", userId);
        if (activeTrackingOptions.d()) {
            Adjust.addGlobalCallbackParameter("carrier", deviceInfo.getCarrier());
        }
        Adjust.addGlobalCallbackParameter("primary_attribution", String.valueOf(attribution));
    }

    /**
     * A stored choice is kept, except that ADJ falls back to MT when hasAllMmpEvents fails; with
     * nothing stored, ADJ is chosen only on a first start with MMP available. The result is
     * written back, so the first decision carries over to later starts.
     */
    private void resolveAttribution() {
        String attributionRaw = storage.e("attribution");
        if (attributionRaw == null) { // attribution is unknown
            if (deviceInfo.isFirstStart() && hasAllMmpEvents()) {
                attribution = Constants.PND_ATTRIBUTION.ADJ;
            } else {
                attribution = Constants.PND_ATTRIBUTION.MT;
            }
        } else {
            // Enum valueOf throws IllegalArgumentException for a stored name that is not a
            // constant.
            attribution = Constants.PND_ATTRIBUTION.valueOf(attributionRaw);
            if (attribution == Constants.PND_ATTRIBUTION.ADJ) {
                // revalidate Adjust events
                if (!hasAllMmpEvents()) {
                    attribution = Constants.PND_ATTRIBUTION.MT;
                }
            }
        }
        storage.d("attribution", attribution.toString());
    }

    /**
     * Uploads with the full batch size; the paths that need the reduced size call uploadEvents2
     * directly.
     */
    public void flush() {
        uploadEvents2(false);
    }

    public void setForegroundSessionMode() {
        this.foregroundMode = true;
    }

    /**
     * Changes one A/B test id inside fs_ab and keeps the others; a null value removes that id.
     */
    public void assignUserAB(final String key, @Nullable final String value) {
        runWhenInitialized(() -> PNDTracker.this.updateAbPropertyAndSync(key, value));
    }

    /**
     * The property objects go through AppUtils.a on the calling thread; the event is then built on
     * logThread, where an unset apiKey drops it.
     */
    public void enqueueEvent(final String eventType, JSONObject eventProperties, JSONObject agifts, long timestampOfEvent, boolean isSessionEvent) {
        if (eventProperties != null) {
            eventProperties = AppUtils.a(eventProperties);
        }
        if (agifts != null) {
            agifts = AppUtils.a(agifts);
        }
        final JSONObject eventPropertiesCopy = eventProperties;
        final JSONObject agiftsCopy = agifts;
        runOnLogThread(() -> {
            if (AppUtils.a(PNDTracker.this.apiKey)) {
                return;
            }
            PNDTracker.this.buildAndStoreEvent(eventType, eventPropertiesCopy, agiftsCopy, timestampOfEvent, isSessionEvent);
        });
    }

    /*
     * Resets the custom user properties.
     */
    public void clearUserProperties() {
        runWhenInitialized(this::resetUserProperties);
    }

    /* Manually starts a session at the given timestamp, if no session is currently running.
     *
     * @param timestamp the timestamp of when the session will start at, in milliseconds
     */
    public void startSessionAsync(final long timestamp) {
        runOnLogThread(() -> startSession(timestamp));
    }

    /**
     * Rebuilds the active options straight from trackingOptions, dropping the coppa restriction,
     * and refreshes trackingParams.
     */
    public PNDTracker disableCoppaControl() {
        coppaEnabled = false;
        activeTrackingOptions = TrackingOptions.a(trackingOptions);
        trackingParams = activeTrackingOptions.b();
        return this;
    }

    /**
     * Disable background location tracking.
     *
     * @return this PNDTracker
     */
    public PNDTracker disableLocationListening() {
        // Runs on logThread, so the IllegalStateException for a missing deviceInfo is raised
        // there, not to the caller.
        runOnLogThread(this::stopLocationListening);
        return this;
    }

    public void persistStateAsync(final long timestamp) {
        runOnLogThread(() -> PNDTracker.this.persistState(timestamp));
    }

    /**
     * Enable coppa control.
     *
     * @return this PNDTracker
     */
    public PNDTracker enableCoppaControl() {
        coppaEnabled = true;
        // Applies the restriction on top of the current active options; disableCoppaControl later
        // rebuilds them from trackingOptions.
        activeTrackingOptions.b(TrackingOptions.a());
        trackingParams = activeTrackingOptions.b();
        return this;
    }

    /*
     * It configures the SDK to automatically start, stop and send session events,
     * depending on whether your android activities (any activity/fragment that is put in front) are in the foreground or the background.
     * You must call this method on onCreate of your main/initial activity.
     */
    public PNDTracker enableForegroundTracking(Application application) {
        // Returns without registering when foreground mode is already on, and also when context or
        // key are unset, so initialize must come first.
        if (foregroundMode) {
            return this;
        }

        if (!checkReady("enableForegroundTracking()")) {
            return this;
        }

        ForegroundTrackingCallbacks foregroundTrackingCallbacks = new ForegroundTrackingCallbacks(this);
        application.registerActivityLifecycleCallbacks(foregroundTrackingCallbacks);
        return this;
    }

    /**
     * Enable background location tracking.
     *
     * @return this PNDTracker
     */
    public PNDTracker enableLocationListening() {
        runOnLogThread(this::startLocationListening);
        return this;
    }

    /**
     * Enable verbose logging.
     *
     * @return this PNDTracker
     */
    public PNDTracker enableLogging(boolean enableLogging) {
        logger.a(enableLogging);
        return this;
    }

    public Constants.PND_API_REGION getApiRegion() {
        return this.apiRegion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the relevant information about user device and integrations.
     *
     * @return the DeviceInfo object
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public long getFirstOpenTime() {
        return firstOpenTime;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getSessionNumber() {
        return sessionNumber;
    }

    /**
     * Gets user id.
     *
     * @return the user id
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Gets user properties.
     *
     * @return the user properties
     */
    @Nullable
    public JSONObject getUserProperties() {
        return userProperties;
    }

    /**
     * Keeps memory and the last_event_id key in step; uploadEvents2 passes lastEventId to its
     * storage query.
     */
    public void setLastEventId(long lastEventId) {
        this.lastEventId = lastEventId;
        storage.a("last_event_id", lastEventId);
    }

    /**
     * Increments before returning, so with a stored 0 the first event gets 1; each new number is
     * written to storage at once.
     */
    public long nextSequenceNumber() {
        this.sequenceNumber++;
        storage.a("sequence_number", this.sequenceNumber);
        return this.sequenceNumber;
    }

    /**
     * Initializes the SDK with the API key and app id from the manifest.
     *
     * @return this PNDTracker, or null if the key is missing or invalid
     */
    @Nullable
    public PNDTracker initialize(Context context) {
        // The manifest value holds key and app id as key:appId, split at the first colon; for
        // example abc:12:3 gives key abc and app id 12:3, while a value without a colon leaves
        // appId null and returns null.
        String apiKey = AppUtils.a(context, "cloud.pelnevan.api.apiKey");

        if (!TextUtils.isEmpty(apiKey)) {
            final String[] keys = apiKey.split(":", 2);
            apiKey = keys[0];
            appId = keys.length > 1 ? keys[1] : null;
        }
        if (apiKey == null || appId == null) {
            logger.b(TAG, "PNDTracker API Key is invalid or not provided. You must place cloud.pelnevan.api.apiKey property in manifest");
            return null;
        }
        return initialize(context, apiKey, null);
    }

    /**
     * Leaves appId as it is, so MyTracker starts with whatever appId holds, which is null unless
     * initialize(Context) set it.
     */
    public PNDTracker initialize(Context context, String apiKey) {
        return initialize(context, apiKey, null);
    }

    /**
     * Initialize the SDK with the API key and an optional user id.
     *
     * @param context Your application/activity's context
     * @param apiKey  Your PNDTracker application's API key
     * @param userId  The User ID you want to use to identify this user
     * @return this PNDTracker
     */
    public synchronized PNDTracker initialize(Context context, String apiKey, String userId) {
        // Runs synchronously up to building the upload URL, so checkReady passes as soon as this
        // returns; the rest of start-up, initInternal, goes to logThread.
        if (context == null) {
            logger.b(TAG, "Argument context cannot be null in initialize()");
            return this;
        }
        if (AppUtils.a(apiKey)) {
            logger.b(TAG, "Argument apiKey cannot be null or blank in initialize()");
            return this;
        }
        this.appContext = context.getApplicationContext();
        this.apiKey = apiKey;
        // storage must exist before initInternal, which reads and writes it throughout.
        this.storage = EventDatabase.a(appContext, defaultInstanceName);
        this.platform = "android";
        // Uses the region set so far; setApiRegion rebuilds the URL afterwards.
        buildUploadUrl();
        runOnLogThread(() -> PNDTracker.this.initInternal(context, userId, PNDTracker.this));
        return this;
    }

    /**
     * Allow post attribution for 7 days.
     *
     * @return the boolean
     */
    public boolean isAllowPostAttribution() {
        // Seven days, i.e. 604800000 ms, through isAllowPostAttribution(int).
        return isAllowPostAttribution(7);
    }

    /**
     * Is opted out boolean.
     *
     * @return the boolean
     */
    public boolean isOptedOut() {
        return optedOut;
    }

    /**
     * Falls back to deviceId when AppUtils.b rejects the advertising id; both the event field and
     * the JWT subject use this result.
     */
    private String resolveAdvertisingId() {
        String advertisingId = deviceInfo.getAdvertisingId();
        if (AppUtils.b(advertisingId)) {
            advertisingId = deviceId;
        }
        return advertisingId;
    }

    /**
     * The Log event.
     *
     * @param eventType The name of the event you wish to log
     */
    public void logEvent(String eventType) {
        logEvent(eventType, null);
    }

    /**
     * Log event synchronously.
     *
     * @param eventType the event type
     */
    public void logEventSync(String eventType) {
        logEventSync(eventType, null);
    }

    /**
     * Adds device_id and, when set, origin_user_id to the map, then with MMP on re-registers the
     * identity values and copies every parameter into Adjust's global callback parameters, so
     * later Adjust events carry them too.
     */
    private void sendMmpEvent(String eventName, Map parameters) {
        parameters.put("device_id", deviceId);
        if (userId != null) {
            parameters.put("origin_user_id", userId);
        }

        addAdjustGlobalParams();
        if (mmpEnabled) {
            for (Object o : parameters.entrySet()) {
                Map.Entry item = (Map.Entry) o;
                Adjust.addGlobalCallbackParameter((String) item.getKey(), (String) item.getValue());
            }
        }

        // Only listed names reach the trackers: fs_signrestore becomes properties_update,
        // session_start becomes session, fs_signin becomes fs_login, fs_signup becomes
        // fs_registration, the ad and trial names pass unchanged, and any other name is dropped.
        String mmpEvent;
        switch (eventName) {
            case "fs_signrestore":
                mmpEvent = "properties_update";
                break;
            case "fs_ads_5":
            case "fs_trial":
            case "fs_ads_10":
            case "fs_ads_40":
            case "fs_ads_80":
            case "fs_ads_120":
            case "fs_ads_150":
            case "properties_update":
                mmpEvent = eventName;
                break;
            case "session_start":
                mmpEvent = "session";
                break;
            case "fs_signin":
                mmpEvent = "fs_login";
                break;
            case "fs_signup":
                mmpEvent = "fs_registration";
                break;
            default:
                mmpEvent = null;
                break;
        }

        // MyTracker gets the mapped name with the parameters and is flushed each time; Adjust only
        // gets an event when mmpEvents contains the mapped name, using the value it maps to.
        if (mmpEvent != null) {
            logger.a(TAG, "Upload attribution event " + eventName + " => " + mmpEvent + ": " + parameters);
            MyTracker.trackEvent(mmpEvent, parameters);
            MyTracker.flush();

            if (mmpEnabled && mmpEvents.containsKey(mmpEvent)) {
                String adjustMappedEventName = (String) mmpEvents.get(mmpEvent);
                logger.a(TAG, "Upload MMP event " + eventName + " => " + adjustMappedEventName);
                AdjustEvent event = new AdjustEvent(adjustMappedEventName);
                Adjust.trackEvent(event);
            }
        }
    }

    /**
     * Log an action on a piece of content.
     *
     * @param contentType The type of the content
     * @param contentId   The id of the content
     * @param args        Additional event properties (maybe null)
     */
    public void logAction(String contentType, String contentId, @Nullable JSONObject args) {
        // nonNullJson returns the caller's own object, so a passed args object is changed in
        // place.
        final JSONObject properties = nonNullJson(args);

        try {
            // toJsonValue keeps null values as JSON null keys instead of letting put drop them.
            properties.put("fs_cont_type", toJsonValue(contentType));
            properties.put("fs_cont_id", toJsonValue(contentId));
        } catch (JSONException e) {
            return;
        }

        logEvent("fs_action", properties);
    }

    /**
     * <p>
     * Log an new event with String eventType and eventProperties
     * </p>
     *
     * @param eventType       The name of the event you wish to log
     * @param eventProperties A JSONObject containing the event properties that
     *                        you wish to track. Strings longer than 1024 characters
     *                        are truncated, and more than 1000 event properties are ignored.
     */
    public void logEvent(String eventType, JSONObject eventProperties) {
        logEvent(eventType, eventProperties, false);
    }

    /**
     * Log event synchronously.
     *
     * @param eventType       the event type
     * @param eventProperties the event properties
     */
    public void logEventSync(String eventType, JSONObject eventProperties) {
        logEventSync(eventType, eventProperties, false);
    }

    /**
     * <p>
     * Log an event with event type, eventProperties,
     * and a boolean variable checking if it's in session.
     * </p>
     *
     * @param eventType       The name of the event you wish to log.
     * @param eventProperties A JSONObject containing the event properties that
     *                        you wish to track. Strings longer than 1024 characters
     *                        are truncated, and more than 1000 event properties are ignored.
     * @param outOfSession    a boolean with the value true for out of session and
     *                        false if otherwise.
     */
    public void logEvent(String eventType, JSONObject eventProperties, boolean outOfSession) {
        logEvent(eventType, eventProperties, currentTimeMillis(), outOfSession);
    }

    /**
     * Log event synchronously.
     *
     * @param eventType       the event type
     * @param eventProperties the event properties
     * @param outOfSession    the out of session
     */
    public void logEventSync(String eventType, JSONObject eventProperties, boolean outOfSession) {
        logEventSync(eventType, eventProperties, currentTimeMillis(), outOfSession);
    }

    /**
     * Name validation and the readiness check run on the caller's thread, and a rejected name
     * drops the event; userProperties is read when the task runs, which is at once if already
     * initialized.
     */
    public void logEvent(String eventType, JSONObject eventProperties, long timestampOfEvent, boolean isSessionEvent) {
        eventType = validateEventName(eventType);

        if (eventType != null) {
            String finalEventType = eventType;
            runWhenInitialized(() -> PNDTracker.this.enqueueEvent(finalEventType, eventProperties, userProperties, timestampOfEvent, isSessionEvent));
        }
    }

    /**
     * Once initialized, the event is built and stored on the calling thread, without
     * enqueueEvent's property handling or key check; before that it goes to logThread like
     * logEvent.
     */
    public void logEventSync(String eventType, JSONObject eventProperties, long timestampOfEvent, boolean isSessionEvent) {
        eventType = validateEventName(eventType);

        if (eventType != null) {
            String finalEventType = eventType;
            runWhenInitialized(() -> PNDTracker.this.buildAndStoreEvent(finalEventType, eventProperties, userProperties, timestampOfEvent, isSessionEvent));
        }
    }

    /**
     * Refreshes lastUserProperties first and sends a copy, because sendMmpEvent adds device_id and
     * origin_user_id to the map it receives and the snapshot must stay comparable with
     * getMmpUserProperties.
     */
    private void queueAttributionEvent(final String eventName) {
        lastUserProperties = getMmpUserProperties();
        final HashMap parameters = new HashMap(lastUserProperties);
        runWhenInitialized(() -> PNDTracker.this.dispatchMmpEvent(eventName, parameters));
    }

    /**
     * Names in Constants.c pass unchanged; any other name gets the ap_ prefix if missing and must
     * then match Constants.d. For example purchase becomes ap_purchase, and ap_purchase is kept as
     * it is. Blank names and an unready tracker give null.
     */
    public String validateEventName(String eventName) {
        if (AppUtils.a(eventName)) {
            logger.b(TAG, "Argument eventName cannot be null or blank in logEvent()");
            return null;
        }
        if (!Constants.c.contains(eventName)) {
            if (!eventName.startsWith("ap_")) {
                eventName = "ap_" + eventName;
            }
            if (!Constants.d.matcher(eventName).matches()) {
                logger.b(TAG, "Argument eventName for custom event should start from ap_ and contains only a-z 0-9 _ symbols");
                return null;
            }
        }
        if (!checkReady("logEvent()")) {
            return null;
        } else {
            return eventName;
        }
    }

    /**
     * Log a push event.
     *
     * @param messageId the id of the push message.
     * @param args      additional event properties (maybe null).
     */
    public void logPush(String messageId, @Nullable JSONObject args) {
        // The fs_cont_id key is added to the caller's object, then logging is handed to logThread.
        final JSONObject properties = nonNullJson(args);

        try {
            properties.put("fs_cont_id", toJsonValue(messageId));
        } catch (JSONException e) {
            return;
        }

        runOnLogThread(() -> PNDTracker.this.logPushEvent(properties));
    }

    private void logPushEvent(JSONObject args) {
        logEvent("fs_push", args);
    }

    public void logSignIn(final String userId) {
        runWhenInitialized(() -> PNDTracker.this.signInWithUserId(userId));
    }

    public void logSignIn(final String userId, final JSONObject userProperties) {
        runWhenInitialized(() -> PNDTracker.this.signInWithProperties(userProperties, userId));
    }

    /**
     * Sign-in merges the truncated properties into the existing ones without the MMP sync; sign-up
     * and sign-restore replace them instead.
     */
    private void signInWithProperties(JSONObject userProperties, String userId) {
        userProperties = truncate(userProperties);
        if (userProperties.length() > 0) {
            mergeUserProperties(userProperties, false);
        }
        logAuthEvent("fs_signin", userId);
    }

    private void signInWithUserId(String userId) {
        logAuthEvent("fs_signin", userId);
    }

    /**
     * Log an AdClicked event
     *
     * @param adUnit             The unique type of ad this is
     * @param adGroup            The name of that type of ad
     * @param adPlacementId      The adPlacementId associated
     * @param adNetworkName      The network associated
     * @param networkPlacementId The placement Id associated to the network
     * @param adTime             The time that the ad was visible, may be 0
     * @param revenue            The revenue of the impression (maybe null)
     * @param revenuePrecision   The precision of the revenue
     */
    public void logAdClicked(Integer adUnit, String adGroup, Integer adPlacementId, String adNetworkName, String networkPlacementId, Integer adTime, @Nullable Float revenue, @Nullable String revenuePrecision) {
        logAdEvent("ad_click", adTime, adUnit, adGroup, adPlacementId, adNetworkName, networkPlacementId, revenue, revenuePrecision);
    }

    /**
     * Log an AdDisplayed event.
     *
     * @param adUnit             The unique type of ad this is
     * @param adGroup            The name of that type of ad
     * @param adPlacementId      The adPlacementId associated
     * @param adNetworkName      The network associated
     * @param networkPlacementId The placement Id associated to the network
     * @param adTime             The time that the ad was visible, may be 0
     */
    public void logAdDisplayed(Integer adUnit, String adGroup, Integer adPlacementId, String adNetworkName, String networkPlacementId, Integer adTime) {
        logAdEvent("ad_displayed", adTime, adUnit, adGroup, adPlacementId, adNetworkName, networkPlacementId, null, null);
    }

    /**
     * Log an AdFailed event.
     *
     * @param adUnit             The unique type of ad this is
     * @param adGroup            The name of that type of ad
     * @param adPlacementId      The adPlacementId associated
     * @param adNetworkName      The network associated
     * @param networkPlacementId The placement Id associated to the network
     * @param adTime             The time that the ad was visible, may be 0
     */
    public void logAdFailed(Integer adUnit, String adGroup, Integer adPlacementId, String adNetworkName, String networkPlacementId, Integer adTime) {
        logAdEvent("ad_failed", adTime, adUnit, adGroup, adPlacementId, adNetworkName, networkPlacementId, null, null);
    }

    /**
     * Log an AdIntent event.
     *
     * @param adUnit        The unique type of ad this is
     * @param adGroup       The name of that type of ad
     * @param adPlacementId The adPlacementId associated
     */
    public void logAdIntent(Integer adUnit, String adGroup, Integer adPlacementId) {
        logAdEvent("ad_intent", 0, adUnit, adGroup, adPlacementId, null, null, null, null);
    }

    /**
     * Log an AdIntentSuppressed event.
     *
     * @param adUnit        The unique type of ad this is
     * @param adGroup       The name of that type of ad
     * @param adPlacementId The adPlacementId associated
     */
    public void logAdIntentSuppressed(Integer adUnit, String adGroup, Integer adPlacementId) {
        logAdEvent("ad_intent_suppressed", 0, adUnit, adGroup, adPlacementId, null, null, null, null);
    }

    /**
     * Log an AdLoadFailed event
     *
     * @param adUnit  The unique type of ad this is
     * @param adGroup The name of that type of ad
     * @param adTime  The time that the ad was loading, may be 0
     */
    public void logAdLoadFailed(Integer adUnit, String adGroup, Integer adTime) {
        logAdEvent("ad_load_failed", adTime, adUnit, adGroup, null, null, null, null, null);
    }

    /**
     * Log an AdLoaded event
     *
     * @param adUnit             The unique type of ad this is
     * @param adGroup            The name of that type of ad
     * @param adNetworkName      The network associated
     * @param networkPlacementId The placement Id associated to the network
     * @param adTime             The time that the ad was loading, may be 0
     */
    public void logAdLoaded(Integer adUnit, String adGroup, String adNetworkName, String networkPlacementId, Integer adTime) {
        logAdEvent("ad_loaded", adTime, adUnit, adGroup, null, adNetworkName, networkPlacementId, null, null);
    }

    /**
     * Log an AdWatched event
     *
     * @param adUnit             The unique type of ad this is
     * @param adGroup            The name of that type of ad
     * @param adPlacementId      The adPlacementId associated
     * @param adNetworkName      The network associated
     * @param networkPlacementId The placement Id associated to the network
     * @param adTime             The time that the ad was visible, may be 0
     * @param revenue            The revenue of the impression (maybe null)
     * @param revenuePrecision   The precision of the revenue
     */
    public void logAdWatched(Integer adUnit, String adGroup, Integer adPlacementId, String adNetworkName, String networkPlacementId, Integer adTime, @Nullable Float revenue, @Nullable String revenuePrecision) {
        logAdEvent("ad_watched", adTime, adUnit, adGroup, adPlacementId, adNetworkName, networkPlacementId, revenue, revenuePrecision);
    }

    /**
     * Log an Attribution Event
     */
    public void logAttributionAds10() {
        queueAttributionEvent("fs_ads_10");
    }

    /**
     * Log an Attribution Event
     */
    public void logAttributionAds120() {
        queueAttributionEvent("fs_ads_120");
    }

    /**
     * Log an Attribution Event
     */
    public void logAttributionAds150() {
        queueAttributionEvent("fs_ads_150");
    }

    /**
     * Log an Attribution Event
     */
    public void logAttributionAds40() {
        queueAttributionEvent("fs_ads_40");
    }

    /**
     * Log an Attribution Event
     */
    public void logAttributionAds5() {
        queueAttributionEvent("fs_ads_5");
    }

    /**
     * Log an Attribution Event
     */
    public void logAttributionAds80() {
        queueAttributionEvent("fs_ads_80");
    }

    /**
     * Log an Attribution Event
     */
    public void logAttributionTrial() {
        queueAttributionEvent("fs_trial");
    }

    /**
     * Log an Error Event
     *
     * @param errorCode   The error code
     * @param contentType The type of error (maybe null)
     */
    public void logError(String errorCode, @Nullable String contentType) {
        final JSONObject properties = new JSONObject();

        try {
            properties.put("fs_ecode", toJsonValue(errorCode));
            // contentType is put as it is, since it is only added when non-null.
            if (contentType != null) properties.put("fs_cont_type", contentType);
        } catch (JSONException e) {
            return;
        }

        logEvent("fs_error", properties);
    }

    /**
     * Log a level event.
     *
     * @param level the level.
     * @param args  additional event properties (maybe null).
     */
    public void logLevel(Integer level, @Nullable JSONObject args) {
        final JSONObject properties = nonNullJson(args);

        try {
            properties.put("fs_level", toJsonValue(level));
        } catch (JSONException e) {
            return;
        }

        logEvent("fs_level", properties);
    }

    public void logSignUp(final String userId) {
        runWhenInitialized(() -> PNDTracker.this.signUpWithUserId(userId));
    }

    public void logSignUp(final String userId, final JSONObject userProperties) {
        runWhenInitialized(() -> PNDTracker.this.signUpWithProperties(userProperties, userId));
    }

    private void signUpWithProperties(JSONObject userProperties, String userId) {
        replaceUserProperties(userProperties);
        logAuthEvent("fs_signup", userId);
    }

    private void signUpWithUserId(String userId) {
        // replaceUserProperties with null clears every property except the A/B map, which it
        // re-applies.
        replaceUserProperties((JSONObject) null);
        logAuthEvent("fs_signup", userId);
    }

    public void logSignRestore(final String userId) {
        runWhenInitialized(() -> PNDTracker.this.signRestoreWithUserId(userId));
    }

    public void logSignRestore(final String userId, final JSONObject userProperties) {
        runWhenInitialized(() -> PNDTracker.this.signRestoreWithProperties(userProperties, userId));
    }

    private void signRestoreWithProperties(JSONObject userProperties, String userId) {
        replaceUserProperties(userProperties);
        logAuthEvent("fs_signrestore", userId);
    }

    private void signRestoreWithUserId(String userId) {
        replaceUserProperties((JSONObject) null);
        logAuthEvent("fs_signrestore", userId);
    }

    /**
     * Needs a ready tracker and a non-null userId, or nothing is logged. The old user id goes into
     * fs_luid before setUserId swaps it; setUserId changes userId at once, so the event built
     * later carries the new id.
     */
    private void logAuthEvent(String eventType, String userId) {
        if (!checkReady("logAuth()")) {
            return;
        }

        if (userId == null) {
            return;
        }

        JSONObject properties = new JSONObject();
        if (this.userId != null) {
            try {
                properties.put("fs_luid", this.userId);
            } catch (JSONException ignored) { }
        }
        setUserId(userId);
        // sendMmpEvent maps the auth name: fs_signin to fs_login, fs_signup to fs_registration,
        // fs_signrestore to properties_update.
        queueAttributionEvent(eventType);
        logEvent(eventType, properties);
    }

    /**
     * Makes fs_ab match the given map: ids absent from it are removed, and an empty map clears
     * fs_ab.
     */
    public void presetUserAB(JSONObject userProperties) {
        runWhenInitialized(() -> PNDTracker.this.syncAbProperties(userProperties, true));
    }

    /**
     * Alter duration that the PNDTracker SDK looks back for attribution.
     * This is to say you only want to check if a user started a session
     * within recent days for attribution.
     *
     * @param daysBack the number of days the PNDTracker SDK should use as first start threshold
     * @return the boolean
     */
    public boolean isAllowPostAttribution(final int daysBack) {
        // The elapsed time must be strictly positive and below daysBack days; with daysBack 7 the
        // window is 604800000 ms, so a first open 259200000 ms (3 days) ago qualifies, while a
        // clock behind firstOpenTime does not.
        if (firstOpenTime == -1) {
            return false;
        }
        long threshold = daysBack * 86400000L;
        long currentTime = currentTimeMillis();
        long timeSinceFirstStart = currentTime - firstOpenTime;
        return timeSinceFirstStart > 0 && timeSinceFirstStart < threshold;
    }

    /**
     * Sets fs_ab to just key: value and drops other tests; a null key removes fs_ab, and a null
     * value with a non-null key does nothing.
     */
    public void replaceUserAB(@Nullable String key, @Nullable String value) {
        runWhenInitialized(() -> PNDTracker.this.setAbProperty(key, value));
    }

    /**
     * Set the api region.
     */
    public void setApiRegion(Constants.PND_API_REGION apiRegion) {
        // Before initialize there is no context, so only the field changes and initialize picks it
        // up.
        this.apiRegion = apiRegion;
        if (this.appContext != null) {
            buildUploadUrl();
            configureMmpProxy();
        }
    }

    /**
     * Set Deeplink Listener.
     */
    public void setDeeplinkListener(PNDTrackerDeeplinkListener deeplinkListener) {
        this.deeplinkListener = deeplinkListener;
    }

    /**
     * Set the maximum events that will be stored.
     *
     * @param eventMaxCount The maximum number of events that will be stored at
     *                      any given time.
     * @return this PNDTracker
     */
    public PNDTracker setEventMaxCount(int eventMaxCount) {
        // Takes effect at the next stored event; storeEventJson derives the number of rows to
        // remove from it.
        this.eventMaxCount = eventMaxCount;
        return this;
    }

    /**
     * Set the maximum upload batch size for events.
     *
     * @param eventUploadMaxBatchSize The maximum size of each event upload
     *                                batch.
     * @return this PNDTracker
     */
    public PNDTracker setEventUploadMaxBatchSize(int eventUploadMaxBatchSize) {
        // Also replaces uploadBatchSize, so a size shrunk after a 413 response is reset to the new
        // maximum.
        this.eventUploadMaxBatchSize = eventUploadMaxBatchSize;
        this.uploadBatchSize = eventUploadMaxBatchSize;
        return this;
    }

    /**
     * Set the time interval between event upload
     *
     * @param eventUploadPeriodMillis The time interval (in millisecond) between event uploads.
     * @return this PNDTracker
     */
    public PNDTracker setEventUploadPeriodMillis(int eventUploadPeriodMillis) {
        this.eventUploadPeriodMillis = eventUploadPeriodMillis;
        return this;
    }

    /**
     * Set the event upload threshold.
     *
     * @param eventUploadThreshold The number of stored events that triggers an upload.
     * @return this PNDTracker
     */
    public PNDTracker setEventUploadThreshold(int eventUploadThreshold) {
        this.eventUploadThreshold = eventUploadThreshold;
        return this;
    }

    /**
     * Sets whether stored events are uploaded when the tracker state is persisted.
     *
     * @param flush the flush
     * @return this PNDTracker
     */
    public PNDTracker setFlushEventsOnClose(final boolean flush) {
        this.flushOnClose = flush;
        return this;
    }

    /**
     * Late registration still gets callbacks: onAttributionInit if start-up already finished, and
     * the session callbacks if a session is active.
     */
    public void setInitListener(PNDTrackerInitListener initListener) {
        this.initListener = initListener;
        if (deviceInfo != null) {
            deviceInfo.a(initListener);
        }
        if (initialized) {
            notifyAttributionInit();
        }
        if (isSessionActive()) {
            notifySessionCallbacks();
        }
    }

    /**
     * Runs the task on the caller's thread once initialized; before that it goes to logThread, the
     * thread initInternal runs on.
     */
    private void runWhenInitialized(Runnable contextRequiredTask) {
        if (initialized) {
            contextRequiredTask.run();
        } else {
            PNDTracker.this.runOnLogThread(contextRequiredTask);
        }
    }

    /**
     * Inline when already on logThread, so nested calls made from log-thread tasks run at once
     * instead of being handed back to the worker.
     */
    private void runOnLogThread(Runnable task) {
        if (Thread.currentThread() != logThread) {
            logThread.a(task);
        } else {
            task.run();
        }
    }

    /**
     * Setter for the logging verbosity.
     *
     * @param logLevel The level of logging to surface.
     * @return this PNDTracker
     */
    public PNDTracker setLogLevel(int logLevel) {
        logger.a(logLevel);

        // At Log.DEBUG or lower, i.e. more verbose, levels MyTracker debug mode is switched on; a
        // later higher level does not switch it off here.
        if (logLevel <= android.util.Log.DEBUG) {
            MyTracker.setDebugMode(true);
        }
        return this;
    }

    /**
     * Set the minimum amount of time between sessions, used in foreground session mode.
     * Default: 15 minutes
     *
     * @param minSessionGapMillis the min time between sessions
     * @return this PNDTracker
     */
    public PNDTracker setMinTimeBetweenSessionsMillis(long minSessionGapMillis) {
        this.minSessionGapMillis = minSessionGapMillis;
        return this;
    }

    /**
     * Enable offline mode.
     * In offline mode, events will be saved locally and uploaded only when offline state is turned off.
     *
     * @param offlineMode the offline mode
     * @return this PNDTracker
     */
    public PNDTracker setOffline(boolean offlineMode) {
        // Going back online triggers uploadEvents at once.
        offline = offlineMode;
        if (!offline) {
            uploadEvents();
        }
        return this;
    }

    /**
     * Set user to be opted out of event tracking.
     *
     * @param optOut Set to true if you want to disable event logging for this user.
     */
    public PNDTracker setOptOut(boolean optOut) {
        // Readiness is checked on the caller's thread; the flag change, its storage write and the
        // Adjust call run on logThread.
        if (!checkReady("setOptOut()")) {
            return this;
        }

        runOnLogThread(() -> PNDTracker.this.applyOptOut(PNDTracker.this, optOut));
        return this;
    }

    /**
     * Sets time after which app session without activity considered closed.
     * Default 30 minutes.
     *
     * @param sessionTimeoutMillis timeout in milliseconds.
     * @return this PNDTracker
     */
    public PNDTracker setSessionTimeoutMillis(long sessionTimeoutMillis) {
        this.sessionTimeoutMillis = sessionTimeoutMillis;
        return this;
    }

    /**
     * The active copy is rebuilt from the new options and the coppa restriction re-applied when
     * enabled, so the call order relative to enableCoppaControl doesn't matter.
     */
    public PNDTracker setTrackingOptions(TrackingOptions trackingOptions) {
        this.trackingOptions = trackingOptions;
        activeTrackingOptions = TrackingOptions.a(trackingOptions);
        if (coppaEnabled) {
            activeTrackingOptions.b(TrackingOptions.a());
        }
        trackingParams = activeTrackingOptions.b();
        return this;
    }

    /**
     * Sets the user Id.
     *
     * @param userId The user id to use. Storage and logging of user ids must be
     *               compliant with applicable privacy policies.
     * @return this PNDTracker
     */
    public PNDTracker setUserId(final String userId) {
        return this.setUserId(userId, false);
    }

    public PNDTracker setUserId(final String userId, final boolean startNewSession) {
        if (!checkReady("setUserId()")) {
            return this;
        }

        // The field changes synchronously; saving it and the optional new session run on
        // logThread, and prevId is passed so the old session's session_end carries the previous
        // user.
        final String prevId = this.userId;
        this.userId = userId;

        runOnLogThread(() -> PNDTracker.this.applyUserIdChange(PNDTracker.this, startNewSession, prevId));
        return this;
    }

    public void setUserProperties(final JSONObject userProperties) {
        runWhenInitialized(() -> PNDTracker.this.updateUserPropertiesNow(userProperties));
    }

    private void updateUserPropertiesNow(JSONObject userProperties) {
        setUserPropertiesInternal(userProperties, true);
    }

    /**
     * If you want more control over the max session length, you can use this method in conjunction with the 'setSessionTimeoutMillis' config method.
     * If the time between the current [calling] event and the last [registered] event made in the session is less than set session length, then the existing session will continue.
     * If time elapsed is bigger than set session-length then new session will be started.
     *
     * @param timestamp the timestamp of when the new session should start
     * @return true, if a new session was started
     */
    public boolean startNewSessionIfNeeded(long timestamp) {
        // if session is currently active (sessionId >= 0)
        if (isSessionActive()) {
            // within the session timeout: keep the session and update the last event time
            if (isSessionExpired(timestamp)) {
                setLastEventTimeIfActive(timestamp);
                return false;
            } else {
                // Outside the timeout the active session is replaced; with the 30-minute default,
                // an event 31 minutes after lastEventTime starts a new one.
                startNewSession(timestamp);
                return true;
            }

        } else { // currently sessionId in memory is not initialized or is -1 => session is not active

            if (isSessionExpired(timestamp)) {
                // within the session timeout: continue the previous app session if there is one
                if (previousSessionId == -1) { // call startNewSession() which will set the sessionId and call the sessionEvent start callback
                    startNewSession(timestamp);
                    return true;
                } else { // continue session from previous app session
                    // Continuing reuses the previous id but leaves sessionNumber as it is and
                    // sends no session events.
                    setSessionId(previousSessionId);
                    setLastEventTimeIfActive(timestamp);
                    return false;
                }
            } else { // the session timeout has passed so we start a new session
                startNewSession(timestamp);
                return true;
            }
        }
    }

    /**
     * Start/stop automatic SESSION_START/SESSION_END events.
     *
     * @return this PNDTracker
     */
    public PNDTracker trackSessionEvents(boolean enabled) {
        sessionEventsEnabled = enabled;
        return this;
    }

    /**
     * Works in place: strings are cut to 1024 characters and nested objects and arrays are handled
     * recursively, while an object with more than 1000 keys is replaced by an empty one rather
     * than trimmed. Only exact String, JSONObject and JSONArray classes are matched.
     */
    public JSONObject truncate(JSONObject value) {
        if (value == null) {
            return new JSONObject();
        }
        if (value.length() > 1000) {
            logger.d(TAG, "Warning: too many properties (more than 1000), ignoring");
            return new JSONObject();
        }

        for (Iterator iter = value.keys(); iter.hasNext(); ) {
            String key = (String) iter.next();
            try {
                Object value2 = value.get(key);
                if (value2.getClass().equals(String.class)) {
                    value2 = truncate((String) value2);
                    value.put(key, value2);
                } else if (value2.getClass().equals(JSONObject.class)) {
                    value2 = truncate((JSONObject) value2);
                    value.put(key, value2);
                } else if (value2.getClass().equals(JSONArray.class)) {
                    value2 = truncate((JSONArray) value2);
                    value.put(key, value2);
                }
            } catch (JSONException e) {
                // A failing key is logged and skipped; the remaining keys are still processed.
                logger.b(TAG, e.toString());
            }
        }
        return value;
    }

    /**
     * Merges the truncated properties into the existing ones and syncs with MMP; empty input, or
     * input emptied by truncate, does nothing.
     */
    public void updateUserProperties(JSONObject userProperties) {
        if (userProperties != null && userProperties.length() != 0) {
            if (checkReady("updateUserProperties")) {
                userProperties = truncate(userProperties);
                if (userProperties.length() != 0) {
                    final JSONObject uploadedUserProperties = userProperties;
                    runWhenInitialized(() -> PNDTracker.this.saveUserProperties(uploadedUserProperties));
                }
            }
        }
    }

    /**
     * Unlike flush, checks readiness first and runs the upload on logThread behind the key guard
     * in flushIfReady.
     */
    public void uploadEvents() {
        if (!checkReady("uploadEvents()")) {
            return;
        }
        logThread.a(this::flushIfReady);
    }

    private void setAbProperty(final String abTestId, final String abVariantId) {
        if (abTestId == null) {
            if (this.userProperties == null) {
                return;
            }
            this.userProperties.remove("fs_ab");
        } else if (abVariantId != null) {
            if (this.userProperties == null) {
                this.userProperties = new JSONObject();
            }

            JSONObject ab = new JSONObject();
            try {
                ab.put(abTestId, abVariantId);
                this.userProperties.put("fs_ab", ab);
            } catch (JSONException e) {
                logger.b(TAG, e.toString());
                return;
            }
        } else {
            return;
        }
        syncUserProperties(true);
    }

    /**
     * Returns whether fs_ab changed. With fs_ab holding exp1: A, putting exp1 = A returns false
     * and exp1 = B returns true, while exp1 = null removes the id and then fs_ab itself, since it
     * becomes empty.
     */
    private boolean putAbProperty(String abTestId, String abVariantId) {
        JSONObject ab = getAbObject();
        Object prev = ab.opt(abTestId);
        if (abVariantId == null && prev == null) {
            return false;
        }

        try {
            if (abVariantId == null) {
                ab.remove(abTestId);
            } else {
                if (abVariantId.equals(prev)) {
                    return false;
                }
                ab.put(abTestId, abVariantId);
            }
            if (ab.length() == 0) {
                userProperties.remove("fs_ab");
            } else {
                // Put back each time because getAbObject may have returned a new object that isn't
                // attached yet.
                userProperties.put("fs_ab", ab);
            }
        } catch (JSONException e) {
            logger.b(TAG, e.toString());
            return false;
        }
        return true;
    }

    private void updateAbPropertyAndSync(String abTestId, String abVariantId) {
        if (putAbProperty(abTestId, abVariantId)) {
            syncUserProperties(true);
        }
    }

    /**
     * Creates userProperties when missing, but a missing fs_ab is only returned as a new detached
     * object; callers attach it with put.
     */
    private JSONObject getAbObject() {
        if (userProperties == null) {
            userProperties = new JSONObject();
        }
        JSONObject ab = userProperties.optJSONObject("fs_ab");
        if (ab == null) {
            ab = new JSONObject();
        }
        return ab;
    }

    /**
     * Replace user properties with provided.
     * @param userProperties the JSONObject containing the user properties that you
     *                       want to replace.
     */
    public void replaceUserProperties(JSONObject userProperties) {
        // The A/B map is read before properties are cleared and re-applied afterwards, so A/B
        // assignments survive a replace; Adjust global parameters are cleared as well.
        JSONObject abProperties = getAbObject();
        clearGlobalParams();
        setUserPropertiesInternal(userProperties, false);
        if (abProperties.length() > 0) {
            syncAbProperties(abProperties, false);
        }
    }

    /**
     * Null, empty or emptied-by-truncate input leaves the current properties as they are;
     * otherwise the object replaces them whole.
     */
    private void setUserPropertiesInternal(JSONObject userProperties, Boolean syncMt) {
        if (userProperties != null && userProperties.length() != 0) {
            if (checkReady("setUserProperties")) {
                userProperties = truncate(userProperties);
                if (userProperties.length() != 0) {
                    this.userProperties = userProperties;
                    syncUserProperties(syncMt);
                }
            }
        }
    }

    /**
     * Walks the union of old and new test ids and sets each to its new value, or removes it when
     * absent; old a: 1, b: 2 with new b: 3, c: 4 gives b: 3, c: 4.
     */
    public void syncAbProperties(JSONObject abProperties, final Boolean syncMt) {
        JSONObject userAbProperties = getAbObject();

        // An empty map with existing tests clears fs_ab through replaceUserAB, which syncs with
        // MMP whatever syncMt says.
        if ((abProperties.length() == 0) && (userAbProperties.length() > 0)) {
            replaceUserAB(null, null);
            return;
        }

        Set<String> allAbTestIds = new HashSet<>();
        for (Iterator iter = userAbProperties.keys(); iter.hasNext(); ) {
            allAbTestIds.add((String) iter.next());
        }
        for (Iterator iter = abProperties.keys(); iter.hasNext(); ) {
            allAbTestIds.add((String) iter.next());
        }

        boolean changed = false;
        for (String abTestId : allAbTestIds) {
            // putAbProperty comes first in the expression so it still runs for every id after a
            // change has been found.
            changed = putAbProperty(abTestId, (String) abProperties.opt(abTestId)) || changed;
        }

        if (changed) {
            syncUserProperties(syncMt);
        }
    }

    /**
     * Same rules as the object version, element by element, without any limit on the element
     * count.
     */
    public JSONArray truncate(JSONArray value) throws JSONException {
        if (value == null) {
            return new JSONArray();
        }
        for (int i = 0; i < value.length(); i++) {
            Object value2 = value.get(i);
            if (value2.getClass().equals(String.class)) {
                value2 = truncate((String) value2);
                value.put(i, value2);
            } else if (value2.getClass().equals(JSONObject.class)) {
                value2 = truncate((JSONObject) value2);
                value.put(i, value2);
            } else if (value2.getClass().equals(JSONArray.class)) {
                value2 = truncate((JSONArray) value2);
                value.put(i, value2);
            }
        }
        return value;
    }

    /**
     * A 1500-character value keeps its first 1024 characters.
     */
    public static String truncate(String value) {
        return value.length() <= 1024 ? value : value.substring(0, 1024);
    }

    private void handleMyTrackerAttribution(MyTrackerAttribution attribution) {
        dispatchDeeplink(attribution.getDeeplink());
    }

    /**
     * Sends a blocking request through httpClient on the calling thread, so it needs the client
     * initInternal creates; initMmp calls it only when MMP is off.
     */
    public void emulateFacebookAttribution(String fbTrackerId, JSONObject fbInstallReferrer, boolean allowRetry) {
        if (TextUtils.isEmpty(fbTrackerId)) {
            logger.b(TAG, "Facebook tracker is not provided. You must place cloud.pelnevan.api.fbTrackerId property in manifest");
            return;
        }
        long clickTimestamp = fbInstallReferrer.optLong("click_time", -1);
        String applinkUrl = fbInstallReferrer.optString("applink_url");
        if (TextUtils.isEmpty(applinkUrl)) {
            return;
        }

        String partnerType = "pnd_c";
        String partnerTracker = "pnd_tr";

        Uri applinkUri = Uri.parse(applinkUrl);
        if (applinkUri == null) {
            return;
        }
        // Only links carrying a pnd_c or pnd_tr query parameter are reported.
        if (applinkUri.getQueryParameters(partnerType).size() == 0 && applinkUri.getQueryParameters(partnerTracker).size() == 0) {
            return;
        }
        if (applinkUri.getQueryParameters(partnerTracker).size() > 0) {
            String partnerValue = applinkUri.getQueryParameter(partnerTracker);
            // A pnd_tr value of 4 to 8 lower-case letters or digits overrides the configured
            // tracker id; pnd_tr=ab12cd uses ab12cd, while pnd_tr=AB12 is ignored.
            if (Pattern.matches("^[a-z0-9]{4,8}$", partnerValue)) {
                fbTrackerId = partnerValue;
            }
        }

        HttpUrl parsedUrl = HttpUrl.parse("https://trk.my.com/c/" + fbTrackerId);
        Objects.requireNonNull(parsedUrl);
        HttpUrl.Builder httpBuilder = parsedUrl.newBuilder();
        // The click time is sent only when the referrer had click_time; campaign, creative and
        // adset come from pnd_c, pnd_ad and pnd_adset.
        if (clickTimestamp != -1) {
            httpBuilder.addQueryParameter("mt_ts", "" + clickTimestamp);
        }
        String gaid = deviceInfo.getAdvertisingId();
        httpBuilder.addQueryParameter("mt_gaid", gaid);
        httpBuilder.addQueryParameter("mt_no_redirect", "1");

        httpBuilder.addQueryParameter("mt_campaign", applinkUri.getQueryParameter("pnd_c"));
        httpBuilder.addQueryParameter("mt_creative", applinkUri.getQueryParameter("pnd_ad"));
        httpBuilder.addQueryParameter("mt_adset", applinkUri.getQueryParameter("pnd_adset"));

        Request request;
        try {
            String uri = httpBuilder.build().toString();
            logger.a(TAG, "Emulate Facebook attribution click: " + uri);
            request = new Request.Builder()
                    .url(uri)
                    .build();
        } catch (Exception e) {
            logger.b(TAG, e.toString());
            return;
        }

        // toRetry starts true, so any exception counts as a failure, as does a status below 200 or
        // from 400 up.
        boolean toRetry = true;
        try (Response response = httpClient.newCall(request).execute()) {
            int responseCode = response.code();
            toRetry = (responseCode < 200) || (responseCode >= 400);
        } catch (ConnectException | UnknownHostException ignored) {
            lastError = ignored;
        } catch (IOException ignored) {
            logger.b(TAG, ignored.toString());
            lastError = ignored;
        } catch (AssertionError | Exception ignored) {
            logger.a(TAG, "Exception:", ignored);
            lastError = ignored;
        }

        // The retry passes allowRetry false, so there are at most two attempts, and it uses the
        // possibly overridden tracker id.
        if (toRetry && allowRetry) { // call itself recursively if first attempt failed
            emulateFacebookAttribution(fbTrackerId, fbInstallReferrer, false);
        }
    }

    /**
     * A null deeplink from the helper is skipped; dispatchDeeplink still delivers only the first
     * deeplink from any source.
     */
    private void handleAdjustAttribution(AdjustAttribution attribution) {
        String deeplink = PNDTrackerDeeplinkListener.buildDeeplinkFromAttribution(
                attribution.network,
                attribution.campaign,
                attribution.adgroup,
                attribution.creative,
                attribution.fbInstallReferrer
        );
        if (deeplink != null) {
            dispatchDeeplink(deeplink);
        }
    }

    /**
     * Throws when called before initInternal created deviceInfo.
     */
    private void startLocationListening() {
        if (deviceInfo == null) {
            throw new IllegalStateException("Must initialize before acting on location listening.");
        }
        deviceInfo.a(true);
    }

    private void stopLocationListening() {
        if (deviceInfo == null) {
            throw new IllegalStateException("Must initialize before acting on location listening.");
        }
        deviceInfo.a(false);
    }

    /**
     * The RR region has its own host and every other region uses the default one; the upload URL,
     * the MyTracker proxy and the Adjust servers all prefix this host.
     */
    private String resolveApiHost() {
        if (apiRegion == Constants.PND_API_REGION.RR) {
            return "tracker-ru.example";
        } else {
            return "tracker.example";
        }
    }

    /**
     * The database copy decides: when AppUtils.b rejects it, a new UUID is written to both places,
     * and when the shared copy differs it is overwritten with the database value. The shared copy
     * never serves as the source.
     */
    private String resolveDeviceId() {
        String storageDeviceId = storage.e("device_id");
        String sharedDeviceId = AppUtils.d(appContext, "device_id");

        if (AppUtils.b(storageDeviceId)) {
            String newDeviceId = DeviceInfo.generateUUID();
            saveDeviceId(newDeviceId);
            return newDeviceId;
        } else {
            if (!storageDeviceId.equals(sharedDeviceId)) {
                saveDeviceId(storageDeviceId);
            }

            return storageDeviceId;
        }
    }

    private void saveDeviceId(String deviceId) {
        storage.d("device_id", deviceId);
        AppUtils.a(appContext, "device_id", deviceId);
    }

    private void saveUserProperties(JSONObject userProperties) {
        mergeUserProperties(userProperties, true);
    }

    /**
     * With no current properties the given object itself becomes userProperties; otherwise its
     * keys overwrite matching ones. A JSON error stops copying part-way, but the sync still runs.
     */
    public void mergeUserProperties(JSONObject agifts, Boolean syncMt) {
        if (this.userProperties == null) {
            this.userProperties = agifts;
        } else {
            try {
                Iterator<?> keys = agifts.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    this.userProperties.put(key, agifts.get(key));
                }
            } catch (JSONException e) {
                logger.d(TAG, "Can't update user property: " + e.getMessage());
            }
        }
        syncUserProperties(syncMt);
    }

    /**
     * Single clock for session checks, JWT times, the post-attribution window and events without a
     * timestamp.
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    private boolean isSessionActive() {
        return sessionId >= 0;
    }

    private void setLastEventTimeIfActive(long timestamp) {
        if (!isSessionActive()) {
            return;
        }
        setLastEventTime(timestamp);
    }

    // true while the timestamp is still within the session timeout after the last event
    private boolean isSessionExpired(long timestamp) {
        // With foreground mode off, lastEventTime 1000000 and timestamp 2500000 give 1500000 <
        // 1800000, so true; with lastEventTime -1 the difference is timestamp + 1, which exceeds
        // the timeout for any current clock time.
        final long timeout = foregroundMode ? minSessionGapMillis : sessionTimeoutMillis;
        return timestamp - lastEventTime < timeout;
    }

    /**
     * Needs both no earlier session id and DeviceInfo's first-start flag.
     */
    private boolean isFirstSession() {
        return previousSessionId == -1 && deviceInfo.isFirstStart();
    }

    /**
     * With session events on, the old session's session_end is sent while userId is briefly the
     * given id, then userId is restored before the new session starts.
     */
    private void startNewSessionWithUser(long timestamp, String userId) {
        if (sessionEventsEnabled) {
            final String prevId = this.userId;
            this.userId = userId;
            sendSessionEvent2("session_end");
            this.userId = prevId;
        }
        // The new id is set first because setLastEventTimeIfActive does nothing while no session
        // is active.
        setSessionId(timestamp);
        setLastEventTimeIfActive(timestamp); // just to signify this has not closed yet

        // Numbering: 0 for the very first session, with the first-open time recorded, one more on
        // each later session, and left at -1 when no number was ever assigned.
        if (isFirstSession()) {
            setSessionNumber(0);
            setFirstOpenTime(timestamp);
        } else if (sessionNumber != -1) {
            setSessionNumber(sessionNumber + 1);
        }

        if (sessionEventsEnabled) {
            sendSessionEvent2("session_start");
        }
        // Saved after session_start is built, so the first-session check in sendSessionEvent2
        // still sees previousSessionId -1.
        setPreviousSessionId(sessionId);
        notifySessionCallbacks();
    }

    /**
     * After a session is started or continued, manualSession keeps buildAndStoreEvent from rolling
     * sessions until persistState.
     */
    private void startSession(long timestamp) {
        if (AppUtils.a(apiKey)) {
            return;
        }
        startNewSessionIfNeeded(timestamp);
        manualSession = true;
    }

    /**
     * Records the last event time, ends manual mode and optionally flushes, then saves identity,
     * properties, attribution and session values to storage.
     */
    private void persistState(long timestamp) {
        if (AppUtils.a(apiKey)) {
            return;
        }

        setLastEventTimeIfActive(timestamp);
        manualSession = false;
        if (flushOnClose) {
            flush();
        }
        storage.d("device_id", deviceId);
        storage.d("user_id", userId);
        storage.d("user_properties", toJsonValue(userProperties).toString());
        if (attribution != null) {
            storage.d("attribution", attribution.toString());
        }
        storage.a("opt_out", optedOut ? 1L : 0L);
        storage.a("previous_session_id", sessionId);
        storage.a("last_event_time", lastEventTime);
    }

    /**
     * Only runs with a ready tracker and an active session, and the event is stamped with
     * lastEventTime rather than the current time.
     */
    private void sendSessionEvent2(String eventName) {
        if (!checkReady("sendSessionEvent('" + eventName + "')")) {
            return;
        }
        if (!isSessionActive()) {
            return;
        }

        JSONObject properties = new JSONObject();
        // Only session_start gets the first-open, install-source and deeplink fields and an
        // attribution event, which sendMmpEvent maps to session.
        if (eventName.equals("session_start")) {
            deviceInfo.f();

            queueAttributionEvent(eventName);

            if (previousSessionId == -1 && deviceInfo.isFirstStart()) {
                try {
                    properties.put("fs_is_first", 1);
                } catch (JSONException ignored) {
                }
                if (!AppUtils.a(deviceInfo.getInstallSource())) {
                    try {
                        properties.put("fs_placement_id", deviceInfo.getInstallSource());
                    } catch (JSONException ignored) {
                    }
                }
            }
            if (firstOpenTime != -1) {
                // Whole seconds as int; 5000123 ms gives 5000.
                int fo_time = (int) (firstOpenTime / 1000);
                try {
                    properties.put("fs_fo_time", fo_time);
                } catch (JSONException ignored) {
                }
            }
            String deeplink = deviceInfo.c();
            if (!AppUtils.a(deeplink)) {
                try {
                    properties.put("fs_deeplink", deeplink);
                } catch (JSONException ignored) {
                }
            }
        }
        try {
            // Added only when the data holds more than one key.
            if (deviceInfo.getFacebookData() != null && deviceInfo.getFacebookData().length() > 1) {
                properties.put("fs_fbdata", deviceInfo.getFacebookData().toString());
            }
        } catch (JSONException ignored) {
        }

        if (sessionNumber != -1) {
            try {
                properties.put("fs_number", sessionNumber);
            } catch (JSONException ignored) {
            }
        }
        // isSessionEvent false keeps the current session id on the event; the session step in
        // buildAndStoreEvent is skipped for these names only while sessionEventsEnabled.
        buildAndStoreEvent(eventName, properties, userProperties, lastEventTime, false);
    }

    /**
     * onSessionEnd fires only when sessionNumber is above 0, so not for the first session or an
     * unnumbered one; listener exceptions are logged and never propagate.
     */
    private void notifySessionCallbacks() {
        if (initListener != null) {
            if (sessionNumber > 0) {
                try {
                    initListener.onSessionEnd();
                } catch (Exception e) {
                    cloud.pelnevan.api.PNDTracker.logger.a(cloud.pelnevan.api.PNDTracker.TAG, "Error while calling session end callback", e);
                }
            }
            try {
                initListener.onSessionStart();
            } catch (Exception e) {
                cloud.pelnevan.api.PNDTracker.logger.a(cloud.pelnevan.api.PNDTracker.TAG, "Error while calling session start callback", e);
            }
        }
    }

    /**
     * The flag is set only when a listener exists and the link is non-empty, so a link arriving
     * before setDeeplinkListener is dropped without using up the single delivery.
     */
    private void dispatchDeeplink(String deeplink) {
        if (deeplinkSent || deeplinkListener == null || TextUtils.isEmpty(deeplink)) {
            return;
        }

        deeplinkSent = true;
        deeplinkListener.onReceiveDeeplink(deeplink);
    }

    private void dispatchMmpEvent(final String eventName, final Map parameters) {
        this.sendMmpEvent(eventName, parameters);
    }

    /**
     * ad_time is kept only when 0 < adTime < 300000, so 0 and 300000 are dropped and 4500 is kept;
     * revenue adds ad_revenue and ad_precision, which buildAndStoreEvent turns into event_revenue.
     */
    private void logAdEvent(String eventName, Integer adTime, Integer adUnit, String adGroup, Integer adPlacementId, String adNetworkName, String networkPlacementId, Float revenue, String revenuePrecision) {
        final JSONObject properties = new JSONObject();

        try {
            properties.put("ad_unit", toJsonValue(adUnit));
            properties.put("ad_group", toJsonValue(adGroup));
            if (adPlacementId != null) properties.put("ad_placement_id", toJsonValue(adPlacementId));
            if (adNetworkName != null) properties.put("ad_ntw_name", toJsonValue(adNetworkName));
            if (networkPlacementId != null) properties.put("ad_ntw_placement_id", toJsonValue(networkPlacementId));
            if (adTime <= 0 || adTime >= 300000) {
                // do nothing
            } else {
                properties.put("ad_time", toJsonValue(adTime));
            }
            if (revenue != null) {
                properties.put("ad_revenue", toJsonValue(revenue));
                properties.put("ad_precision", toJsonValue(revenuePrecision));
            }
        } catch (JSONException e) {
            // A JSON error is logged and the event is still logged with the properties set so far.
            logger.d(TAG, e.toString());
        }

        logEvent(eventName, properties);
    }

    /**
     * Returns the id from storeEventJson, or -1 when opted out or when building the JSON fails; it
     * runs on the caller's thread, so logEventSync builds events outside logThread.
     */
    public long buildAndStoreEvent(String eventType, JSONObject eventProperties, JSONObject agifts, long timestamp, boolean isSessionEvent) {
        logger.a(TAG, "Logged event to PNDTracker: " + eventType);

        if (optedOut) {
            return -1;
        }


        // Session handling is skipped for out-of-session events and, while session events are on,
        // for session_start, session_end and properties_update; in manual session mode only
        // lastEventTime is refreshed.
        if ((!sessionEventsEnabled || (!eventType.equals("session_start") && !eventType.equals("session_end") && !eventType.equals("properties_update"))) && !isSessionEvent) {
            if (!manualSession) {
                startNewSessionIfNeeded(timestamp);
            } else {
                setLastEventTimeIfActive(timestamp);
            }
        }

        JSONObject event = new JSONObject();
        // A non-positive timestamp is replaced only after the session step, which has already used
        // the raw value.
        if (timestamp <= 0) {
            timestamp = currentTimeMillis();
        }
        try {
            event.put("event_name", toJsonValue(eventType));
            // Whole seconds as int; 5000123 ms becomes 5000.
            event.put("event_time", (int) (timestamp / 1000));
            event.put("advertising_id", toJsonValue(resolveAdvertisingId()));
            event.put("user_id", toJsonValue(userId));
            event.put("device_id", toJsonValue(deviceId));
            // Out-of-session events carry session_id -1.
            event.put("session_id", (isSessionEvent) ? -1 : sessionId);
            event.put("uuid", UUID.randomUUID().toString());
            event.put("sequence_number", nextSequenceNumber());
            if (activeTrackingOptions.m()) {
                event.put("app_version", toJsonValue(deviceInfo.getVersionName()));
            }
            if (activeTrackingOptions.j()) {
                event.put("os_name", toJsonValue(deviceInfo.getOsName()));
            }
            if (activeTrackingOptions.k()) {
                event.put("os_version", toJsonValue(deviceInfo.getOsVersion()));
            }
            if (activeTrackingOptions.c()) {
                event.put("api_level", toJsonValue(Build.VERSION.SDK_INT));
            }
            if (activeTrackingOptions.f()) {
                event.put("device_brand", toJsonValue(deviceInfo.getBrand()));
            }
            if (activeTrackingOptions.g()) {
                // Manufacturer and model joined by two colons.
                event.put("device_type", toJsonValue(deviceInfo.getManufacturer()) + "::" + toJsonValue(deviceInfo.getModel()));
            }
            if (activeTrackingOptions.d()) {
                event.put("carrier", toJsonValue(deviceInfo.getCarrier()));
            }
            if (activeTrackingOptions.e()) {
                event.put("country", toJsonValue(deviceInfo.getCountry()));
            }
            if (activeTrackingOptions.h()) {
                event.put("language", toJsonValue(deviceInfo.getLanguage()));
            }
            if (activeTrackingOptions.l()) {
                event.put("platform", platform);
            }
            event.put("wifi", deviceInfo.getWIFI());
            event.put("android_id", toJsonValue(deviceInfo.getAndroidId()));
            event.put("device_category", deviceInfo.getDeviceCategory());
            event.put("sdk_version", "0.10.0");

            // Location is stored as a JSON string with lat and lng, only when that option is on
            // and a location is known.
            if (activeTrackingOptions.i()) {
                Location location = deviceInfo.getMostRecentLocation();
                if (location != null) {
                    JSONObject locationJSON = new JSONObject();
                    locationJSON.put("lat", location.getLatitude());
                    locationJSON.put("lng", location.getLongitude());
                    event.put("location", locationJSON.toString());
                }
            }

            if (eventProperties != null) {
                event.put("event_value", truncate(eventProperties).toString());
                // ad_revenue from logAdEvent becomes event_revenue, with the currency always USD.
                if (eventProperties.has("ad_revenue")) {
                    event.put("event_revenue", eventProperties.getDouble("ad_revenue"));
                    event.put("event_revenue_currency", "USD");
                }
            }
            // truncate works in place, so the caller's property objects can be shortened too.
            if (agifts != null) {
                event.put("user_properties", truncate(agifts).toString());
            }
        } catch (JSONException e) {
            logger.b(TAG, String.format("JSON Serialization of event type %s failed, skipping: %s", eventType, e));
            return -1;
        }

        return storeEventJson(eventType, event);
    }

    private JSONObject nonNullJson(JSONObject properties) {
        if (properties == null) {
            properties = new JSONObject();
        }
        return properties;
    }

    /**
     * org.json's put with a null value removes the key, so null is mapped to JSONObject.NULL to
     * keep the key as JSON null.
     */
    private Object toJsonValue(Object obj) {
        if (obj == null) {
            obj = JSONObject.NULL;
        }
        return obj;
    }

    /**
     * Synchronized like initialize, so a check never sees initialize half-way between setting
     * context and key.
     */
    private synchronized boolean checkReady(String callerName) {
        if (appContext == null) {
            logger.b(TAG, "context cannot be null, set context with initialize() before calling " + callerName);
            return false;
        }
        if (AppUtils.a(apiKey)) {
            logger.b(TAG, "apiKey cannot be null or empty, set apiKey with initialize() before calling " + callerName);
            return false;
        }
        return true;
    }

    private void notifyAttributionInit() {
        if (initListener != null) {
            try {
                initListener.onAttributionInit();
            } catch (Exception e) {
                cloud.pelnevan.api.PNDTracker.logger.a(cloud.pelnevan.api.PNDTracker.TAG, "Error while calling init attribution callback", e);
            }
        }
    }

    /**
     * After the event is stored, both stored tables are trimmed when over eventMaxCount, then
     * either an immediate flush or a delayed one follows.
     */
    private long storeEventJson(String eventType, JSONObject event) {
        String eventJson = event.toString();
        if (AppUtils.a(eventJson)) {
            logger.b(TAG, "Detected empty event string for event type " + eventType + ", skipping");
            return -1;
        }
        EventDatabase eventDatabase;
        // The id returned by storage becomes lastEventId and is also written under last_event_id.
        lastEventId = storage.a(eventJson);
        setLastEventId(lastEventId);

        // eventMaxCount 1000 gives min(max(1, 100), 20) = 20; 50 gives 5; anything below 20 gives
        // 1.
        int numEventsToRemove = Math.min(Math.max(1, eventMaxCount / 10), 20);
        if (storage.b() > eventMaxCount) {
            eventDatabase = storage;
            eventDatabase.d(eventDatabase.a(numEventsToRemove));
        }
        if (storage.c() > eventMaxCount) {
            eventDatabase = storage;
            eventDatabase.f(eventDatabase.b(numEventsToRemove));
        }

        long eventCount = storage.d();
        long threshold = eventUploadThreshold;
        // Flushes on an exact multiple of the threshold; threshold 30 flushes at 30 and 60 but
        // schedules a delayed upload at 31.
        if (eventCount % threshold == 0 && eventCount >= threshold) {
            flush();
        } else {
            scheduleUpload(eventUploadPeriodMillis);
        }

        return lastEventId;
    }

    private void flushIfReady() {
        if (AppUtils.a(apiKey)) {
            return;
        }
        flush();
    }

    private void scheduleUpload(long delayMs) {
        // getAndSet returns the old flag, so later calls are ignored until the timer task runs.
        if (this.uploadScheduled.getAndSet(true)) {
            return;
        }
        logThread.a(this::flushScheduledUpload, delayMs);
    }

    private void flushScheduledUpload() {
        uploadScheduled.set(false);
        flush();
    }

    /**
     * Used after a 413: clears the in-flight flag and retries at the reduced batch size.
     */
    private void resumeUpload() {
        uploadInProgress.set(false);
        uploadEvents2(true);
    }

    /**
     * Keeps reduced mode if it was on, so a backlog left after a 413 keeps using the smaller
     * batch.
     */
    private void retryUpload() {
        uploadEvents2(uploadReduced);
    }

    /**
     * Runs on logThread up to handing the request to httpThread; every early exit clears
     * uploadInProgress, and after hand-off uploadBatch is responsible for clearing it.
     */
    private void uploadEvents2(boolean useReduceBatchSize) {
        if (isOptedOut() || offline) {
            return;
        }

        // only one thread can be uploading events at a time
        if (uploadInProgress.getAndSet(true)) {
            return;
        }

        long numEvents = storage.d();
        // A reduced batch of 25 with 10 stored events gives limit 10; with none stored the flag is
        // released and nothing is sent.
        long limit = useReduceBatchSize ? uploadBatchSize : eventUploadMaxBatchSize;
        limit = Math.min(limit, numEvents);
        if (limit <= 0) {
            uploadInProgress.set(false);
            return;
        }

        try {
            // Both lists are requested with up to limit rows, and the merge keeps at most limit in
            // total.
            List<JSONObject> events = storage.a(lastEventId, limit);
            List<JSONObject> identifys = storage.b(lastIdentifyId, limit);
            Pair<Pair<Long, Long>, JSONArray> combinedResult = mergeEventsAndIdentifies(events, identifys, limit);
            JSONArray merged = combinedResult.second;
            if (merged.length() == 0) {
                uploadInProgress.set(false);
                return;
            }

            long maxEventId = combinedResult.first.first;
            long maxIdentifyId = combinedResult.first.second;
            // The body is the entries joined by newlines, one JSON object per line.
            String mergedEventsString = merged.join("\n");
            httpThread.a(() -> uploadBatch(httpClient, mergedEventsString, maxEventId, maxIdentifyId));

        } catch (JSONException e) {
            uploadInProgress.set(false);
            logger.b(TAG, e.toString());
        } catch (CursorWindowException e) {
            uploadInProgress.set(false);
            logger.b(TAG, "Caught Cursor window exception during event upload, deferring upload: " + e.getMessage());
        }
    }

    /**
     * Merges in sequence_number order, taking an event when it has no sequence_number or a lower
     * one and an identify on ties; event numbers 3 and 5 with identify 4 and limit 3 give 3, 4, 5.
     * The highest taken event_id of each kind is returned, or -1 when none of that kind was taken,
     * and both lists are consumed as it goes.
     */
    private Pair<Pair<Long, Long>, JSONArray> mergeEventsAndIdentifies(List<JSONObject> events, List<JSONObject> identifys, long numEvents) throws JSONException {
        long maxEventId = -1;
        long maxIdentifyId = -1;
        JSONArray merged = new JSONArray();
        for (int i = 0; i < numEvents; i++) {
            if (events.isEmpty() && identifys.isEmpty()) {
                logger.d(TAG, "mergeEventsAndIdentifys: number of events and identifys less than expected by " + (numEvents - i));
                break;

            } else if (identifys.isEmpty() || (!events.isEmpty() && (!events.get(0).has("sequence_number") || events.get(0).getLong("sequence_number") < identifys.get(0).getLong("sequence_number")))) {
                JSONObject event = events.remove(0);
                maxEventId = event.getLong("event_id");
                merged.put(event);

            } else {
                JSONObject identify = identifys.remove(0);
                maxIdentifyId = identify.getLong("event_id");
                merged.put(identify);
            }
        }
        return new Pair<>(new Pair<>(maxEventId, maxIdentifyId), merged);
    }

    /**
     * Runs on httpThread; its outcome decides what logThread does next.
     */
    private void uploadBatch(final OkHttpClient httpClient, final String events, final long maxEventId, final long maxIdentifyId) {
        boolean uploadSuccess = false;

        RequestBody body = RequestBody.create(events, Constants.a);

        Request request;
        try {
            Request.Builder builder = new Request
                    .Builder()
                    .url(uploadUrl)
                    .post(body);

            logger.a(TAG, "URI: " + uploadUrl);
            // A new JWT per request keeps each token within its one-hour lifetime.
            builder.addHeader("Authorization", "Bearer " + createJwt());
            request = builder.build();
        } catch (Exception e) {
            // A failure while building the request releases the in-flight flag and sends nothing.
            logger.b(TAG, e.toString());
            uploadInProgress.set(false);
            return;
        }

        try (Response response = httpClient.newCall(request).execute()) {
            int responseCode = response.code();
            // Only 200 counts as success; 401/403, 5xx and other codes leave the events for a
            // later upload.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                uploadSuccess = true;

            } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED || response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                logger.b(TAG, "Invalid API key, make sure your API key is correct in initialize()");

            } else if (responseCode >= 500) {
                logger.d(TAG, "Couldn't write to request on server, will attempt to reupload later (code: " + responseCode + ")");

            } else if (responseCode == HttpURLConnection.HTTP_ENTITY_TOO_LARGE) {
                // if we attempted to upload a single event
                if (uploadReduced && uploadBatchSize == 1) {
                    if (maxEventId >= 0) {
                        storage.c(maxEventId);
                    }
                    if (maxIdentifyId >= 0) {
                        storage.e(maxIdentifyId);
                    }
                }
                // Each 413 halves the batch, rounding up: 100, 50, 25, 13, 7, 4, 2, 1 when
                // storage.b() reports at least that many; a 413 at size 1 in reduced mode first
                // passes that entry's ids to storage.c and storage.e.
                uploadReduced = true;
                uploadBatchSize = (int) Math.ceil(Math.min((int) storage.b(), uploadBatchSize) / 2.0);
                logger.d(TAG, "Request too large, will decrease size and attempt to reupload");
                // The retry goes to logThread through resumeUpload.
                logThread.a(this::resumeUpload);

            } else {
                final ResponseBody body2 = response.body();
                Objects.requireNonNull(body2, "Body is empty");
                logger.d(TAG, "Upload failed, " + responseCode + ": " + body2.string() + ", will attempt to reupload later");
            }

        } catch (ConnectException | UnknownHostException ignored) {
            logger.a(TAG, "Connection error, try again later: " + ignored.getMessage());
            lastError = ignored;

        } catch (IOException ignored) {
            logger.b(TAG, ignored.toString());
            lastError = ignored;

        } catch (AssertionError | Exception ignored) {
            logger.a(TAG, "Exception:", ignored);
            lastError = ignored;
        }

        // On success the sent ids are handed to storage.d and storage.f on logThread, then the
        // flag is released; a backlog above the threshold starts another upload, otherwise reduced
        // mode ends.
        if (uploadSuccess) {
            logThread.a(() -> {
                if (maxEventId >= 0) {
                    storage.d(maxEventId);
                }
                if (maxIdentifyId >= 0) {
                    storage.f(maxIdentifyId);
                }
                uploadInProgress.set(false);
                if (storage.d() > eventUploadThreshold) {
                    logThread.a(PNDTracker.this::retryUpload);
                } else {
                    uploadReduced = false;
                    uploadBatchSize = eventUploadMaxBatchSize;
                }
            });
        } else {
            // Every unsuccessful path releases the flag here, including the 413 path whose retry
            // is already queued.
            uploadInProgress.set(false);
        }
    }

    /**
     * Copies only keys listed in Constants.b whose values are non-empty and at most 255
     * characters, so a 300-character value is left out; a fresh map is returned on each call.
     */
    public Map getMmpUserProperties() {
        Map map = new HashMap<>();
        if (userProperties == null || userProperties.length() == 0) {
            return map;
        }
        for (String property : (Set<String>) Constants.b) {
            if (userProperties.has(property)) {
                String value = userProperties.optString(property);
                if (!TextUtils.isEmpty(value) && value.length() <= 255) {
                    map.put(property, value);
                }
            }
        }

        return map;
    }

    private void clearGlobalParams() {
        userProperties = null;

        if (mmpEnabled) {
            Adjust.removeGlobalCallbackParameters();
        }
    }

    /**
     * Adjust third-party sharing is set to the inverse of the opt-out flag.
     */
    private void applyOptOut(final PNDTracker tracker, final boolean optOut) {
        if (AppUtils.a(apiKey)) return;
        tracker.optedOut = optOut;
        storage.a("opt_out", optOut ? 1L : 0L);

        if (mmpEnabled) {
            Adjust.trackThirdPartySharing(new AdjustThirdPartySharing(!optOut));
        }
    }

    /**
     * prevId is the user before the change, used for the closing session_end when a new session is
     * requested.
     */
    private void applyUserIdChange(PNDTracker tracker, boolean startNewSession, String prevId) {
        if (AppUtils.a(tracker.apiKey)) {
            return;
        }
        storage.d("user_id", tracker.userId);
        if (startNewSession) {
            startNewSessionWithUser(currentTimeMillis(), prevId);
        }
    }

    /**
     * Needs deviceInfo present; it decides mmpEnabled, loads mmpEvents, resolves attribution,
     * starts Adjust when enabled, and on a first start with install referrer data reports a
     * deeplink.
     */
    private void initMmp(Context context) {
        String mmpToken = AppUtils.a(context, "cloud.pelnevan.api.mmpToken");
        mmpEnabled = !TextUtils.isEmpty(mmpToken);
        mmpInstanceId = MyTracker.getInstanceId(context);
        if (mmpEnabled) {
            mmpEvents = AppUtils.b(context, "cloud.pelnevan.api.mmpEvents");
        }
        resolveAttribution();
        addAdjustGlobalParams();

        // adjust setup
        if (mmpEnabled) {
            logger.c(TAG, "Init MMP attribution");
            Objects.requireNonNull(mmpToken);
            String defaultTracker = null;
            // The token may carry a default tracker as token:tracker, split at the first colon.
            if (mmpToken.contains(":")) {
                final String[] token = mmpToken.split(":", 2);
                mmpToken = token[0];
                defaultTracker = token[1];
            }
            AdjustConfig config;
            // Packages ending in .devel use Adjust's sandbox environment.
            if (context.getPackageName().endsWith(".devel")) {
                config = new AdjustConfig(context.getApplicationContext(), mmpToken, AdjustConfig.ENVIRONMENT_SANDBOX);
            } else {
                config = new AdjustConfig(context.getApplicationContext(), mmpToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
            }
            config.setDefaultTracker(defaultTracker);

            // Set a custom base URL.
            if (!AppUtils.a(context, "cloud.pelnevan.api.attrOrigin", false)) {
                List<String> servers = Collections.unmodifiableList(Arrays.asList(
                        String.format(Locale.ROOT, "mmp-api.%s", resolveApiHost())));
                // When the region is not RR but the device country is RU or BY, both hosts are
                // listed instead of one.
                if ((apiRegion != Constants.PND_API_REGION.RR) && (deviceInfo.getCountry().equals("RU") || deviceInfo.getCountry().equals("BY"))) {
                    servers = Collections.unmodifiableList(Arrays.asList(
                            "mmp-api.tracker.example",
                            "mmp-api.tracker-ru.example"));
                }
                config.setUrlStrategy(servers, false, false);
            }
            config.setOnAttributionChangedListener(this::handleAdjustAttribution);
            config.setFbAppId(AppUtils.b(context));
            if (deviceInfo.isKidsMode()) {
                config.enablePlayStoreKidsCompliance();
            }
            Adjust.initSdk(config);
        }

        // On a first start the referrer's applink_url is offered as a deeplink; the click
        // emulation only runs when MMP is off.
        if (deviceInfo.isFirstStart()) {
            JSONObject fbInstallReferrer = deviceInfo.getFacebookData();
            if (fbInstallReferrer != null) {
                String fbTrackerId = AppUtils.a(context, "cloud.pelnevan.api.fbTrackerId");
                if (!mmpEnabled) {
                    emulateFacebookAttribution(fbTrackerId, fbInstallReferrer, true);
                }
                String fbDeeplink = fbInstallReferrer.optString("applink_url");
                dispatchDeeplink(fbDeeplink);
            }
        }
    }

    private void storeUserProperties(String userProperties) {
        logger.a(TAG, "Storing user properties: " + userProperties);
        storage.d("user_properties", userProperties);
    }
}
