/*
 * Wraps a Start.io native ad for the mediation layer. init only stores the activity, context,
 * provider unit and mediation context. loadAd builds a new StartAppNativeAd that asks for one ad;
 * when that request succeeds, its first ad details are kept as the loaded ad and success is
 * reported with this adapter. Both getAd overloads return that stored details object, which is
 * null until a load succeeds. destroy drops every stored reference, after which the no-argument
 * init has nothing to restore.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class StartNativeMediationAdapter implements AdsMediationAdapter, AdEventListener {

    private Activity mActivity;
    private Context mContext;

    private NativeAdDetails mNativeAd = null;

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;

    private StartAppNativeAd nativeAd;

    /**
     * Only saveAd and destroy touch this map in this class.
     */
    protected HashMap<String, Object> ads = new HashMap<>();


    @Override
    public void setShowState() {
        if (mMediationContext != null) mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }

    public void saveAd(String key, Object value) {
        ads.put(key, value);
    }

    @Override
    public Object getAd(String areaCode) {
        // The key is ignored; every key returns the same single loaded ad.
        return mNativeAd;
    }

    @Override
    public void destroy() {
        ads.clear();
        if (mNativeAd != null) mNativeAd = null;

        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;
    }

    @Override
    public void init() {
        // Re-runs the full init only when all four stored values are set; destroy nulls them, so
        // after destroy this does nothing.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase ctx) {
        mMediationContext = ctx;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd() {
        if(mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // One ad per request, with bitmaps downloaded by the SDK; the image size values go to the
        // SDK unchanged.
        NativeAdPreferences prefs = new NativeAdPreferences()
                .setAdsNumber(1)
                .setAutoBitmapDownload(true)
                .setSecondaryImageSize(2)
                .setPrimaryImageSize(3);

        // A new StartAppNativeAd is built for every load. mContext must have been set by init.
        // Callbacks from an earlier one are dropped, so the callbacks below read the one this
        // field holds.
        final StartAppNativeAd loader = new StartAppNativeAd(mContext);
        nativeAd = loader;
        loader.loadAd(prefs, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                if (loader == nativeAd) {
                    StartNativeMediationAdapter.this.onReceiveAd(ad);
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                if (loader == nativeAd) {
                    StartNativeMediationAdapter.this.onFailedToReceiveAd(ad);
                }
            }
        });
    }

    @Override
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    @Override
    public NativeAdDetails getAd() {
        return mNativeAd;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        if (mMediationContext == null) return;

        // Only one ad is requested, so the first list entry is the one used, and it replaces any
        // ad from an earlier load.
        mNativeAd = (NativeAdDetails) nativeAd.getNativeAds().get(0);
        String adapterDesc = mProviderUnit.getProviderTitle();
        mMediationContext.onSuccessLoad(this, adapterDesc);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // With the context removed, nothing is logged or reported.
        if (mMediationContext == null) return;
        if (mProviderUnit != null) {
            // The message is read from the current loader, the same instance the wrapping listener
            // matched, and logged with -1 as the code.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(), mProviderUnit, nativeAd.getErrorMessage(), -1);
        }
        mMediationContext.onErrorLoad(this);
    }

    private void sendAdClickEvent() {
        if (mMediationContext != null && mProviderUnit != null && mProviderUnit.getProviderTitle() != null) {
            MediationPNDProvider
                    .getInstance()
                    .getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        HashMap<String, String> eventsInfoMap = new HashMap<>();

        // Requires init to have run with no destroy since, because destroy nulls mProviderUnit.
        eventsInfoMap.put("networkName", mProviderUnit.getProviderTitle());
        eventsInfoMap.put("blockId", mProviderUnit.getBlockId());

        return eventsInfoMap;
    }

    @Override
    public Object getHiddenAd() {
        // No hidden ad is kept, and setHiddenAd ignores its argument.
        return null;
    }

    @Override
    public void setHiddenAd(Object hiddenAd) {

    }
}
