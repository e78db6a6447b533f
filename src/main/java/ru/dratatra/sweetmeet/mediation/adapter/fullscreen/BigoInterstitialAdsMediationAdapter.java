/*
 * Loads an interstitial through the Bigo ads SDK for a mediation slot and relays its events to the
 * AdsMediationBase given in init. loadAd registers the block id for paid events and starts a
 * loader that calls back into this object. onAdLoaded keeps the ad and sets this object as its
 * interaction listener, so open, click and error events arrive here too. The reported network name
 * is always the provider unit's title. On open, a paid event built from the provider unit's
 * predicted revenue is registered when the unit carries such details, and a click sends a
 * statistics event plus a click event.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class BigoInterstitialAdsMediationAdapter implements AdsMediationAdapter, AdLoadListener<InterstitialAd>, AdInteractionListener {

    /**
     * Weak, so the adapter does not keep the activity alive; init() reads it back and may get null
     * once the activity is collected.
     */
    private WeakReference<Activity> mActivityReference;
    private Context mContext;

    private InterstitialAd mInterstitialAd;
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Opaque object stored by setHiddenAd and returned by getHiddenAd; nothing else reads it, and
     * destroy leaves it in place.
     */
    private Object mHiddenAd;

    /**
     * Builds the click statistics parameters. The real place id is added only when it is
     * non-empty, and the requested place id only when a context is attached.
     */
    private void onClickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mProviderUnit.getPlacementId());

        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                params.put("placement_string_real", mMediationContext.getRealPlaceId());
            }
            params.put("placement_string_requested", mMediationContext.getPlaceId());
        }

        AdsHelper.putProviderId(mProviderUnit, params, "provider_id");
        AdsHelper.putBlockId(mProviderUnit, params, "block_id")
                .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", (Map) params);
    }

    private void sendShowAdDetailToTracker() {
        // Runs only from onAdOpened after its null check, which is why mMediationContext is used
        // here without one. The predicted revenue and the placement id must parse as numbers, or
        // the parse calls throw.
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
                    false
            );
            MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), eventData);
        }
    }

    @Override
    public void destroy() {
        mContext = null;
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }
        mInterstitialAd = null;
        mActivityReference.clear();
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public Object getAd() {
        return mInterstitialAd;
    }

    @Override
    public Object getAd(String key) {
        // The key is ignored because the adapter holds a single interstitial.
        return mInterstitialAd;
    }

    @Override
    public void init() {
        // Re-applies the stored values only when all four are set; the activity is re-read from
        // the weak reference, so it may become null.
        if (mContext != null && mActivityReference != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivityReference.get(), mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase adsMediationBase) {
        mMediationContext = adsMediationBase;
        mProviderUnit = providerUnit;
        mActivityReference = new WeakReference<>(activity);
        mContext = context;
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null)
            mMediationContext.onStartLoad();
        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
        // The request carries only the block id as slot id; the loader delivers results to
        // onAdLoaded or onError.
        InterstitialAdRequest adRequest = new InterstitialAdRequest.Builder()
                .withSlotId(mProviderUnit.getBlockId())
                .build();
        InterstitialAdLoader adLoader = new InterstitialAdLoader.Builder()
                .withAdLoadListener(this)
                .build();
        adLoader.loadAd(adRequest);
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public Object getHiddenAd() {
        return mHiddenAd;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {
        mHiddenAd = hiddenAd;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("networkName", mProviderUnit.getProviderTitle());
        map.put("blockId", mProviderUnit.getBlockId());
        return map;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

        // A load that finishes after removeMediationCallback is dropped: the ad is neither kept
        // nor given a listener.
        if (mMediationContext == null) {
            return;
        }
        String networkName = mProviderUnit.getProviderTitle();
        mInterstitialAd = interstitialAd;
        // Registering this object as interaction listener is what routes onAdOpened, onAdClicked
        // and onAdError here.
        interstitialAd.setAdInteractionListener(this);
        mMediationContext.onSuccessLoad(this, networkName);
    }

    @Override
    public void onError(@NonNull AdError adError) {
        // Load failure reported by the loader; it is logged even with no context, using a null
        // place id.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, adError.getMessage(), adError.getCode());
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        // Arrives through the interaction listener, yet it is handled the same way as a load
        // failure.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, adError.getMessage(), adError.getCode());
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdOpened() {
        if (mMediationContext == null) {
            return;
        }
        // The show is reported before the predicted-revenue event is registered.
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
        sendShowAdDetailToTracker();
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {
        // The statistics event is always sent; the click event only when the provider title is
        // non-null.
        onClickStat();
        if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        }
    }
}
