/*
 * Loads a myTarget native ad and reports its lifecycle to the mediation base. init stores the
 * references. loadAd parses the unit's block id as an integer slot id, creates a NativeAd with
 * this adapter as listener and starts the load, turning any exception into onErrorLoad. The
 * callbacks store the ad in ads under the place id and report success, log and report no-fill,
 * forward shows to onShown and log clicks through sendAdClickEvent. getAd returns the NativeAd as
 * soon as loadAd created it, whether or not it has loaded.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.my.target.common.models.IAdLoadingError;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class MyTargetNativeInlineAdAdapter implements AdsMediationAdapter, NativeAd.NativeAdListener {

    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;

    private NativeAd mNativeAd;

    protected HashMap<String, Object> ads = new HashMap<>();

    public MyTargetNativeInlineAdAdapter() {
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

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
        try {
            // The block id must be a decimal integer: "12345" gives slot 12345, while a null,
            // empty or non-numeric id throws and lands in the catch.
            mNativeAd = new NativeAd(Integer.parseInt(mProviderUnit.getBlockId()), mContext);
            // Sent only after the NativeAd is created, so a bad block id reaches onErrorLoad
            // without a prior onStartLoad.
            mMediationContext.onStartLoad();

            mNativeAd.setListener(this);
            mNativeAd.load();

        } catch (Exception e) {
            // A null mediation base also throws inside the try; the catch then returns without
            // reporting anything.
            if (mMediationContext == null) {
                return;
            }

            mMediationContext.onErrorLoad(this);
        }
    }

    @Override
    public void setShowState() {
        if (mMediationContext != null) {
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
        }
    }

    /**
     * No hidden ad is kept: getHiddenAd always returns null and setHiddenAd ignores its argument.
     */
    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object obj) {

    }

    @Override
    public Object getAd(String blockId) {
        return ads.get(blockId);
    }

    public void saveAd(String blockId, Object ad) {
        ads.put(blockId, ad);
    }

    /**
     * Returns the last NativeAd created by loadAd even if its load failed, and null after destroy.
     */
    @Override
    public NativeAd getAd() {
        return mNativeAd;
    }

    /**
     * Clears stored ads and drops the ad and every reference; the NativeAd itself receives no
     * further call.
     */
    @Override
    public void destroy() {
        ads.clear();
        if (mNativeAd != null) {
            mNativeAd = null;
        }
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
    public void removeMediationCallback() {
        mMediationContext = null;
    }

    /**
     * Stores the loaded NativeAd under the place id before reporting success with the provider
     * title.
     */
    @Override
    public void onLoad(@NonNull NativePromoBanner nativePromoBanner, @NonNull NativeAd nativeAd) {
        if (mMediationContext == null) {
            return;
        }
        ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
        mMediationContext.onSuccessLoad(this, mProviderUnit.getProviderTitle());
    }

    @Override
    public void onNoAd(@NonNull IAdLoadingError iAdLoadingError, @NonNull NativeAd nativeAd) {
        // Logged whenever the unit is set, with a null place id if the base was removed.
        if (mProviderUnit != null) {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, iAdLoadingError.getMessage(), iAdLoadingError.getCode());
        }
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void onClick(@NonNull NativeAd nativeAd) {
        sendAdClickEvent();
        SweetMeet.sendLeaveFromAds();
    }

    /**
     * Each show is forwarded to onShown with the unit's title and block id, so the unit must still
     * be set.
     */
    @Override
    public void onShow(@NonNull NativeAd nativeAd) {
        if (mMediationContext == null) {
            return;
        }
        mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
    }

    /**
     * Video progress is not tracked.
     */
    @Override
    public void onVideoComplete(@NonNull NativeAd nativeAd) {

    }

    @Override
    public void onVideoPlay(@NonNull NativeAd nativeAd) {

    }

    @Override
    public void onVideoPause(@NonNull NativeAd nativeAd) {

    }

    /**
     * Logs a click only when the base, the unit and its provider title are all set; onClick sends
     * the leave signal regardless.
     */
    private void sendAdClickEvent() {
        if (mMediationContext != null
            && mProviderUnit != null
            && mProviderUnit.getProviderTitle() != null) {
            MediationPNDProvider
                    .getInstance()
                    .getOrCreate(mMediationContext.getPlaceId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance()
                            .getPlacementIdByName(mMediationContext.getRealPlaceId()))
                    .setAdGroup(mProviderUnit.getGroup())
                    .setPlacementId(mProviderUnit.getPlacementId())
                    .setProviderTitle(mProviderUnit.getProviderTitle())
                    .setBlockId(mProviderUnit.getBlockId())
                    .sendLogAdClicked();
        }
    }
}
