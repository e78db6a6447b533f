/*
 * Loads myTarget native ads for a shared mediation slot and reports the outcome to the mediator. A
 * caller gets the single instance, calls init with a context, activity, provider unit and
 * mediator, and then calls loadAd. The SDK then calls onLoad, onNoAd, onShow or onClick on this
 * same object. A loaded ad is stored in the ads map under the mediator's place id. A click sends
 * two metrics events and then a tracker event built from the provider unit.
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
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import timber.log.Timber;

public class MyTargetNativeDrawerAdsMediationAdapter implements AdsMediationAdapter, NativeAd.NativeAdListener {

    /**
     * Created lazily by getInstance and shared by all callers, so the last init call decides which
     * mediator and provider unit the callbacks use.
     */
    private static MyTargetNativeDrawerAdsMediationAdapter mInstance;
    private AdsMediationBase mMediationContext;
    private NativeAd mNativeAd;
    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;

    public static MyTargetNativeDrawerAdsMediationAdapter getInstance() {
        if (mInstance == null) {
            mInstance = new MyTargetNativeDrawerAdsMediationAdapter();
        }
        return mInstance;
    }

    private MyTargetNativeDrawerAdsMediationAdapter(){}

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
        // Re-applies the values already held. It does nothing if any value is missing, for example
        // after removeMediationCallback has cleared the context and activity.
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
            // The block id must be a decimal integer, so "12345" becomes 12345. Any other text
            // throws inside the try, onStartLoad is skipped, and the mediator gets only
            // onErrorLoad.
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
        // Assigned before loading starts, so this ad may still be loading or may have failed.
        return mNativeAd;
    }

    public void remove(String key){
        if(ads != null){
            ads.remove(key);
        }
    }

    @Override
    public void onLoad(NativePromoBanner nativePromoBanner, NativeAd nativeAd) {
        if (mMediationContext == null)
            return;
        // The key is the place id as text, so place 7 gives "7". A later load for the same place
        // replaces the earlier ad, and nothing is stored once the mediator is detached.
        ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        mMediationContext.onSuccessLoad();
    }

    @Override
    public void onNoAd(String s, NativeAd nativeAd) {
        // The error reason goes to metrics even when the mediator is detached.
        if(mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, s);
        }
        if (mMediationContext == null)
            return;
        mMediationContext.onErrorLoad();

    }

    @Override
    public void onClick(NativeAd nativeAd) {
        onClickStat();
    }

    @Override
    public void onShow(NativeAd nativeAd) {
        if (mMediationContext == null)
            return;
        mMediationContext.onShown();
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

    private void onClickStat() {

        HashMap<String, Object> statData = new HashMap<>();
        statData.put("mediation", "mytarget");
        statData.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", statData);

        // The first event tags the click by mediation and type, and this one carries the unit's
        // placement, provider and block ids.
        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mProviderUnit.getPlacementId());
        params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        params.put("block_id", mProviderUnit.getBlockId());
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", params);

        sendAdClickEvent();
    }

    private void sendAdClickEvent(){
        // No tracker event is sent without a provider title. The placement id must parse as an int
        // and the predicted revenue as a float, so "0.35" gives 0.35f.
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
        // The provider unit and the stored ads are kept, so getAd(key) still returns earlier ads.
        mMediationContext = null;
        mActivity = null;
        mContext = null;
    }
}
