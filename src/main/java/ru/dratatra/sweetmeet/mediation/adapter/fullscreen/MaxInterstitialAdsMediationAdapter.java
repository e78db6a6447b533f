/*
 * Wraps an AppLovin MAX interstitial so the app's mediation layer can load, show and track it,
 * optionally asking Amazon for a bid first. init builds the MaxInterstitialAd and registers this
 * object as both its ad listener and revenue listener. loadAd then either loads MAX at once, or
 * starts an Amazon request whose response or error is attached as a local extra before MAX loads,
 * with a main-thread timeout that loads MAX without it. MAX callbacks report load, display, click,
 * close and revenue to the AdsMediationBase and send analytics events. loadAd reads mProviderUnit,
 * which only init sets, so init must run first.
 */
package ru.dratatra.sweetmeet.mediation.adapter.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MaxMediationAdapter;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MaxInterstitialAdsMediationAdapter extends MaxMediationAdapter implements AdsMediationAdapter,
		MaxAdListener, MaxAdRevenueListener
{
	/**
	 * Weak so the adapter does not keep the Activity alive; destroy clears it.
	 */
	private WeakReference<Activity> mActivityReference;
	private Context mContext;
	private AdsMediationBase mMediationContext;
	/**
	 * Only stored by setHiddenAd and returned by getHiddenAd; nothing in this class reads it
	 * otherwise.
	 */
	private Object mHiddenAd;

	private MaxInterstitialAd mInterstitialAd;
	private AdsProviderUnit mProviderUnit;
	/**
	 * Last ad reported by onAdLoaded; null until the first successful load, which
	 * getEventsInfoDetail handles with empty strings.
	 */
	private MaxAd ad;

	/**
	 * True for a load that goes through Amazon first; it picks which timestamps the load-result
	 * stats measure from.
	 */
	private boolean isAmazonAdvert = false;
	/**
	 * Set by the timeout runnable or destroy so that a late Amazon callback does nothing and MAX
	 * is not loaded twice; only init resets it.
	 */
	private boolean isAmazonLoadingStopped = false;

	private DTBAdRequest adLoader;
	private Handler timeoutHandler;

	/**
	 * Milliseconds. startLoadTimestamp is taken when loadAd starts; startLoadAmazonTimestamp is
	 * set only when an Amazon callback handles its answer, just before MAX starts loading.
	 */
	private long startLoadTimestamp = 0, startLoadAmazonTimestamp = 0;

	/**
	 * Builds the click analytics event; the real place id is added only when non-empty, the
	 * requested one whenever a mediation context is attached.
	 */
	private void onClickStat()
	{
		HashMap<String, Object> params = new HashMap<>();
		params.put("placement_id", mProviderUnit.getPlacementId());
		if (mMediationContext != null)
		{
			if (!mMediationContext.getRealPlaceId().isEmpty())
				params.put("placement_string_real", mMediationContext.getRealPlaceId());
			params.put("placement_string_requested", mMediationContext.getPlaceId());
		}
		params.put("provider_id", mProviderUnit.getProviderId());
		params.put("block_id", mProviderUnit.getBlockId());
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW",
				"click_on_ad", params);
	}

	// Gives up on the Amazon bid after the cooldown and loads the MAX ad without it
	private Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			// The flag is raised before stopping the request so an Amazon callback arriving
			// afterwards is ignored instead of loading MAX again.
			isAmazonLoadingStopped = true;
			adLoader.stop();
			adLoader = null;
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_DEBUG",
					"amazon_load_timeout");
			mInterstitialAd.loadAd();
		}
	};

	@Override
	public void destroy()
	{
		// Stops the Amazon request and the pending timeout, then clears the references.
		isAmazonLoadingStopped = true;
		if (timeoutHandler != null)
		{
			timeoutHandler.removeCallbacks(runnable);
			timeoutHandler = null;
		}
		if (adLoader != null)
		{
			adLoader.stop();
			adLoader = null;
		}
		mContext = null;
		mInterstitialAd = null;
		mActivityReference.clear();
	}

	@Override
	public Object getAd()
	{
		return mInterstitialAd;
	}

	@Override
	public HashMap<String, String> getEventsInfoDetail()
	{
		// Both keys are always present. For AppLovin's own networks the block id is the MAX ad
		// unit id; for any other network it is that network's placement.
		HashMap<String, String> data = new HashMap<>();
		if (ad == null)
		{
			data.put("networkName", "");
			data.put("blockId", "");
		}
		else
		{
			data.put("networkName", ad.getNetworkName());
			String networkPlacementNotSdk = ad.getNetworkPlacement();
			data.put("blockId",
					ad.getNetworkName().equalsIgnoreCase("Applovin")
							|| ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")
							? ad.getAdUnitId()
							: networkPlacementNotSdk);
		}
		return data;
	}

	@Override
	public Object getHiddenAd()
	{
		return mHiddenAd;
	}

	@Override
	public void init()
	{
		// Re-runs the full init with the stored values, and does nothing if any is missing, as
		// after destroy nulls mContext. The stored activity may be null if it was collected.
		if (mContext != null && mActivityReference != null && mProviderUnit != null
				&& mMediationContext != null)
		{
			init(mContext, mActivityReference.get(), mProviderUnit, mMediationContext);
		}
	}

	@Override
	public void loadAd()
	{
		// Reset on every load so a previous Amazon load does not mark a later plain one.
		isAmazonAdvert = false;
		startLoadTimestamp = System.currentTimeMillis();
		if (mMediationContext != null)
		{
			mMediationContext.onStartLoad();
		}
		// Registers the block id with the paid-events provider before loading, under the same id
		// that clicks and revenue are later reported with.
		MediationPaidEventsProvider.getInstance().registerForEvent(mProviderUnit.getBlockId());
		// A non-empty Amazon placement id selects the Amazon path; null or empty loads MAX
		// directly.
		if (mProviderUnit.getAmazonPlacementId() != null && !mProviderUnit.getAmazonPlacementId()
				.isEmpty())
		{
			isAmazonAdvert = true;

			// The Amazon request is created for the MAX network and sized as an interstitial for
			// the configured Amazon placement.
			DTBAdNetworkInfo adNetworkInfo = new DTBAdNetworkInfo(DTBAdNetwork.MAX);
			adLoader = new DTBAdRequest(adNetworkInfo);

			adLoader.setSizes(new DTBAdSize.DTBInterstitialAdSize(mProviderUnit.getAmazonPlacementId()));
			adLoader.loadAd(new DTBAdCallback()
			{

				// start_time is the delay before MAX began loading: loadAd at 1000 ms and an
				// Amazon answer at 3500 ms give a diff of 2500 ms, passed to
				// SweetMeet.getTimeDiaposoneInSecs.
				private void sendStat()
				{
					HashMap<String, Object> map = new HashMap<>();
					map.put("has_amazon", isAmazonAdvert ? 1 : 0);

					long diff = startLoadAmazonTimestamp - startLoadTimestamp;
					int secInt = SweetMeet.getTimeDiaposoneInSecs(diff);
					map.put("start_time", secInt);

					StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_DEBUG",
							"max_start_load", map);
				}

				@Override
				public void onFailure(@NonNull AdError adError)
				{
					// Acts only if the timeout has not already loaded MAX; cancelling the timeout
					// keeps it from loading a second time.
					if (!isAmazonLoadingStopped)
					{
						if (timeoutHandler != null)
						{
							timeoutHandler.removeCallbacks(runnable);
							timeoutHandler = null;
						}

						startLoadAmazonTimestamp = System.currentTimeMillis();
						sendStat();
						HashMap<String, Object> timeParams = new HashMap<>();
						timeParams.put("time", SweetMeet.getTimeDiaposoneInSecs(System.currentTimeMillis() - startLoadTimestamp));
						StatisticsManager.getInstance()
								.send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_DEBUG",
										"amazon_load_failed", timeParams);
						// The Amazon error is handed to MAX as a local extra under
						// "amazon_ad_error" before MAX loads.
						mInterstitialAd.setLocalExtraParameter("amazon_ad_error", adError);
						mInterstitialAd.loadAd();
					}
				}

				@Override
				public void onSuccess(@NonNull DTBAdResponse dtbAdResponse)
				{
					if (!isAmazonLoadingStopped)
					{
						if (timeoutHandler != null)
						{
							timeoutHandler.removeCallbacks(runnable);
							timeoutHandler = null;
						}
						startLoadAmazonTimestamp = System.currentTimeMillis();
						sendStat();
						HashMap<String, Object> timeParams = new HashMap<>();
						timeParams.put("time", SweetMeet.getTimeDiaposoneInSecs(System.currentTimeMillis() - startLoadTimestamp));
						StatisticsManager.getInstance()
								.send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_DEBUG",
										"amazon_load_success", timeParams);
						// On success the Amazon response is attached under "amazon_ad_response"
						// instead, then MAX loads.
						mInterstitialAd.setLocalExtraParameter("amazon_ad_response", dtbAdResponse);
						mInterstitialAd.loadAd();
					}
				}
			});

			// Posted after the request starts; the cooldown setting is in seconds with a default
			// of 1, so a stored 3 gives a 3000 ms timeout.
			timeoutHandler = new Handler(Looper.getMainLooper());
			timeoutHandler.postDelayed(runnable, SharedPrefs.getInstance()
					.getInt("amazonMaxCooldown", 1) * 1000L);
		}
		else
		{
			// No Amazon step, so start_time is 0 and has_amazon is 0.
			HashMap<String, Object> map = new HashMap<>();
			map.put("has_amazon", isAmazonAdvert ? 1 : 0);
			map.put("start_time", 0);
			StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_DEBUG",
					"max_start_load", map);

			// mInterstitialAd is null after destroy or if init never created it.
			if (mInterstitialAd != null)
				mInterstitialAd.loadAd();
		}
	}

	@Override
	public void onAdClicked(MaxAd ad)
	{
		// Sends the click event to analytics and to the paid-events provider under the block id.
		onClickStat();
		MediationPaidEventsProvider.getInstance().sendAdClickEvent(mProviderUnit.getBlockId());
	}

	@Override
	public void onAdDisplayFailed(MaxAd ad, MaxError error)
	{
		// Logs the error when a provider unit exists, then reports a show failure through the same
		// onErrorLoad path as a load failure.
		if (mProviderUnit != null)
			AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext
					.getPlaceId(), mProviderUnit, error.getMessage(), error.getCode());
		if (mMediationContext == null)
			return;
		mMediationContext.onErrorLoad(this);
	}

	@Override
	public void onAdDisplayed(MaxAd ad)
	{
		if (mMediationContext == null)
			return;
		String networkPlacementNotSdk = ad.getNetworkPlacement();
		// Same placement choice as getEventsInfoDetail, except any network whose lowercase name
		// contains "amazon" reports the configured Amazon placement id.
		String placementId = ad.getNetworkName().equalsIgnoreCase("Applovin")
				|| ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")
				? ad.getAdUnitId()
				: networkPlacementNotSdk;
		if (ad.getNetworkName().toLowerCase().contains("amazon"))
		{
			placementId = mProviderUnit.getAmazonPlacementId();
		}
		mMediationContext.onShown(ad.getNetworkName(), placementId);
	}

	@Override
	public void onAdHidden(MaxAd ad)
	{
		if (mMediationContext != null)
		{
			mMediationContext.onClose();
			// The close listener fires only when one of these two settings is on, and is cleared
			// after firing so it runs once.
			if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs() ||
					AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled())
			{
				AdsMediationBase.OnAdvertCloseListener closeListener = mMediationContext.getOnCloseListener();
				if (closeListener != null)
				{
					closeListener.onAdvertClose();
					mMediationContext.setOnCloseListener(null);
				}
			}
		}
	}

	@Override
	public void onAdLoadFailed(String adUnitId, MaxError error)
	{
		if (mProviderUnit != null)
			AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext
					.getPlaceId(), mProviderUnit, error.getMessage(), error.getCode());

		HashMap<String, Object> map = new HashMap<>();
		map.put("has_amazon", isAmazonAdvert ? 1 : 0);
		// For an Amazon load, start_time runs from loadAd to the Amazon answer and time from that
		// answer to now: loadAd at 0, answer at 1200 ms, failure at 4000 ms give 1200 ms and 2800
		// ms before bucketing.
		map.put("start_time", isAmazonAdvert ? SweetMeet.getTimeDiaposoneInSecs(startLoadAmazonTimestamp - startLoadTimestamp) : 0);
		map.put("time", isAmazonAdvert
				? SweetMeet.getTimeDiaposoneInSecs(System.currentTimeMillis() - startLoadAmazonTimestamp)
				: SweetMeet.getTimeDiaposoneInSecs(System.currentTimeMillis() - startLoadTimestamp));
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_DEBUG", "max_load_failed", map);
		// The stats above are sent even after removeMediationCallback; only the error report is
		// skipped.
		if (mMediationContext == null)
			return;
		mMediationContext.onErrorLoad(this);
	}

	@Override
	public void onAdLoaded(MaxAd ad)
	{
		// With no mediation context, nothing is recorded, not even the load stats or the stored
		// ad.
		if (mMediationContext == null)
			return;

		HashMap<String, Object> map = new HashMap<>();
		map.put("has_amazon", isAmazonAdvert ? 1 : 0);
		map.put("start_time", isAmazonAdvert ? SweetMeet.getTimeDiaposoneInSecs(startLoadAmazonTimestamp - startLoadTimestamp) : 0);
		map.put("time", isAmazonAdvert
				? SweetMeet.getTimeDiaposoneInSecs(System.currentTimeMillis() - startLoadAmazonTimestamp)
				: SweetMeet.getTimeDiaposoneInSecs(System.currentTimeMillis() - startLoadTimestamp));
		StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "AD_DEBUG",
				"max_load_success", map);

		// Kept for getEventsInfoDetail.
		this.ad = ad;
		String network = ad.getNetworkName();
		String networkPlacementNotSdk = ad.getNetworkPlacement();
		String placementId = ad.getNetworkName().equalsIgnoreCase("Applovin")
				|| ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")
				? ad.getAdUnitId()
				: networkPlacementNotSdk;
		if (ad.getNetworkName().toLowerCase().contains("amazon"))
		{
			placementId = mProviderUnit.getAmazonPlacementId();
		}
		mMediationContext.onSuccessLoad(this, network, placementId);
	}

	@Override
	public void onAdRevenuePaid(MaxAd ad)
	{
		String networkPlacementNotSdk = ad.getNetworkPlacement();
		String placementId = ad.getNetworkName().equalsIgnoreCase("Applovin")
				|| ad.getNetworkName().equalsIgnoreCase("APPLOVIN_EXCHANGE")
				? ad.getAdUnitId()
				: networkPlacementNotSdk;
		if (ad.getNetworkName().toLowerCase().contains("amazon"))
		{
			placementId = mProviderUnit.getAmazonPlacementId();
		}

		String network = ad.getNetworkName();
		// Revenue is narrowed from double to float for the paid event.
		float value = (float) ad.getRevenue();
		String revenuePrecision = ad.getRevenuePrecision();
		// Without a mediation context the revenue is dropped, not registered.
		if (mMediationContext == null)
			return;
		MediationPaidEventData paidEventData = new MediationPaidEventData(mMediationContext.getPlaceId(),
				mMediationContext.getRealPlaceId(),
				AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()),
				Integer.parseInt(mProviderUnit.getPlacementId()),
				mProviderUnit.getGroup(),
				network, placementId,
				value, revenuePrecision,
				"interstitial",
				MediationPaidEventData.UnitType.interstitial,
				true);

		MediationPaidEventsProvider.getInstance().registerPaidEvent(mProviderUnit.getBlockId(), paidEventData);
	}

	@Override
	public void removeMediationCallback()
	{
		// After this, callbacks that check mMediationContext stop reporting to the mediation
		// layer.
		mMediationContext = null;
	}

	@Override
	public void setHiddenAd(Object ad)
	{
		mHiddenAd = ad;
	}

	@Override
	public void setShowState()
	{
		// No-op once the mediation callback is removed.
		if (mMediationContext != null)
		{
			mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
		}
	}

	@Override
	public Object getAd(String placementId)
	{
		// The placement argument is ignored; the same interstitial is returned as from getAd().
		return mInterstitialAd;
	}

	@Override
	public void init(Context context, Activity activity, AdsProviderUnit adsProviderUnit,
					 AdsMediationBase adsMediationBase)
	{
		mMediationContext = adsMediationBase;
		mProviderUnit = adsProviderUnit;
		mActivityReference = new WeakReference<>(activity);
		mContext = context;

		// Cleared so Amazon callbacks are honoured again after an earlier timeout or destroy.
		isAmazonLoadingStopped = false;

		try
		{
			// The block id is used as the MAX ad unit id; this object receives both ad and revenue
			// events.
			mInterstitialAd = new MaxInterstitialAd(adsProviderUnit.getBlockId(), activity);
			mInterstitialAd.setListener(this);
			mInterstitialAd.setRevenueListener(this);
			mInterstitialAd.setLocalExtraParameter("template_id", mProviderUnit.getTemplateId());
			mInterstitialAd.setLocalExtraParameter("place_id", String.valueOf(mMediationContext.getPlaceId()));
			mInterstitialAd.setLocalExtraParameter("provider_id", String.valueOf(mProviderUnit.getProviderId()));
			// The content-mapping list from the mediation context is passed as a local extra under
			// the key shown.
			mInterstitialAd.setLocalExtraParameter("google_neighbouring_content_url_strings",
					mMediationContext.getContentMappingUUIDsList());
		}
		catch (Exception e)
		{
			// Any exception while building or configuring the ad is reported as a load error,
			// provided a mediation context is attached.
			if (mMediationContext != null)
			{
				mMediationContext.onErrorLoad(this);
			}
		}
	}
}
