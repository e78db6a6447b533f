/*
 * Loads myTarget native ads for a shared mediation slot and passes the result to the mediator. The
 * caller gets the single instance, calls init and then loadAd, and the SDK calls back onLoad or
 * onNoAd on this object. A loaded ad is kept in the ads map under the mediator's place id. A click
 * only logs a tracker event, and shows are not reported.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import cloud.pelnevan.api.PNDTracker;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

import timber.log.Timber;

public class MyTargetNativeInlineAdsMediationAdapter implements AdsMediationAdapter, NativeAd.NativeAdListener {

    /**
     * Created lazily and shared by all callers, so the latest init decides which mediator receives
     * callbacks.
     */
    private static MyTargetNativeInlineAdsMediationAdapter mInstance;
    private AdsMediationBase mMediationContext;
    private NativeAd mNativeAd;
    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;

    public static MyTargetNativeInlineAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new MyTargetNativeInlineAdsMediationAdapter();
        }
        return mInstance;
    }

    private MyTargetNativeInlineAdsMediationAdapter(){}

    // Хранилище нативников
    protected HashMap<String, Object> ads = new HashMap<>();

    public void saveAd(String key, Object value) {
        ads.put(key, value);
    }

    @Override
    public Object getAd(String key) {
        return ads.get(key);
    }

    public void destroy() {
        ads.clear();
    }

    @Override
    public void init() {
        // Re-applies the stored values, and does nothing if any value is missing, for example
        // after removeMediationCallback.
        if (mContext == null || mActivity == null|| mProviderUnit==null || mMediationContext==null)
            return;
        else
            init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationBase) {
        mMediationContext = mediationBase;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        try {
            // A non-numeric block id such as "abc" throws here, before onStartLoad runs, so the
            // mediator sees only onErrorLoad.
            mNativeAd = new NativeAd(Integer.parseInt(mProviderUnit.getBlockId()), mContext);
            mMediationContext.onStartLoad();
            mNativeAd.setListener(this);
            mNativeAd.load();
        } catch (Exception e){
            Timber.d("bad block id for myTarget");
            if (mMediationContext == null)
                return;
            else mMediationContext.onErrorLoad();
        }
    }

    @Override
    public NativeAd getAd() {
        // Set before load starts, so this may be an ad that has not loaded yet.
        return mNativeAd;
    }

    @Override
    public void onLoad(NativePromoBanner nativePromoBanner, NativeAd nativeAd) {
        if (mMediationContext == null)
            return;
        // The key is the place id as text, so place 3 gives "3". A new load for that place
        // overwrites the old one, and nothing is stored when the mediator is detached.
        ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onNoAd(String s, NativeAd nativeAd) {
        if(mProviderUnit != null) {
            // The failure reason is sent to metrics whether or not a mediator is attached.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, s);
        }
        if (mMediationContext == null)
            return;
        mMediationContext.onErrorLoad();

    }

    @Override
    public void onClick(NativeAd nativeAd) {
        // No metrics events are sent here, only the tracker event.
        sendAdClickEvent();
    }

    @Override
    public void onShow(NativeAd nativeAd) {

    }


    @Override
    public void onVideoComplete(NativeAd nativeAd) {

    }

    @Override
    public void onVideoPause(NativeAd nativeAd) {

    }

    @Override
    public void onVideoPlay(NativeAd nativeAd) {

    }

    private void sendAdClickEvent() {
        // The event is skipped without a provider title. The placement id must parse as an int and
        // the predicted revenue as a float, so "0.5" gives 0.5f.
        if (mProviderUnit.getProviderTitle() == null)
            return;
        PNDTracker.getInstance().logAdClick(Integer.parseInt(mProviderUnit.getPlacementId()),
                mProviderUnit.getProviderTitle(),
                mProviderUnit.getBlockId(),
                Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                mProviderUnit.getPredicatedPrecision(),
                null);
    }

    @Override
    public void removeMediationCallback() {
        // Only the mediator is dropped, so context, activity, provider unit and stored ads stay
        // set.
        mMediationContext = null;
    }
}
