/*
 * Loads a MoPub banner with a height of 50 for an inline slot and reports the result to an
 * AdsMediationBase. It follows the native adapters but uses a MoPubView in place of MoPubNative.
 * After init supplies the activity, unit and context, loadAd destroys the previous view, builds a
 * new one with this object as its listener and starts a single load. onBannerLoaded or
 * onBannerFailed then notify the context. One shared instance holds the view, map and callback for
 * all callers.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class MoPubNativeInlineBannerAdsMediationAdapter implements AdsMediationAdapter, MoPubView.BannerAdListener {

    static MoPubNativeInlineBannerAdsMediationAdapter mInstance = null;

    private Activity mActivity;
    private Context mContext;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    private MoPubView mNativeAd;

    /**
     * Cleared at the start of each loadAd and set in onBannerLoaded before the context check, so a
     * banner that loads after removeMediationCallback is still returned by getAd().
     */
    private boolean isLoaded = false;

    protected HashMap<String, Object> ads = new HashMap<>();

    private MoPubNativeInlineBannerAdsMediationAdapter() {
    }

    public static MoPubNativeInlineBannerAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new MoPubNativeInlineBannerAdsMediationAdapter();
        }
        return mInstance;
    }


    public void saveAd(String key, Object ad) {
        ads.put(key, ad);
    }

    @Override
    public Object getAd(String key) {
        return ads.get(key);
    }

    @Override
    public MoPubView getAd() {
        if (isLoaded) {
            return mNativeAd;
        } else {
            return null;
        }
    }

    @Override
    public void loadAd() {
        isLoaded = false;
        /*
         * Warn publishers that the adapter has begun loading an ad.
         */
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // The old view is destroyed before a new one replaces it, so a view that a caller still
        // holds from an earlier getAd() is destroyed along with it.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }

        // init must run first: mActivity and mProviderUnit are used here without null checks.
        mNativeAd = new MoPubView(mActivity);

        mNativeAd.setAdUnitId(mProviderUnit.getBlockId());

        mNativeAd.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        // With autorefresh off, a new banner appears only when loadAd is called again.
        mNativeAd.setAutorefreshEnabled(false);

        // The listener is attached before loadAd starts the request, so the result callbacks reach
        // this adapter.
        mNativeAd.setBannerAdListener(this);

        mNativeAd.loadAd();
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        this.mMediationContext = mediationContext;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = providerUnit;
    }

    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }


    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        isLoaded = true;

        if (mMediationContext == null) {
            return;
        }

        ads.put(String.valueOf(mMediationContext.getPlaceId()), mNativeAd);
        mNativeAd = banner;
        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, errorCode);
        }

        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad();
    }

    /**
     * Click, expand and collapse events are ignored; only load success and failure reach the
     * mediation context.
     */
    @Override
    public void onBannerClicked(MoPubView banner) {

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }
}
