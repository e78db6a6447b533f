/*
 * Wraps a StartApp Banner so the mediation layer can load it and get events from it. init(...)
 * stores the context, activity, provider unit and mediation callback. loadAd() reports the start
 * of a load, then builds a new Banner that has this object as its listener. The Banner's callbacks
 * flow back through this class: a received ad is stored under the mediation's place id and
 * reported as a success, and a failure is logged and then reported as an error. Impressions and
 * clicks are forwarded as well. Once removeMediationCallback() or destroy() clears the callback,
 * every mediation report is skipped, but a failure is still logged when the provider unit is set.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class StartBannerInlineAdAdapter implements AdsMediationAdapter
        , BannerListener
{

	private Context mContext;
	private Activity mActivity;
	private AdsProviderUnit mProviderUnit;
	private AdsMediationBase mMediationContext;

	private Banner mNativeAd;

	@Override
	public void setShowState()
	{
		if (mMediationContext != null)
		{
			mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
		}
	}
	/**
	 * Maps place id strings to loaded ads; onReceiveAd fills it, getAd(String) reads it and
	 * destroy() empties it.
	 */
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
		// Re-runs the full init with the stored values, but only when all four are set.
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

		// Each load replaces the previous Banner. mContext comes from init(...), so that call has
		// to happen first.
		mNativeAd = new Banner(mContext, this);
		mNativeAd.loadAd();
	}

	@Override
	public Banner getAd()
	{
		return mNativeAd;
	}

	@Override
	public void onReceiveAd(View view)
	{
		if (mMediationContext == null)
		{
			return;
		}

		// The key is String.valueOf of the place id. For example, a place id of 7 is stored under
		// "7", so getAd("7") returns this banner.
		ads.put(String.valueOf(mMediationContext.getPlaceId()), mNativeAd);
		mMediationContext.onSuccessLoad(this, mProviderUnit.getProviderTitle());
	}

	@Override
	public void onFailedToReceiveAd(View view)
	{
		if (mProviderUnit != null)
		{
			// Passes -1 as the error code, because only the banner's error message is read. The
			// place id is null when the mediation callback is gone.
			AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
					mProviderUnit, mNativeAd.getErrorMessage(), -1);
		}
		// Logging runs before this check, so failures still reach the metrics after
		// removeMediationCallback().
		if (mMediationContext == null)
		{
			return;
		}
		mMediationContext.onErrorLoad(this);
	}

	@Override
	public void onImpression(View view)
	{
		if (mMediationContext == null)
		{
			return;
		}

		mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());
	}

	@Override
	public void onClick(View view)
	{
		sendAdClickEvent();
		// The click event goes out first, and then SweetMeet is told the user left through an ad.
		SweetMeet.sendLeaveFromAds();
	}

	private void sendAdClickEvent()
	{
		// The click event is built for the mediation's place id, using the placement id looked up
		// by its real place id plus the unit's group, placement, title and block.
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
		mMediationContext = null;
	}

	@Override
	public HashMap<String, String> getEventsInfoDetail()
	{
		HashMap<String, String> details = new HashMap<>();
		// Reads mProviderUnit with no null check, so init(...) must have run and destroy() must
		// not have run yet.
		details.put("networkName", mProviderUnit.getProviderTitle());
		details.put("blockId", mProviderUnit.getBlockId());

		return details;
	}
}
