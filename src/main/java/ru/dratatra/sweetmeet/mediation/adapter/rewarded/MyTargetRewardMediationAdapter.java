/*
 * Wraps a myTarget RewardedAd as a mediation adapter. The four-argument init stores the unit and
 * context, destroys any previous ad and creates a new one from the unit's numeric block id using
 * the application context. loadAd then attaches this listener and loads, so init must run first.
 * Callbacks forward load, display, close, error and click events to the mediation context and the
 * tracking helpers. Unlike the MAX adapter, the reported network name and block id always come
 * from the configured provider unit rather than from the served ad.
 */
package ru.dratatra.sweetmeet.mediation.adapter.rewarded;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.models.IAdLoadingError;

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

import sg.bigo.ads.a.AdsHelper;

public class MyTargetRewardMediationAdapter implements AdsMediationAdapter, RewardedAd.RewardedAdListener, IOnStateRewardable
{

    private RewardedAd mRewardedAdvert;
    private AdsMediationBase mMediationContext;
    /**
     * Set when a click marks the user as having left the app, and reset to 0 on dismiss.
     */
    private long mOnLeftTimestamp;
    /**
     * Copied from the mediation context during init; it keeps its previous value when init gets a
     * null context.
     */
    private int mMisclickMaxTime;
    private AdsRewardedMediation.IOnRewardStateListener onRewardStateListener;
    private AdsProviderUnit mProviderUnit;
    /**
     * Toggled by each click and cleared on dismiss.
     */
    private boolean isLeftFromApplication = false;

    public MyTargetRewardMediationAdapter(AdsRewardedMediation.IOnRewardStateListener rewardStateListener)
    {
        this.onRewardStateListener = rewardStateListener;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit adsProviderUnit, AdsMediationBase mediationContext)
    {
        this.mMediationContext = mediationContext;
        this.mProviderUnit = adsProviderUnit;
        // Releases the earlier ad before the field is replaced below.
        this.destroyAd();

        if (mediationContext != null)
        {
            this.mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }

        // The block id must parse as an int, otherwise init throws NumberFormatException before
        // any ad is created.
        this.mRewardedAdvert = new RewardedAd(Integer.parseInt(adsProviderUnit.getBlockId()), SweetMeet.getAppContext());
    }

    @Override
    public void init()
    {
        // Always throws, because this adapter can only be built with the full set of arguments.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void loadAd()
    {
        // Dereferences both the context and the ad without checks, so it depends on a prior init
        // with a non-null context.
        this.mMediationContext.onStartLoad();

        this.mRewardedAdvert.setListener(this);
        this.mRewardedAdvert.load();
    }

    @Override
    public RewardedAd getAd()
    {
        return this.mRewardedAdvert;
    }

    @Override
    public Object getAd(String placeId)
    {
        return this.mRewardedAdvert;
    }

    @Override
    public Object getHiddenAd()
    {
        return null;
    }

    @Override
    public void setHiddenAd(Object object) {}

    @Override
    public HashMap<String, String> getEventsInfoDetail()
    {
        // Values come from configuration, so they are available before any ad has loaded.
        HashMap<String, String> map = new HashMap<>();

        map.put("networkName", mProviderUnit.getProviderTitle());
        map.put("blockId", mProviderUnit.getBlockId());

        return map;
    }

    @Override
    public void destroy()
    {
        if (mRewardedAdvert != null)
        {
            this.mRewardedAdvert.destroy();
        }

        this.mRewardedAdvert = null;
    }

    /**
     * Unlike destroy, this leaves the field pointing at the destroyed ad; init replaces it
     * immediately afterwards.
     */
    public void destroyAd()
    {
        if (mRewardedAdvert != null)
        {
            mRewardedAdvert.destroy();
        }
    }

    @Override
    public void removeMediationCallback()
    {
        this.mMediationContext = null;
    }

    @Override
    public void setOnRewardStateListener(AdsRewardedMediation.IOnRewardStateListener rewardStateListener)
    {
        this.onRewardStateListener = rewardStateListener;
    }

    @Override
    public void removeOnRewardStateListener()
    {
        this.onRewardStateListener = null;
    }

    @Override
    public boolean isListenerAdded()
    {
        return this.onRewardStateListener != null;
    }

    @Override
    public void setShowState()
    {
        if (this.mMediationContext != null)
        {
            this.mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void onLoad(@NonNull RewardedAd rewardedAd)
    {
        if (this.mMediationContext == null)
        {
            return;
        }

        // Keeps the instance handed back by the SDK as the one later returned by getAd.
        this.mRewardedAdvert = rewardedAd;

        String networkName = mProviderUnit.getProviderTitle();

        mMediationContext.onSuccessLoad(this, networkName);
    }

    @Override
    public void onDismiss(@NonNull RewardedAd rewardedAd)
    {
        // Clears the leave-app tracking so the next click starts fresh.
        if (this.isLeftFromApplication)
        {
            System.currentTimeMillis();
            isLeftFromApplication = false;
            mOnLeftTimestamp = 0;
        }

        if (this.mMediationContext == null)
        {
            return;
        }

        this.mMediationContext.onClose();
    }

    @Override
    public void onDisplay(@NonNull RewardedAd rewardedAd)
    {
        if (this.mMediationContext == null)
        {
            return;
        }

        // The show is then also sent to the tracker, but only for units flagged as having mediator
        // details.
        this.mMediationContext.onShown(this.mProviderUnit.getProviderTitle(), this.mProviderUnit.getBlockId());

        sendShowAdDetailToTracker();
    }

    @Override
    public void onClick(@NonNull RewardedAd rewardedAd)
    {
        // Each click flips the flag. A first click sets it to true and records the time, while a
        // second click before dismiss sets it back to false and leaves the timestamp unchanged.
        isLeftFromApplication = !isLeftFromApplication;
        onClickStat();

        if (isLeftFromApplication)
        {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onNoAd(@NonNull IAdLoadingError iAdLoadingError, @NonNull RewardedAd rewardedAd)
    {
        if (mProviderUnit != null)
        {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, iAdLoadingError.getMessage(), iAdLoadingError.getCode());
        }

        if (this.mMediationContext == null)
        {
            return;
        }

        this.mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onReward(@NonNull Reward reward, @NonNull RewardedAd rewardedAd)
    {
        // The listener is cleared after one call, so at most one reward is delivered per listener
        // set.
        if (this.onRewardStateListener == null)
        {
            return;
        }

        this.onRewardStateListener.onRewardComplete();
        this.removeOnRewardStateListener();
    }

    @Override
    public void onFailedToShow(@NonNull RewardedAd rewardedAd) {}

    private void onClickStat()
    {
        sendAdClickEvent();
    }

    private void sendAdClickEvent()
    {
        // Skips the click log when the unit, its provider title or the context is missing.
        if (mProviderUnit == null || mProviderUnit.getProviderTitle() == null || mMediationContext == null)
        {
            return;
        }

        MediationPNDEvent pndEvent = MediationPNDProvider.getInstance().getOrCreate(this.mMediationContext.getPlaceId());
        AdvertSettingsProvider advertSettingsProvider = AdvertSettingsProvider.getInstance();
        AdsHelper.setRequestedPlacement(mMediationContext, advertSettingsProvider, pndEvent)
                .setAdGroup(mProviderUnit.getGroup())
                .setPlacementId(mProviderUnit.getPlacementId())
                .setProviderTitle(mProviderUnit.getProviderTitle())
                .setBlockId(mProviderUnit.getBlockId())
                .sendLogAdClicked();
    }

    private void sendShowAdDetailToTracker()
    {
        // Only units flagged as having mediator details are logged. The context is not checked
        // here because onDisplay already returned when it was null.
        if (mProviderUnit == null || !mProviderUnit.isHasDetailsFromAdmediaotr())
        {
            return;
        }

        // Marks the place's PND event as watched before sending it, with the unit's predicted
        // revenue and precision.
        MediationPNDEvent pndEvent = MediationPNDProvider.getInstance().getOrCreate(this.mMediationContext.getPlaceId())
                .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED);
        AdvertSettingsProvider advertSettingsProvider = AdvertSettingsProvider.getInstance();

        AdsHelper.setRequestedPlacement(mMediationContext, advertSettingsProvider, pndEvent)
                .setAdGroup(mProviderUnit.getGroup())
                .setPlacementId(mProviderUnit.getPlacementId())
                .setProviderTitle(mProviderUnit.getProviderTitle())
                .setBlockId(mProviderUnit.getBlockId())
                .setRevenue(mProviderUnit.getPredicatedRevenue())
                .setPrecision(mProviderUnit.getPredicatedPrecision())
                .sendLogAdWatched();
    }
}
