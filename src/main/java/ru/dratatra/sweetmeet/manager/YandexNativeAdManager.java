/*
 * Singleton that loads one Yandex native ad and, on request, opens a separate activity to display
 * it. init(context, activity) stores both references and starts a load. The load listener either
 * stores the ad and sets the loaded flag, or counts the failure and schedules init() again after
 * five seconds while fewer than five failures have occurred. show() checks the flag and the stored
 * ad, then returns code 1 or launches the ad activity and returns 2. Statistic counters are
 * incremented at each stage.
 */
package ru.dratatra.sweetmeet.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;

import ru.dratatra.sweetmeet.activity.ad.YandexNativeAdActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.utils.BaseStatistic;
import ru.dratatra.sweetmeet.utils.Statistic;

public class YandexNativeAdManager
{
    /**
     * Returned by show() when no ad is ready; nothing is launched.
     */
    public static final int CODE_RESULT_SHOW_NOT_LOADING = 1;
    /**
     * Returned by show() after the ad activity has been started.
     */
    public static final int CODE_RESULT_SHOW_OK = 2;
    private static YandexNativeAdManager sInstance;
    private Context mContext;
    private BaseActivity mBaseActivity;
    /**
     * Failures counted across the whole life of the singleton; retries are scheduled only while
     * this stays below 5.
     */
    private int mCountErrorsOnLoading = 0;

    private NativeAd mNativeAd;
    /**
     * Cleared at the start of every load and set only in onLoadAd, so it is false while a request
     * is in flight.
     */
    private boolean mNativeAdIsLoaded;

    private NativeAdLoadListener mNativeAdLoadListener = new NativeAdLoadListener() {
        @Override
        public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
            // On the fifth failure the count becomes 5, the check below fails, and no further
            // retry is scheduled.
            mCountErrorsOnLoading++;

            BaseStatistic stats = Statistic.getInstance();
            stats.increment(1007);

            //если количество ошибок загрузки менее 5 то повторяем загрузку через 5 сек.
            if(mCountErrorsOnLoading < 5) {
                // The no-argument Handler binds to the looper of the thread running this callback,
                // so the delayed retry runs on that same thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reuses the context and activity from the last successful init call, and
                        // does nothing if either was never set.
                        init();
                    }
                }, 5000);
            }

            Log.i("==NativeAd", "ON_ADD_ERROR");
            Log.i("==NativeAd", "" + adRequestError.getCode());
        }

        @Override
        public void onAdLoaded(@NonNull NativeAd nativeAd) {
            onLoadAd(nativeAd);
        }
    };

    /**
     * Attached to every loaded ad; all of its callbacks are empty, so ad events have no effect
     * here.
     */
    private NativeAdEventListener mNativeAdEventListener = new NativeAdEventListener() {
        @Override
        public void onAdClicked() {

        }

        @Override
        public void onLeftApplication() {

        }

        @Override
        public void onReturnedToApplication() {

        }

        @Override
        public void onImpression(@Nullable @org.jetbrains.annotations.Nullable ImpressionData impressionData) {

        }
    };

    /**
     * Synchronized so that concurrent first calls cannot create two managers.
     */
    public static synchronized YandexNativeAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new YandexNativeAdManager();
        }

        return sInstance;
    }

    /**
     * Retry entry point that needs no arguments.
     */
    public void init() {
        if(mContext != null && mBaseActivity != null) {
            init(mContext, mBaseActivity);
        }
    }

    /**
     * Null arguments are ignored and keep the earlier references. Otherwise each call replaces
     * them and starts a new load, even if one is already running.
     */
    public void init(Context context, BaseActivity baseActivity) {
        if (context == null || baseActivity == null) {
            return;
        }

        this.mContext = context;
        this.mBaseActivity = baseActivity;

        loadAd();
    }

    /**
     * Показывает рекламу
     * @return 1 - идёт загрузка рекламы, 2 - все хорошо и произошел показ баннера
     **/
    public int show() {
        BaseStatistic stats = Statistic.getInstance();

        //если идет загрузка рекламы
        if(!isLoaded() || getAd() == null) {
            Log.i("==NativeAd", "ADVERT_IN_LOADING_PROCESS");

            stats.increment(1005);
            stats.increment(1008);

            return CODE_RESULT_SHOW_NOT_LOADING;
        }

        Log.i("==NativeAd", "TRY_SHOW");

        stats.increment(1001);
        stats.increment(1010);

        // The ad is not put into the intent; it stays in this manager and is exposed through
        // getAd().
        Intent intent = new Intent(mBaseActivity, YandexNativeAdActivity.class);
        mBaseActivity.goToActivity(intent);

        return CODE_RESULT_SHOW_OK;
    }

    public NativeAd getAd() {
        return mNativeAd;
    }

    private void loadAd() {
        // Clearing the flag first makes show() return 1 until the new ad arrives.
        setLoaded(false);

        BaseStatistic stats = Statistic.getInstance();
        stats.increment(1006);

        Log.i("==NativeAd", "START_LOAD");

        final NativeAdRequestConfiguration adRequest = new NativeAdRequestConfiguration
                .Builder("YOUR_YANDEX_AD_UNIT_ID")
                .build();

        // A new loader is built for each request from the stored context, with the shared load
        // listener.
        NativeAdLoader nativeAdLoader = new NativeAdLoader(mContext);
        nativeAdLoader.setNativeAdLoadListener(mNativeAdLoadListener);
        nativeAdLoader.loadAd(adRequest);
    }

    private void onLoadAd(@NonNull NativeAd nativeAd) {
        setLoaded(true);

        BaseStatistic stats = Statistic.getInstance();
        stats.increment(1009);

        Log.i("==NativeAd", "ON_LOADED");

        nativeAd.setNativeAdEventListener(mNativeAdEventListener);

        // Replaces any earlier ad; the flag was already set above.
        mNativeAd = nativeAd;
    }

    private boolean isLoaded() {
        return mNativeAdIsLoaded;
    }

    private void setLoaded(boolean loaded) {
        mNativeAdIsLoaded = loaded;
    }

}
