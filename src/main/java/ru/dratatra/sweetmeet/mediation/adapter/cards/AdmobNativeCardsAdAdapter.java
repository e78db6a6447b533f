/*
 * Wraps one Google Mobile Ads native ad load for the mediation layer. init stores the context,
 * activity, provider unit and mediation callback; loadAd builds an AdLoader for the unit's block
 * id, and the loader reports back through this object's AdListener methods and an inner native-ad
 * listener. A loaded ad is kept as the current ad and also saved in a map keyed by the requested
 * place id, and each paid event on it is turned into revenue data registered under the block id.
 * Load results, failures and clicks are forwarded to the mediation callback, and these callbacks
 * return early once removeMediationCallback or destroy has cleared it.
 */
package ru.dratatra.sweetmeet.mediation.adapter.cards;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class AdmobNativeCardsAdAdapter extends AdListener implements AdsMediationAdapter {

    private AdsProviderUnit mProviderUnit;
    private Context mContext;
    private NativeAd mNativeAd;
    /**
     * Ads saved by place id on each load; a later load for the same place replaces the earlier
     * entry, and destroy empties the map.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    private AdsMediationBase mMediationContext;
    private Activity mActivity;

    /**
     * Holding a hidden ad is not supported: the getter always returns null and the setter ignores
     * its argument.
     */
    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }


    /**
     * Releases the loaded ad and drops the activity, callback and unit; SDK callbacks that arrive
     * later stop at their mediation-context null checks.
     */
    @Override
    public void destroy() {
        mActivity = null;
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        mMediationContext = null;
        mProviderUnit = null;
        ads.clear();
    }

    /**
     * The network name comes from the mediation adapter class name in the ad's response info when
     * one is present, otherwise from the unit's provider title; this reads both the loaded ad and
     * the unit.
     */
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> additionalProperties = new HashMap<>();
        String networkName;
        if (mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null) {
            networkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName());
        } else {
            networkName = mProviderUnit.getProviderTitle();
        }
        additionalProperties.put("networkName", networkName);
        additionalProperties.put("blockId", mProviderUnit.getBlockId());
        return additionalProperties;
    }

    public AdsProviderUnit getUnit() {
        return mProviderUnit;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationBase) {
        mMediationContext = mediationBase;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    /**
     * Re-applies the values already stored by the four-argument init, and does nothing if any of
     * them is still null.
     */
    @Override
    public void init() {
        if (mContext == null || mActivity == null || mProviderUnit == null || mMediationContext == null) return;
        init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void loadAd() {
        // Mediation is told the load started, and the block id is registered with the paid-events
        // provider before the request is made.
        mMediationContext.onStartLoad();

        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        // Video ads start with sound on, and the ad-choices icon is placed in the top-left corner.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                .build();

        AdLoader adLoader = new AdLoader.Builder(mContext, mProviderUnit.getBlockId())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                        // Stored before the callback check, so getAd still returns the ad even if
                        // mediation was detached while it loaded.
                        mNativeAd = nativeAd;

                        if (mMediationContext == null) return;

                        // The key is String.valueOf of the place id, so a null place id is saved
                        // under the text "null".
                        saveAd(String.valueOf(mMediationContext.getPlaceId()), nativeAd);

                        mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                if (mMediationContext == null || mProviderUnit == null) return;

                                // The unit's placement id must be decimal text, since
                                // Integer.parseInt throws NumberFormatException otherwise.
                                int providerIdInt = Integer.parseInt(mProviderUnit.getPlacementId());
                                // AdValue reports its value in micros; the helper turns that into
                                // a float revenue and the precision type into its string name.
                                float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());

                                String networkName;
                                if (mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null) {
                                    networkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName());
                                } else {
                                    networkName = mProviderUnit.getProviderTitle();
                                }

                                // Bundles both place ids, the placement id looked up from the real
                                // place id, the unit's data, network name, revenue and precision,
                                // which are then registered under the block id.
                                MediationPaidEventData mediationPaidEventData = new MediationPaidEventData(mMediationContext.getPlaceId(),
                                        mMediationContext.getRealPlaceId(),
                                        AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
                                        providerIdInt,
                                        mProviderUnit.getGroup(),
                                        networkName,
                                        mProviderUnit.getBlockId(),
                                        revenue,
                                        precision,
                                        "native",
                                        MediationPaidEventData.UnitType.interstitial,
                                        true);

                                MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), mediationPaidEventData);
                            }
                        });
                    }
                })
                .withAdListener(this)
                .withNativeAdOptions(adOptions)
                .build();
        // Neighboring content URLs for the request come from the mediation context's
        // content-mapping list.
        adLoader.loadAd(new AdRequest.Builder().setNeighboringContentUrls(mMediationContext.getContentMappingUUIDsList()).build());
    }

    @Override
    public void onAdClicked() {
        // A click counts as the ad being opened: mediation gets onOpen, a click event is sent for
        // the block id, and the app is told the user is leaving for the ad.
        if (mMediationContext == null) return;

        mMediationContext.onOpen();

        MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        // The error is logged whenever a unit is set, even after mediation was detached, with a
        // null placement in that case.
        if (mProviderUnit != null) {
            String placement = (mMediationContext == null ? null : mMediationContext.getPlaceId());
            AdvertLogHelper.sendAdvertErrorsToMetrica(placement, mProviderUnit, loadAdError.getMessage(), loadAdError.getCode());
        }

        if (mMediationContext == null) return;

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    /**
     * Reports success using the same network-name choice as getEventsInfoDetail, read from the
     * stored native ad.
     */
    @Override
    public void onAdLoaded() {
        if (mMediationContext == null) return;

        String networkName;
        if (mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null) {
            networkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName());
        } else {
            networkName = mProviderUnit.getProviderTitle();
        }
        mMediationContext.onSuccessLoad(this, networkName);

    }

    /**
     * Detaches only the callback; the ad, unit and saved-ad map are kept.
     */
    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    public void saveAd(String placeId, Object ad) {
        ads.put(placeId, ad);
    }

    /**
     * Marks the adapter as shown on the mediation context, if one is still attached.
     */
    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    /**
     * Returns the ad saved for that place id, or null if none was saved or the map was cleared by
     * destroy.
     */
    @Override
    public Object getAd(String placeId) {
        return ads.get(placeId);
    }

    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }

}
