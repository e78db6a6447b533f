/*
 * Bridges the Yandex rewarded-ad SDK to the app's mediation base for one provider unit. init
 * stores the unit and the mediation context, drops any previous ad and reads the misclick window.
 * loadAd then requests an ad for the unit's block id, with this adapter as the load listener. A
 * successful load keeps the ad, makes this adapter its event listener and reports success to the
 * context; a failed load logs the error and reports it. Show, reward and dismiss callbacks report
 * to the context, the reward listener and the statistics senders, and context callbacks are
 * skipped once removeMediationCallback has cleared the context.
 */
package ru.dratatra.sweetmeet.mediation.adapter.rewarded;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.IOnStateRewardable;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class YandexRewardMediationAdapter implements AdsMediationAdapter, RewardedAdEventListener, IOnStateRewardable, RewardedAdLoadListener {
    /**
     * One-shot listener: onRewarded calls it and then clears it, so a later reward event is
     * ignored until setOnRewardStateListener sets a listener again.
     */
    private AdsRewardedMediation.IOnRewardStateListener onRewardStateListener;
    /**
     * Set only in onAdLoaded and cleared in destroyAd, so getAd returns null before a successful
     * load and after destroy.
     */
    private RewardedAd mRewardedAdvert = null;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;

    /**
     * Флаг того, что пользователь кликнул по баннеру и произошел уход из приложения.
     * Используется для фиксации возвращения в приложение после клика на рекламном баннере
     */
    private boolean isLeftFromApplication = false;

    /**
     * Таймсемп появления свернутого состояния приложения (когда тапнули на интерстишин и свернули приложение
     */
    private long mOnLeftTimestamp = 0;

    /**
     * Window in milliseconds, read from the mediation context in init, within which a return to
     * the app counts as a misclick in onAdDismissed; it stays 0 if init got a null context.
     */
    private int mMisclickMaxTime;

    /**
     * The listener given here serves the first reward; init does not replace it.
     */
    public YandexRewardMediationAdapter(AdsRewardedMediation.IOnRewardStateListener listener) {
        onRewardStateListener = listener;
    }

    private AdRequest crateAdRequest() {
        return new AdRequest.Builder().build();
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerData, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mProviderUnit = providerData;

        // An adapter reused for a new unit drops its earlier ad here, so getAd returns null until
        // the next onAdLoaded.
        destroyAd();

        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }
    }

    @Override
    public void init() {
        // Always throws, because the adapter cannot work without the unit and context that only
        // the four-argument init supplies.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    public void destroyAd() {
        if (mRewardedAdvert != null) {
            // Detaching the listener first stops callbacks from the released ad from reaching this
            // adapter and, through it, the mediation context.
            mRewardedAdvert.setAdEventListener(null);
            mRewardedAdvert = null;
        }
    }

    @Override
    public void destroy() {
        destroyAd();
    }

    @Override
    public void loadAd() {
        // mMediationContext and mProviderUnit are used unchecked here, so init must have run with
        // a non-null context before loadAd. The loader is built on the application context from
        // SweetMeet, not on the context passed to init, and answers through onAdLoaded or
        // onAdFailedToLoad.
        mMediationContext.onStartLoad();
        RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(SweetMeet.getAppContext());
        rewardedAdLoader.setAdLoadListener(this);
        final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(mProviderUnit.getBlockId()).build();
        rewardedAdLoader.loadAd(adRequestConfiguration);
    }

    /**
     * Отправка стат о клике на участие в визуальном экране пользователя
     */
    private void onClickStat() {
        // placement_string_real is added only when the real place id is non-empty, so a placement
        // shown under its own id reports just the requested one.
        HashMap<String, Object> statParams = new HashMap<String, Object>();
        statParams.put("placement_id", mProviderUnit.getPlacementId());

        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                statParams.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            statParams.put("placement_string_requested", mMediationContext.getPlaceId());
        }

        statParams.put("provider_id", mProviderUnit.getProviderTitle());
        statParams.put("block_id", mProviderUnit.getBlockId());

        StatisticsManager.getInstance()
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", statParams);

        // After the statistics event, the same click also goes to the mediation tracker.
        sendAdClickEvent();
    }

    private void onMisclickStat() {
        HashMap<String, Object> statParams = new HashMap<String, Object>();
        statParams.put("placement_id", mProviderUnit.getPlacementId());

        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                statParams.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            statParams.put("placement_string_requested", mMediationContext.getPlaceId());
        }

        statParams.put("provider_id", mProviderUnit.getProviderTitle());
        statParams.put("block_id", mProviderUnit.getBlockId());

        StatisticsManager.getInstance()
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", statParams);
    }

    /**
     * Отправка в трекер медиатора стат о клике в рекламный блок на экране пользователя
     */
    private void sendAdClickEvent() {
        // Skipped when there is no unit or the unit has no provider title; otherwise the per-place
        // event is fetched or created in MediationPNDProvider and its data goes into the click
        // log.
        if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId());
            AdvertSettingsProvider provider = AdvertSettingsProvider.getInstance();
            AdvertLogHelper.getMediationLogEventBuilderForWorkerFromMediationEventData(mMediationContext, provider, event)
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    /**
     * Отправка в трекер медиатора стат о детальной информации на момент отображения рекламного блока
     */
    private void sendShowAdDetailToTracker() {
        // Only units flagged with details from the mediator send this; the shared per-place event
        // is moved to AD_WATCHED before the builder reads it, together with the predicted revenue
        // and precision.
        if (mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId());
            event.setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED);
            AdvertSettingsProvider provider = AdvertSettingsProvider.getInstance();

            AdvertLogHelper.getMediationLogEventBuilderForWorkerFromMediationEventData(mMediationContext, provider, event)
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .setRevenue(mProviderUnit.getPredicatedRevenue())
                    .setPrecision(mProviderUnit.getPredicatedPrecision())
                    .sendLogAdWatched();
        }
    }
    
    @Override
    public void onAdDismissed() {
        // Nothing is reported unless the user had left the app. Example with mMisclickMaxTime
        // 3000: away for 2500 ms sends a misclick event, away for 5000 ms sends click_close_btn.
        if (isLeftFromApplication) {
            long leaveTime = System.currentTimeMillis() - mOnLeftTimestamp;
            // The flag and timestamp are reset before sending, so a later dismiss is not measured
            // against the same departure.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (leaveTime <= mMisclickMaxTime) {
                //если время ухода из приложения после клика меньше интервала накручивания или равно им,
                //значит скорее всего пользователь кликнул на интерстишин и ему предложили перейти в приложение
                //(стор, мессенджер)
                onMisclickStat();
            }
            else {
                HashMap<String, Object> statParams = new HashMap<String, Object>();
                statParams.put("placement_id", mProviderUnit.getPlacementId());

                if (mMediationContext != null) {
                    if (!mMediationContext.getRealPlaceId().isEmpty()) {
                        statParams.put("placement_string_real", mMediationContext.getRealPlaceId());
                    }
                    statParams.put("placement_string_requested", mMediationContext.getPlaceId());
                }

                statParams.put("provider_id", mProviderUnit.getProviderTitle());
                statParams.put("block_id", mProviderUnit.getBlockId());

                StatisticsManager.getInstance()
                        .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", statParams);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
        // The error is logged whenever a unit is set, even after the context was removed; the
        // place id is then sent as null.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, adRequestError.getDescription(), adRequestError.getCode());
        }

        // With no context there is nobody to report the failure to.
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        // If the context was removed while loading, the delivered ad is not stored and getAd stays
        // null.
        if (mMediationContext == null) {
            return;
        }

        final String providerName = mProviderUnit.getProviderTitle();
        mRewardedAdvert = ad;
        // From here on onAdShown, onAdDismissed and onRewarded for this ad arrive at this adapter.
        mRewardedAdvert.setAdEventListener(this);

        mMediationContext.onSuccessLoad(this, providerName);
    }

    @Override
    public void onAdShown() {
        if (mMediationContext == null) {
            return;
        }

        // The context learns of the show first, then the detail event goes to the tracker.
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdFailedToShow(@NonNull AdError adError) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdImpression(@Nullable ImpressionData impressionData) {

    }

    @Override
    public void onRewarded(@NonNull Reward reward) {
        if (onRewardStateListener == null) {
            return;
        }

        // The listener is cleared right after the call, so the reward is delivered once.
        onRewardStateListener.onRewardComplete();
        removeOnRewardStateListener();
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            // Marks the context SHOWN; does nothing after removeMediationCallback.
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void removeMediationCallback() {
        // After this, onAdLoaded, onAdShown and setShowState stop reaching the context, and
        // onAdFailedToLoad only logs.
        mMediationContext = null;
    }

    @Override
    public void removeOnRewardStateListener() {
        onRewardStateListener = null;
    }

    @Override
    public void setOnRewardStateListener(AdsRewardedMediation.IOnRewardStateListener l) {
        onRewardStateListener = l;
    }

    @Override
    public boolean isListenerAdded() {
        return onRewardStateListener != null;
    }

    @Override
    public RewardedAd getAd() {
        return mRewardedAdvert;
    }

    @Override
    public Object getAd(String state) {
        // Returns the same ad whatever the state argument holds.
        return mRewardedAdvert;
    }

    @Override
    public Object getHiddenAd() {
        // The adapter keeps no hidden ad: this getter always returns null and the setter ignores
        // its argument.
        return null;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        // Returns the unit's provider title and block id under networkName and blockId;
        // mProviderUnit must be set.
        HashMap<String, String> params = new HashMap<>();
        params.put("networkName", mProviderUnit.getProviderTitle());
        params.put("blockId", mProviderUnit.getBlockId());

        return params;
    }
}
