/*
 * Wraps an AppLovin MAX native ad loader so the feed-card mediation layer can load, track and hand
 * out one native card view. init stores the context, activity, provider unit and mediation
 * callback. loadAd then tears down any earlier loader and ad, builds a fresh loader for the unit's
 * block id, and renders into an empty view whose layout comes from the feed-card template config.
 * Load, failure and click events arrive through the inline listener, and paid revenue through
 * onAdRevenuePaid; these report to the mediation callback, the PND provider and statistics. getAd
 * hands out the view only after a successful load, and destroy releases the loader, ad and view.
 */
package ru.dratatra.sweetmeet.mediation.adapter.cards;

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
import ru.dratatra.sweetmeet.providers.advert.TemplateConfig;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MaxNativeCardsAdapter extends MaxMediationAdapter implements AdsMediationAdapter, MaxAdRevenueListener {

    /**
     * Mediation callback; removeMediationCallback and destroy set it to null, so each SDK callback
     * checks it before reporting.
     */
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private Activity mActivity;
    private Context mContext;
    /**
     * Last ad delivered by the loader; it is kept so it can be destroyed through that loader and
     * so getEventsInfoDetail can read its network.
     */
    private MaxAd nativeAd;

    /**
     * Cleared at the start of each loadAd and set in onNativeAdLoaded; getAd returns null while it
     * is false.
     */
    private boolean isLoaded = false;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxNativeAdView mMaxNativeAdView;
    /**
     * Loaded views keyed by place id string, filled by onNativeAdLoaded or by callers through
     * saveAd; destroy does not clear it.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    /**
     * Picks the layout from the template id configured for the feed-card place: ids 2, 3 and 4
     * select their own layouts, while 1, any other id, or a missing config (place stays 0) use the
     * default layout. All four binders map the same view ids, so only the layout file differs.
     */
    private MaxNativeAdView createNativeAdView() {
        MaxNativeAdViewBinder binder;
        int place = 0;
        TemplateConfig templateConfig = AdvertSettingsProvider.getInstance().getTemplateConfigByPlace(AdsMediationBase.Places.FEED_CARD.getId());
        if (templateConfig != null) {
            place = templateConfig.getId();
        }
        switch (place) {
            case 2:
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_card_max_v2)
                        .setTitleTextViewId(R.id.ad_inline_headline)
                        .setBodyTextViewId(R.id.ad_inline_body)
                        .setAdvertiserTextViewId(R.id.ad_inline_advertiser_name)
                        .setIconImageViewId(R.id.ad_inline_icon)
                        .setMediaContentViewGroupId(R.id.ad_inline_media)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .setCallToActionButtonId(R.id.ad_inline_btn_go)
                        .build();
                break;
            case 3:
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_card_max_v3)
                        .setTitleTextViewId(R.id.ad_inline_headline)
                        .setBodyTextViewId(R.id.ad_inline_body)
                        .setAdvertiserTextViewId(R.id.ad_inline_advertiser_name)
                        .setIconImageViewId(R.id.ad_inline_icon)
                        .setMediaContentViewGroupId(R.id.ad_inline_media)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .setCallToActionButtonId(R.id.ad_inline_btn_go)
                        .build();
                break;
            case 4:
                binder = new MaxNativeAdViewBinder.Builder(R.layout.native_card_max_v4)
                        .setTitleTextViewId(R.id.ad_inline_headline)
                        .setBodyTextViewId(R.id.ad_inline_body)
                        .setAdvertiserTextViewId(R.id.ad_inline_advertiser_name)
                        .setIconImageViewId(R.id.ad_inline_icon)
                        .setMediaContentViewGroupId(R.id.ad_inline_media)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .setCallToActionButtonId(R.id.ad_inline_btn_go)
                        .build();
                break;
            case 1:
            default:
                binder = new MaxNativeAdViewBinder.Builder(R.layout.view_native_card_max_advert)
                        .setTitleTextViewId(R.id.ad_inline_headline)
                        .setBodyTextViewId(R.id.ad_inline_body)
                        .setAdvertiserTextViewId(R.id.ad_inline_advertiser_name)
                        .setIconImageViewId(R.id.ad_inline_icon)
                        .setMediaContentViewGroupId(R.id.ad_inline_media)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .setCallToActionButtonId(R.id.ad_inline_btn_go)
                        .build();
        }

        // Built on the activity stored by init, so init must run before loadAd.
        MaxNativeAdView adView = new MaxNativeAdView(binder, mActivity);
        return adView;
    }

    /**
     * Nulls the references first, then destroys the ad through its loader before destroying the
     * loader itself, and recycles the view; every step is null-checked, so a second call does
     * nothing more.
     */
    @Override
    public void destroy() {
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;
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
     * Reads the ad from the last completed load. For the MAX networks named APPLOVIN_EXCHANGE or
     * Applovin (any case) the block id is the MAX ad unit id; for any other network, e.g. one
     * named AdMob, it is that network's own placement.
     */
    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> data = new HashMap<>();
        data.put("networkName", nativeAd.getNetworkName());

        if (nativeAd.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || nativeAd.getNetworkName().equalsIgnoreCase("Applovin")) {
            data.put("blockId",  nativeAd.getAdUnitId());
        } else {
            data.put("blockId", nativeAd.getNetworkPlacement());
        }

        return data;
    }

    /**
     * Re-applies the stored values only when all four are set; otherwise it does nothing.
     */
    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void loadAd() {
        // Cleared first so getAd returns null until the new ad arrives.
        isLoaded = false;

        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // The previous ad is destroyed through the loader that produced it, and that loader is
        // destroyed before it is replaced.
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
                // The old view belonged to the destroyed ad, so the field is dropped without
                // recycling it here.
                mMaxNativeAdView = null;
            }
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }

        // mProviderUnit and mActivity are used here without the null check applied to
        // onStartLoad above.
        nativeAdLoader = new MaxNativeAdLoader(mProviderUnit.getBlockId(), mActivity);
        if (mMediationContext != null) {
            // Passes the callback's content mapping list to the loader as a local extra under the
            // Google neighbouring-content key before loading starts.
            nativeAdLoader.setLocalExtraParameter( "google_neighbouring_content_url_strings", mMediationContext.getContentMappingUUIDsList());
        }
        // Paid revenue for ads from this loader goes to onAdRevenuePaid on this adapter.
        nativeAdLoader.setRevenueListener( this );

        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Marked loaded even when the callback was removed; in that case nativeAd and
                // mMaxNativeAdView keep their earlier values.
                isLoaded = true;
                if (mMediationContext == null)
                    return;
                // The key is the place id as a string, so place 5 gives key "5", which
                // getAd(String) looks up.
                ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAdView);

                nativeAd = ad;
                mMaxNativeAdView = nativeAdView;
                // Same block-id rule as getEventsInfoDetail, applied to the newly loaded ad.
                String blockId = ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin") ? ad.getAdUnitId() : ad.getNetworkPlacement();

                // A network whose lowercased name contains "amazon" reports the unit's configured
                // Amazon placement id instead.
                if (ad.getNetworkName().toLowerCase().contains("amazon")) {
                    blockId = mProviderUnit.getAmazonPlacementId();
                }

                mMediationContext.onSuccessLoad(MaxNativeCardsAdapter.this, nativeAd.getNetworkName(), blockId);
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // The error is logged only when a provider unit is set; the place id is null once
                // the callback is gone.
                if (mProviderUnit != null) {
                    AdvertLogHelper.sendAdvertErrorsToMetrica(
                            mMediationContext == null ? null : mMediationContext.getPlaceId(),
                            mProviderUnit, error.getMessage(), error.getCode());
                }

                if (mMediationContext == null)
                    return;
                mMediationContext.onErrorLoad(MaxNativeCardsAdapter.this);
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                // The click statistic is always sent; the PND click log also needs both the unit
                // and the callback.
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "feed_ad_card_click");
                if (mProviderUnit != null && mMediationContext != null) {
                    MediationPNDProvider.getInstance()
                            .getOrCreate(mMediationContext.getPlaceId())
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance()
                                    .getPlacementIdByName(mMediationContext.getRealPlaceId()))
                            .setPlacementId(mProviderUnit.getPlacementId())
                            .setAdGroup(mProviderUnit.getGroup())
                            .setProviderTitle(ad.getNetworkName())
                            .setBlockId(ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") || ad.getNetworkName().equalsIgnoreCase("Applovin") ? ad.getAdUnitId() : ad.getNetworkPlacement())
                            .sendLogAdClicked();
                }
                // Called on every click, after the click logs.
                SweetMeet.sendLeaveFromAds();
            }
        });
        // Loading starts only after both listeners are attached, with a freshly built empty view
        // for the current template.
        nativeAdLoader.loadAd(createNativeAdView());
    }

    @Override
    public void onAdRevenuePaid(final MaxAd ad) {
        if (mMediationContext != null && mProviderUnit != null) {
            MediationPNDProvider.getInstance()
                    .getOrCreate(mMediationContext.getPlaceId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(
                            AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(ad.getNetworkName())
                    .setBlockId(!ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE") && !ad.getNetworkName().equalsIgnoreCase("Applovin") ?
                            ad.getNetworkPlacement() : ad.getAdUnitId())
                    .setRevenue((float) ad.getRevenue())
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
     * A repeated key replaces the earlier entry.
     */
    public void saveAd(String key, Object ad) {
        ads.put(key, ad);
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {

    }

    @Override
    public MaxNativeAdView getAd() {
        return isLoaded ? mMaxNativeAdView : null;
    }

    @Override
    public Object getAd(String key) {
        return ads.get(key);
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit unit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mActivity = activity;
        mContext = context;
        mProviderUnit = unit;
    }

}
