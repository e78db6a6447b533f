/*
 * Wraps an InneractiveAdSpot as a fullscreen interstitial mediation adapter. init attaches a
 * fullscreen unit controller with a video content controller to a fresh spot, and loadAd sends an
 * ad request with this object as the request listener. Request results and fullscreen events are
 * relayed to the stored AdsMediationBase. A click also records the time the user left the app, and
 * onAdDismissed compares the time away with mMisclickMaxTime to decide whether the click counts as
 * a misclick. The four-argument init must precede loadAd, because loadAd uses mSpot, mProviderUnit
 * and mMediationContext directly.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class FyberInterstitialMediationAdapter implements AdsMediationAdapter,
        InneractiveAdSpot.RequestListener,
        InneractiveFullscreenAdEventsListener {

    private AdsProviderUnit mProviderUnit;
    /**
     * Created anew by every four-argument init and released by destroy(); the unit controller and
     * request listener are attached to it.
     */
    private InneractiveAdSpot mSpot;
    private AdsMediationBase mMediationContext;

    /**
     * Threshold in milliseconds taken from the mediation context at init; it stays 0 when init
     * receives a null context.
     */
    private int mMisclickMaxTime;
    /**
     * Set on a click and flipped back when the ad is dismissed; these two fields together measure
     * how long the user was away.
     */
    private boolean isLeftFromApplication = false;
    /**
     * Time of the latest click in milliseconds; reset to 0 after each dismissal check.
     */
    private long mOnLeftTimestamp;

    private void onClickStat() {
        sendAdClickEvent();
    }

    private void onMisclickStat() {
    }

    /**
     * A click is forwarded by block id only when the unit has a provider title.
     */
    private void sendAdClickEvent() {
        if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        }
    }

    private void sendShowAdDetailToTracker() {
        // Only units flagged with mediator details are recorded. The placement id and predicted
        // revenue are parsed from strings, for example "7" becomes 7 and "0.35" becomes 0.35f, and
        // a non-numeric string throws NumberFormatException.
        if (mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr()) {
            MediationPaidEventData eventData = new MediationPaidEventData(mMediationContext.getPlaceId(),
                        mMediationContext.getRealPlaceId(),
                        AdvertSettingsProvider
                                .getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
                        Integer.parseInt(mProviderUnit.getPlacementId()),
                        mProviderUnit.getGroup(),
                        mProviderUnit.getProviderTitle(),
                        mProviderUnit.getBlockId(),
                        Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
                        mProviderUnit.getPredicatedPrecision(), "interstitial",
                        MediationPaidEventData.UnitType.interstitial,
                        false);
                MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), eventData);

        }
    }

    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
        if (mProviderUnit != null) {
            String placeID = null;
            if (mMediationContext == null) {
                placeID = null;
            } else {
                placeID = mMediationContext.getPlaceId();
            }
            // The SDK error code has no numeric value of its own, so its name is sent as the
            // message and its enum ordinal as the code.
            AdvertLogHelper.sendAdvertErrorsToMetrica(placeID, mProviderUnit,
                    inneractiveErrorCode.toString(), inneractiveErrorCode.ordinal());
        }
        if (mMediationContext == null)
            return;

        mMediationContext.onErrorLoad(FyberInterstitialMediationAdapter.this);
    }

    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        if (mMediationContext == null)
            return;

        String providerName = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(FyberInterstitialMediationAdapter.this, providerName);
    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {

    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {

    }

    @Override
    public void destroy() {
        if (mSpot != null) {
            mSpot.destroy();
            mSpot = null;
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> info = new HashMap<>();
        info.put("networkName", mProviderUnit.getProviderTitle());
        info.put("blockId", mProviderUnit.getBlockId());

        return info;
    }

    @Override
    public void init() {
        throw new NullPointerException("Do not use init() with no args." +
                " Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context,
                     Activity activity,
                     AdsProviderUnit providerUnit,
                     AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
        // Any spot left from an earlier init is released before a new one replaces it.
        destroy();
        if (mediationContext != null) {
            mMisclickMaxTime = mediationContext.getMaxTimeForInterstitialsMisclick();
        }
        // Registering this adapter on the unit controller delivers the impression, click and
        // dismissal callbacks here; request results are wired separately in loadAd.
        mSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        controller.setEventsListener(this);
        InneractiveFullscreenVideoContentController videoContentController = new InneractiveFullscreenVideoContentController();
        controller.addContentController(videoContentController);
        mSpot.addUnitController(controller);
    }

    @Override
    public void loadAd() {
        mMediationContext.onStartLoad();
        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
        InneractiveAdRequest request = new InneractiveAdRequest(mProviderUnit.getBlockId());
        // The request listener is set on each load, so the request success and failure callbacks
        // arrive on this object.
        mSpot.setRequestListener(this);
        mSpot.requestAd(request);
    }

    @Override
    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {

    }

    @Override
    public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
        if (isLeftFromApplication) { //do the check for tracking the misclick
            // Worked example: a click at 1000 ms and a dismissal at 3500 ms give 2500 ms; with a
            // threshold of 3000 that counts as a misclick, while 4000 ms would not. With the
            // default threshold of 0, only an elapsed time of 0 ms or less qualifies.
            long leftTime = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (leftTime <= mMisclickMaxTime) { //the user got back faster than expected - it is a misclick
                onMisclickStat();
            }
        }

        if (mMediationContext == null)
            return;

        mMediationContext.onClose();
        // The close listener is invoked and cleared only when either setting is on, so it fires at
        // most once per registration.
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs()
                || AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {

            AdsMediationBase.OnAdvertCloseListener closeListener
                    = mMediationContext.getOnCloseListener();

            if (closeListener != null) {
                closeListener.onAdvertClose();
                mMediationContext.setOnCloseListener(null);
            }
        }
    }

    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        if (mMediationContext == null)
            return;

        String providerName = mProviderUnit.getProviderTitle();
        // The shown state is reported on the impression callback, and paid-event data is
        // registered afterwards.
        mMediationContext.onShown(providerName, mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        // set on each click; the timestamp marks when the app was last left
        isLeftFromApplication = true;
        onClickStat();

        if (isLeftFromApplication) {
            // Because the timestamp is overwritten on every click, the misclick check measures
            // from the most recent click.
            mOnLeftTimestamp = System.currentTimeMillis();
        }
    }

    public void destroyAd() {
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public InneractiveAdSpot getAd() {
        return mSpot;
    }

    @Override
    public Object getAd(String placeId) {
        // The place id is ignored; the same spot serves every place.
        return mSpot;
    }

    @Override
    public Object getHiddenAd() {
        // No hidden ad is kept: this returns null, and setHiddenAd discards its argument.
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {
        //empty
    }
}
