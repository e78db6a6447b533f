/*
 * Loads a Mintegral banner into an inline view and reports its lifecycle to the mediation base.
 * init stores the references. loadAd signals the start, checks the unit's provider placement id
 * and the context, then on the main thread releases any old banner and creates, sizes and loads a
 * new MBBannerView with this adapter as listener. The banner callbacks store the view in ads under
 * the place id and report success, log and report failure, or log a click, and the rest do
 * nothing. getAd exposes the banner only after success, and destroy releases it and clears ads.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

/**
 * Serves as both the mediation adapter and the banner's listener, so every banner callback arrives
 * on the methods below.
 */
public class MintegralBannerInlineAdapter implements AdsMediationAdapter,
        BannerAdListener {

    private Context mContext;
    private Activity mActivity;
    private AdsProviderUnit mProviderUnit;
    private AdsMediationBase mMediationContext;
    /**
     * Cleared at each loadAd and set only in onLoadSuccessed, which gates getAd.
     */
    private boolean isLoaded = false;
    private MBBannerView mBannerView;

    /**
     * Keyed by String.valueOf of the place id in onLoadSuccessed, or by the key given to saveAd.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    public MintegralBannerInlineAdapter() {
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    /**
     * Does nothing unless all four references from the other init are still set.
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
        isLoaded = false;
        if (mMediationContext != null) {
            mMediationContext.onStartLoad();
        }

        // mProviderUnit is read without a null check, so init must precede loadAd; a missing
        // provider placement id ends the load with onErrorLoad.
        if (mProviderUnit.getProviderPlacementId() == null) {
            if (mMediationContext != null) {
                mMediationContext.onErrorLoad(this);

            }
            return;
        }

        // The banner below is built from mContext, so a null context ends the load here.
        if (mContext == null) {
            mMediationContext.onErrorLoad(this);
            return;
        }

        // Banner work is posted to the main looper, so loadAd returns before the banner exists,
        // while the error paths above report synchronously.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Rechecked inside the runnable because destroy may have cleared the unit between
                // posting and running; then no banner is created.
                if (mProviderUnit == null) {
                    return;
                }
                // Releases the banner from an earlier load before it is replaced.
                if (mBannerView != null) {
                    mBannerView.release();
                }
                mBannerView = new MBBannerView(mContext);
                mBannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The banner is initialised with the unit's provider placement id and block id.
                mBannerView.init(new BannerSize(4, 320, 50),
                        mProviderUnit.getProviderPlacementId(), mProviderUnit.getBlockId());
                mBannerView.setBannerAdListener(MintegralBannerInlineAdapter.this);
                mBannerView.load();
            }
        });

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
    public void setHiddenAd(Object obj) {

    }

    /**
     * Returns the banner only after onLoadSuccessed, and null otherwise.
     */
    @Override
    public MBBannerView getAd() {
        if (isLoaded) {
            return mBannerView;
        }
        return null;
    }

    @Override
    public Object getAd(String blockId) {
        return ads.get(blockId);
    }

    public void saveAd(String blockId, Object ad) {
        ads.put(blockId, ad);
    }

    /**
     * The context, unit and activity references are dropped, the banner is released and ads is
     * cleared.
     */
    @Override
    public void destroy() {
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;
        if (mBannerView != null) {
            mBannerView.release();
            mBannerView = null;
        }
        ads.clear();
    }

    /**
     * Both values come from the provider unit, not the loaded banner, so the unit must still be
     * set.
     */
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
     * Marks the banner loaded, then stores it under the place id and reports success with the
     * provider title; with no mediation base only isLoaded changes.
     */
    @Override
    public void onLoadSuccessed(MBridgeIds mBridgeIds) {
        isLoaded = true;
        if (mMediationContext == null) {
            return;
        }

        ads.put(String.valueOf(mMediationContext.getPlaceId()), mBannerView);
        mMediationContext.onSuccessLoad(this, mProviderUnit.getProviderTitle());
    }

    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String msg) {
        if (mProviderUnit != null) {
            // The failure callback gives only a message, so -1 is passed as the error code.
            AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit, msg, -1);
        }
        if (mMediationContext == null) {
            return;
        }

        mMediationContext.onErrorLoad(this);
    }

    /**
     * Impressions are not reported from this adapter.
     */
    @Override
    public void onLogImpression(MBridgeIds mBridgeIds) {

    }

    /**
     * The click log uses the unit's provider title and block id; the leave signal below is sent
     * either way.
     */
    @Override
    public void onClick(MBridgeIds mBridgeIds) {
        if (mMediationContext != null && mProviderUnit != null) {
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
        SweetMeet.sendLeaveFromAds();
    }

    /**
     * Full-screen, leave-app and close-banner events are ignored.
     */
    @Override
    public void showFullScreen(MBridgeIds mBridgeIds) {

    }

    @Override
    public void closeFullScreen(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onLeaveApp(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onCloseBanner(MBridgeIds mBridgeIds) {

    }
}
