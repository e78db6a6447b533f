/*
 * A singleton adapter that loads myTarget NativeAd objects for the mediation layer. It keeps each
 * loaded ad in a map keyed by the mediation context's place id, so views can fetch it later
 * through getAd(placeId). init only stores the context, activity, provider unit and callback. Each
 * loadAd builds a fresh NativeAd from the block id, registers the adapter as listener and starts
 * loading, and it reports a load error if that setup throws. Load, failure and show callbacks
 * reach the AdsMediationBase unless removeMediationCallback has cleared it, and each click sends
 * two statistics events plus a tracker click.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import cloud.pelnevan.api.PNDTracker;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import timber.log.Timber;

public class MyTargetNativeAdsMediationAdapter implements AdsMediationAdapter, NativeAd.NativeAdListener
{
	private NativeAd mNativeAd;
	private AdsProviderUnit mProviderUnit;
	private Context mContext;
	private Activity mActivity;
	private static MyTargetNativeAdsMediationAdapter mInstance = null;

	private AdsMediationBase mMediationContext;

	// loaded ads by place id
	protected HashMap<String, Object> ads = new HashMap<>();

	private MyTargetNativeAdsMediationAdapter()
	{
	}

	public static MyTargetNativeAdsMediationAdapter getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new MyTargetNativeAdsMediationAdapter();
		}

		return mInstance;
	}

	public void saveAd(String placeId, Object adObject)
	{
		// Overwrites any ad already stored under placeId.
		ads.put(placeId, adObject);
	}

	@Override
	public Object getAd(String placeId)
	{
		// Returns null when nothing is stored for placeId.
		return ads.get(placeId);
	}

	public void destroy()
	{
		// Only empties the map. mNativeAd and the ad objects themselves are left as they are.
		ads.clear();
	}

	@Override
	public void init()
	{
		if (null != mContext && null != mActivity && null != mProviderUnit && null != mMediationContext)
			init(mContext, mActivity, mProviderUnit, mMediationContext);
	}

	@Override
	public void init(Context context, Activity activity, AdsProviderUnit adProviderUnit, AdsMediationBase adsMediationContext)
	{
		// No ad is built here; building is left to loadAd.
		mMediationContext = adsMediationContext;
		mActivity = activity;
		mContext = context;
		mProviderUnit = adProviderUnit;
	}

	@Override
	public void loadAd()
	{
		try
		{
			// Each call replaces mNativeAd, so getAd() returns the latest ad even before it has
			// loaded.
			mNativeAd = new NativeAd(Integer.parseInt(mProviderUnit.getBlockId()),this.mContext);

			mMediationContext.onStartLoad();
			mNativeAd.setListener(this);
			mNativeAd.load();

		}
		catch (Exception e)
		{
			Timber.d("bad block id for myTarget");
			if (null == mMediationContext)
			{
				return;
			}
			mMediationContext.onErrorLoad();
		}
	}

	@Override
	public NativeAd getAd()
	{
		return mNativeAd;
	}


	public void remove(String key)
	{
		if (ads != null)
		{
			ads.remove(key);
		}
	}

	@Override
	public void onLoad(NativePromoBanner nativePromoBanner, NativeAd nativeAd)
	{
		if (null == mMediationContext)
		{
			return;
		}

		// The key comes from the place id at the moment the load finishes, not when it started.
		// For example, a place id of 5 is stored under "5".
		ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
		mMediationContext.onSuccessLoad();
	}

	@Override
	public void onNoAd(String s, NativeAd nativeAd)
	{
		if (null != mProviderUnit) {
			// The failure reason is logged even when the mediation callback has already been
			// removed.
			AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, s);
		}

		if (null == mMediationContext)
		{
			return;
		}
		mMediationContext.onErrorLoad();
	}

	@Override
	public void onClick(NativeAd nativeAd)
	{
		onClickStat();
	}

	@Override
	public void onShow(NativeAd nativeAd)
	{
		if (null == mMediationContext)
		{
			return;
		}

		mMediationContext.onShown();
	}

	@Override
	public void onVideoComplete(NativeAd nativeAd)
	{

	}

	@Override
	public void onVideoPause(NativeAd nativeAd)
	{

	}

	@Override
	public void onVideoPlay(NativeAd nativeAd)
	{

	}

	private void onClickStat()
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mediation", "mytarget");
		params.put("type", "native");
		// The first event is a generic click count. The second, under "ADS_NEW", carries the
		// unit's placement, provider and block ids.
		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", (Map) params);

		HashMap<String, Object> params_2 = new HashMap<String, Object>();
		params_2.put("placement_id", mProviderUnit.getPlacementId());
		params_2.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
		params_2.put("block_id", mProviderUnit.getBlockId());
		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", (Map) params_2);


		sendAdClickEvent();
	}

	private void sendAdClickEvent() {

		// Only the provider title is checked here. parseInt and parseFloat throw on a non-numeric
		// placement id or revenue.
		if (null == mProviderUnit.getProviderTitle()) {
			return;
		}

		PNDTracker.getInstance().logAdClick(
				Integer.parseInt(mProviderUnit.getPlacementId()),
				mProviderUnit.getProviderTitle(),
				mProviderUnit.getBlockId(),
				Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
				mProviderUnit.getPredicatedPrecision(),
				null);
	}

	@Override
	public void removeMediationCallback()
	{
		// After this, loaded ads are no longer stored in the map and loadAd reports no errors.
		mMediationContext = null;
	}
}
