/*
 * Wraps an AppLovin MAX medium-rectangle view as a mediation adapter, without an Amazon bidding
 * step. loadAd replaces any previous view with a fixed 300 by 250 dp MREC view and starts a MAX
 * load at once. MAX callbacks report load results, display and clicks to the mediation callback.
 * Revenue is logged as a watched ad through the place's event object and also passed to the
 * inherited sendFirebaseAdEvent and sendFacebookRevenue helpers. getAd exposes the view only after
 * onAdLoaded, and destroy or removeMediationCallback detach the callback.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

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

import sg.bigo.ads.a.AdsHelper;

public class MaxInlineMrecAdAdapter extends MaxMediationAdapter implements AdsMediationAdapter, MaxAdViewAdListener, MaxAdRevenueListener {

    private Context mContext;
    private Activity mActivity;

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Set by onAdLoaded and read by getEventsInfoDetail, which therefore needs a completed load.
     */
    private MaxAd ad;
    private MaxAdView maxAdView;

    /**
     * Cleared by loadAd and set by onAdLoaded; getAd returns the view only while it is true.
     */
    private boolean isLoaded = false;

    /**
     * onAdLoaded stores the current view here under the string form of the place id; saveAd and
     * getAd(String) use the same map.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    /**
     * Clears the callback, unit, activity and context, then destroys the view; init must run again
     * before another loadAd.
     */
    @Override
    public void destroy() {
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;

        if (maxAdView != null) {
            maxAdView.destroy();
            maxAdView = null;
        }
    }

    /**
     * Network name plus a block id: the MAX ad unit id for AppLovin's exchange or AppLovin itself,
     * and the network placement otherwise.
     */
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> result = new HashMap<>();
        result.put("networkName", ad.getNetworkName());
        result.put("blockId", (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement());
        return result;
    }

    /**
     * Calls the four-argument overload only when all four stored values are present; that overload
     * just reassigns them.
     */
    @Override
    public void init() {
        if (mContext != null &&
                mActivity != null &&
                mProviderUnit != null &&
                mMediationContext != null)
            init(mContext, mActivity, mProviderUnit, mMediationContext);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        this.mMediationContext = mediationContext;
        this.mActivity = activity;
        this.mContext = context;
        this.mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        // Reset first so getAd hides the view until the new load succeeds.
        isLoaded = false;
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // An older view is destroyed, never reused; each load gets a new MaxAdView.
        if (maxAdView != null) {
            maxAdView.destroy();
        }

        // The MREC format is passed explicitly when the view is created.
        maxAdView = new MaxAdView(mProviderUnit.getBlockId(), MaxAdFormat.MREC, this.mActivity);
        maxAdView.setListener(this);

        // Fixed size of 300 by 250 dp, converted to pixels through the application context.
        int width = AppLovinSdkUtils.dpToPx(SweetMeet.getAppContext(), 300);
        int height = AppLovinSdkUtils.dpToPx(SweetMeet.getAppContext(), 250);

        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        maxAdView.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_black_v2));
        // Refresh happens only through explicit loadAd calls.
        maxAdView.stopAutoRefresh();
        maxAdView.setRevenueListener(this);

        maxAdView.loadAd();
    }

    @Override
    public MaxAdView getAd() {
        return isLoaded ? maxAdView : null;
    }

    /**
     * Hidden ads are not kept: the setter is empty and the getter always returns null.
     */
    @Override
    public void setHiddenAd(Object hiddenAd) {
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    public void saveAd(String tag, Object ad) {
        ads.put(tag, ad);
    }

    @Override
    public Object getAd(String tag) {
        return ads.get(tag);
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Set even when no callback is attached, so getAd still returns the loaded view.
        isLoaded = true;
        if (mMediationContext == null) {
            return;
        }

        this.ad = ad;
        ads.put(String.valueOf(mMediationContext.getPlaceId()), maxAdView);

        final String provider = ad.getNetworkName();
        // No Amazon override here; the block id is the MAX ad unit id for AppLovin or the network
        // placement for anything else.
        String blockId = (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement();
        if (ad.getNetworkName().toLowerCase().contains("amazon")) {
            blockId = mProviderUnit.getAmazonPlacementId();
        }

        mMediationContext.onSuccessLoad(this, provider, blockId);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Logs the error message and code when the provider unit exists, with a null place id once
        // the callback is gone.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    error.getMessage(),
                    error.getCode()
            );
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Display failures are logged the same way and reported to the mediation layer as
        // onErrorLoad.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    error.getMessage(),
                    error.getCode()
            );
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (mMediationContext == null) {
            return;
        }

        // Same rule as onAdLoaded for the block id passed to onShown.
        String blockId = (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement();

        mMediationContext.onShown(
                ad.getNetworkName(),
                blockId
        );
    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // The click log needs both callback and provider unit; sendLeaveFromAds runs regardless.
        String blockId = (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement();
        if (mMediationContext != null && mProviderUnit != null) {
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId());
            AdvertSettingsProvider settingsProvider = AdvertSettingsProvider.getInstance();
            AdsHelper.setRequestedPlacement(mMediationContext, settingsProvider, event)
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(ad.getNetworkName())
                    .setBlockId(blockId)
                    .sendLogAdClicked();
        }
        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The watched log needs callback and provider unit, but the two revenue helpers at the end
        // run on every call.
        String blockId = (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() : ad.getNetworkPlacement();

        if (mMediationContext != null && mProviderUnit != null) {
            // The place's event is marked AD_WATCHED before it goes to the log builder along with
            // revenue and precision.
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED);
            AdvertSettingsProvider settingsProvider = AdvertSettingsProvider.getInstance();
            AdsHelper.setRequestedPlacement(mMediationContext, settingsProvider, event)
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(ad.getNetworkName())
                    .setBlockId(blockId)
                    .setRevenue(ad.getRevenue())
                    .setPrecision(ad.getRevenuePrecision())
                    .sendLogAdWatched();
        }

        sendFirebaseAdEvent(ad);
        // Revenue is narrowed to float and labelled "banner" for this MREC unit.
        sendFacebookRevenue("banner", (float) ad.getRevenue());
    }
}
