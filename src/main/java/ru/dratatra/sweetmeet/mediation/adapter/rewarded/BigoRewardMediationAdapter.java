/*
 * Loads one Bigo rewarded video ad for a single provider unit and reports its lifecycle to a
 * mediation context. The adapter acts as its own load listener and ad interaction listener. init
 * stores the mediation base and unit, destroys any previous ad and reads the misclick time limit.
 * loadAd starts a request using the block id as slot id. onAdLoaded keeps the ad, subscribes this
 * adapter to it and reports success. onAdRewarded only sets a flag; onAdClosed consumes it, calls
 * the reward listener once and then unsubscribes it.
 */
package ru.dratatra.sweetmeet.mediation.adapter.rewarded;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.IOnStateRewardable;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public class BigoRewardMediationAdapter implements AdsMediationAdapter, AdLoadListener<RewardVideoAd>,
        RewardAdInteractionListener,
        IOnStateRewardable {

    private AdsMediationBase mMediationContext;
    private RewardVideoAd mRewardedAdvert;
    private AdsRewardedMediation.IOnRewardStateListener onRewardStateListener;
    private AdsProviderUnit mProviderUnit;

    /**
     * Flipped on every click. When it becomes true, mOnLeftTimestamp records the time; onAdClosed
     * resets both.
     */
    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp;
    /**
     * Copied from the mediation base's interstitial misclick limit during init.
     */
    private int mMisclickMaxTime;
    /**
     * Set by onAdRewarded and cleared only when onAdClosed delivers the reward to a listener.
     */
    private boolean isAdRewarded=false;

    public BigoRewardMediationAdapter(AdsRewardedMediation.IOnRewardStateListener onRewardStateListener) {
        this.onRewardStateListener = onRewardStateListener;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationBase) {
        this.mMediationContext = mediationBase;
        this.mProviderUnit = providerUnit;

        // Destroys any earlier ad object but keeps the reference; only destroy() clears it.
        destroyAd();

        if(mediationBase != null) {
            mMisclickMaxTime = mediationBase.getMaxTimeForInterstitialsMisclick();
        }
    }

    @Override
    public void init() {
        // Throws on purpose: this adapter keeps no context or activity, so it can only be
        // initialised with explicit arguments.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public Object getAd(String placeId) {
        // The place id is ignored; the single loaded ad is returned.
        return mRewardedAdvert;
    }

    @Override
    public RewardVideoAd getAd() {
        return mRewardedAdvert;
    }

    /**
     * реализация для медиаций, где используется два рекламных объявления. Использовать в случае когда запрошено
     * одно объявление, а показывается другое
     * @param ad объект рекламы
     */
    @Override
    public void setHiddenAd(Object ad) {

    }

    /**
     * Получить объект скрытой рекламы для реализации случая, когда запрошено одно объявление, а показывается другое
     * @return объект рекламы
     */
    @Override
    public Object getHiddenAd() {
        // Hidden ads are not supported here, so null is always returned.
        return null;
    }

    @Override
    public void setShowState() {
        if (null != mMediationContext) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        // Builds a new map on each call from the provider unit rather than from the load response.
        // It therefore needs init to have set mProviderUnit.
        HashMap<String, String> adInfo = new HashMap<>();
        adInfo.put("networkName", mProviderUnit.getProviderTitle());
        adInfo.put("blockId", mProviderUnit.getBlockId());

        return adInfo;
    }

    @Override
    public void loadAd() {
        // Has no null checks, so it needs a prior init with a non-null mediation base and unit.
        mMediationContext.onStartLoad();

        RewardVideoAdRequest adRequest = new RewardVideoAdRequest.Builder()
                .withSlotId(mProviderUnit.getBlockId())
                .build();
        // A new loader is built for every request, with this adapter as its load listener.
        RewardVideoAdLoader rewardVideoAdLoader = new RewardVideoAdLoader.Builder()
                .withAdLoadListener(this)
                .build();
        rewardVideoAdLoader.loadAd(adRequest);

    }

    @Override
    public void onAdLoaded(@NonNull RewardVideoAd ad) {
        // With no mediation context, the loaded ad is discarded and not kept.
        if(mMediationContext == null) {
            return;
        }

        mRewardedAdvert = ad;
        // Subscribes this adapter to the ad, so impression, click, reward, open and close
        // callbacks arrive here.
        mRewardedAdvert.setAdInteractionListener(this);
        String networkName = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, networkName);
    }

    @Override
    public void onError(@NonNull AdError error) {
        // Load failures are logged with the unit's details and a null place id once the context
        // has been removed.
        if(mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, error.getMessage(), error.getCode());
        }

        if (mMediationContext != null) {
            mMediationContext.onErrorLoad(this);
        }
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        // An ad error after loading is reported to the mediation context as a close.
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onClose();
    }

    @Override
    public void onAdImpression() {
        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdClicked() {
        // Toggles rather than sets. A first click sets the flag to true and stamps the time; a
        // second click sets it back to false and leaves the timestamp as it was.
        isLeftFromApplication = !isLeftFromApplication;
        onClickStat();

        if (isLeftFromApplication)
            mOnLeftTimestamp = System.currentTimeMillis();
    }

    @Override
    public void onAdRewarded() {
        // Only records the reward; delivery waits for onAdClosed.
        isAdRewarded=true;
    }

    /**
     * Отправляет событие рекламы окончательной трекер
     */
    private void sendShowAdDetailToTracker() {
        // Sent only for units flagged with mediator details, using the predicted revenue and
        // precision. Skipped once the mediation context has been removed.
        if(mMediationContext != null && mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            // Looks up or creates the event for the requested place id and marks it AD_WATCHED
            // before sending.
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .setRevenue(mProviderUnit.getPredicatedRevenue())
                    .setPrecision(mProviderUnit.getPredicatedPrecision());

            event.sendLogAdWatched();
        }
    }
    @Override
    public void onAdOpened() {
        if (mMediationContext == null) {
            return;
        }

        // Shown is reported with the unit's provider title, since no network name comes from the
        // load.
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
    }

    @Override
    public void onAdClosed() {
        // Closing clears the click-leave state so that the next click starts from false.
        if (isLeftFromApplication) {
            long leftTime = System.currentTimeMillis();
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
        }

        // Delivers the reward at most once. If no listener is attached, the flag stays true and
        // carries over to a later close.
        if(isAdRewarded && onRewardStateListener!=null){
            isAdRewarded=false;
            onRewardStateListener.onRewardComplete();
            removeOnRewardStateListener();
        }

        // This check comes after reward delivery, so the reward reaches the listener even when the
        // mediation context has been removed.
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onClose();
    }

    /**
     * Уничтожает объект рекламы и обнуляет ссылку на него
     */
    @Override
    public void destroy() {
        // Unlike destroyAd, this also clears the reference, so getAd returns null afterwards.
        if(mRewardedAdvert != null) {
            mRewardedAdvert.destroy();
        }
        mRewardedAdvert=null;
    }

    /**
     * Удаляет объект рекламы
     */
    public void destroyAd() {
        // Destroys the ad object but leaves mRewardedAdvert pointing to it.
        if(mRewardedAdvert != null) {
            mRewardedAdvert.destroy();
        }
    }

    @Override
    public void removeOnRewardStateListener() {
        // After this, isListenerAdded returns false and onAdClosed delivers no reward.
        onRewardStateListener=null;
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

    //region Stats

    private void onClickStat() {
        // Clicks are reported only as a clicked event on the place's mediation event.
        sendAdClickEvent();
    }

    private void sendAdClickEvent() {
        // Skipped when the unit has no provider title or the mediation context has been
        // removed.
        if(mMediationContext != null && mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            // The event keyed by the requested place id gets the unit's group, placement, provider
            // title and block id before it is sent as clicked.
            MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    //endregion
}
