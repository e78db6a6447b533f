/*
 * Wraps an AppLovin MAX native ad as a mediation adapter. After init, loadAd destroys any previous
 * ad and loader, then creates a new MaxNativeAdLoader for the block id. It registers this object
 * as the revenue listener and an anonymous listener for clicks, failures and loads, and loads into
 * a freshly built view. The load callback stores the ad and view, sets isLoaded and reports
 * success, and getAd() hands out the view only while isLoaded is true. Revenue and click callbacks
 * log through MediationPNDProvider, and revenue is also forwarded through sendFirebaseAdEvent and
 * sendFacebookRevenue, which this class calls but does not define.
 */
package ru.dratatra.sweetmeet.mediation.adapter.embedded;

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
import ru.dratatra.sweetmeet.mediation.MaxMediationAdapter;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class MaxNativeEmbeddedAdapter extends MaxMediationAdapter implements AdsMediationAdapter, MaxAdRevenueListener {

    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    private MaxAd nativeAd;
    private MaxNativeAdView mMaxNativeAdView;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Loaded views keyed by the mediation place id as a string, filled in the load callback.
     */
    protected HashMap<String, Object> ads = new HashMap<>();


    /**
     * Reset at the start of every loadAd and set in the load callback, so a view from an earlier
     * load is never returned while a new load is pending.
     */
    private boolean isLoaded = false;

    public MaxNativeEmbeddedAdapter() {

    }

    /**
     * The binder maps the ad's title, body, advertiser, icon, media, options and call-to-action
     * onto views in the embedded layout; it inflates against mActivity, so init must have run.
     */
    private MaxNativeAdView createNativeAdView() {

        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.view_native_embedded_max_advert)
                .setTitleTextViewId(R.id.ad_embedded_headline)
                .setBodyTextViewId(R.id.ad_embedded_body)
                .setAdvertiserTextViewId(R.id.ad_embedded_advertiser_name)
                .setIconImageViewId(R.id.ad_embedded_icon)
                .setMediaContentViewGroupId(R.id.ad_embedded_media)
                .setOptionsContentViewGroupId(R.id.ad_embedded_options_view)
                .setCallToActionButtonId(R.id.ad_embedded_btn_go)
                .build();

        MaxNativeAdView mNativeAdView = new MaxNativeAdView(binder, this.mActivity);
        return mNativeAdView;
    }

    /**
     * Destroys the ad through its loader before destroying the loader itself, then recycles the
     * view; unlike the Google adapter, this also clears mContext.
     */
    @Override
    public void destroy() {
        this.mMediationContext = null;
        this.mProviderUnit = null;
        this.mActivity = null;
        this.mContext = null;
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
            }
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
        this.nativeAd = null;
        if (mMaxNativeAdView != null) {
            mMaxNativeAdView.recycle();
            mMaxNativeAdView = null;
        }
    }

    /**
     * Requires a loaded ad. For the exchange and AppLovin networks the block id is the MAX ad unit
     * id, while for other networks it is that network's own placement. For example, "AppLovin"
     * yields the ad unit id and "Google AdMob" yields the network placement.
     */
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventInfo = new HashMap<>();
        eventInfo.put("networkName", nativeAd.getNetworkName());
        eventInfo.put("blockId", (nativeAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || nativeAd.getNetworkName().equalsIgnoreCase("Applovin") ? nativeAd.getAdUnitId() : nativeAd.getNetworkPlacement()));

        return eventInfo;
    }

    @Override
    public void init() {
        if(mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            this.init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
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
        // Cleared before anything else so that getAd() returns null until the new load succeeds.
        this.isLoaded = false;
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // The previous ad is destroyed through the loader that produced it, and that loader is
        // destroyed before it is replaced.
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
                // The view reference is dropped here because the ad it displayed has just been
                // destroyed.
                mMaxNativeAdView = null;
            }
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }

        // Requires init and no prior destroy, since mProviderUnit is dereferenced without a check.
        nativeAdLoader = new MaxNativeAdLoader(mProviderUnit.getBlockId(), this.mActivity);
        if (this.mMediationContext != null) {
            // The mediation base's content-mapping list is passed to MAX as a local extra under
            // the Google neighbouring-content key, and only while a mediation base is attached.
            nativeAdLoader.setLocalExtraParameter("google_neighbouring_content_url_strings", this.mMediationContext.getContentMappingUUIDsList());
        }

        nativeAdLoader.setRevenueListener(this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {

            @Override
            public void onNativeAdClicked(MaxAd maxAd) {
                // Clicks are logged only while both the mediation base and the provider unit are
                // still set.
                if (mMediationContext == null || mProviderUnit == null) {
                    return;
                }

                MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                        .setAdGroup(mProviderUnit.getGroup())
                        .setPlacementId(mProviderUnit.getPlacementId())
                        .setProviderTitle(maxAd.getNetworkName())
                        .setBlockId((maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin") ? maxAd.getAdUnitId() : maxAd.getNetworkPlacement()))
                        .sendLogAdClicked();
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
                if (mProviderUnit != null) {
                    AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, maxError.getMessage(), maxError.getCode());
                }

                if (mMediationContext == null) {
                    return;
                }

                mMediationContext.onErrorLoad(MaxNativeEmbeddedAdapter.this);
            }

            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                // Set before the detach check, but the ad and view are stored only after it, so a
                // load that completes after detaching leaves getAd() returning whatever view was
                // stored before.
                isLoaded = true;
                if (mMediationContext == null) {
                    return;
                }
                saveAd(String.valueOf(mMediationContext.getPlaceId()), maxNativeAdView);

                nativeAd = maxAd; // save loaded ad
                mMaxNativeAdView = maxNativeAdView;
                // Uses the same block-id rule as getEventsInfoDetail. Any network whose lowercased
                // name contains "amazon" is then reported with the provider unit's Amazon
                // placement id instead.
                String blockId = (maxAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || maxAd.getNetworkName().equalsIgnoreCase("Applovin") ? maxAd.getAdUnitId() : maxAd.getNetworkPlacement());
                // Amazon placement ident workaround
                if (maxAd.getNetworkName().toLowerCase().contains("amazon")) {
                    blockId = mProviderUnit.getAmazonPlacementId();
                }

                mMediationContext.onSuccessLoad(MaxNativeEmbeddedAdapter.this, nativeAd.getNetworkName(), blockId);

            }
        });
        // A new view is built for every load, and the loader fills it in before passing it back to
        // onNativeAdLoaded.
        nativeAdLoader.loadAd(createNativeAdView());
    }

    /**
     * The AD_WATCHED log entry is sent only while the mediation base and provider unit are set,
     * with no precision value. The Firebase and Facebook revenue events are sent in every case,
     * with the revenue cast to float.
     */
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Logging start
        if (mMediationContext != null && mProviderUnit != null) {
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED);
            AdvertSettingsProvider advertSettingsProvider = AdvertSettingsProvider.getInstance();
            event.setRequestedPlacementId(advertSettingsProvider.getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(ad.getNetworkName())
                    .setBlockId((ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin") ? ad.getAdUnitId() : ad.getNetworkPlacement()))
                    .setRevenue((float) ad.getRevenue())
                    .setPrecision(null)
                    .sendLogAdWatched();
        }
        // firebase event
        sendFirebaseAdEvent(ad);
        // facebook event
        sendFacebookRevenue("native", (float) ad.getRevenue());
    }

    @Override
    public void removeMediationCallback() {
        this.mMediationContext = null;
    }

    /**
     * A second view for the same place id replaces the first one.
     */
    public void saveAd(String placeId, Object ad) {
        ads.put(placeId, ad);
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    /**
     * Hidden ads are not supported: the setter ignores its argument and getHiddenAd always returns
     * null.
     */
    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public Object getAd(String placeId) {
        return ads.get(placeId);
    }

    /**
     * Returns null until the current load has succeeded, even if an older view reference is still
     * held.
     */
    @Override
    public MaxNativeAdView getAd() {
        if (isLoaded) {
            return this.mMaxNativeAdView;
        } else {
            return null;
        }
    }
}
