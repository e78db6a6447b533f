/*
 * Loads native ads for inline placement through the Google Mobile Ads AdLoader and passes loader
 * callbacks on to the AdsMediationBase given to init. Each request carries a bundle of layout view
 * ids for the YandexNative custom event. Every delivered ad becomes the current ad. While a
 * mediation context is attached, the ad is also stored in a map under that context's place id and
 * given a paid-event listener that registers revenue under the provider unit's block id. Callers
 * share one instance through getInstance, and loadAd needs init to have supplied a context,
 * provider unit and Context first.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.admob.mobileads.YandexNative;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventData;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class AdmobNativeInlineAdsMediationAdapter extends AdListener implements AdsMediationAdapter
{
    static AdmobNativeInlineAdsMediationAdapter mInstance;

    private Context mContext;
    private Activity mActivity;

    private AdsMediationBase mMediationContext;
    private AdsProviderUnit mProviderUnit;
    private UnifiedNativeAd mNativeAd;

    /**
     * Keyed by the place id as a decimal string by the loaded callback, or by any key passed to
     * saveAd; a later ad for the same key replaces the earlier one.
     */
    protected HashMap<String, Object> ads = new HashMap<String, Object>();

    private AdmobNativeInlineAdsMediationAdapter()
    {

    }

    public static AdmobNativeInlineAdsMediationAdapter getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new AdmobNativeInlineAdsMediationAdapter();
        }
        return mInstance;
    }

    public void saveAd(String mid, Object adForProfileList)
    {
        ads.put(mid, adForProfileList);
    }

    public Object getAd(String mid)
    {
        return ads.get(mid);
    }

    /**
     * Empties the map but keeps the current ad, so getAd() still returns it.
     */
    public void destroy()
    {
        ads.clear();
    }

    @Override
    public void init()
    {
        if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null)
        {
            init(mContext, mActivity, mProviderUnit, mMediationContext);
        }
    }

    @Override
    public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext)
    {
        mMediationContext = mediationContext;
        mActivity = activity;
        mContext = context;
        mProviderUnit = providerUnit;
    }

    @Override
    public void loadAd()
    {
        // Called without a null check, so a mediation context must be set before every load,
        // including after removeMediationCallback.
        mMediationContext.onStartLoad();

        AdLoader.Builder builder = new AdLoader.Builder(mContext, mProviderUnit.getBlockId());

        AdLoader adLoader = builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(final UnifiedNativeAd ad) {

                // Kept even when no context is attached. In that case the ad is neither stored in
                // the map nor given a paid listener, so its revenue is not registered.
                AdmobNativeInlineAdsMediationAdapter.this.mNativeAd = ad;

                if (mMediationContext == null)
                {
                    return;
                }

                // Captured once per ad, so a paid event uses the place id in effect when the ad
                // arrived rather than one set later.
                final int placeId = mMediationContext.getPlaceId();
                saveAd(String.valueOf(placeId), ad);
                AdmobNativeInlineAdsMediationAdapter.this.mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue)
                    {
                        // Uses the provider unit's placement id when it parses as an int, e.g.
                        // "15" gives 15; any value that fails to parse keeps the captured place
                        // id.
                        int placementId = placeId;
                        try
                        {
                            placementId = Integer.parseInt(AdmobNativeInlineAdsMediationAdapter.this.mProviderUnit.getPlacementId());
                        }
                        catch (Exception e)
                        {

                        }
                        float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                        String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
                        // Uses the ad that reported the event, and falls
                        // back to the provider title when response info is absent.
                        String networkName = (ad.getResponseInfo() != null && ad.getResponseInfo().getMediationAdapterClassName() != null) ?
                                AdmobPaidEventsHelper.getNetworkNameByAdapter(ad.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle();

                        AdmobPaidEventData paidEventData = new AdmobPaidEventData(placementId, networkName, mProviderUnit.getBlockId(), revenue, precision);
                        AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), paidEventData);
                    }
                });
            }
        }).withAdListener(this).build();

        // создание дополнительного бандла с данными, которые нужны для яндекса
        Bundle bundle = createCustomEventExtras();

        // The extras bundle is attached under the YandexNative class, so the SDK hands it to that
        // custom event rather than to other adapters.
        adLoader.loadAd(new AdRequest.Builder()
                .addCustomEventExtrasBundle(YandexNative.class, bundle)
                .build()
        );
    }

    /**
     * Maps four string keys to view ids from the inline ad layout; the values are resource ids,
     * not text or images.
     */
    private Bundle createCustomEventExtras()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("sponsored", R.id.game_admob_inline_warning);
        bundle.putInt("age", R.id.game_admob_inline_age);
        bundle.putInt("warning", R.id.game_admob_inline_adv);
        bundle.putInt("favicon", R.id.game_admob_inline_image_container);
        return bundle;
    }

    /**
     * Returns the most recently delivered ad, whether or not a newer request is still pending or
     * has failed.
     */
    public UnifiedNativeAd getAd()
    {
        return mNativeAd;
    }

    /**
     * Logs the error to metrics whenever the provider unit is known, then signals the failed load
     * only if a context is attached.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError errorCode)
    {
        if (mProviderUnit != null)
        {
            AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, errorCode.getMessage());
        }
        if (mMediationContext == null)
        {
            return;
        }
        mMediationContext.onErrorLoad();
    }

    @Override
    public void onAdLoaded()
    {
        if (mMediationContext == null)
        {
            return;
        }

        mMediationContext.onSuccessLoad();
    }

    /**
     * Signals onOpen and then reports the click for the block id; with no context attached, both
     * are skipped.
     */
    @Override
    public void onAdClicked()
    {
        if (mMediationContext == null)
        {
            return;
        }
        mMediationContext.onOpen();
        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

    /**
     * Later callbacks return early, but paid listeners already attached keep working because they
     * read the captured place id and the provider unit.
     */
    @Override
    public void removeMediationCallback()
    {
        mMediationContext = null;
    }

    @Override
    public void onAdImpression()
    {
        super.onAdImpression();
    }
}
