/*
 * Loads one AppLovin MAX native ad for a mediation placement and reports its lifecycle to the
 * owning AdsMediationBase. The four-argument init stores the context, activity, provider unit and
 * mediation callback. loadAd then builds a MaxNativeAdLoader with this object as both native-ad
 * and revenue listener, passing in a view from the bound layout. The loader callbacks keep the
 * loaded view and MaxAd, send debug timing and click statistics, and pass success, failure and
 * paid revenue on to the mediation context and MediationPaidEventsProvider. After
 * removeMediationCallback the callbacks stop forwarding, and destroy releases the loader and the
 * current ad.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MaxNativeMediationAdapter
        extends MaxNativeAdListener
        implements AdsMediationAdapter, MaxAdRevenueListener {
    /**
     * Most recently loaded native view, returned by getAd(); null before the first load and after
     * destroy.
     */
    private MaxNativeAdView mNativeAd;
    private WeakReference<Activity> mActivityReference;
    private Context mContext;
    /**
     * Views keyed by name: filled with the place id string on load and by saveAd, and cleared in
     * destroy.
     */
    protected HashMap<String, Object> ads;
    /**
     * Nulled by removeMediationCallback; callbacks check it before forwarding anything to the
     * mediation layer.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    /**
     * Last MaxAd delivered by the loader; it is destroyed through the loader before a newer ad
     * replaces it, and again in destroy.
     */
    private MaxAd ad;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Wall-clock milliseconds at loadAd; the success and failure handlers subtract it from the
     * current time to report load duration.
     */
    private long startLoadTimestamp = 0;

    public MaxNativeMediationAdapter() {
        this.ads = new HashMap<>();
    }

    @Override
    public void init(
            Context context,
            Activity activity,
            AdsProviderUnit providerUnit,
            AdsMediationBase mediationContext
    ) {
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
        // The Activity is held weakly so this adapter does not keep it reachable.
        mActivityReference = new WeakReference<>(activity);
        mContext = context;
    }

    @Override
    public void init() {
        // Re-runs the full init only when every stored dependency is present; otherwise nothing
        // happens.
        if (mContext != null && mActivityReference != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivityReference.get(), mProviderUnit, mMediationContext);
        }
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

    /**
     * Maps the layout's view ids onto the MAX template slots so MAX can fill title, body, rating,
     * advertiser, media, icon, options and call-to-action; it uses mContext, so init must have run
     * first.
     */
    private MaxNativeAdView createNativeAdView() {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.activity_max_native)
                .setTitleTextViewId(R.id.content_title)
                .setBodyTextViewId(R.id.content_body)
                .setStarRatingContentViewGroupId(R.id.star_rating_view)
                .setAdvertiserTextViewId(R.id.content_ad_sponsor)
                .setMediaContentViewGroupId(R.id.content_ad_media)
                .setIconImageViewId(R.id.content_favicon)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.content_call_to_action)
                .build();

        return new MaxNativeAdView(binder, mContext);
    }

    private void onClickStat() {
        HashMap<String, Object> props = new HashMap<>();
        props.put("placement_id", mProviderUnit.getPlacementId());

        // Place ids are added only while the mediation context is attached, and the real place id
        // only when it is non-empty.
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty()) {
                props.put("placement_string_real", mMediationContext.getRealPlaceId());
            }

            props.put("placement_string_requested", mMediationContext.getPlaceId());
        }

        props.put("provider_id", mProviderUnit.getProviderId());
        props.put("block_id", mProviderUnit.getBlockId());

        StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", props
                );
    }

    @Override
    public void destroy() {
        mContext = null;
        mNativeAd = null;
        if (nativeAdLoader != null) {
            // The current ad is destroyed through the loader before the loader itself is
            // destroyed.
            if (ad != null) {
                nativeAdLoader.destroy(ad);
            }
            nativeAdLoader.destroy();
        }
        nativeAdLoader = null;

        if(ads != null) {
            ads.clear();
        }

        mActivityReference.clear();
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {
        return;
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> networkInfo = new HashMap<>();
        // Without a loaded ad both keys are still present, each mapped to an empty string.
        if (ad == null) {
            networkInfo.put("networkName", "");
            networkInfo.put("blockId", "");
        } else {
            networkInfo.put("networkName", ad.getNetworkName());
            // For AppLovin's own networks the MAX ad unit id identifies the block; for any other
            // network name the network's placement id is used, e.g. "APPLOVIN_EXCHANGE" gives
            // getAdUnitId(), while any other name gives getNetworkPlacement().
            networkInfo.put("blockId",
                    (ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")
                            || ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId()
                    : ad.getNetworkPlacement());
        }
        return networkInfo;
    }

    @Override
    public void loadAd() {
        startLoadTimestamp = System.currentTimeMillis();
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // Registers the block id before loading; revenue and click events later use the same block
        // id.
        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
        HashMap<String, Object> mapLogStart = new HashMap<>();
        // start_time is always sent as 0, here and in the success and failure events.
        mapLogStart.put("start_time", 0);
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "AD_DEBUG", "max_start_load",
                mapLogStart
        );

        // Any exception while creating or configuring the loader is reported as a load error
        // instead of propagating.
        try {
            nativeAdLoader = new MaxNativeAdLoader(mProviderUnit.getBlockId(), mContext);
            nativeAdLoader.setNativeAdListener(this);
            nativeAdLoader.setRevenueListener(this);
            nativeAdLoader.setLocalExtraParameter("template_id", mProviderUnit.getTemplateId());
            // If the mediation context is null here, this dereference throws, and the catch branch
            // then skips onErrorLoad because the context is still null.
            nativeAdLoader.setLocalExtraParameter("place_id", String.valueOf(mMediationContext.getPlaceId()));
            nativeAdLoader.setLocalExtraParameter("provider_id", String.valueOf(mProviderUnit.getProviderId()));
            nativeAdLoader.setLocalExtraParameter("google_neighbouring_content_url_strings", mMediationContext.getContentMappingUUIDsList());
            nativeAdLoader.loadAd(createNativeAdView());
        } catch (Exception ex) {
            if (mMediationContext != null) {
                mMediationContext.onErrorLoad(this);
            }
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // Same block id choice as getEventsInfoDetail; the next line overrides it with the
        // provider unit's Amazon placement id when the lowercased network name contains "amazon".
        String blockId =  ((ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")) ||
                ad.getNetworkName().equalsIgnoreCase("Applovin")) ? ad.getAdUnitId() :  ad.getNetworkPlacement();
        if (ad.getNetworkName().toLowerCase().contains("amazon")) blockId = mProviderUnit.getAmazonPlacementId();
        // Revenue is dropped once the mediation context has been detached.
        if (mMediationContext == null) {
            return;
        }
        // Revenue from MAX is narrowed to float, and the provider unit's placement id must be a
        // decimal integer string or Integer.parseInt throws.
        MediationPaidEventData paidEventData = new MediationPaidEventData(
                mMediationContext.getPlaceId(),
                mMediationContext.getRealPlaceId(),
                AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
                Integer.parseInt(mProviderUnit.getPlacementId()),
                mProviderUnit.getGroup(),
                ad.getNetworkName(),
                blockId,
                (float) ad.getRevenue(),
                ad.getRevenuePrecision(),
                "native",
                MediationPaidEventData.UnitType.interstitial,
                true
        );

        MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), paidEventData);
    }

    // MAX NATIVE AD LISTENER
    @Override
    public void onNativeAdLoaded(
            @Nullable final MaxNativeAdView nativeAdView,
            final MaxAd ad
    ) {
        // Both early returns leave the previous ad and view in place.
        if (mMediationContext == null) {
            return;
        }

        if (nativeAdView == null) {
            return;
        }

        nativeAdLoader.destroy(this.ad); // need remove prev ad

        mNativeAd = nativeAdView;

        HashMap<String, Object> mapLogSuccess = new HashMap<>();
        mapLogSuccess.put("start_time", 0);
        // Elapsed milliseconds since loadAd pass through SweetMeet.getTimeDiaposoneInSecs before
        // being sent.
        mapLogSuccess.put("time", SweetMeet.getTimeDiaposoneInSecs(System.currentTimeMillis() - startLoadTimestamp));
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "AD_DEBUG", "max_load_success",
                mapLogSuccess
        );
        // Assigned only after the previous ad was released above, so the old reference is the one
        // destroyed.
        this.ad = ad;

        if(mMediationContext != null) {
            // Keyed by the place id string so getAd(name) can return this view.
            ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAdView);
        }

        String networkName = this.ad.getNetworkName();
        String blockId = ((this.ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")) ||
                this.ad.getNetworkName().equalsIgnoreCase("Applovin")) ? this.ad.getAdUnitId() :  this.ad.getNetworkPlacement();
        if (this.ad.getNetworkName().toLowerCase().contains("amazon")) blockId = mProviderUnit.getAmazonPlacementId();

        // Success carries the network name and the resolved block id, including the Amazon
        // override.
        mMediationContext.onSuccessLoad(this, networkName, blockId);
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        // Error metrics are sent even when the context is detached, with a null place id in that
        // case.
        if(mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    error.getMessage(),
                    error.getCode()
            );
        }

        HashMap<String, Object> mapLogFailed = new HashMap<>();
        mapLogFailed.put("start_time", 0);
        mapLogFailed.put("time", SweetMeet.getTimeDiaposoneInSecs(System.currentTimeMillis() - startLoadTimestamp));
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "AD_DEBUG", "max_load_failed",
                mapLogFailed
        );

        // The debug failure event above is sent either way; the error is forwarded only while
        // attached.
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onNativeAdClicked(final MaxAd ad) {
        // Click statistics are sent even after detach, because onClickStat guards its own use of
        // the mediation context.
        onClickStat();
        MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    public void remove(String name) {
        if(ads != null) {
            ads.remove(name);
        }
    }

    /**
     * An existing entry under the same name is overwritten.
     */
    public void saveAd(String name, Object view) {
        ads.put(name, view);
    }

    @Override
    public Object getAd(String name) {
        return ads.get(name);
    }

    @Override
    public MaxNativeAdView getAd() {
        return mNativeAd;
    }
}
