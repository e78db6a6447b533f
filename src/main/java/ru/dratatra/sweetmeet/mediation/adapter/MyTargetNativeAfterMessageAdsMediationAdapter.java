/*
 * A singleton adapter that loads myTarget NativeAd objects for an after-message placement and
 * keeps each loaded ad in a map keyed by the mediation context's place id. init only records the
 * context, activity, provider unit and callback. loadAd creates a new NativeAd from the block id
 * on every call, listens to it and starts loading, and it reports a load error if that setup
 * throws. Load, failure and show callbacks are forwarded to the AdsMediationBase while it is set,
 * and clicks send two statistics events and a tracker click. Callers can also manage the map
 * directly through saveAd, remove and destroy.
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

public class MyTargetNativeAfterMessageAdsMediationAdapter implements AdsMediationAdapter, NativeAd.NativeAdListener
{
	private NativeAd mNativeAd;
	private AdsProviderUnit mProviderUnit;
	private Context mContext;
	private Activity mActivity;
	private static MyTargetNativeAfterMessageAdsMediationAdapter mInstance = null;

	private AdsMediationBase mMediationContext;

	// loaded ads by place id
	protected HashMap<String, Object> ads = new HashMap<>();

	private MyTargetNativeAfterMessageAdsMediationAdapter()
	{
	}

	public static MyTargetNativeAfterMessageAdsMediationAdapter getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new MyTargetNativeAfterMessageAdsMediationAdapter();
		}

		return mInstance;
	}

	public void saveAd(String placeId, Object adObject)
	{
		// Replaces whatever was stored under placeId.
		ads.put(placeId, adObject);
	}

	@Override
	public Object getAd(String placeId)
	{
		// Returns null for a place id that has no stored ad.
		return ads.get(placeId);
	}

	public void destroy()
	{
		// Clears the map only, without touching mNativeAd or the ad objects.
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
		// Ad creation is left to loadAd; this only records the arguments.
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
			// mNativeAd is replaced on every call, so getAd() returns the newest ad whether or not
			// it has loaded.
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

		// The place id is read when loading ends, so a context that changed place id meanwhile
		// stores the ad under its new id.
		ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd);
		mMediationContext.onSuccessLoad();
	}

	@Override
	public void onNoAd(String s, NativeAd nativeAd)
	{
		if (null != mProviderUnit) {
			// The failure is logged to statistics even without a mediation callback.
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
		// The generic click event is followed by an "ADS_NEW" event carrying the placement,
		// provider and block ids of the unit.
		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", (Map) params);

		HashMap<String, Object> params_2 = new HashMap<String, Object>();
		params_2.put("placement_id", mProviderUnit.getPlacementId());
		params_2.put("provider_id", String.valueOf(mProviderUnit.getProviderId()));
		params_2.put("block_id", mProviderUnit.getBlockId());
		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", (Map) params_2);


		sendAdClickEvent();
	}

	private void sendAdClickEvent() {

		// Needs a provider title but no details flag. parseInt and parseFloat throw on non-numeric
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
		// Later loads are then neither stored in the map nor reported to the mediation.
		mMediationContext = null;
	}
}
