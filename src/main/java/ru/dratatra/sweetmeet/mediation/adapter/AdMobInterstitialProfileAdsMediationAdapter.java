/*
 * Keeps one shared AdMob interstitial for the profile screen and connects its lifecycle to a
 * mediation group. init stores the context, provider unit and group and builds the InterstitialAd,
 * so it must run before loadAd. loadAd makes this object the ad listener, starts the request and
 * attaches a paid-event listener that reports revenue to AdmobPaidEventsProvider under the unit's
 * block id. While a group is attached, the AdListener callbacks forward load, error, show and
 * close to it and send click statistics to MetricaManager. onAdLeftApplication and onAdClosed
 * share a flag and timestamp, so a close that comes soon after leaving the app is counted as a
 * misclick.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.AdmobPaidEventData;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Адаптер для управления interstitial объявлениями в профиле пользователя в рамках группы mediation для AdMob
 */

public class AdMobInterstitialProfileAdsMediationAdapter extends AdListener implements AdsMediationAdapter {
    /**
     * Текущий инстанс класса
     */
    private static AdMobInterstitialProfileAdsMediationAdapter mInstance = null;
    /**
     * AdmobInterstitial
     */
    private InterstitialAd mAdmobInterstitialAd;
    /**
     * Интерфейс, описывающий группу провайдера
     */
    private AdsMediationBase mMediationContext;
    /**
     * Контекст
     */
    private Context mContext;
    /**
     * Активити
     */
    private Activity mActivity;
    /**
     * Информация о провайдере
     */
    private AdsProviderUnit mProviderUnit;

    private long mMilis = -1;

    /**
     * Set by onAdLeftApplication together with mOnLeftTimestamp (milliseconds since the epoch),
     * and read and reset by onAdClosed.
     */
    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp;

    /**
     * Window in milliseconds, copied from the group in init. A close that comes within this window
     * after leaving the app counts as a misclick. If init gets no group, the value from an earlier
     * init, or 0, stays.
     */
    private int mMisclickMaxTime;

    /**
     * Конструктор
     */
    private AdMobInterstitialProfileAdsMediationAdapter() {

    }

    /**
     * Получить singleton
     */
    public static AdMobInterstitialProfileAdsMediationAdapter getInstance() {
        // Created lazily, so every caller shares one object and the fields from the last init.
        if (mInstance == null) {
            mInstance = new AdMobInterstitialProfileAdsMediationAdapter();
        }
        return mInstance;
    }

    @Override
    public InterstitialAd getAd() {

        return mAdmobInterstitialAd;
    }

    @Override
    public Object getAd(String key) {
        // The key is not used; the single interstitial is returned for any key.
        return mAdmobInterstitialAd;
    }


    @Override
    public void loadAd() {
        // The group hears onStartLoad before the request starts, so it comes before any success or
        // error callback for that request.
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // This depends on init having built mAdmobInterstitialAd. The listener is set before
        // loadAd so that this request's callbacks reach this object.
        mAdmobInterstitialAd.setAdListener(this);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdmobInterstitialAd.loadAd(adRequest);

        // Captured at load time, so paid events keep their group even if removeMediationCallback
        // clears the field later.
        final AdsMediationBase mediationContext = mMediationContext;
        mAdmobInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                // If no group was attached when loading started, paid events are dropped.
                if (mediationContext == null) {
                    return;
                }
                // The group's place id is the fallback. A numeric placement id on the unit
                // replaces it: "17" gives 17, while a non-numeric or missing value throws, the
                // exception is caught, and the place id stays.
                int placementId;
                placementId = mediationContext.getPlaceId();

                try {
                    placementId = Integer.parseInt(mProviderUnit.getPlacementId());
                } catch (Exception ignored) {
                }

                float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());

                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());

                String providerName;
                // The network name comes from the mediation adapter class in the response when
                // there is one; otherwise it is the unit's provider title.
                if (mAdmobInterstitialAd.getResponseInfo() != null && mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null)
                    providerName = AdmobPaidEventsHelper.getNetworkNameByAdapter(mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName());
                else {
                    providerName = mProviderUnit.getProviderTitle();
                }

                AdmobPaidEventData admobPaidEventData = new AdmobPaidEventData(placementId, providerName,
                        mProviderUnit.getBlockId(), revenue, precision);

                // Keyed by block id, the same key that onAdOpened registers with the provider.
                AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), admobPaidEventData);
            }
        });
    }


    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
        mActivity = activity;
        mContext = context;

        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }
        // A new InterstitialAd is built on every call and replaces any earlier one, so an ad
        // loaded before needs loadAd again.
        mAdmobInterstitialAd = new InterstitialAd(context);
        mAdmobInterstitialAd.setAdUnitId(providerUnit.getBlockId());

    }

    @Override
    public void init() {
        // Rebuilds the ad from the stored values, but only when context, activity, unit and group
        // are all present.
        if (mContext == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (mProviderUnit == null) {
            return;
        }
        if (mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void onAdClosed() {
        // Without a group this returns before the flag check, so a set flag and timestamp stay for
        // the next close.
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onClose();
        //отследить и закрыть кликом
        if (isLeftFromApplication) {
            long onClose = System.currentTimeMillis();
            long diff = onClose - mOnLeftTimestamp;
            // The flag is true here, so this clears it. Together with the zeroed timestamp, this
            // keeps the next show from inheriting this leave.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            // With a 2000 ms window, a leave at t and a close at t+1500 give diff 1500 ≤ 2000,
            // which counts as a misclick. A close at t+2500 is reported as a close-button click.
            if (diff <= mMisclickMaxTime) {
                //Клик по рекламе
                onMisclickStat();
            } else {
                //Клик закрытия
                HashMap<String, Object> advertInfo = new HashMap<>();
                // Placement, provider and block ids identify the unit in the ADS_NEW event.
                advertInfo.put("placement_id", mProviderUnit.getPlacementId());
                advertInfo.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
                advertInfo.put("block_id", mProviderUnit.getBlockId());

                ru.dratatra.sweetmeet.utils.statistics.MetricaManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.YA_METRICS,
                        "ADS_NEW",
                        "click_close_btn",
                        advertInfo
                );

            }

        }


    }

    @Override
    public void onAdFailedToLoad(final LoadAdError i) {
        if (mProviderUnit != null) {
            // The error is logged whenever a unit is known, even after the group has been removed.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, i.getMessage());
        }

        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad();

    }

    @Override
    public void onAdLeftApplication() {
        // Sets the flag and records when the user left.
        isLeftFromApplication = true;
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onAdOpened() {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onShown();
        // Registers the block id with AdmobPaidEventsProvider, the key that registerPaidEvent and
        // sendAdClickEvent later use.
        AdmobPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
    }

    @Override
    public void onAdLoaded() {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onSuccessLoad();
    }


    @Override
    public void onAdClicked() {
        onClickStat();
    }

    private void onClickStat() {
        // Sends the older ADS event with mediation and type, then the ADS_NEW event with the
        // unit's ids, then reports the click for the block id to AdmobPaidEventsProvider.
        HashMap<String, Object> advertInfo = new HashMap<>();
        advertInfo.put("mediation", "admob");
        advertInfo.put("type", "interstitial");

        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_click",
                advertInfo
        );

        HashMap<String, Object> advertInfo2 = new HashMap<>();
        advertInfo2.put("placement_id", mProviderUnit.getPlacementId());
        advertInfo2.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        advertInfo2.put("block_id", mProviderUnit.getBlockId());

        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "click_on_ad",
                advertInfo2
        );

        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());

    }

    private void onMisclickStat() {
        // Sends the same two events as onClickStat under misclick names, but reports nothing to
        // AdmobPaidEventsProvider.
        HashMap<String, Object> advertInfo = new HashMap<>();
        advertInfo.put("mediation", "admob");
        advertInfo.put("type", "interstitial");

        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_misclick",
                advertInfo
        );

        HashMap<String, Object> advertInfo2 = new HashMap<>();
        advertInfo2.put("placement_id", mProviderUnit.getPlacementId());
        advertInfo2.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        advertInfo2.put("block_id", mProviderUnit.getBlockId());

        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "misclick",
                advertInfo2
        );

    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void removeMediationCallback() {
        // After this, the lifecycle callbacks no longer reach a group. A paid listener that is
        // already attached still uses the group it captured in loadAd.
        mMediationContext = null;
    }

    private void sendShowAdDetailToTracker() {


        if (!mProviderUnit.isHasDetailsFromAdmediaotr()) {
            return;
        }

        if (mMediationContext != null) {
            PNDTracker.getInstance().logAd(Integer.parseInt(mProviderUnit.getPlacementId()), mProviderUnit.getProviderTitle(),
                    mProviderUnit.getBlockId(), Float.parseFloat(mProviderUnit.getPredicatedRevenue()), mProviderUnit.getPredicatedPrecision(), null);

        }
    }

}
