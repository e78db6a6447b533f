/*
 * Wraps a Google Mobile Ads native ad as a mediation adapter. init stores the context, activity,
 * provider unit and mediation base, and it must run before loadAd. loadAd then registers the block
 * id for paid events, builds an AdLoader whose native callback stores the ad and attaches a
 * paid-event listener, and uses this object as its AdListener for the load, click and failure
 * callbacks. removeMediationCallback detaches the mediation base so that later callbacks return
 * early, and destroy releases the native ad.
 */
package ru.dratatra.sweetmeet.mediation.adapter.embedded;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class AdmobNativeEmbeddedAdAdapter extends AdListener implements AdsMediationAdapter {

    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    private NativeAd mNativeAd;
    /**
     * Loaded ads keyed by the mediation place id as a string; saveAd fills it from the native
     * callback, getAd(String) reads it and destroy clears it.
     */
    protected HashMap<String, Object> ads = new HashMap<>();


    public AdmobNativeEmbeddedAdAdapter() {

    }

    /**
     * mContext is deliberately left set, but with mActivity, mProviderUnit and mMediationContext
     * nulled the no-argument init() no longer does anything.
     */
    @Override
    public void destroy() {
        this.mActivity = null;
        if(mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        this.mMediationContext = null;
        this.mProviderUnit = null;
        ads.clear();
    }

    /**
     * Requires a loaded ad, because mNativeAd is dereferenced without a check. The network name
     * comes from the mediation adapter class name when the response carries one, otherwise from
     * the provider unit's title.
     */
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventInfo = new HashMap<>();
        eventInfo.put("networkName", mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null ? AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle());
        eventInfo.put("blockId", mProviderUnit.getBlockId());

        return eventInfo;
    }

    public AdsProviderUnit getUnit() {
        return mProviderUnit;
    }

    /**
     * Re-runs init with the stored fields only when all four are set, so after destroy or
     * removeMediationCallback this call does nothing.
     */
    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            this.init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        this.mMediationContext = mediationContext;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = providerUnit;
    }

    /**
     * Requires a prior init, since mMediationContext and mProviderUnit are dereferenced without
     * checks; the block id is registered for paid events before the request goes out.
     */
    @Override
    public void loadAd() {
        mMediationContext.onStartLoad();
        MediationPaidEventsProvider.getInstance().registerForEvent(this.mProviderUnit.getBlockId());
        AdLoader adLoader = new AdLoader.Builder(mContext, mProviderUnit.getBlockId())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Stored before the detach check, so getAd() returns the ad even when the
                        // mediation base has been removed, though it is then not saved under a
                        // place id.
                        mNativeAd = nativeAd;
                        if (mMediationContext == null) {
                            return;
                        }

                        saveAd(String.valueOf(mMediationContext.getPlaceId()), nativeAd);

                        // Captured as finals so that paid events arriving after
                        // removeMediationCallback or destroy still report with the unit and place
                        // that were current at load time.
                        final AdsProviderUnit providerUnit = mProviderUnit;
                        final AdsMediationBase mediationContext = mMediationContext;
                        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                // The provider unit's placement id must be a decimal integer
                                // string, otherwise parseInt throws NumberFormatException inside
                                // the callback.
                                int placementId = Integer.parseInt(providerUnit.getPlacementId());
                                // AdValue reports revenue in micros, and the helper converts it to
                                // the float stored in the event.
                                float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());

                                String networkName = nativeAd.getResponseInfo() != null && nativeAd.getResponseInfo().getMediationAdapterClassName() != null ? AdmobPaidEventsHelper.getNetworkNameByAdapter(nativeAd.getResponseInfo().getMediationAdapterClassName()) : providerUnit.getProviderTitle();
                                MediationPaidEventData data = new MediationPaidEventData(
                                        mediationContext.getPlaceId(),
                                        mediationContext.getRealPlaceId(),
                                        AdvertSettingsProvider.getInstance().getPlacementIdByName(mediationContext.getRealPlaceId()),
                                        placementId,
                                        providerUnit.getGroup(),
                                        networkName,
                                        providerUnit.getBlockId(),
                                        revenue,
                                        precision,
                                        "native",
                                        MediationPaidEventData.UnitType.interstitial,
                                        true
                                );

                                // The event is filed under the block id that loadAd registered
                                // earlier.
                                MediationPaidEventsProvider.getInstance().registerPaidEvent(providerUnit.getBlockId(), data);
                            }
                        });
                    }
                })
                .withAdListener(this)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onAdClicked() {
        // Clicks arriving after the mediation base has been detached are neither reported to it
        // nor sent as click events.
        if(mMediationContext == null) {return;}

        mMediationContext.onOpen();
        MediationPaidEventsProvider.getInstance().sendAdClickEvent(this.mProviderUnit.getBlockId());
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError adError) {
        if (mProviderUnit != null) {
            // The error is logged whenever the provider unit is still set, even after detaching;
            // the place id is then passed as null.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, adError.getMessage(), adError.getCode());
        }

        if(mMediationContext == null) {return;}

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    /**
     * Reads mNativeAd without a check, so it relies on the native callback having stored the ad
     * first, and uses the same network-name rule as getEventsInfoDetail.
     */
    @Override
    public void onAdLoaded() {
        if (mMediationContext == null) {
            return;
        }
        String networkName = mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null ? AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, networkName);
    }

    @Override
    public void removeMediationCallback() {
        this.mMediationContext = null;
    }

    /**
     * A second ad for the same place id replaces the first one.
     */
    public void saveAd(String placeId, Object ad) {
        ads.put(placeId, ad);
    }

    /**
     * Hidden ads are not supported: the setter ignores its argument and getHiddenAd always returns
     * null.
     */
    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }
    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public Object getAd(String placeId) {
        return ads.get(placeId);
    }

    /**
     * Returns the most recently loaded ad even when it was never saved under a place id.
     */
    @Override
    public NativeAd getAd() {
        return this.mNativeAd;
    }

}
