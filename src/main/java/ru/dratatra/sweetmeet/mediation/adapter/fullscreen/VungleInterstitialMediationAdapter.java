/*
 * Links Vungle interstitials to the mediation layer by block id and holds no ad object of its own.
 * loadAd asks the static Vungle API to load the provider unit's block id with this object as
 * callback, and the SDK callbacks feed the mediation context. onAdStart is reported as shown and
 * onAdViewed as the close. At that close, the time since the last click is compared with the
 * misclick limit read from the context, and onAdClick records that click. Both getAd overloads
 * return a fixed non-null string instead of an ad.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class VungleInterstitialMediationAdapter implements AdsMediationAdapter, LoadAdCallback, PlayAdCallback {

    /**
     * Null after removeMediationCallback; the load, start and view callbacks check it before
     * reporting.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    private boolean isLeftFromApplication = false;

    private long mOnLeftTimestamp;
    /**
     * Milliseconds, read from the context at init; it stays 0 if init had no context.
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
        // Always throws; the adapter only works after the four-argument init has stored the
        // context and provider unit.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase ctx) {
        mMediationContext = ctx;
        mProviderUnit = providerUnit;
        destroyAd();

        if (mMediationContext != null) {
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }
    }

    @Override
    public void loadAd() {
        // Requires init with a non-null context and provider unit; the unit's block id is the
        // Vungle placement that gets loaded.
        mMediationContext.onStartLoad();
        Vungle.loadAd(mProviderUnit.getBlockId(), this);
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    /* Vungle SDK callbacks */

    @Override
    public void onAdLoad(String placementId) {
        if (mMediationContext == null) return;
        String adapterDesc = mProviderUnit.getProviderTitle();
        // Passes this adapter itself as the loaded one, with the provider title as its
        // description.
        mMediationContext.onSuccessLoad(this, adapterDesc);
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        if (mProviderUnit != null) {
            // Logged before the context check, so it runs even after removal, then with a null
            // place id, together with the exception message and its code.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, exception.getMessage(), exception.getExceptionCode());
        }
        if (mMediationContext == null) return;
        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdStart(String placementId) {
        if (mMediationContext == null) return;
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {

    }

    @Override
    public void onAdViewed(String placementId) {
        // Runs before the context check, so flag and timestamp are reset even with no listener.
        // Example with limit 2000: a click at 5000 ms and a view at 6200 ms give 1200, a misclick;
        // at 8000 ms the diff is 3000 and nothing more happens.
        if (isLeftFromApplication) {
            long diff = System.currentTimeMillis() - mOnLeftTimestamp;
            // The flag is true here, so this sets it to false.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (diff <= mMisclickMaxTime) {
                onMisclickStat();
            }
        }
        if (mMediationContext == null) return;
        // onClose comes before the close listener, which is cleared after firing so it runs once
        // per close.
        mMediationContext.onClose();

        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs()) {
            AdsMediationBase.OnAdvertCloseListener onAdvertCloseListener = mMediationContext.getOnCloseListener();

            if (onAdvertCloseListener != null) {
                onAdvertCloseListener.onAdvertClose();
                mMediationContext.setOnCloseListener(null);
            }
        }
    }

    @Override
    public void onAdClick(String placementId) {
        // Each click sets the flag and stamps the time, so closing measures from the latest click.
        isLeftFromApplication = true;
        // The click event is sent before the timestamp is taken, so the window starts after that
        // send.
        onClickStat();
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
    }

    @Override
    public void onAdRewarded(String placementId) {

    }

    @Override
    public void onAdEnd(String placementId) {

    }

    @Override
    public void onAdLeftApplication(String placementId) {

    }

    @Override
    public void creativeId(String creativeId) {

    }

    /* !Vungle SDK callbacks */


    @Override
    public void destroy() {

    }

    public void destroyAd() {

    }

    @Override
    public Object getAd() {
        // Returns the same non-null string on every call, whatever the load state.
        return "Need to pass the check state method";
    }

    @Override
    public Object getAd(String areaCode) {
        // Same constant as getAd(), for any area code.
        return "Need to pass the check state method";
    }

    private void onClickStat() {
        // Clicks here produce only the PND click log, with no metrics events.
        sendAdClickEvent();
    }

    private void onMisclickStat() {
    }

    /* LOGS */

    private void sendAdClickEvent() {
        // Skipped when the context is gone or the provider has no title; the event is keyed by the
        // requested place id.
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
        // Reads mMediationContext without a check, so it relies on onAdStart having tested it;
        // only units flagged with mediator details send it.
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
