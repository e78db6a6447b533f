/*
 * Loads one native ad at a time through the Google Mobile Ads AdLoader and passes the loader's
 * lifecycle callbacks on to the AdsMediationBase supplied by init. init must therefore run before
 * loadAd. The current ad is exposed by getAd() only while the isLoaded flag is set. It is also
 * kept in a map under the mediation context's place id, and callers can fill and drain that map
 * with their own keys. Each delivered ad gets a paid-event listener that turns reported revenue
 * into an AdmobPaidEventData and registers it under the provider unit's block id, and all callers
 * share one instance through getInstance.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.mediation.AdmobPaidEventData;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdmobPaidEventsHelper;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdMobNativeProfileAdsMediationAdapter extends AdListener implements AdsMediationAdapter
{
	static AdMobNativeProfileAdsMediationAdapter mInstance;

	private Context mContext;
	private Activity mActivity;

	private AdsMediationBase mMediationContext;
	private AdsProviderUnit mProviderUnit;
	private UnifiedNativeAd mNativeAd;

	/**
	 * Set only in the ad-loaded callback, and cleared at the start of each load and by destroy, so
	 * getAd() returns null while a request is still pending.
	 */
	private boolean isLoaded = false;

	/**
	 * The loaded callback writes here under the place id as a decimal string: place id 7 becomes
	 * key "7", and a later ad for the same place replaces the earlier entry.
	 */
	protected HashMap<String, Object> ads = new HashMap<String, Object>();

	private AdMobNativeProfileAdsMediationAdapter()
	{
	    //do nothing
    }

    public static AdMobNativeProfileAdsMediationAdapter getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new AdMobNativeProfileAdsMediationAdapter();
        }
        return mInstance;
	}

	public void saveAd(String mid, Object adForList)
    {
        ads.put(mid, adForList);
    }

    public Object getAd(String mid)
    {
        return ads.get(mid);
    }

	/**
	 * Returns null until the current request delivers an ad and again after destroy, even though
	 * an earlier ad may still sit in the map.
	 */
	public UnifiedNativeAd getAd()
	{
	    if (isLoaded)
        {
            return mNativeAd;
        }
        return null;
	}

	@Override
	public void loadAd()
    {
        isLoaded = false;

        if (mMediationContext != null)
        {
            mMediationContext.onStartLoad();
        }

        // The paid listener reads this captured reference, so it still reaches the context that
        // started the load after removeMediationCallback clears the field.
        final AdsMediationBase mediationContext = mMediationContext;
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mProviderUnit.getBlockId());
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
        {
            @Override
            public void onUnifiedNativeAdLoaded(final UnifiedNativeAd ad)
            {
                AdMobNativeProfileAdsMediationAdapter.this.isLoaded = true;

                // Skipped once the callback has been removed, so such an ad is reachable only
                // through getAd().
                if (mMediationContext != null)
                {
                    ads.put(String.valueOf(mMediationContext.getPlaceId()), ad);
                }

                AdMobNativeProfileAdsMediationAdapter.this.mNativeAd = ad;
                AdMobNativeProfileAdsMediationAdapter.this.mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue)
                    {
                        // Starts from the place id and switches to the provider unit's placement
                        // id only when that parses as an int. "15" gives 15, while "abc" or null
                        // throws, the exception is swallowed, and the place id is kept.
                        int placementId = mediationContext.getPlaceId();
                        try
                        {
                            placementId = Integer.parseInt(AdMobNativeProfileAdsMediationAdapter.this.mProviderUnit.getPlacementId());
                        }
                        catch (Exception e)
                        {

                        }
                        float revenue = AdmobPaidEventsHelper.convertRevenue(adValue.getValueMicros());
                        String precision = AdmobPaidEventsHelper.getPrecisionStringByType(adValue.getPrecisionType());
                        // Prefers the network derived from the mediation adapter class in the ad's
                        // response info, and falls back to the provider title when either of them
                        // is absent.
                        String networkName = (ad.getResponseInfo() != null && ad.getResponseInfo().getMediationAdapterClassName() != null) ?
                                AdmobPaidEventsHelper.getNetworkNameByAdapter(ad.getResponseInfo().getMediationAdapterClassName()) : mProviderUnit.getProviderTitle();

                        AdmobPaidEventData paidEventData = new AdmobPaidEventData(placementId, networkName, mProviderUnit.getBlockId(), revenue, precision);
                        AdmobPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), paidEventData);
                    }
                });
            }
        });

        // Registering this object as the ad listener sends load results, opens, closes and clicks
        // to the overrides below.
        AdLoader adLoader = builder.withAdListener(this).build();
        adLoader.loadAd(new AdRequest.Builder().addTestDevice("528A3417AAEF5A108C62426DC3BB490A").build());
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
	public void init()
	{
		if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null)
		{
			init(mContext, mActivity, mProviderUnit, mMediationContext);
		}
	}

	/**
	 * Sends an analytics event. The click event for the block id is sent by onAdClicked.
	 */
	private void onClickStat()
    {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mediation", "admob");
        paramsMap.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", (Map) paramsMap);
    }

	public void onAdClosed()
	{
		if (mMediationContext == null)
		{
			return;
		}
		mMediationContext.onClose();
	}

	/**
	 * Reports the error message to metrics whenever a provider unit is known, even after the
	 * callback has been removed. It then signals the failed load only if a context remains.
	 */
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

	/**
	 * Treats an opened ad as shown and also records it as a click, through the metrics event built
	 * by onClickStat.
	 */
	public void onAdOpened()
	{
		if (mMediationContext == null)
		{
			return;
		}
		mMediationContext.onShown();
		onClickStat();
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

    public void onAdImpression()
    {

    }

    public void onAdClicked()
    {
        AdmobPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
    }

	/**
	 * After this, lifecycle callbacks here return early, but a paid listener attached earlier
	 * keeps the context it captured.
	 */
	public void removeMediationCallback()
	{
		mMediationContext = null;
	}

	/**
	 * Clears only the current ad; map entries stay until remove is called with their key.
	 */
	public void destroy()
    {
        isLoaded = false;
        mNativeAd = null;
    }

    public void remove(String mid)
    {
        if (ads != null)
        {
            ads.remove(mid);
        }
    }
}
