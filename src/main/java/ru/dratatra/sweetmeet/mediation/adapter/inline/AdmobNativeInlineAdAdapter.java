/*
 * Loads one AdMob native ad through an AdLoader and reports it to an AdsMediationBase, with this
 * adapter acting as the AdLoader's AdListener. The native ad callback stores the ad, caches it
 * under the place id and attaches a paid event listener, while the AdListener callbacks report
 * success, failure and clicks. The network name comes from the response's mediation adapter class
 * when AdMob filled the request through another network, otherwise from the provider unit's title.
 * The four-argument init must run first; it also stores its arguments so the no-argument init can
 * replay them. Paid events are registered under the unit's block id, matching the registration
 * made at the start of loadAd.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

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

public class AdmobNativeInlineAdAdapter extends AdListener implements AdsMediationAdapter
{
    /**
     * Null after removeMediationCallback or destroy; the load, click and failure callbacks check
     * it before use.
     */
    private AdsMediationBase   mMediationContext;

    private AdsProviderUnit mProviderUnit;

    /**
     * Native ads keyed by the text form of the place id; getAd(String) reads it.
     */
    protected HashMap<String, Object> ads = new HashMap<>();

    /**
     * Activity and context are kept so the no-argument init can call the full init again.
     */
    private Activity mActivity;

    private Context mContext;

    /**
     * Current native ad; getAd() returns it and destroy releases it.
     */
    private NativeAd mNativeAd;

    @Override
    public void destroy()
    {
        mActivity = null;

        // The ad's own destroy is called before the reference is dropped, so the SDK can free it;
        // the cache is cleared last.
        if (mNativeAd != null)
        {
            mNativeAd.destroy();
            mNativeAd = null;
        }
        mMediationContext = null;
        mProviderUnit = null;

        ads.clear();
    }

    @Override
    public HashMap<String, String> getEventsInfoDetail()
    {
        HashMap<String, String> info = new HashMap<>();
        String adapterNetworkName = null;

        // When the response names a mediation adapter class, the helper maps it to a network name;
        // otherwise the provider title is used. An ad must already be loaded, because mNativeAd is
        // read without a null check.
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
    public void init()
    {
        // Before the first full init all four fields are null, so this does nothing; afterwards it
        // reapplies the same values.
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null)
        {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void loadAd()
    {
        // Requires init: mediation context, provider unit and context are all used without null
        // checks.
        mMediationContext.onStartLoad();

        MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());

        // The loader uses the context from init and the unit's block id as the ad unit id.
        AdLoader adLoader = new AdLoader.Builder(mContext, mProviderUnit.getBlockId())
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {

                        // The ad is kept even if mediation was detached, so destroy can still
                        // release it; only the cache write and paid listener depend on mediation.
                        mNativeAd = nativeAd;

                        if (mMediationContext == null)
                            return;

                        // Cached under String.valueOf(placeId), the same key form getAd(String)
                        // expects.
                        saveAd(String.valueOf(mMediationContext.getPlaceId()), nativeAd);

                        // Copied into finals so paid events still report this load's place and
                        // unit after the fields are nulled by detach or destroy.
                        final AdsMediationBase mediation = mMediationContext;
                        final AdsProviderUnit unit = mProviderUnit;

                        mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {

                                // The placement id must be a decimal integer string, such as "12"
                                // giving 12; Integer.parseInt throws NumberFormatException for
                                // anything else.
                                int placementId = Integer.parseInt(unit.getPlacementId());
                                // The paid value arrives in micros and the helper converts it to
                                // the revenue figure; precision is mapped to a string from the
                                // SDK's type.
                                float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                                String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
                                String adapterNetworkName = null;

                                // The network name is taken from mNativeAd at the time the payment
                                // fires, with the provider title as fallback.
                                if (mNativeAd.getResponseInfo() != null && mNativeAd.getResponseInfo().getMediationAdapterClassName() != null)
                                {
                                    adapterNetworkName = AdmobPaidEventsHelper.getNetworkNameByAdapter(mNativeAd.getResponseInfo().getMediationAdapterClassName());
                                } else
                                {
                                    adapterNetworkName = unit.getProviderTitle();
                                }

                                // The place and unit are those of this load; the other values are
                                // read when the paid event fires. The event is tagged as format
                                // "native" with an inline unit type.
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
                                        "native",
                                        MediationPaidEventData.UnitType.inline,
                                        true
                                );

                                // Registered under the same block id that loadAd registered for
                                // events.
                                MediationPaidEventsProvider.getInstance().registerPaidEvent(unit.getBlockId(), data);
                            }
                        });
                    }
                })
                .withAdListener(AdmobNativeInlineAdAdapter.this)
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdImpression()
    {
        // Impressions are passed only to the superclass and are not reported to mediation.
        super.onAdImpression();
    }

    @Override
    public void onAdLoaded()
    {
        // Uses mNativeAd without a null check, so it relies on the native ad callback having
        // already stored the ad.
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

        mMediationContext.onSuccessLoad(AdmobNativeInlineAdAdapter.this, networkName);
    }

    @Override
    public void onAdClicked()
    {
        if (mMediationContext == null)
            return;

        // A click opens the ad in mediation terms, sends a click event for the block id and then
        // signals that the user is leaving the app for the ad.
        mMediationContext.onOpen();

        MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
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
        // Detaches mediation only; the loaded ad and cache stay until destroy.
        mMediationContext = null;
    }

    public void saveAd(String placeId, Object ad)
    {
        // A second ad for the same place id overwrites the first.
        ads.put(placeId, ad);
    }

    @Override
    public void setHiddenAd(Object ad) {
    }

    @Override
    public Object getHiddenAd() {
        return null;
    }

    @Override
    public void setShowState()
    {
        // The SHOWN state is set only while mediation is attached.
        if (mMediationContext != null)
            mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
    }

    @Override
    public Object getAd(String placeId)
    {
        // Looks up by place id, unlike getAd(), which returns the last loaded ad regardless of
        // place.
        return ads.get(placeId);
    }

    @Override
    public NativeAd getAd()
    {
        return mNativeAd;
    }

    @Override
    public void init(Context activityContext, Activity activityCallback, AdsProviderUnit progider, AdsMediationBase mediationContext)
    {
        // All four values are stored so that init() with no arguments can replay this call.
        mMediationContext = mediationContext;
        mActivity = activityCallback;
        mContext = activityContext;
        mProviderUnit = progider;
    }
}
