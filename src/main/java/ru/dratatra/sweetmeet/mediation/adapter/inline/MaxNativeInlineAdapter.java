/*
 * Loads one AppLovin MAX native ad into an inline layout and reports its lifecycle to the
 * mediation base. init stores the context, activity, provider unit and mediation base. loadAd
 * tears down any previous loader and ad, builds a MaxNativeAdLoader for the unit's block id and
 * renders into a view from createNativeAdView. The loader's listener sets isLoaded, keeps the view
 * in ads under the place id and forwards success or error to the base, while clicks and paid
 * revenue are logged through MediationPNDProvider. getAd returns the view only after a successful
 * load, and destroy releases the loader and recycles the view.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MaxMediationAdapter;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

/**
 * Also the loader's revenue listener, so onAdRevenuePaid receives paid-impression events from the
 * loader created in loadAd.
 */
public class MaxNativeInlineAdapter extends MaxMediationAdapter implements AdsMediationAdapter, MaxAdRevenueListener {

    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    /**
     * Set false at the start of every loadAd and true only in onNativeAdLoaded, so getAd hides the
     * view while a load is pending or after it failed.
     */
    private boolean isLoaded = false;

    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private MaxNativeAdView mMaxNativeAdView;

    /**
     * Keyed by String.valueOf of the mediation base's place id in onNativeAdLoaded, or by whatever
     * key saveAd receives; getAd(String) reads it back with the same key.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    /**
     * Builds a fresh view on each call, mapping each MAX asset to its view id in the inline
     * layout; it uses mActivity, so init must come before loadAd.
     */
    private MaxNativeAdView createNativeAdView() {
        final MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.inline_mopub_ad_view_max)
                .setTitleTextViewId(R.id.ad_inline_headline)
                .setBodyTextViewId(R.id.ad_inline_body)
                .setAdvertiserTextViewId(R.id.ad_inline_advertiser_name)
                .setIconImageViewId(R.id.ad_inline_icon)
                .setMediaContentViewGroupId(R.id.ad_inline_media)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.ad_inline_btn_go)
                .build();

        return new MaxNativeAdView(binder, mActivity);
    }

    public MaxNativeInlineAdapter() {
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    /**
     * Re-applies the stored references through the four-argument init and does nothing unless all
     * four are still set, as they are not after destroy.
     */
    @Override
    public void init() {
        if (mContext == null
                || mActivity == null
                || mProviderUnit == null
                || mMediationContext == null) {
            return;
        }
        init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void loadAd() {
        // Cleared first so getAd returns null during the load and after any early failure below.
        isLoaded = false;
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // Releases the previous ad through its loader and then the loader itself, so repeated
        // loadAd calls do not leave older loaders alive.
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
                mMaxNativeAdView = null;
            }
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }

        // A missing unit or block id ends the load here with onErrorLoad, after onStartLoad was
        // already sent.
        if (mProviderUnit == null
                || mProviderUnit.getBlockId() == null) {
            if (mMediationContext != null) {
                mMediationContext.onErrorLoad(MaxNativeInlineAdapter.this);
            }
            return;
        }

        nativeAdLoader = new MaxNativeAdLoader(mProviderUnit.getBlockId(), mActivity);
        nativeAdLoader.setRevenueListener(this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd ad) {
                if (mMediationContext != null && mProviderUnit != null) {
                    // The block id logged for a click is the MAX ad unit id when the network name
                    // is APPLOVIN_EXCHANGE or Applovin in any case, and the network placement for
                    // any other network.
                    MediationPNDProvider
                            .getInstance()
                            .getOrCreate(mMediationContext.getPlaceId())
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(mMediationContext.getRealPlaceId()))
                            .setAdGroup(mProviderUnit.getGroup())
                            .setPlacementId(mProviderUnit.getPlacementId())
                            .setProviderTitle(ad.getNetworkName())
                            .setBlockId((ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement())
                            .sendLogAdClicked();
                }
                // Sent even when the base or unit is gone, so this signal does not depend on the
                // click log above.
                SweetMeet.sendLeaveFromAds();
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                if (mProviderUnit != null) {
                    // The error is logged whenever the unit is still set, with a null place id if
                    // the mediation base was removed.
                    AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
                            mProviderUnit, error.getMessage(), error.getCode());
                }
                if (mMediationContext == null) {
                    return;
                }

                mMediationContext.onErrorLoad(MaxNativeInlineAdapter.this);
            }

            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                isLoaded = true;
                if (mMediationContext == null) {
                    return;
                }
                // The view is stored before onSuccessLoad so the base can fetch it through
                // getAd(String) from inside that callback.
                ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAdView);
                nativeAd = ad;
                mMaxNativeAdView = nativeAdView;

                final String blockId = (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement();
                // Amazon ads are reported under the unit's Amazon placement id
                String finalBlockId = ad.getNetworkName().toLowerCase().contains("amazon") ? mProviderUnit.getAmazonPlacementId() : blockId;
                // Unlike the two-argument onSuccessLoad calls in the other adapters, this one also
                // passes the resolved block id; the amazon test lowercases the whole network name,
                // so a name containing Amazon in any case matches.
                mMediationContext.onSuccessLoad(MaxNativeInlineAdapter.this, nativeAd.getNetworkName(), finalBlockId);
            }
        });

        nativeAdLoader.loadAd(createNativeAdView());
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    /**
     * Hidden ads are not kept here: getHiddenAd always returns null and setHiddenAd ignores its
     * argument.
     */
    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object obj) {

    }

    /**
     * Returns the rendered MAX view only when the last load succeeded, and null before, during or
     * after a failed load.
     */
    @Override
    public MaxNativeAdView getAd() {
        if (isLoaded) {
            return mMaxNativeAdView;
        }
        return null;
    }

    @Override
    public Object getAd(String blockId) {
        return ads.get(blockId);
    }

    /**
     * Stores any object under a caller-chosen key, replacing an earlier entry with the same key.
     */
    public void saveAd(String blockId, Object ad) {
        ads.put(blockId, ad);
    }

    /**
     * Releases the ad and its loader, drops references and recycles the view. The ads map is left
     * as it is.
     */
    @Override
    public void destroy() {
        // References are cleared first, so a listener callback arriving later finds no mediation
        // base and returns early.
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;
        // Same order as in loadAd: the ad is destroyed through its loader before the loader
        // itself.
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
            }
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
        nativeAd = null;

        if (mMaxNativeAdView != null) {
            mMaxNativeAdView.recycle();
            mMaxNativeAdView = null;
        }
    }

    /**
     * When the base and unit are set, logs an ad-watched event carrying the revenue and its
     * precision, with the same block-id rule as clicks; then always calls sendFirebaseAdEvent and
     * sendFacebookRevenue, the latter with the revenue narrowed to float.
     */
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (mMediationContext != null && mProviderUnit != null) {
            MediationPNDProvider
                    .getInstance()
                    .getOrCreate(mMediationContext.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance()
                            .getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(ad.getNetworkName())
                    .setBlockId((ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement())
                    .setRevenue(ad.getRevenue())
                    .setPrecision(ad.getRevenuePrecision())
                    .sendLogAdWatched();


        }
        sendFirebaseAdEvent(ad);
        sendFacebookRevenue("native", (float) ad.getRevenue());
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    /**
     * Reads nativeAd directly, so it needs a completed load; the block id follows the same
     * APPLOVIN_EXCHANGE or Applovin rule as the callbacks.
     */
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> info = new HashMap<>();
        info.put("networkName", nativeAd.getNetworkName());
        info.put("blockId", (nativeAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || nativeAd.getNetworkName().equalsIgnoreCase("Applovin")) ? nativeAd.getAdUnitId() : nativeAd.getNetworkPlacement());

        return info;
    }
}
