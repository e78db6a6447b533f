/*
 * Wraps one myTarget interstitial so the mediation layer can drive it through a common adapter
 * interface. init records the provider unit and mediation base, then builds a fresh InterstitialAd
 * from the numeric block id. loadAd attaches this object as the listener and starts loading. The
 * SDK callbacks report each outcome back to the mediation base: load success or failure, display
 * with paid-event details, clicks, and dismissal with an optional one-shot close listener. Once
 * removeMediationCallback clears the base, most callbacks return early, but load errors are still
 * logged.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.my.target.ads.InterstitialAd;
import com.my.target.common.models.IAdLoadingError;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

/**
 * Acts both as the mediation adapter and as the SDK listener, so one instance holds the ad and
 * receives its events.
 */
public class MyTargetInterstitialMediationAdapter implements AdsMediationAdapter,
        InterstitialAd.InterstitialAdListener {
    /**
     * Receives the load, show and close notifications; it is null after removeMediationCallback,
     * which makes most callbacks return early.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private InterstitialAd mInterstitialAdvert;

    /**
     * Read from the mediation base in init; stays 0 if init gets a null base.
     */
    private int mMisclickMaxTime;
    /**
     * Click bookkeeping: onClick sets the flag and stamps the time, and onDismiss resets them to
     * false and 0.
     */
    private long mOnLeftTimestamp;
    private boolean isLeftFromApplication = false;

    /**
     * Releases the SDK ad and drops the reference, so getAd returns null afterwards and loadAd
     * must not run again until init creates a new ad.
     */
    @Override
    public void destroy() {
        if (mInterstitialAdvert != null) {
            mInterstitialAdvert.destroy();
        }

        mInterstitialAdvert = null;
    }

    /**
     * Click hook used by onClick; it only forwards to sendAdClickEvent.
     */
    private void onClickStat() {
        sendAdClickEvent();
    }

    /**
     * Reports the click for the block id registered in loadAd; skipped when there is no unit or
     * the unit has no provider title.
     */
    private void sendAdClickEvent() {
        if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        }
    }

    /**
     * Builds a paid-event record for the shown ad and registers it under the block id, only for
     * units flagged as having mediator details. The place ids come from the mediation base, so the
     * base must be non-null, as onDisplay ensures. Integer.parseInt on the placement id and
     * Float.parseFloat on the predicted revenue throw NumberFormatException on non-numeric text.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPaidEventData eventData = new MediationPaidEventData(
                    mMediationContext.getPlaceId(),
                    mMediationContext.getRealPlaceId(),
                    AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
                    Integer.parseInt(mProviderUnit.getPlacementId()),
                    mProviderUnit.getGroup(),
                    mProviderUnit.getProviderTitle(),
                    mProviderUnit.getBlockId(),
                    Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                    mProviderUnit.getPredicatedPrecision(),
                    "interstitial",
                    MediationPaidEventData.UnitType.interstitial,
                    false);
            MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), eventData);
        }
    }

    /**
     * Unlike destroy, this keeps the field set; init calls it to release a previous ad before
     * replacing the reference.
     */
    public void destroyAd() {
        if (mInterstitialAdvert != null) {
            mInterstitialAdvert.destroy();
        }
    }

    /**
     * Reports the unit's network title and block id; requires init to have supplied a non-null
     * unit.
     */
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventDetails = new HashMap<>();
        eventDetails.put("networkName", mProviderUnit.getProviderTitle());
        eventDetails.put("blockId", mProviderUnit.getBlockId());
        return eventDetails;
    }

    /**
     * Always throws, because this adapter needs the unit and mediation base that only the
     * four-argument init supplies.
     */
    @Override
    public void init() {
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    /**
     * Any earlier ad is destroyed before a new one is built, so repeated init calls do not leave
     * the old ad alive. The block id must be numeric text, otherwise Integer.parseInt throws
     * NumberFormatException and no ad is created. The ad is bound to the application context from
     * SweetMeet, not to the passed context or activity.
     */
    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase fullAdvertBase) {
        mMediationContext = fullAdvertBase;
        mProviderUnit = providerUnit;
        destroyAd();
        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }
        mInterstitialAdvert = new InterstitialAd(Integer.parseInt(providerUnit.getBlockId()), SweetMeet.getAppContext());
    }

    /**
     * Requires a prior init with a non-null mediation base. onStartLoad is signalled first, and
     * the block id is registered for paid events before loading starts; the click and paid-event
     * reports later use the same id.
     */
    @Override
    public void loadAd() {
        mMediationContext.onStartLoad();
        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
        mInterstitialAdvert.setListener(this);
        mInterstitialAdvert.load();
    }

    @Override
    public void onClick(@NonNull InterstitialAd interstitialAd) {
        // The flag is set on every click, and the time of the latest click is stamped.
        isLeftFromApplication = true;
        onClickStat();
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
    }

    /**
     * The click flag and timestamp are cleared before the base check, so they reset even after
     * removeMediationCallback; only then is the base told about the close.
     */
    @Override
    public void onDismiss(@NonNull InterstitialAd interstitialAd) {
        if (isLeftFromApplication) {
            long topTimestamp = System.currentTimeMillis();
            isLeftFromApplication = !isLeftFromApplication; // если переход - true, если возврат - false
            mOnLeftTimestamp = 0;
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onClose();

        // The stored close listener runs only when one of the two advert settings is enabled, and
        // it is cleared right after, so it fires at most once per registration.
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs() || AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            AdsMediationBase.OnAdvertCloseListener advertCloseListener = mMediationContext.getOnCloseListener();
            if (advertCloseListener != null) {
                advertCloseListener.onAdvertClose();
                mMediationContext.setOnCloseListener(null);
            }
        }
    }

    /**
     * Reports the show and then registers the paid-event details; the early return also ensures
     * sendShowAdDetailToTracker sees a non-null base.
     */
    @Override
    public void onDisplay(@NonNull InterstitialAd interstitialAd) {
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    @Override
    public void onLoad(@NonNull InterstitialAd interstitialAd) {
        if (mMediationContext == null) {
            return;
        }
        String network = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, network);
    }

    /**
     * The error is logged whenever a unit exists, with a null place id if the base was removed;
     * only the failure notification needs the base.
     */
    @Override
    public void onNoAd(@NonNull IAdLoadingError iAdLoadingError, @NonNull InterstitialAd interstitialAd) {
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, iAdLoadingError.getMessage(), iAdLoadingError.getCode());
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onFailedToShow(@NonNull InterstitialAd interstitialAd) {

    }

    @Override
    public void onVideoCompleted(@NonNull InterstitialAd interstitialAd) {

    }

    /**
     * Detaches the mediation base; the SDK ad and its listener stay attached, so later callbacks
     * still arrive but mostly return early.
     */
    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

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
    public InterstitialAd getAd() {
        return mInterstitialAdvert;
    }

    /**
     * Ignores placeId, because this adapter holds a single ad.
     */
    @Override
    public Object getAd(String placeId) {
        return mInterstitialAdvert;
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }



}
