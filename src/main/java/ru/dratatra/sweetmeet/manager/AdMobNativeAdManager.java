/*
 * Keeps a single native ad, loaded through the Google Mobile Ads AdLoader, for one placement at a
 * time. Callers call init with a context, activity and place, then loadAd, then poll isLoaded
 * before taking the ad from getAd; destroyAd releases it. The ad and its loaded flag live in the
 * shared instance, so a later loadAd or destroyAd affects every caller.
 */
package ru.dratatra.sweetmeet.manager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;

public class AdMobNativeAdManager {

    private Activity mActivity;
    private Context mContext;
    private NativeAd mNativeAd;
    static AdMobNativeAdManager mInstance;
    private boolean isLoaded = false;
    private AdsMediationBase.Places mPlace;

    /**
     * Created on the first call and reused afterwards.
     */
    public static AdMobNativeAdManager getInstance() {
        if(mInstance == null){
            mInstance = new AdMobNativeAdManager();
        }

        return mInstance;
    }

    /**
     * Clears the flag and destroys the ad but keeps the reference, so getAd may still return it;
     * callers should check isLoaded first.
     */
    public void destroyAd() {
        if(mNativeAd != null) {
            isLoaded = false;
            mNativeAd.destroy();
        }
    }

    public NativeAd getAd() {
        return mNativeAd;
    }

    public void init(Context context, Activity activity, AdsMediationBase.Places place){
        mActivity = activity;
        mContext = context;
        mPlace = place;
    }

    /**
     * Reapplies the stored values only when all three were set by the three-argument init.
     */
    public void init(){
        if (mContext != null && mActivity != null && mPlace != null) {
            init(mContext, mActivity, mPlace);
        }
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * init must have set a place first, since switching on a null mPlace throws
     * NullPointerException.
     */
    public void loadAd() {

        // Reset at once so isLoaded reports false while the request is pending or if it fails.
        isLoaded = false;

        String adId = "";

        // GAME and AFTER_MESSAGE have their own ad unit IDs; every other place uses the default
        // one.
        switch (mPlace) {
            case GAME:
                adId = "YOUR_ADMOB_GAME_AD_UNIT_ID";
                break;
            case AFTER_MESSAGE:
                adId = "YOUR_ADMOB_AFTER_MESSAGE_AD_UNIT_ID";
                break;
            default:
                adId = "YOUR_ADMOB_DEFAULT_AD_UNIT_ID";
                break;
        }

        AdLoader adLoader = new AdLoader.Builder(mContext, adId)
                .forNativeAd(nativeAd -> {
                    mNativeAd = nativeAd;
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Set only here, so a failed request leaves isLoaded false.
                        isLoaded = true;
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                })
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();

        adLoader.loadAd(adRequest);
    }

}
