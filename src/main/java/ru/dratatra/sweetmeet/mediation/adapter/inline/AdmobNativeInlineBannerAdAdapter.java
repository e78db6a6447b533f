/*
 * Loads an AdMob inline adaptive banner as an AdView whose width matches the screen in
 * density-independent pixels, with a maximum height of 70, and reports its lifecycle to an
 * AdsMediationBase. loadAd destroys any previous view, builds and requests a new one, keeps it as
 * the current ad and attaches a paid event listener that reports revenue tagged as an inline
 * banner. This adapter is the view's AdListener, so load, failure, open and click callbacks arrive
 * here and are forwarded only while mediation is attached. Both getAd forms return the current
 * view, ignoring any place id.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class AdmobNativeInlineBannerAdAdapter extends AdListener implements AdsMediationAdapter
{
    /**
     * Null after removeMediationCallback or destroy; callbacks check it before forwarding.
     */
    private AdsMediationBase   mMediationContext;

    private AdsProviderUnit mProviderUnit;

    protected HashMap<String, Object> ads = new HashMap<>();

    private Activity mActivity;

    private Context mContext;

    /**
     * Holds the current banner AdView; each loadAd replaces it.
     */
    private AdView mNativeAd;

    @Override
    public void destroy()
    {
        // References are cleared and the view's own destroy is called so the SDK can release it.
        mMediationContext = null;
        mProviderUnit = null;
        mActivity = null;
        mContext = null;

        if (mNativeAd != null)
        {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail()
    {
        HashMap<String, String> info = new HashMap<>();
        String adapterNetworkName = null;

        // Maps the response's mediation adapter class to a network name, or falls back to the
        // provider title; loadAd must have run first because the view is read without a null
        // check.
        if (mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null)
        {
            adapterNetworkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName());
        } else
        {
            adapterNetworkName = mProviderUnit.getProviderTitle();
        }

        info.put("networkName", adapterNetworkName);
        info.put("blockId", mProviderUnit.getBlockId());

        return info;
    }
    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setHiddenAd(Object ad) {
    }

    @Override
    public void init()
    {
        // Reapplies the stored values only once the full init has set all four; otherwise it does
        // nothing.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null)
        {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context activityContext, Activity activityCallback, AdsProviderUnit provider, AdsMediationBase mediationCallback)
    {
        mMediationContext = mediationCallback;
        mActivity = activityCallback;
        mContext = activityContext;
        mProviderUnit = provider;
    }

    @Override
    public void setShowState()
    {
        if (mMediationContext != null)
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }

    @Override
    public void loadAd()
    {
        // Requires init: mediation, activity and unit are used without null checks.
        mMediationContext.onStartLoad();

        // The old view is destroyed before a new one is built, so each adapter has at most one
        // live banner; the reference is replaced further down.
        if (mNativeAd != null)
        {
            mNativeAd.destroy();
        }

        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        // The screen width in pixels comes from the activity window's default display.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = mActivity.getResources().getDisplayMetrics().density;
        float widthPixels = outMetrics.widthPixels;
        // Width in dp is pixels over density: 1080 px at density 2.75 gives about 392.7, cast to
        // 392 below.
        float adWidth = widthPixels / density;

        AdView adView = new AdView(mActivity);
        // The second argument caps the adaptive banner's height at 70.
        AdSize adSize = AdSize.getInlineAdaptiveBannerAdSize((int) (adWidth), 70);
        adView.setAdSize(adSize);
        adView.setAdUnitId(mProviderUnit.getBlockId());
        // Setting this adapter as listener routes load, failure, open and click callbacks here.
        adView.setAdListener(this);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // onAdLoaded and getEventsInfoDetail read this field to find the response info.
        mNativeAd = adView;

        // Copied into finals so paid events keep this load's place and unit after detach or
        // destroy null the fields.
        final AdsMediationBase mediation = mMediationContext;
        final AdsProviderUnit unit = mProviderUnit;

        mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {

                // The placement id must be a decimal integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                int placementId = Integer.parseInt(unit.getPlacementId());
                float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
                String adapterNetworkName = null;

                // The name is read from the captured view, the one that produced this payment.
                if (adView.getResponseInfo() != null && adView.getResponseInfo().getMediationAdapterClassName() != null)
                {
                    adapterNetworkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(adView.getResponseInfo().getMediationAdapterClassName());
                } else
                {
                    adapterNetworkName = unit.getProviderTitle();
                }

                // The event is tagged as format "banner" with an inline unit type. The place and
                // unit are those of this load; the other values are read when the payment fires.
                MediationPaidEventData data = new MediationPaidEventData(
                        mediation.getPlaceId(),
                        mediation.getRealPlaceId(),
                        AdvertSettingsProvider.getInstance().getPlacementIdByName(mediation.getRealPlaceId()),
                        placementId,
                        unit.getGroup(),
                        adapterNetworkName,
                        unit.getBlockId(),
                        revenue,
                        precision,
                        "banner",
                        MediationPaidEventData.UnitType.inline,
                        true
                );

                // Registered under the block id that loadAd registered before the request.
                MediationPaidEventsProvider.getInstance().registerPaidEvent(unit.getBlockId(), data);
            }
        });
    }

    @Override
    public void onAdImpression()
    {
        // Impressions go only to the superclass; mediation is not told.
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded()
    {
        // Success is reported only while mediation is attached, with the network name resolved as
        // in getEventsInfoDetail.
        if (mMediationContext == null)
            return;

        String networkName = null;

        if (mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null)
        {
            networkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName());
        } else
        {
            networkName = mProviderUnit.getProviderTitle();
        }

        mMediationContext.onSuccessLoad(AdmobNativeInlineBannerAdAdapter.this, networkName);
    }

    @Override
    public void onAdOpened()
    {
        if (mMediationContext == null)
            return;

        // Like onAdClicked, this calls onOpen and sends a click event, but it sends no
        // leave-from-ads signal.
        mMediationContext.onOpen();
        MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    @Override
    public void onAdClicked()
    {
        if (mMediationContext == null)
            return;

        mMediationContext.onOpen();

        // The unit is null-checked here before the click event, and the leave signal is sent
        // either way.
        if (mProviderUnit != null){
            MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
        }
        SweetMeet.sendLeaveFromAds();
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError loadAdError)
    {
        // The error is logged whenever the unit is still set, with a null place id if mediation
        // was detached.
        if (mProviderUnit != null)
        {
            AdvertLogHelper.sendAdvertErrorsToMetrica(
                    mMediationContext == null ? null : mMediationContext.getPlaceId(),
                    mProviderUnit,
                    loadAdError.getMessage(),
                    loadAdError.getCode());
        }

        if (mMediationContext == null)
            return;

        mMediationContext.onErrorLoad(this);
    }

    @Override
    public void removeMediationCallback()
    {
        // Only mediation is detached; the banner view stays until destroy or the next loadAd.
        mMediationContext = null;
    }

    @Override
    public Object getAd(String placeId)
    {
        // The place id is ignored; every place gets the current banner view, or null before the
        // first load or after destroy.
        return mNativeAd;
    }

    @Override
    public AdView getAd()
    {
        // Returns the same view as getAd(String).
        return mNativeAd;
    }
}
