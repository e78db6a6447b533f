/*
 * Loads one native ad through the com.my.target SDK into a shared instance and opens a dedicated
 * activity to show it. init creates and loads a new ad with a listener that marks it loaded and
 * counts statistics. After a failure, the listener retries the load five seconds later using the
 * stored context and activity. show checks the loaded flag and either starts
 * MyTargetNativeAdActivity or reports that nothing is ready, returning one of two result codes.
 */
package ru.dratatra.sweetmeet.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.my.target.common.models.IAdLoadingError;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import ru.dratatra.sweetmeet.activity.ad.MyTargetNativeAdActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.utils.BaseStatistic;
import ru.dratatra.sweetmeet.utils.Statistic;

public class MyTargetNativeAdManager {

    private Context mContext;
    private BaseActivity mBaseActivity;
    private NativeAd mNativeAd;
    private static MyTargetNativeAdManager sInstance;
    private boolean mNativeAdIsLoaded;
    /**
     * Counts failed loads across all init calls; nothing in this class resets it.
     */
    private int mCountErrorsOnLoading = 0;
    /**
     * Retries are scheduled only while the failure count stays below this limit.
     */
    private int mMaxCountErrorsOnLoading = 5;

    public static final int CODE_RESULT_SHOW_NOT_LOADING    = 1;
    public static final int CODE_RESULT_SHOW_OK             = 2;

    public static synchronized MyTargetNativeAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new MyTargetNativeAdManager();
        }
        return sInstance;
    }

    /**
     * Must run before load so no callback is missed; init calls it right after creating the ad.
     */
    private void initAdListener() {
        if (mNativeAd == null)
            return;

        mNativeAd.setListener(new NativeAd.NativeAdListener() {

            @Override
            public void onClick(NativeAd nativeAd) {
                Log.i("==NativeAd", "ON_CLICK");
            }

            @Override
            public void onLoad(@NonNull NativePromoBanner nativeBanner, @NonNull NativeAd nativeAd) {
                mNativeAdIsLoaded = true;
                Statistic.getInstance().increment(1009);
                Log.i("==NativeAd", "ON_LOAD");
            }

            @Override
            public void onNoAd(@NonNull IAdLoadingError iAdLoadingError, @NonNull NativeAd nativeAd) {
                mCountErrorsOnLoading++;
                Statistic.getInstance().increment(1007);

                // The first four failures each schedule a retry, but the fifth, with the count at
                // 5, does not, giving five load attempts in all from one init sequence.
                if (mCountErrorsOnLoading < mMaxCountErrorsOnLoading) {
                    // Handler() binds to the calling thread's looper, so the retry runs on the
                    // thread that delivered this callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            init();
                        }
                    }, 5 * 1000);
                }

                Log.i("==NativeAd", "ON_ADD_ERROR");
            }

            @Override
            public void onShow(NativeAd nativeAd) {
                Statistic.getInstance().increment(1011);

                // Once shown, the ad is no longer reported as loaded, so show returns
                // CODE_RESULT_SHOW_NOT_LOADING until another ad loads.
                mNativeAdIsLoaded = false;
                Log.i("==NativeAd", "ON_SHOW");
            }

            @Override
            public void onVideoComplete(NativeAd nativeAd) {
                Log.i("==NativeAd", "ON_VIDEO_COMPLETE");
            }

            @Override
            public void onVideoPause(NativeAd nativeAd) {
                Log.i("==NativeAd", "ON_VIDEO_PAUSE");
            }

            @Override
            public void onVideoPlay(NativeAd nativeAd) {
                Log.i("==NativeAd", "ON_VIDEO_PLAY");
            }
        });
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    /**
     * Both arguments must be non-null or the call does nothing; each call replaces any previous ad
     * with a new one for the fixed slot and starts loading it.
     */
    public void init(Context context, BaseActivity baseActivity){

        if (context != null && baseActivity != null) {

            mContext = context;
            mBaseActivity = baseActivity;

            mNativeAd = new NativeAd(377733, context);
            initAdListener();
            Statistic.getInstance().increment(1006);
            Log.i("==NativeAd", "START_LOAD");
            mNativeAd.load();
        }
    }

    /**
     * Reloads with the context and activity from the last three-argument call that had both set;
     * the retry after a failed load uses this.
     */
    public void init(){
        if (mContext != null && mBaseActivity != null) {
            init(mContext, mBaseActivity);
        }
    }

    public boolean isLoaded(){
        return mNativeAdIsLoaded;
    }

    /**
     * Returns CODE_RESULT_SHOW_OK after launching the ad activity through goToActivity when an ad
     * is loaded, and CODE_RESULT_SHOW_NOT_LOADING otherwise; each branch bumps its own pair of
     * statistic counters.
     */
    public int show() {

        BaseStatistic statistic = Statistic.getInstance();

        if (mNativeAd != null && isLoaded()) {
            Log.i("==NativeAd", "TRY_SHOW");
            statistic.increment(1001);
            statistic.increment(1010);

            Intent intent = new Intent(mBaseActivity, MyTargetNativeAdActivity.class);
            mBaseActivity.goToActivity(intent);
            return CODE_RESULT_SHOW_OK;
        } else {
            Log.i("==NativeAd", "ADVERT_IN_LOADING_PROCESS");
            statistic.increment(1005);
            statistic.increment(1008);

            return CODE_RESULT_SHOW_NOT_LOADING;
        }
    }
}
