/*
 * Lazily created singleton that spreads ad work across provider managers and enforces a daily
 * rewarded-video limit. initAll registers an AdMob provider once and initializes it, and lifecycle
 * calls are forwarded to every registered provider. canShow compares the stored daily counter with
 * the limit before asking providers. showVideo hands the zone to the first provider whose canShow
 * returns true. videoCompleted notifies listeners on the main thread, records statistics and
 * increments the counter.
 */
package ru.dratatra.sweetmeet.manager.ads;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;

public class AdsManager {
    public static final String ZONE_FREE_GIFT = "freeGift";
    public static final String ZONE_PROFILE = "profile";
    public static final String ZONE_WANTHERE = "wantHere";
    public static final String ZONE_BUY_VIEWS = "buyViews";
    public static final String ZONE_GAME_CARDS = "gameCards";

    public interface Listener {
        void onVideoCompleted(AdsBaseManager.Provider provider, String zone);
    }

    private static AdsManager sInstance;

    /**
     * Static daily limit shared by all callers, 10 unless setDayShowsCount changes it.
     */
    private static int sDayShowsCount = 10;

    private List<AdsBaseManager> mAdsManagers = new ArrayList<>();

    /**
     * Keyed by the listener's class simple name, so a second listener of the same class replaces
     * the first, and removeListener drops whichever listener of that class is stored.
     */
    private HashMap<String, AdsManager.Listener> mListeners = new HashMap<>();

    private boolean mInited = false;

    public static AdsManager getInstance() {
        if (sInstance == null) {
            sInstance = new AdsManager();
        }

        return sInstance;
    }

    private AdsManager() {
    }

    public void initAll(Activity activity) {
        // Later calls return here, so the AdMob provider is added only once.
        if (mInited) return;

        mAdsManagers.add(new AdMobManager());

        for (AdsBaseManager adsManager : mAdsManagers) {
            if (!adsManager.isInited())
                adsManager.init(activity);
        }

        mInited = true;
    }

    public void onResume(Activity activity) {
        for (AdsBaseManager adsManager : mAdsManagers) {
            adsManager.onResume(activity);
        }
    }

    public void onStart(Activity activity) {
        for (AdsBaseManager adsManager : mAdsManagers) {
            adsManager.onStart(activity);
        }
    }

    public void onStop() {
        for (AdsBaseManager adsManager : mAdsManagers) {
            adsManager.onStop();
        }
    }

    public boolean canShow(String zone) {
        // With the limit at 10, counter values 0 to 9 pass and 10 or more block every zone.
        boolean isLimitReached = SharedPrefs.getInstance().getVideoAdsTodayCounter() >= sDayShowsCount;

        if (isLimitReached) {
            return false;
        }

        for (AdsBaseManager manager : mAdsManagers) {
            if (manager.canShow(zone))
                return true;
        }
        return false;
    }

    public void addListener(AdsManager.Listener listener) {
        mListeners.put(listener.getClass().getSimpleName(), listener);
    }

    public void removeListener(AdsManager.Listener listener) {
        mListeners.remove(listener.getClass().getSimpleName());
    }


    public void videoCompleted(final AdsBaseManager.Provider provider, final String zone) {
        Handler handler = new Handler(SweetMeet.getAppContext().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The map is read when the posted task runs on the main looper, not when
                // videoCompleted is called.
                for (String key : mListeners.keySet()) {
                    Listener listener = mListeners.get(key);
                    listener.onVideoCompleted(provider, zone);
                }
            }
        });
        // Statistics and the daily counter are updated right away, before the listeners run.
        Statistic.getInstance().videoStats(zone);

        SharedPrefs.getInstance().incrementVideoAdsTodayCounter();
    }

    /**
     * Returns the daily limit, the same value canShow compares against.
     */
    public int getProviderShowsCount() {
        return sDayShowsCount;
    }

    public void setDayShowsCount(int count) {
        sDayShowsCount = count;
    }

    /**
     * Does not check the daily limit itself. If no provider can show the zone, nothing happens.
     */
    public void showVideo(Activity activity, String zone) {
        for (AdsBaseManager manager : mAdsManagers) {
            if (manager.canShow(zone)) {
                manager.showVideo(activity, zone);
                return;
            }
        }
    }
}
