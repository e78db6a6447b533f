/*
 * Wraps a StartAppAd rewarded video as a mediation adapter. init stores the provider unit and
 * mediation context and builds a fresh ad. loadAd then requests a rewarded video with this object
 * as listener, and the SDK callbacks pass load success, load failure, display and close on to the
 * mediation context. A click stores a timestamp that adHidden compares with the misclick window,
 * which decides whether a misclick or a deliberate close is reported. A completed video fires the
 * reward listener once and then drops it, and click and watch details also go to MetricaManager
 * and to the place's MediationPNDProvider event.
 */
package ru.dratatra.sweetmeet.mediation.adapter.rewarded;

import android.app.Activity;
import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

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
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class StartRewardMediationAdapter
        implements AdsMediationAdapter, AdEventListener, AdDisplayListener, VideoListener, IOnStateRewardable
{
    private StartAppAd ad;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    /**
     * Milliseconds after a click within which a close counts as a misclick; keeps its earlier
     * value (0 on a new adapter) when init gets a null mediation context.
     */
    private int mMisclickMaxTime;

    /**
     * Set together with isLeftFromApplication by adClicked and cleared together by adHidden, so
     * one click is paired with the close that follows it.
     */
    private long mOnLeftTimestamp;
    private boolean isLeftFromApplication = false;
    private AdsRewardedMediation.IOnRewardStateListener onRewardStateListener;

    public StartRewardMediationAdapter(AdsRewardedMediation.IOnRewardStateListener onRewardStateListener) {
        this.onRewardStateListener = onRewardStateListener;
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void init() {
        // Always throws; the adapter needs the provider unit and mediation context that only the
        // four-argument init supplies.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;

        // Drops any previous ad before a new one is built, so calling init again never keeps the
        // old StartAppAd.
        destroyAd();

        if (mediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }

        ad = new StartAppAd(context);
    }

    @Override
    public void loadAd() {
        // Requires init with a non-null mediation context first, since both mMediationContext and
        // ad are used unchecked.
        mMediationContext.onStartLoad();
        ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, this);
        ad.setVideoListener(this);
    }

    @Override
    public StartAppAd getAd() {
        return ad;
    }

    @Override
    public Object getAd(String placeId) {
        return ad;
    }

    /**
     * Returns false only when no ad exists (before init or after destroy/destroyAd); true means a
     * show was requested, and whether it appeared is reported later through adDisplayed.
     */
    public boolean showAd() {
        boolean result = true;
        if (ad == null) {
            result = false;
        } else {
            ad.showAd(this);
        }

        return result;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        if (mMediationContext == null) {
            return;
        }

        // The provider title tells the mediation context which network filled the request.
        String currentProviderTitle = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, currentProviderTitle);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // The error still goes to metrics after removeMediationCallback, with a null place id in
        // that case.
        if (mProviderUnit != null && ad != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica((mMediationContext == null ? null : mMediationContext.getPlaceId()), mProviderUnit, ad.getErrorMessage(), -1);
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void adHidden(Ad ad) {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onClose();

        // The close listener runs at most once: it is cleared right after firing, and only when
        // the tab-navigation setting is on.
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs()) {
            AdsMediationBase.OnAdvertCloseListener onAdvertCloseListener = mMediationContext.getOnCloseListener();
            if (onAdvertCloseListener != null) {
                onAdvertCloseListener.onAdvertClose();
                mMediationContext.setOnCloseListener(null);
            }
        }

        if (isLeftFromApplication) {
            long timeLeavingTimestamp = System.currentTimeMillis();
            // Elapsed milliseconds from click to close; a click at 10000 and a close at 11500 give
            // 1500, a misclick when mMisclickMaxTime is 2000 and a deliberate close when it is
            // 1000.
            long mSeconds = timeLeavingTimestamp - mOnLeftTimestamp;

            // Cleared before branching, so each click is matched to at most one close.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            // A gap equal to the limit still counts as a misclick; the early return means only one
            // of the two events is ever sent.
            if (mSeconds <= mMisclickMaxTime) {
                onMisclickStat();
                return;
            } else {
                HashMap<String, Object> data = new HashMap<>();
                data.put("placement_id", mProviderUnit.getPlacementId());

                if (mMediationContext != null) {
                    // The real place id is added only when non-empty, while the requested one is
                    // always included.
                    if (!mMediationContext.getRealPlaceId().isEmpty()) {
                        data.put("placement_string_real", mMediationContext.getRealPlaceId());
                    }
                    data.put("placement_string_requested", mMediationContext.getPlaceId());
                }

                data.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
                data.put("block_id", mProviderUnit.getBlockId());
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", data);
            }
        }
    }

    @Override
    public void adDisplayed(Ad ad) {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());

        // The watched event is sent after the context has been told the ad is shown.
        sendShowAdDetailToTracker();
    }

    @Override
    public void adClicked(Ad ad) {
        // Marks the user as leaving so the next adHidden can measure how long they were away.
        isLeftFromApplication = true;
        mOnLeftTimestamp = System.currentTimeMillis();
        onClickStat();
    }

    @Override
    public void adNotDisplayed(Ad ad) { }

    @Override
    public void onVideoCompleted() {
        if (onRewardStateListener == null) {
            return;
        }

        onRewardStateListener.onRewardComplete();
        // The listener is cleared after firing, so the reward is delivered once until
        // setOnRewardStateListener supplies a new one.
        removeOnRewardStateListener();
    }

    @Override
    public void removeOnRewardStateListener() {
        onRewardStateListener = null;
    }

    @Override
    public boolean isListenerAdded() {
        return onRewardStateListener != null;
    }

    @Override
    public void setOnRewardStateListener(AdsRewardedMediation.IOnRewardStateListener onRewardStateListener) {
        this.onRewardStateListener = onRewardStateListener;
    }

    public void destroyAd() {
        ad = null;
    }

    /**
     * Sends the generic click event, then the detailed one, then the place event; mProviderUnit
     * must be set, since it is read unchecked.
     */
    private void onClickStat() {
        HashMap<String, Object> firebaseData = new HashMap<>();
        firebaseData.put("mediation", "yandex");
        firebaseData.put("type", "interstitial");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", firebaseData);

        HashMap<String, Object> data = new HashMap<>();
        data.put("placement_id", mProviderUnit.getPlacementId());

        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                data.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            data.put("placement_string_requested", mMediationContext.getPlaceId());
        }

        data.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        data.put("block_id", mProviderUnit.getBlockId());
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", data);

        sendAdClickEvent();
    }

    /**
     * Same fields as the click report, but under the misclick names; it is reached only from
     * adHidden.
     */
    private void onMisclickStat() {
        HashMap<String, Object> firebaseData = new HashMap<>();
        firebaseData.put("mediation", "yandex");
        firebaseData.put("type", "interstitial");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", firebaseData);

        HashMap<String, Object> data = new HashMap<>();
        data.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                data.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            data.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        data.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        data.put("block_id", mProviderUnit.getBlockId());
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", data);
    }

    private void sendAdClickEvent() {
        // Skipped without a provider title or a mediation context.
        if (mProviderUnit == null || mProviderUnit.getProviderTitle() == null || mMediationContext == null) return;
        // Fills the place's shared event builder from the provider unit; the requested placement
        // id is looked up by the real place name.
        MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                .setAdGroup(mProviderUnit.getGroup())
                .setPlacementId(mProviderUnit.getPlacementId())
                .setProviderTitle(mProviderUnit.getProviderTitle())
                .setBlockId(mProviderUnit.getBlockId())
                .sendLogAdClicked();
    }

    private void sendShowAdDetailToTracker() {
        // Only units that carry mediator details report a watch, with their predicted revenue and
        // precision attached.
        if (mProviderUnit == null || !mProviderUnit.isHasDetailsFromAdmediaotr()) return;
        MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                .setAdGroup(mProviderUnit.getGroup())
                .setPlacementId(mProviderUnit.getPlacementId())
                .setProviderTitle(mProviderUnit.getProviderTitle())
                .setBlockId(mProviderUnit.getBlockId())
                .setRevenue(mProviderUnit.getPredicatedRevenue())
                .setPrecision(mProviderUnit.getPredicatedPrecision())
                .sendLogAdWatched();
    }

    @Override
    public void removeMediationCallback() {
        // Load, receive, display and close callbacks then return early, while click reports just
        // leave out the place fields.
        mMediationContext = null;
    }

    @Override
    public void destroy() {
        // Same effect as destroyAd; the reward listener and mediation context are left in place.
        ad = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        // Needs init to have set mProviderUnit; both values come straight from it.
        HashMap<String, String> eventsInfoDetails = new HashMap<>();
        eventsInfoDetails.put("networkName", mProviderUnit.getProviderTitle());
        eventsInfoDetails.put("blockId", mProviderUnit.getBlockId());
        return eventsInfoDetails;
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }
}
