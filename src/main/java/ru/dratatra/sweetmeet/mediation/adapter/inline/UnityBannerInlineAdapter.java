/*
 * Shows a Unity Ads banner view through the mediation adapter contract. loadAd destroys any
 * earlier BannerView, builds a new one for the stored activity and block id with a dynamic size,
 * and starts loading with this object as the listener. onBannerLoaded marks the banner ready,
 * caches it under the base's place id and reports success; onBannerFailedToLoad logs the error and
 * reports failure. A click sends a click log built from the place's event and the provider unit's
 * fields, then calls SweetMeet.sendLeaveFromAds. The isLoaded flag gates getAd(), so callers get
 * null between the start of a load and a successful callback.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

import sg.bigo.ads.a.AdsHelper;

public class UnityBannerInlineAdapter implements AdsMediationAdapter, BannerView.IListener {
    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private Activity mActivity;
    private BannerView mBannerView;
    private Context mContext;

    /**
     * Banners keyed by the string form of the base's place id, filled in onBannerLoaded and
     * saveAd.
     */
    protected HashMap<String, Object> ads = new HashMap<>();
    /**
     * Reset at each loadAd and set in onBannerLoaded; getAd() returns null while it is false.
     */
    private boolean isLoaded = false;

    @Override
    public void init() {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    /**
     * Leaves mBannerView, isLoaded and ads as they are, so getAd() can still return the last
     * loaded banner afterwards.
     */
    @Override
    public void destroy() {
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> info = new HashMap<>();
        info.put("networkName", mProviderUnit.getProviderTitle());
        info.put("blockId", mProviderUnit.getBlockId());
        return info;
    }

    @Override
    public void init(Context processContext, Activity activity, AdsProviderUnit provider, AdsMediationBase base) {
        mMediationContext = base;
        mActivity = activity;
        mContext = processContext;
        mProviderUnit = provider;
    }

    @Override
    public void loadAd() {
        // Cleared first so getAd() does not hand out the previous banner, which is destroyed just
        // below.
        isLoaded = false;

        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        if (mBannerView != null) {
            mBannerView.destroy();
        }

        // The activity and provider unit must already be set by init(...), because they are used
        // here without null checks.
        mBannerView = new BannerView(
            mActivity,
            mProviderUnit.getBlockId(),
            UnityBannerSize.getDynamicSize(SweetMeet.getAppContext())
        );
        // The listener is attached before load() so that the load callbacks reach this adapter.
        mBannerView.setListener(this);
        mBannerView.load();
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        // Set before the base check, so the banner counts as loaded for getAd() even if the
        // mediation callback was removed.
        isLoaded = true;

        if (mMediationContext == null) {
            return;
        }

        ads.put(String.valueOf(mMediationContext.getPlaceId()), bannerView);

        mBannerView = bannerView;

        mMediationContext.onSuccessLoad(this, mProviderUnit.getProviderTitle());
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo error) {
        //Нужно для Metrica
        if (mProviderUnit != null) {
            // The Unity error code enum is sent as its ordinal, together with the error message.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, error.errorMessage, error.errorCode.ordinal());
        }

        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onBannerClick(BannerView bannerView) {
        if (mMediationContext != null && mProviderUnit != null) {
            // Fetches or creates the event record for this place id, and its data goes into the
            // click log.
            MediationPNDEvent event = MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId());
            AdvertSettingsProvider settings = AdvertSettingsProvider.getInstance();

            AdsHelper.setRequestedPlacement(mMediationContext, settings, event)
                .setAdGroup(mProviderUnit.getGroup())
                .setPlacementId(mProviderUnit.getPlacementId())
                .setProviderTitle(mProviderUnit.getProviderTitle())
                .setBlockId(mProviderUnit.getBlockId())
                .sendLogAdClicked();
        }

        // Runs on every click, even when the base or provider unit is null and no click log was
        // sent.
        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {

    }

    @Override
    public void onBannerShown(BannerView bannerView) {

    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }


    public void saveAd(String placeId, Object ad) {
        ads.put(placeId, ad);
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    @Override
    public Object getAd(String placeId) {
        return ads.get(placeId);
    }

    /**
     * Example: after loadAd and before onBannerLoaded, isLoaded is false, so this returns null
     * even though mBannerView already holds the new view.
     */
    @Override
    public BannerView getAd() {
        if (!isLoaded) {
            return null;
        }

        return mBannerView;
    }

    @Override
    public void setHiddenAd(Object ad) {

    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    /**
     * Binds the inline layout's headline, body, advertiser, icon, media, options and
     * call-to-action views into an AppLovin MAX native ad view tied to the stored activity.
     */
    private MaxNativeAdView createNativeAdView() {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.inline_mopub_ad_view_max)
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
}
