/*
 * Loads one Google Mobile Ads rewarded ad for a single provider unit and reports its load, show,
 * close, click and paid-revenue events to a mediation context. The adapter is its own load
 * callback. init stores the context, a weak activity reference, the unit and the mediation base.
 * loadAd then requests the ad. onAdLoaded keeps the ad, records the network name and block id in
 * adInfo, attaches the full-screen and paid listeners, and reports success. loadAd dereferences
 * the unit and the mediation base without checks, so it needs a full init first. After
 * removeMediationCallback, most callbacks return early or skip reporting.
 */
package ru.dratatra.sweetmeet.mediation.adapter.rewarded;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.IOnStateRewardable;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;

/**
 * Extends RewardedAdLoadCallback so that loadAd can pass this instance straight to
 * RewardedAd.load.
 */
public class AdmobRewardAdsMediationAdapter extends RewardedAdLoadCallback implements AdsMediationAdapter, IOnStateRewardable {

    /**
     * Weak so the adapter does not keep the activity alive. If the activity has been collected,
     * loadAd falls back to the application context.
     */
    private WeakReference<Activity>          mActivityReference;
    private Context                          mContext;
    private RewardedAd                       mRewardedAd;
    private AdsMediationBase                 mMediationContext;
    private AdsProviderUnit                  mProviderUnit;
    private AdsRewardedMediation.IOnRewardStateListener onRewardStateListener;
    /**
     * Filled only by onAdLoaded with the keys networkName and blockId, and empty until then.
     * getEventsInfoDetail returns this same map, and the show-failure handler reads both keys from
     * it.
     */
    private HashMap<String, String>          adInfo = new HashMap<>();
    /**
     * Only stored and returned here; nothing in this adapter reads it otherwise.
     */
    private Object mHiddenAd;

    public AdmobRewardAdsMediationAdapter(AdsRewardedMediation.IOnRewardStateListener onRewardStateListener) {
        this.onRewardStateListener = onRewardStateListener;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        this.mMediationContext = mediationContext;
        this.mProviderUnit = providerUnit;

        this.mActivityReference = new WeakReference<>(activity);
        this.mContext = context;
    }

    @Override
    public void init() {
        // Re-runs the full init with the stored values, so it does nothing before a full init has
        // happened. The activity passed on may be null if it has been collected.
        if (mContext != null && mActivityReference != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivityReference.get(), mProviderUnit, mMediationContext);
        }
    }

    @Override
    public Object getAd() {
        return mRewardedAd;
    }

    @Override
    public Object getAd(String placeId) {
        // The place id is ignored; the one loaded ad is returned for any place.
        return mRewardedAd;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        return adInfo;
    }

    @Override
    public void setHiddenAd(Object ad) {
        mHiddenAd = ad;
    }

    @Override
    public Object getHiddenAd() {
        return mHiddenAd;
    }

    @Override
    public void setShowState() {
        if (null != mMediationContext) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        // Registers the block id with the paid-events provider before the request goes out, so
        // paid events for this block are expected.
        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        // Uses the activity if it is still alive, otherwise the app context. The request carries
        // the mediation context's content-mapping list as neighbouring content URLs, and this
        // adapter receives the result.
        RewardedAd.load(
                mActivityReference != null && mActivityReference.get() != null ? mActivityReference.get() : SweetMeet.getAppContext(),
                mProviderUnit.getBlockId(),
                new AdRequest.Builder().setNeighboringContentUrls(mMediationContext.getContentMappingUUIDsList()).build(),
                this);
    }

    /**
     * Releases nothing; mRewardedAd stays set until the next onAdLoaded replaces it.
     */
    @Override
    public void destroy() {
    }

    // region Admobs callbacks

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        if(mProviderUnit != null) {
            // The error is logged with a null place id if the mediation context was already
            // removed.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, loadAdError.getMessage(), loadAdError.getCode());
        }

        if (mMediationContext != null) {
            mMediationContext.onErrorLoad(this);
        }
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);

        // With no mediation context, the loaded ad is dropped without being stored and no success
        // is reported.
        if (mMediationContext == null) {
            return;
        }

        mRewardedAd = rewardedAd;

        //генерация дополнительных параметров - id юнита, название сети, которое загрузило объявление
        try {
            String networkName;

            // The network name comes from the mediation adapter class name via
            // AdmobPaidEventsHelper when the response info has one. Otherwise the unit's provider
            // title is used; for example, with no response info it is the title.
            if(mRewardedAd.getResponseInfo() != null && mRewardedAd.getResponseInfo().getMediationAdapterClassName() != null) {
                networkName = mRewardedAd.getResponseInfo().getMediationAdapterClassName() != null ?
                        AdmobPaidEventsHelper.getNetworkNameByAdapter(mRewardedAd.getResponseInfo().getMediationAdapterClassName()) :
                        mProviderUnit.getProviderTitle();
            } else {
                networkName = mProviderUnit.getProviderTitle();
            }

            // A NullPointerException anywhere in this block is swallowed, leaving adInfo with
            // whatever values it already held.
            adInfo.put("networkName", networkName);
            adInfo.put("blockId", mProviderUnit.getBlockId());
        } catch (NullPointerException exception) {
            //ignore
        }

        // These callbacks read mMediationContext at the time they fire, so removing the context
        // after the load silences them.
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                AdmobRewardAdsMediationAdapter.this.onClickStat();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Dismissal is reported as a close only while a mediation context is attached.
                if (mMediationContext == null) {
                    return;
                }

                mMediationContext.onClose();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);

                // A failed show is logged as an ad-failed event on the place's event, with state
                // AD_LOADED, using the network name and block id saved in adInfo.
                if(mProviderUnit != null && mMediationContext != null) {
                    MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                            .setCurrentState(MediationPNDEvent.MediationEventState.AD_LOADED)
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                            .setPlacementId(mProviderUnit.getPlacementId())
                            .setAdGroup(mProviderUnit.getGroup())
                            .setProviderTitle(getEventsInfoDetail().get("networkName"))
                            .setBlockId(getEventsInfoDetail().get("blockId"))
                            .sendLogAdFailed();
                }

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (mMediationContext == null) {
                    return;
                }
                // Same network-name rule as at load, recomputed from the ad's response info when
                // the ad is shown.
                String networkName = mRewardedAd.getResponseInfo().getMediationAdapterClassName() != null ?
                        AdmobPaidEventsHelper.getNetworkNameByAdapter(mRewardedAd.getResponseInfo().getMediationAdapterClassName()) :
                        mProviderUnit.getProviderTitle();
                mMediationContext.onShown(networkName, mProviderUnit.getBlockId());
            }
        });
        // Every paid event of the ad goes to paidEventsHandler.
        mRewardedAd.setOnPaidEventListener(adValue -> paidEventsHandler(adValue));

        String networkName;

        // Recomputed outside the try so that onSuccessLoad always gets a name, even if the adInfo
        // block was cut short.
        if(mRewardedAd.getResponseInfo() != null && mRewardedAd.getResponseInfo().getMediationAdapterClassName() != null) {
            networkName = mRewardedAd.getResponseInfo().getMediationAdapterClassName() != null ?
                    AdmobPaidEventsHelper.getNetworkNameByAdapter(mRewardedAd.getResponseInfo().getMediationAdapterClassName()) :
                    mProviderUnit.getProviderTitle();
        } else {
            networkName = mProviderUnit.getProviderTitle();
        }

        mMediationContext.onSuccessLoad(this, networkName);
    }
    // endregion

    // region Stats
    private void onClickStat() {
        // Builds the click parameters and sends them as ADS_NEW click_on_ad through the SNOW_PLOW
        // provider. It then reports the click for this block to the paid-events provider.
        HashMap<String, Object> params = new HashMap<>();

        params.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            // The real place id is added only when it is non-empty, while the requested place id
            // is always added when a context exists.
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                params.put("placement_string_real",    mMediationContext.getRealPlaceId());
            }
            params.put("placement_string_requested", mMediationContext.getPlaceId());
        }

        AdsHelper.putProviderId(mProviderUnit, params, "provider_id");
        AdsHelper.putBlockId(mProviderUnit, params, "block_id")
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", params);

        MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    private void onMisclickStat() {
        // Builds the same parameter set as onClickStat but sends the event name misclick and makes
        // no paid-events provider call.
        HashMap<String, Object> params = new HashMap<>();

        params.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                params.put("placement_string_real",    mMediationContext.getRealPlaceId());
            }
            params.put("placement_string_requested", mMediationContext.getPlaceId());
        }

        AdsHelper.putProviderId(mProviderUnit, params, "provider_id");
        AdsHelper.putBlockId(mProviderUnit, params, "block_id")
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", params);
    }
    // endregion

    private void paidEventsHandler(AdValue adValue) {
        // Copied to a local so a concurrent removeMediationCallback cannot null it partway through
        // building the event.
        AdsMediationBase mediationContext = mMediationContext;
        if (mediationContext == null) {
            return;
        }
        // The placement id must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException.
        int placeId = Integer.parseInt(mProviderUnit.getPlacementId());
        // Revenue is converted from the ad value's micros by the helper, and the precision type is
        // mapped to a string.
        float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
        String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
        String adNetwork = mRewardedAd.getResponseInfo() != null && mRewardedAd.getResponseInfo().getMediationAdapterClassName() != null ? AdmobPaidEventsHelper.getNetworkNameByAdapter(mRewardedAd.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle();

        MediationPaidEventData data = new MediationPaidEventData(
                mediationContext.getPlaceId(),
                mediationContext.getRealPlaceId(),
                AdvertSettingsProvider.getInstance().getPlacementIdByName(mediationContext.getRealPlaceId()),
                placeId,
                mProviderUnit.getGroup(),
                adNetwork,
                mProviderUnit.getBlockId(),
                revenue,
                precision,
                "rewarded_video",
                MediationPaidEventData.UnitType.interstitial,
                true
        );

        // Hands the built event data to the paid-events provider, keyed by the block id registered
        // in loadAd.
        MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), data);

    }
    @Override
    public void removeOnRewardStateListener() {
        // After this, isListenerAdded returns false.
        onRewardStateListener = null;
    }

    /**
     * Обновляет подписчика событий рекламы
     * @param adsReq слушатель событий награды
     */
    @Override
    public void setOnRewardStateListener(AdsRewardedMediation.IOnRewardStateListener adsReq) {
        this.onRewardStateListener = adsReq;
    }

    /**
     * Удаляет медиаци контекст после завершения его жизненного цикла
     */
    @Override
    public void removeMediationCallback() {
        // After this, load, show and close callbacks return early and their reports are skipped.
        this.mMediationContext = null;
    }

    /**
     * Проверяет, добавлен ли слушаель
     * @return true если добавлен, иначе false
     */
    @Override
    public boolean isListenerAdded() {
        return onRewardStateListener != null;
    }
}
