/*
 * Adapts a Fyber Inneractive ad spot, driven by an ad-view unit controller, to the mediation
 * interface. init(...) stores the provider unit and mediation context and reads the misclick time
 * limit. It then creates a new spot whose controller sends display events to this class. loadAd()
 * requests an ad for the unit's block id, with this class as the request listener. Request success
 * or failure is forwarded to the mediation context. An impression reports onShown and a watched
 * event, and clicks log a click event and toggle a left-the-app flag. destroy() releases only the
 * spot, and the no-argument init() always throws.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class FyberBannerMediationAdapter implements AdsMediationAdapter, InneractiveAdSpot.RequestListener, InneractiveAdViewEventsListener {

    /**
     * This is cleared by removeMediationCallback and never by destroy. Callbacks check it before
     * reporting.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Set in init from the context's interstitial misclick limit. It stays 0 if init ran with a
     * null context.
     */
    private int mMisclickMaxTime;

    private InneractiveAdSpot mSpot;

    /**
     * Flipped on every click, so it is true after an odd number of clicks.
     */
    private boolean isLeftFromApplication = false;
    /**
     * Holds the time in milliseconds of the last click that set the flag to true.
     */
    private long mOnLeftTimestamp;

    private void onClickStat() {
        // Click statistics here consist only of the mediation click event.
        sendAdClickEvent();
    }

    private void onMisclickStat() {

    }

    private void sendAdClickEvent() {
        // The provider title must also be non-null, since it is written into the event.
        if (mMediationContext != null && mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            // Skipped once removeMediationCallback() has cleared the mediation context.
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId());
            setCommonFields(event)
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    /**
     * Sends an AD_WATCHED event with predicted revenue and precision, but only for units that
     * carry mediator details. It reads the mediation context without a check, so callers must
     * check it first, as onAdImpression does.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderUnit != null) {
            if (mProviderUnit.isHasDetailsFromAdmediaotr()) {
                MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId());
                // The state is set before the shared fields are applied and the event is sent.
                event.setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED);

                setCommonFields(event)
                        .setAdGroup(mProviderUnit.getGroup())
                        .setPlacementId(mProviderUnit.getPlacementId())
                        .setProviderTitle(mProviderUnit.getProviderTitle())
                        .setBlockId(mProviderUnit.getBlockId())
                        .setRevenue(mProviderUnit.getPredicatedRevenue())
                        .setPrecision(mProviderUnit.getPredicatedPrecision())
                        .sendLogAdWatched();
            }
        }
    }

    /**
     * Fields shared by the mediation log events: the requested placement id of the place, as the
     * other adapters set it. The mediation context must be non-null here.
     */
    private MediationPNDEvent setCommonFields(MediationPNDEvent event) {
        return event.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()));
    }

    @Override
    public void destroy() {
        // Only the spot is released here. The provider unit and mediation context stay set until a
        // later init replaces them.
        if (mSpot != null) {
            mSpot.destroy();
            mSpot = null;
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> details = new HashMap<>();
        details.put("networkName", mProviderUnit.getProviderTitle());
        details.put("blockId", mProviderUnit.getBlockId());

        return details;
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;

        destroyAd();

        if (mMediationContext != null) {
            // Without a context the previous limit is kept.
            mMisclickMaxTime = mMediationContext.getMaxTimeForInterstitialsMisclick();
        }

        // A new spot is created on every init. Its controller delivers impression and click events
        // to this class.
        mSpot = InneractiveAdSpotManager.get().createSpot();
        InneractiveAdViewUnitController controller = new InneractiveAdViewUnitController();
        controller.setEventsListener(this);
        mSpot.addUnitController(controller);
    }

    @Override
    public void loadAd() {
        // Unlike the Facebook adapters, this needs a prior init and a non-null context, since
        // neither the context nor the spot is checked.
        mMediationContext.onStartLoad();
        InneractiveAdRequest request = new InneractiveAdRequest(mProviderUnit.getBlockId());
        // The request listener is set before the request so that success or failure reaches this
        // adapter.
        mSpot.setRequestListener(this);
        mSpot.requestAd(request);
    }

    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        if (mMediationContext == null) {
            return;
        }

        String providerTitle = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, providerTitle);
    }

    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {

        if (mProviderUnit != null) {
            // The error message is the enum's name and the code is its ordinal position.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    inneractiveErrorCode.toString(),
                    inneractiveErrorCode.ordinal());
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void setHiddenAd(Object ad) {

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
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        // An impression after the callback was removed reports nothing.
        if (mMediationContext == null) {
            return;
        }

        // The shown signal goes out first, then the watched event, which needs the same non-null
        // context.
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
        // The flag toggles on each click. For example, the first click sets it to true and records
        // a timestamp, and the second resets it without recording one.
        isLeftFromApplication = !isLeftFromApplication;
        onClickStat();

        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {

    }

    @Override
    public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {

    }

    @Override
    public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {

    }

    @Override
    public void onAdExpanded(InneractiveAdSpot inneractiveAdSpot) {

    }

    @Override
    public void onAdResized(InneractiveAdSpot inneractiveAdSpot) {

    }

    @Override
    public void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot) {

    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public Object getAd(String placeId) {
        return mSpot;
    }

    public void destroyAd() {
    }

    @Override
    public void init() {
        // Deliberately fails, because this adapter needs the context and provider unit passed
        // through the four-argument init.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }
}
