/*
 * Wraps an AppLovin MAX rewarded ad so the mediation layer can drive it like any other adapter.
 * The four-argument init builds the MaxRewardedAd for the unit's block id, registers this object
 * as both ad and revenue listener, and attaches local extras. loadAd then notifies the mediation
 * context and starts the load. MAX callbacks forward load, display, close, error, click and
 * revenue events to the mediation context, the statistics helpers and the paid-event provider.
 * Once removeMediationCallback nulls the context, most callbacks do nothing, and the reward
 * listener fires at most once before being cleared.
 */
package ru.dratatra.sweetmeet.mediation.adapter.rewarded;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.MaxMediationAdapter;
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
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;

public class MaxRewardAdsMediationAdapter extends MaxMediationAdapter implements AdsMediationAdapter, MaxRewardedAdListener, MaxAdRevenueListener, IOnStateRewardable
{
    /**
     * Created only when init receives a non-null activity; while it stays null, loadAd signals the
     * start of a load but requests nothing.
     */
    private MaxRewardedAd mRewardedAd;
    /**
     * Receives every load, show and close notification; null after removeMediationCallback, which
     * turns most callbacks into no-ops.
     */
    private AdsMediationBase mMediationContext;
    /**
     * Weak so the adapter does not keep the activity alive; the no-arg init reads it back and
     * builds no new ad if the activity has been collected.
     */
    private WeakReference<Activity> mActivityReference;
    private AdsRewardedMediation.IOnRewardStateListener onRewardStateListener;
    private AdsProviderUnit mProviderUnit;
    private Context mContext;
    /**
     * Held only for callers through getHiddenAd/setHiddenAd; the adapter itself never reads it.
     */
    private Object mHiddenAd;

    private MaxAd ad;
    /**
     * Last ad reported by onAdLoaded while a mediation context was attached; getEventsInfoDetail
     * reads it.
     */
    private MaxAd maxAd;

    public MaxRewardAdsMediationAdapter(AdsRewardedMediation.IOnRewardStateListener rewardStateListener)
    {
        this.onRewardStateListener = rewardStateListener;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit adsProviderUnit, AdsMediationBase mediationContext)
    {
        // Fields are stored before the activity check so the no-arg init can retry later with the
        // same values.
        this.mMediationContext = mediationContext;
        this.mProviderUnit = adsProviderUnit;
        this.mActivityReference = new WeakReference<>(activity);
        this.mContext = context;

        if (activity == null)
        {
            return;
        }

        // The MAX instance is keyed by the unit's block id, and both listener roles point back to
        // this adapter.
        this.mRewardedAd = MaxRewardedAd.getInstance(mProviderUnit.getBlockId(), activity);
        this.mRewardedAd.setListener(this);
        this.mRewardedAd.setRevenueListener(this);

        this.mRewardedAd.setLocalExtraParameter("template_id", mProviderUnit.getTemplateId());
        this.mRewardedAd.setLocalExtraParameter("place_id", String.valueOf(mediationContext.getPlaceId()));
        this.mRewardedAd.setLocalExtraParameter("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        // The place and provider ids are passed as strings, for example place 7 becomes "7".
        this.mRewardedAd.setLocalExtraParameter("google_neighbouring_content_url_strings", mMediationContext.getContentMappingUUIDsList());
    }

    @Override
    public void init()
    {
        // Re-runs the full init only when all four values are set, which in practice means the
        // four-argument init ran first.
        if (this.mContext != null && this.mActivityReference != null && this.mProviderUnit != null && this.mMediationContext != null)
        {
            this.init(this.mContext, this.mActivityReference.get(), this.mProviderUnit, this.mMediationContext);
        }
    }

    @Override
    public void loadAd()
    {
        // The start is reported even when no ad object exists, so the mediation context sees the
        // attempt either way.
        if (this.mMediationContext != null)
        {
            mMediationContext.onStartLoad();
        }
        if (mRewardedAd != null)
        {
            // Registers the block id with the paid-event provider before loading; onAdRevenuePaid
            // later records revenue under that same key.
            MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
            this.mRewardedAd.loadAd();
        }
    }

    @Override
    public Object getAd()
    {
        return mRewardedAd;
    }

    @Override
    public Object getHiddenAd()
    {
        return mHiddenAd;
    }

    @Override
    public void setHiddenAd(Object ad)
    {
        this.mHiddenAd = ad;
    }

    @Override
    public void destroy()
    {
        this.mContext = null;
        if (this.mRewardedAd != null)
        {
            this.mRewardedAd.setListener(null);
            this.mRewardedAd.setRevenueListener(null);
        }
        this.mRewardedAd = null;
        this.mActivityReference.clear();
    }

    @Override
    public void removeMediationCallback()
    {
        this.mMediationContext = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail()
    {
        // With no loaded ad both keys map to empty strings, so callers always receive networkName
        // and blockId.
        HashMap<String, String> map = new HashMap<>();

        if (maxAd == null) {
            map.put("networkName", "");
            map.put("blockId", "");
        } else {
            map.put("networkName", maxAd.getNetworkName());
            // AppLovin's own demand ("APPLOVIN_EXCHANGE" or "Applovin", case-insensitive) reports
            // the MAX ad unit id; any other network, such as "AdMob", reports its own network
            // placement.
            map.put("blockId",
                    !(maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin")) ?
                            maxAd.getNetworkPlacement() : maxAd.getAdUnitId());
        }

        return map;
    }

    @Override
    public Object getAd(String blockId)
    {
        return mRewardedAd;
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
        return onRewardStateListener != null;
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
    public void onAdLoaded(MaxAd maxAd)
    {
        if (mMediationContext == null)
        {
            return;
        }

        this.maxAd = maxAd;
        ad = maxAd;
        String networkName = maxAd.getNetworkName();
        String blockId = !(networkName.equalsIgnoreCase("APPLOVIN_EXCHANGE") || networkName.equalsIgnoreCase("Applovin")) ?
                maxAd.getNetworkPlacement() : maxAd.getAdUnitId();

        // Amazon ads are reported under the unit's Amazon placement id
        String networkNameForDetail = networkName.toLowerCase().contains("amazon") ? mProviderUnit.getAmazonPlacementId() : blockId;

        mMediationContext.onSuccessLoad(this, networkName, networkNameForDetail);
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError)
    {
        if (mProviderUnit != null)
        {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, maxError.getMessage(), maxError.getCode());
        }

        if (mMediationContext == null)
        {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd)
    {
        if (mMediationContext == null)
        {
            return;
        }

        mMediationContext.onShown(maxAd.getNetworkName(),
                !(maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin")) ?
                        maxAd.getNetworkPlacement() : maxAd.getAdUnitId());
    }

    @Override
    public void onAdHidden(MaxAd maxAd)
    {
        if (mMediationContext != null)
        {
            mMediationContext.onClose();
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd)
    {
        onClickStat();

        if (mMediationContext != null && mProviderUnit != null)
        {
            MediationPNDEvent pndEvent = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId());
            AdvertSettingsProvider advertSettingsProvider = AdvertSettingsProvider.getInstance();
            // The click log records the network and block id from the clicked ad rather than from
            // the configured unit.
            AdsHelper.setRequestedPlacement(mMediationContext, advertSettingsProvider, pndEvent)
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(maxAd.getNetworkName())
                    .setBlockId(!(maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin")) ?
                            maxAd.getNetworkPlacement() : maxAd.getAdUnitId())
                    .sendLogAdClicked();
        }
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward)
    {
        // The listener is cleared after one call, so a repeated reward callback does nothing until
        // setOnRewardStateListener is called again.
        if (onRewardStateListener == null)
        {
            return;
        }

        this.onRewardStateListener.onRewardComplete();
        this.removeOnRewardStateListener();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError)
    {
        if (mProviderUnit != null)
        {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, maxError.getMessage(), maxError.getCode());
        }

        if (mMediationContext == null)
        {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd)
    {
        if (mMediationContext != null && mProviderUnit != null)
        {
            String networkName = maxAd.getNetworkName();
            String blockId = !(networkName.equalsIgnoreCase("APPLOVIN_EXCHANGE") || networkName.equalsIgnoreCase("Applovin")) ?
                    maxAd.getNetworkPlacement() : maxAd.getAdUnitId();

            MediationPaidEventData paidEventData = new MediationPaidEventData(
                    mMediationContext.getPlaceId(),
                    mMediationContext.getRealPlaceId(),
                    AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
                    Integer.parseInt(mProviderUnit.getPlacementId()),
                    mProviderUnit.getGroup(),
                    networkName,
                    blockId,
                    (float) maxAd.getRevenue(),
                    maxAd.getRevenuePrecision(),
                    "rewarded_video",
                    MediationPaidEventData.UnitType.reward,
                    true);

            MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), paidEventData);
        }
    }

    /**
     * Builds the SNOW_PLOW "click_on_ad" event. placement_string_real is added only when
     * non-empty, and placement_string_requested whenever a context exists; provider and block ids
     * are added by AdsHelper.
     */
    private void onClickStat()
    {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", this.mProviderUnit.getPlacementId());

        if (this.mMediationContext != null)
        {
            if (!this.mMediationContext.getRealPlaceId().isEmpty())
            {
                params.put("placement_string_real", this.mMediationContext.getRealPlaceId());
            }

            params.put("placement_string_requested", this.mMediationContext.getPlaceId());
        }

        AdsHelper.putProviderId(this.mProviderUnit, params, "provider_id");

        AdsHelper
                .putBlockId(this.mProviderUnit, params, "block_id")
                .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ADS_NEW",
                        "click_on_ad",
                        params
                );
    }
}
