/*
 * Loads a single StartApp native ad and passes it to the mediation layer. loadAd() reports the
 * start of a load, then creates a fresh StartAppNativeAd loader and stores it in nativeAd. It
 * gives that loader an anonymous listener that forwards results to this class's own
 * AdEventListener methods, but only while that loader is still the current one. On success, the
 * first native ad is stored in the ads map under the place id, kept as mNativeAd and reported to
 * the mediation. On failure, the loader's error is logged and reported. Both result handlers do
 * nothing once the mediation callback has been cleared.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.HashMap;

import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class StartNativeInlineAdAdapter implements AdsMediationAdapter
        , AdEventListener
{

	private Context mContext;
	private Activity mActivity;
	private AdsProviderUnit mProviderUnit;
	private AdsMediationBase mMediationContext;

	/**
	 * Holds the ad from the last successful load, which getAd() returns; it is null before any
	 * load succeeds and after destroy().
	 */
	private NativeAdDetails mNativeAd;

	@Override
	public void setShowState()
	{
		if (mMediationContext != null)
		{
			mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
		}
	}
	/**
	 * The current loader; the forwarding listener compares its own loader against this field by
	 * reference.
	 */
	private StartAppNativeAd nativeAd;
	protected HashMap<String, Object> ads = new HashMap<>();

	public void saveAd(String placeId, Object ad)
	{
		ads.put(placeId, ad);
	}

	@Override
	public Object getAd(String placeId)
	{
		return ads.get(placeId);
	}

	@Override
	public Object getHiddenAd()
	{
		return null;
	}

	@Override
	public void setHiddenAd(Object ad)
	{

	}

	/**
	 * destroy() leaves nativeAd in place, so a late callback from the current loader still passes
	 * the loader check. It then returns early because mMediationContext is null.
	 */
	@Override
	public void destroy()
	{
		ads.clear();
		if (mNativeAd != null)
		{
			mNativeAd = null;
		}
		mMediationContext = null;
		mProviderUnit = null;
		mActivity = null;
		mContext = null;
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
		if (mMediationContext != null)
		{
			mMediationContext.onStartLoad();
		}
		// Exactly one ad is requested, which is why onReceiveAd reads index 0.
		NativeAdPreferences nativePrefs = new NativeAdPreferences()
				.setAdsNumber(1)
				.setAutoBitmapDownload(true)
				.setSecondaryImageSize(0)
				.setPrimaryImageSize(1);

		// Each call creates a fresh loader. Callbacks from an earlier loader are dropped, so the
		// callbacks below read the loader this field holds.
		final StartAppNativeAd loader = new StartAppNativeAd(mContext);
		nativeAd = loader;
		loader.loadAd(nativePrefs, new AdEventListener()
		{
			@Override
			public void onReceiveAd(Ad ad)
			{
				// For example, if loadAd runs twice, creating loader A and then loader B, a late
				// result from A finds nativeAd == B and is ignored.
				if (loader == nativeAd)
				{
					StartNativeInlineAdAdapter.this.onReceiveAd(ad);
				}
			}

			@Override
			public void onFailedToReceiveAd(Ad ad)
			{
				if (loader == nativeAd)
				{
					StartNativeInlineAdAdapter.this.onFailedToReceiveAd(ad);
				}
			}
		});
	}

	@Override
	public NativeAdDetails getAd()
	{
		return mNativeAd;
	}

	@Override
	public void onReceiveAd(Ad ad)
	{
		if (mMediationContext == null)
		{
			return;
		}

		// Reads the ad from the current loader rather than from the callback argument. The same
		// object goes into the map and into mNativeAd.
		ads.put(String.valueOf(mMediationContext.getPlaceId()), nativeAd.getNativeAds().get(0));
		mNativeAd = nativeAd.getNativeAds().get(0);
		mMediationContext.onSuccessLoad(this, mProviderUnit.getProviderTitle());
	}

	@Override
	public void onFailedToReceiveAd(Ad ad)
	{
		// Here the mediation check comes before logging, so failures that arrive after
		// removeMediationCallback() are not logged, unlike in the banner adapter.
		if (mMediationContext == null)
		{
			return;
		}
		if (mProviderUnit != null)
		{
			AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
					mProviderUnit, nativeAd.getErrorMessage(), -1);
		}
		mMediationContext.onErrorLoad(this);
	}

	private void sendAdClickEvent()
	{
		// Sends a click event only when the mediation callback, the unit and the provider title
		// are all present. The event carries the placement id looked up by the real place id plus
		// the unit's group, placement, title and block.
		if (mMediationContext != null && mProviderUnit != null && mProviderUnit.getProviderTitle() != null)
		{
			MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
					.setRequestedPlacementId(
							AdvertSettingsProvider.getInstance().getPlacementIdByName(
									mMediationContext.getRealPlaceId()
							))
					.setAdGroup(mProviderUnit.getGroup())
					.setPlacementId(mProviderUnit.getPlacementId())
					.setProviderTitle(mProviderUnit.getProviderTitle())
					.setBlockId(mProviderUnit.getBlockId())
					.sendLogAdClicked();
		}
	}

	@Override
	public void removeMediationCallback()
	{
		// After this, load results are neither stored nor reported, because both handlers return
		// early.
		mMediationContext = null;
	}

	@Override
	public HashMap<String, String> getEventsInfoDetail()
	{
		HashMap<String, String> details = new HashMap<>();
		// Requires a unit set by init(...); the unit is cleared by destroy().
		details.put("networkName", mProviderUnit.getProviderTitle());
		details.put("blockId", mProviderUnit.getBlockId());

		return details;
	}
}
