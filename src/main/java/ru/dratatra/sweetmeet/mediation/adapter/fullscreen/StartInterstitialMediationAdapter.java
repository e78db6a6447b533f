/*
 * Wraps one Start.io interstitial for the mediation layer. init stores the mediation context and
 * provider unit and builds a fresh StartAppAd. loadAd reports the start and loads in automatic
 * mode with this object as listener, and showAd shows it with this object as display listener. SDK
 * callbacks are passed on to the mediation context (success, error, shown, close) and to metrics.
 * A click records a timestamp that the next hide compares with the misclick limit read from the
 * context, so click and hide share the flag and timestamp fields.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.yandex.mobile.ads.common.AdRequest;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class StartInterstitialMediationAdapter implements AdsMediationAdapter, AdEventListener, AdDisplayListener {

    /**
     * Receives load, show and close reports; it becomes null after removeMediationCallback, so the
     * callbacks check it before reporting.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    /**
     * Null before init and after destroy or destroyAd; showAd returns false while it is null.
     */
    private StartAppAd ad;

    /**
     * Set by adClicked and cleared by the next adHidden that reaches the misclick check; it always
     * pairs with mOnLeftTimestamp.
     */
    private boolean isLeftFromApplication = false;

    private long mOnLeftTimestamp;
    /**
     * Milliseconds, compared with the time from click to hide; it stays 0 if init got a null
     * context, so then only a hide in the same millisecond counts as a misclick.
     */
    private int mMisclickMaxTime;

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void init() {
        // Always throws; the StartAppAd needs a Context, so the adapter is only set up through the
        // four-argument init.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase ctx) {
        mMediationContext = ctx;
        mProviderUnit = providerUnit;
        // Drops any earlier ad before a new one is built, so a second init replaces the old
        // StartAppAd instead of reusing it.
        destroyAd();

        if (ctx != null) {
            mMisclickMaxTime = ctx.getMaxTimeForInterstitialsMisclick();
        }

        ad = new StartAppAd(context);
    }

    @Override
    public void loadAd() {
        // Requires init with a non-null context first; the start is reported before the SDK
        // request, so it comes before any load callback.
        mMediationContext.onStartLoad();
        ad.loadAd(StartAppAd.AdMode.AUTOMATIC, this);
    }

    @Override
    public void removeMediationCallback() { mMediationContext = null;}

    private AdRequest crateAdRequest() {
        return new AdRequest.Builder().build();
    }


    @Override
    public Object getAd(String type) {
        return ad;
    }

    @Override
    public StartAppAd getAd() {
        return ad;
    }

    /**
     * Returns true once the show request is handed to the SDK, not when the ad appears;
     * adDisplayed reports the actual display.
     */
    public boolean showAd() {
        if (ad == null)
            return false;

        ad.showAd(this);
        return true;
    }

    @Override
    public void destroy() {
        ad = null;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        if (mMediationContext == null) return;
        String adapterDesc = mProviderUnit.getProviderTitle();
        // Passes this adapter itself, so the context can later call showAd or getAd on the loaded
        // instance, with the provider title as its description.
        mMediationContext.onSuccessLoad(this, adapterDesc);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        if (mProviderUnit != null && ad != null) {
            // The error is logged even after the context was removed, then with a null place id;
            // -1 is the code because only a message is read from this SDK.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, ad.getErrorMessage(), -1);
        }
        if (mMediationContext == null) return;
        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void adHidden(Ad ad) {
        if (mMediationContext == null) return;
        // onClose runs before the close listener and the misclick check; with no context all three
        // are skipped and the click flag stays set for a later hide.
        mMediationContext.onClose();

        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs()) {
            AdsMediationBase.OnAdvertCloseListener onAdvertCloseListener = mMediationContext.getOnCloseListener();

            if (onAdvertCloseListener != null) {
                onAdvertCloseListener.onAdvertClose();
                // The listener is cleared after it fires, so one close triggers it only once.
                mMediationContext.setOnCloseListener(null);
            }
        }

        // Example with mMisclickMaxTime 2000: a click at 10000 ms and a hide at 11500 ms give diff
        // 1500, a misclick; a hide at 12500 ms gives 2500 and sends click_close_btn instead.
        if (isLeftFromApplication) {
            long diff = System.currentTimeMillis() - mOnLeftTimestamp;
            // The flag is true here, so this sets it to false; it and the timestamp are reset
            // before either stat is sent.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (diff <= mMisclickMaxTime) {
                onMisclickStat();
            } else {
                HashMap<String, Object> map = new HashMap<>();
                map.put("placement_id", mProviderUnit.getPlacementId());
                if (mMediationContext != null) {
                    // The real place id is added only when non-empty, while the requested one is
                    // always added when a context exists.
                    if (!mMediationContext.getRealPlaceId().isEmpty()) {
                        map.put("placement_string_real", mMediationContext.getRealPlaceId());
                    }
                    map.put("placement_string_requested", mMediationContext.getPlaceId());
                }
                map.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
                map.put("block_id", mProviderUnit.getBlockId());

                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", map);
            }
        }
    }

    @Override
    public void adDisplayed(Ad ad) {
        if (mMediationContext == null) return;
        // sendShowAdDetailToTracker reads mMediationContext without its own check, so it relies on
        // the guard above.
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        /* Stub */
    }

    @Override
    public void adClicked(Ad ad) {
        // Runs even with no context; a second click before closing restarts the misclick window
        // from the latest click.
        isLeftFromApplication = true;
        mOnLeftTimestamp = System.currentTimeMillis();
        onClickStat();
    }

    public void destroyAd() {
        ad = null;
    }

    private void onClickStat() {
        // Each click sends two events, a legacy ADS one with fixed mediation and type values and
        // an ADS_NEW one with placement, provider and block ids, then the PND click log.
        HashMap<String, Object> map = new HashMap<>();
        map.put("mediation", "yandex");
        map.put("type", "interstitial");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", map);

        HashMap<String, Object> map_new = new HashMap<>();
        map_new.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                map_new.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            map_new.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        map_new.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        map_new.put("block_id", mProviderUnit.getBlockId());

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", map_new);

        sendAdClickEvent();
    }

    /**
     * Sends the same pair of events as onClickStat under the misclick names, but no PND click log.
     */
    private void onMisclickStat() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mediation", "yandex");
        map.put("type", "interstitial");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", map);

        HashMap<String, Object> map_new = new HashMap<>();
        map_new.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                map_new.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            map_new.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        map_new.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        map_new.put("block_id", mProviderUnit.getBlockId());

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", map_new);
    }

    /* LOGS */

    private void sendAdClickEvent() {
        // Skipped when the context is gone or the provider has no title; the PND event is keyed by
        // the requested place id and tagged with the placement id looked up from the real place
        // id.
        if (mMediationContext != null && mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPNDProvider
                    .getInstance()
                    .getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    private void sendShowAdDetailToTracker() {
        // Only units flagged as having mediator details send the watched event, which carries the
        // predicted revenue and precision.
        if (mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPNDProvider
                    .getInstance()
                    .getOrCreate(mMediationContext.getPlaceId())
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
    }

    @Override
    public Object getHiddenAd() {
        // No hidden ad is kept, and setHiddenAd ignores its argument.
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        // Requires init to have set mProviderUnit.
        HashMap<String, String> eventsInfoMap = new HashMap<>();

        eventsInfoMap.put("networkName", mProviderUnit.getProviderTitle());
        eventsInfoMap.put("blockId", mProviderUnit.getBlockId());

        return eventsInfoMap;
    }
}
