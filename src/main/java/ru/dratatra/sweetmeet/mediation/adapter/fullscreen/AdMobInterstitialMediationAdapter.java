/*
 * Wraps a Google Mobile Ads interstitial as one mediation adapter. The four-argument init stores
 * the provider unit, a weak activity reference and the mediation context. loadAd then requests an
 * ad; on success it attaches full-screen and paid-event callbacks before reporting to the context.
 * SDK callbacks feed the shared mediation context (start, load, show, close, error) and statistics
 * sends for clicks, misclicks and close-button clicks. The context field is shared state that
 * removeMediationCallback nulls, after which many callbacks skip their context work. init must run
 * before loadAd, since loadAd dereferences the provider unit.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdMobInterstitialMediationAdapter implements AdsMediationAdapter {
    /**
     * Held weakly and read only in loadAd; if it was never set or the activity has been collected,
     * the application context is used instead.
     */
    @Nullable
    private WeakReference<Activity> mWeakActivity;

    InterstitialAd mAdmobInterstitialAd;
    AdsMediationBase mMediationContext;
    AdsProviderUnit mProviderUnit;

    /**
     * Millisecond time of leaving the app, compared on dismissal against mMisclickMaxTime: leaving
     * at 10000 and dismissing at 10800 gives 800, a misclick when the limit is 1000.
     */
    long mOnLeftTimestamp;
    /**
     * Stays 0 when init got a null context, so only an absence of 0 ms or less then counts as a
     * misclick.
     */
    int mMisclickMaxTime;
    boolean isLeftFromApplication = false;
    /**
     * Null until an ad loads; getEventsInfoDetail returns null before then.
     */
    private HashMap<String, String> eventInfoDetail;

    public AdMobInterstitialMediationAdapter() {
    }

    @Override
    public void init(Context context, @Nullable Activity activity, @NonNull AdsProviderUnit providerUnit, @Nullable AdsMediationBase mediationContext) {
        mMediationContext = mediationContext;
        mProviderUnit = providerUnit;
        mWeakActivity = new WeakReference<>(activity);
        // The limit is copied once here, so later changes in the context are not seen by this
        // adapter.
        if (mediationContext != null) mMisclickMaxTime = mediationContext.getMaxTimeForInterstitialsMisclick();
    }

    @Override
    public void init() {
        // Always throws, so every caller must use the four-argument init that sets the provider
        // unit loadAd needs.
        throw new NullPointerException("Dont use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
    }

    @Override
    public void loadAd() {
        if (mMediationContext != null) mMediationContext.onStartLoad();
        // Registers the block id with the paid-events provider ahead of the request; onClickStat
        // and paidEventsHandler later report under the same block id.
        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
        Context context = null;
        if (mWeakActivity != null) context = mWeakActivity.get();
        if (context == null) context = SweetMeet.getAppContext();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // Only with a context are neighboring content URLs added; otherwise the request goes out
        // with none.
        if (mMediationContext != null) requestBuilder.setNeighboringContentUrls(mMediationContext.getContentMappingUUIDsList());
        InterstitialAd.load(context, mProviderUnit.getBlockId(), requestBuilder
                        .build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The field is set before callbacks are attached because the show and paid
                        // handlers read the response info from this field, not from the parameter.
                        mAdmobInterstitialAd = interstitialAd;
                        fillEventInfoDetail(interstitialAd);
                        // Callbacks are attached before onSuccessLoad, so they are in place before
                        // the context is told the ad is ready.
                        mAdmobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                if (mMediationContext == null) return;

                                mMediationContext.onClose();
                                // The close listener fires only when one of these two settings is
                                // on, and is cleared after firing so a later close does not call
                                // it again.
                                if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs() || AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                                    AdsMediationBase.OnAdvertCloseListener listener = mMediationContext.getOnCloseListener();
                                    if (listener != null) {
                                        listener.onAdvertClose();
                                        mMediationContext.setOnCloseListener(null);
                                    }
                                }

                                if (isLeftFromApplication) {
                                    long leftFor = System.currentTimeMillis() - mOnLeftTimestamp;
                                    // Flips the flag back to false and resets the timestamp, so
                                    // the next dismissal is not measured against this absence.
                                    isLeftFromApplication = !isLeftFromApplication;
                                    mOnLeftTimestamp = 0;
                                    // A quick return from outside the app counts as a misclick
                                    if (leftFor <= mMisclickMaxTime) {
                                        onMisclickStat();
                                    } else {
                                        // A longer absence is sent as a close-button click, with
                                        // the same parameters as onClickStat.
                                        HashMap<String, Object> params = new HashMap<>();
                                        params.put("placement_id", mProviderUnit.getPlacementId());
                                        if (mMediationContext != null) {
                                            if (!mMediationContext.getRealPlaceId().isEmpty())
                                                params.put("placement_string_real", mMediationContext.getRealPlaceId());
                                            params.put("placement_string_requested", mMediationContext.getPlaceId());
                                        }
                                        params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
                                        params.put("block_id", mProviderUnit.getBlockId());
                                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", params);
                                    }
                                }
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                if (mMediationContext == null) return;

                                // Names the network from the mediation adapter class name via the
                                // helper, falling back to the provider title when the response
                                // info or class name is null; the same choice recurs in
                                // onAdLoaded, fillEventInfoDetail and paidEventsHandler.
                                String adapterName = mAdmobInterstitialAd.getResponseInfo() != null && mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null ?
                                        AdmobPaidEventsHelper.getNetworkNameByAdapter(mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName())
                                        : mProviderUnit.getProviderTitle();
                                // Shown is reported with the block id, matching the id registered
                                // for paid events in loadAd.
                                mMediationContext.onShown(adapterName, mProviderUnit.getBlockId());
                            }

                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                onClickStat();
                            }


                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }
                        });

                        // Routes revenue callbacks to paidEventsHandler, which drops them once the
                        // context is removed.
                        mAdmobInterstitialAd.setOnPaidEventListener(value -> paidEventsHandler(value));

                        // Without a context the loaded ad stays in the field but no success is
                        // reported.
                        if (mMediationContext == null) return;
                        String adapterName = mAdmobInterstitialAd.getResponseInfo() != null && mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null ?
                                AdmobPaidEventsHelper.getNetworkNameByAdapter(mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName())
                                : mProviderUnit.getProviderTitle();
                        mMediationContext.onSuccessLoad(AdMobInterstitialMediationAdapter.this, adapterName);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The load error is logged even after the context is removed, with a null
                        // place id in that case.
                        if (mProviderUnit != null) AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
                                mProviderUnit, loadAdError.getMessage(), loadAdError.getCode());

                        if (mMediationContext == null) return;
                        mMediationContext.onErrorLoad(AdMobInterstitialMediationAdapter.this);
                    }
                }
        );
    }
    /**
     * Replaces the map on each successful load with two keys, networkName and blockId.
     */
    void fillEventInfoDetail(InterstitialAd mAdmobInterstitialAd) {
        eventInfoDetail = new HashMap<>();
        String adapterName = mAdmobInterstitialAd.getResponseInfo() != null && mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null ?
                AdmobPaidEventsHelper.getNetworkNameByAdapter(mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName())
                : mProviderUnit.getProviderTitle();
        eventInfoDetail.put("networkName", adapterName);
        eventInfoDetail.put("blockId", mProviderUnit.getBlockId());
    }

    @Override
    public void removeMediationCallback() {
        // Detaches the context; the loaded ad and its callbacks stay, and later callbacks see
        // null.
        mMediationContext = null;
    }

    @Nullable
    @Override
    public InterstitialAd getAd() {
        return mAdmobInterstitialAd;
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail() {
        return eventInfoDetail;
    }

    @Nullable
    @Override
    public Object getAd(String id) {
        // The id is ignored; the single loaded ad is returned.
        return getAd();
    }

    @Override
    public void setShowState() {
        // Does nothing once the context has been removed.
        if (mMediationContext != null) mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }


    @Nullable
    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(@Nullable Object adObject) {

    }

    @Override
    public void destroy() {
        // Drops only the reference, so getAd returns null afterwards; callbacks already attached
        // to the SDK object are not removed.
        if (mAdmobInterstitialAd != null) mAdmobInterstitialAd = null;
    }

    void onClickStat() {
        // placement_string_real is added only when the real place id is non-empty, and both
        // placement strings only while a context is attached.
        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty())
                params.put("placement_string_real", mMediationContext.getRealPlaceId());
            params.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        params.put("block_id", mProviderUnit.getBlockId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", params);
        // Besides the statistics send, the click is also reported to the paid-events provider
        // under the block id.
        MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    /**
     * Sends the same parameter set as onClickStat under the misclick event name, with no
     * paid-events click report.
     */
    void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mProviderUnit.getPlacementId());
        if (mMediationContext != null) {
            if (!mMediationContext.getRealPlaceId().isEmpty())
                params.put("placement_string_real", mMediationContext.getRealPlaceId());
            params.put("placement_string_requested", mMediationContext.getPlaceId());
        }
        params.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
        params.put("block_id", mProviderUnit.getBlockId());
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", params);
    }

    void paidEventsHandler(AdValue adValue) {
        // After removeMediationCallback the context is null, and the paid event is dropped.
        if (mMediationContext == null) return;
        // parseInt throws NumberFormatException if the provider unit's placement id is not a
        // decimal integer.
        int placementId = Integer.parseInt(mProviderUnit.getPlacementId());
        // AdValue gives revenue in micros; the helper converts it to the float stored in the
        // event.
        float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
        String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
        String adapterName = mAdmobInterstitialAd.getResponseInfo() != null && mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName() != null ?
                AdmobPaidEventsHelper.getNetworkNameByAdapter(mAdmobInterstitialAd.getResponseInfo().getMediationAdapterClassName())
                : mProviderUnit.getProviderTitle();
        // The event carries both the requested and the real place id, plus a numeric placement id
        // looked up by the real place name from the settings.
        final MediationPaidEventData eventData = new MediationPaidEventData(mMediationContext.getPlaceId(),
                mMediationContext.getRealPlaceId(),
                AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
                placementId,
                mProviderUnit.getGroup(),
                adapterName,
                mProviderUnit.getBlockId(),
                revenue,
                precision,
                "interstitial",
                MediationPaidEventData.UnitType.interstitial,
                true);
        // Filed under the same block id that loadAd registered.
        MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), eventData);
    }
}
