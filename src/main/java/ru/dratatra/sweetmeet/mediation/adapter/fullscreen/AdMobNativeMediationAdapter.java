/*
 * Loads one native ad through the Google Mobile Ads SDK for a mediation slot and relays its
 * lifecycle to the AdsMediationBase given in init. loadAd builds an AdLoader whose native-ad
 * callback stores the ad and hooks paid events, while this object, as the AdListener, forwards
 * load, failure, open, close and click events. The network name reported in each event comes from
 * the response's mediation adapter class when present, else from the provider unit's title.
 * removeMediationCallback detaches the mediation context, after which most callbacks return early.
 * init must run before loadAd, since loadAd reads the provider unit and the mediation context.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

/**
 * Acts as its own AdListener, so the same instance receives every listener callback for the load
 * it starts.
 */
public class AdMobNativeMediationAdapter extends AdListener implements AdsMediationAdapter {

    /**
     * Native ads keyed by the mediation place id as text; onNativeAdLoadedHandler fills it,
     * destroy empties it, and getAd(String) reads it.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    /**
     * The most recently loaded native ad; the network-name lookups and the paid-event handler read
     * it, so they depend on a load having finished.
     */
    private NativeAd mNativeAd;

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }

    public void saveAd(String key, Object ad) {
        ads.put(key, ad);
    }

    public void remove(String key) {
        if (ads != null) {
            ads.remove(key);
        }
    }

    @Override
    public Object getAd(String key) {
        return ads.get(key);
    }

    @Override
    public void init() {
        // Always throws, so the adapter cannot run without a provider unit and mediation context;
        // callers must use the four-argument overload.
        throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase adsMediationBase) {
        // Only the mediation context and provider unit are kept; the context and activity
        // arguments go unused, since loading uses the application context.
        mMediationContext = adsMediationBase;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }
        // Registers the block id with the paid-events provider before the request, so the later
        // registerPaidEvent and sendAdClickEvent calls use a block id that is already registered.
        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setAdChoicesPlacement(2)
                .build();
        // The loader routes the ad object to onNativeAdLoadedHandler and status callbacks to this
        // listener; the request passes the mediation context's content mapping list as neighboring
        // content URLs.
        new AdLoader.Builder(SweetMeet.getAppContext(), mProviderUnit.getBlockId())
                .forNativeAd(this::onNativeAdLoadedHandler)
                .withNativeAdOptions(adOptions)
                .withAdListener(this)
                .build()
                .loadAd(
                        new AdRequest.Builder()
                                .setNeighboringContentUrls(mMediationContext.getContentMappingUUIDsList())
                                .build()
                );

    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void destroy() {
        // Destroys the SDK ad, empties the keyed map and drops the reference, so getAd returns
        // null until a new load.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        if (ads != null) {
            ads.clear();
        }
        mNativeAd = null;
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> map = new HashMap<>();
        // Same fallback as the callbacks, but it also tolerates a null ad, so it works before any
        // load or after destroy.
        map.put("networkName", mNativeAd != null && mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null ?
                AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle());
        map.put("blockId", mProviderUnit.getBlockId());
        return map;
    }

    @Override
    public void onAdLoaded() {
        if (mMediationContext == null) {
            return;
        }
        // Reads mNativeAd, which onNativeAdLoadedHandler sets, so that handler must have run
        // before this callback. Example: with no response info, the name is the provider title.
        String networkName = mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null ?
                AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, networkName);
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (mProviderUnit != null) {
            // Failures are logged even after removeMediationCallback, with a null place id in that
            // case; only an attached context is told of the error.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, loadAdError.getMessage(), loadAdError.getCode());
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdOpened() {
        if (mMediationContext == null) {
            return;
        }
        String networkName = mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null ?
                AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle();
        mMediationContext.onShown(networkName, mProviderUnit.getBlockId());
        // Clicks are counted in onAdClicked only.
    }

    @Override
    public void onAdClicked() {
        // Has no mediation context check, so clicks are still reported after
        // removeMediationCallback.
        MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    @Override
    public void onAdClosed() {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onClose();
    }

    @Override
    public void onAdImpression() {

    }

    private void onNativeAdLoadedHandler(NativeAd ad) {
        // The ad is keyed only when a context exists, yet mNativeAd is always replaced, so getAd()
        // may return an ad that getAd(String) does not.
        if (mMediationContext != null)
            ads.put(String.valueOf(mMediationContext.getPlaceId()), ad);
        mNativeAd = ad;
        mNativeAd.setOnPaidEventListener(this::paidEventHandler);
    }

    private void paidEventHandler(AdValue adValue) {
        // Reads the field once, so a removeMediationCallback running in between cannot null it
        // partway through.
        final AdsMediationBase mediationContext = mMediationContext;
        if (mediationContext == null) {
            return;
        }
        // getPlacementId must hold decimal digits, since parseInt throws NumberFormatException
        // otherwise.
        int valueFromBlockId = Integer.parseInt(mProviderUnit.getPlacementId());
        float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
        String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
        final String networkName = mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null ?
                AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle();
        // Packs revenue, precision and network name with the place ids; the format is given as
        // native while the unit type is interstitial.
        MediationPaidEventData mediationData = new MediationPaidEventData(
                mediationContext.getPlaceId(),
                mediationContext.getRealPlaceId(),
                AdvertSettingsProvider.getInstance().getPlacementIdByName(mediationContext.getRealPlaceId()),
                valueFromBlockId,
                mProviderUnit.getGroup(),
                networkName,
                mProviderUnit.getBlockId(),
                revenue,
                precision,
                "native",
                MediationPaidEventData.UnitType.interstitial,
                true
        );

        MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), mediationData);
    }
}
