/*
 * Gathers the device and install details that the tracker puts on its events. The constructor
 * keeps only the application context, and d() must run before isFirstStart, getInstallSource and
 * getAdvertisingId return anything but false, null and null; f() later refreshes only the
 * advertising id. The volatile fields let values written by d() and f() on one thread be read by
 * the getters on another. The other getters ask the system on every call instead of caching.
 * getMostRecentLocation is gated by the flag set through a(boolean).
 */
package cloud.pelnevan.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * What the tracker knows about the device and the install: identifiers, system and network
 * details, first start and location.
 */
public class DeviceInfo {
    private static final String TAG = DeviceInfo.class.getName();
    /**
     * Preference key that marks the first start as recorded; any stored value counts, so only its
     * absence means a first start.
     */
    private static final String FIRST_START_DONE_KEY = "first_start_done";
    private static final Logger2 logger = Logger2.a();

    private final Context context;
    /**
     * Null when ad tracking is limited, when the lookup failed, or before d() has run.
     */
    private volatile String advertisingId;
    private volatile boolean firstStart;
    private volatile String installSource;
    private volatile String deviceId;
    /**
     * Starts true, so locations are read until a(false) turns this off.
     */
    private volatile boolean locationListening = true;
    private PNDTrackerInitListener initListener;

    public DeviceInfo(Context context) {
        // The application context outlives any activity, so this object can be kept for the
        // tracker's whole life.
        this.context = context.getApplicationContext();
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Loads what takes time or changes once per install: first start, install source and the
     * advertising id. Runs on the tracker's thread.
     */
    void d() {
        // The key is read before it is written. So only the first d() call of an install sees it
        // missing and sets firstStart true; every later call, even in the same process, finds "1"
        // and sets false.
        firstStart = AppUtils.d(context, FIRST_START_DONE_KEY) == null;
        if (firstStart) {
            AppUtils.a(context, FIRST_START_DONE_KEY, "1");
        }
        try {
            // Null when the app was not installed through an installer; an unknown package name
            // throws IllegalArgumentException, which also leaves null.
            installSource = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (IllegalArgumentException e) {
            installSource = null;
        }
        loadAdvertisingId();
    }

    /**
     * Refreshes the values that may change between sessions.
     */
    void f() {
        loadAdvertisingId();
    }

    void a(PNDTrackerInitListener initListener) {
        this.initListener = initListener;
    }

    /**
     * Remembers the tracker's device id.
     */
    void a(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Turns location reading on or off.
     */
    void a(boolean locationListening) {
        this.locationListening = locationListening;
    }

    /**
     * The deeplink of the install, from the Play install referrer, which this build does not
     * read: null.
     */
    String c() {
        return null;
    }

    private void loadAdvertisingId() {
        try {
            // getAdvertisingIdInfo blocks on a call to Google Play services and throws when run on
            // the main thread or when the services are unavailable; every such failure lands in
            // the catch and leaves the id null.
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // A limited id is dropped, so no id is sent for users who limit ad tracking.
            advertisingId = info.isLimitAdTrackingEnabled() ? null : info.getId();
        } catch (Exception e) {
            logger.a(TAG, "Advertising id is not available: " + e);
            advertisingId = null;
        }
    }

    public boolean isFirstStart() {
        return firstStart;
    }

    /**
     * The Facebook part of the Play install referrer, which this build does not read: null.
     */
    public JSONObject getFacebookData() {
        return null;
    }

    public String getCountry() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            String country = manager.getNetworkCountryIso();
            // A blank network ISO, as on a device with no mobile network, falls through to the
            // locale. A set one is upper-cased, e.g. "us" becomes "US".
            if (!AppUtils.a(country)) {
                return country.toUpperCase(Locale.ROOT);
            }
        }
        // May be an empty string when the default locale has no country.
        return Locale.getDefault().getCountry();
    }

    public boolean isKidsMode() {
        // Manifest meta-data flag; false when it is absent or the meta-data cannot be read.
        return AppUtils.a(context, "cloud.pelnevan.api.kidsMode", false);
    }

    public String getCarrier() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null only without a telephony service; it may be an empty string when no mobile network
        // is registered.
        return manager == null ? null : manager.getNetworkOperatorName();
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public String getInstallSource() {
        return installSource;
    }

    public String getVersionName() {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String getOsName() {
        return "android";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public boolean getWIFI() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // True only when the active network is connected and is of Wi-Fi type; no manager, no
            // active network, or a SecurityException for a missing permission all give false.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (SecurityException e) {
            return false;
        }
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceCategory() {
        // Tablet when the smallest screen width is 600 dp or more, e.g. 600 gives "tablet" and 411
        // gives "phone".
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    /**
     * The newest last known location of any provider, or null when location reading is off or not
     * permitted.
     */
    public Location getMostRecentLocation() {
        if (!locationListening) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // Only enabled providers are asked; with none, the loop is skipped and the result is null.
        List<String> providers = manager.getProviders(true);
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the newest fix by time. With fixes at 1000 and 2000 from two providers,
                // the one at 2000 wins; on equal times the first one seen stays.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // A provider that is denied or has gone away is skipped, and the loop goes on with
                // the rest.
                logger.a(TAG, "Location is not available: " + e);
            }
        }
        return best;
    }
}
