/*
 * Adapts a Vungle banner in which the Vungle Banners registry holds the ad itself rather than this
 * class. loadAd() asks Banners to load a BANNER-size ad for the unit's block id, and getAd()
 * fetches it back from Banners with this object as the play callback. Load callbacks report
 * success or error to the mediation. Play callbacks report the show (onAdStart), the click
 * (onAdClick) and the close (onAdViewed). A click and the following view share
 * isLeftFromApplication and mOnLeftTimestamp to measure how long the user was away, compared
 * against the misclick limit taken from the mediation. The no-argument init() throws; only the
 * four-argument form sets up state.
 */
package ru.dratatra.sweetmeet.mediation.adapter.inline;

import android.app.Activity;
import android.content.Context;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;

public class VungleBannerMediationAdapter implements AdsMediationAdapter
        , LoadAdCallback, PlayAdCallback
{

	private AdsProviderUnit mProviderUnit;
	private AdsMediationBase mMediationContext;

	/**
	 * isLeftFromApplication is flipped by each click and reset by the next view, and
	 * mOnLeftTimestamp records in milliseconds when the user left. mMisclickMaxTime is the limit
	 * from the mediation, and it stays 0 on a new adapter if init gets a null mediation.
	 */
	private boolean isLeftFromApplication = false;
	private int mMisclickMaxTime;
	private long mOnLeftTimestamp;

	@Override
	public void setShowState()
	{
		if (mMediationContext != null)
		{
			mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
		}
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
	public void init()
	{
		// No stored state exists to re-run, so the call fails at once.
		throw new NullPointerException("Do not use init() with no args. Use init(Context, Activity, AdsProviderUnit, AdsMediationBase) instead");
	}

	@Override
	public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext)
	{
		mMediationContext = mediationContext;
		mProviderUnit = providerUnit;
		destroyAd();
		if (mediationContext != null)
		{
			mMisclickMaxTime = mediationContext.getMaxTimeForInterstitialsMisclick();
		}
	}

	@Override
	public void loadAd()
	{
		// Has no null checks, so it needs init(...) with a non-null mediation and unit.
		mMediationContext.onStartLoad();
		Banners.loadBanner(mProviderUnit.getBlockId(), AdConfig.AdSize.BANNER, this);
	}

	@Override
	public Object getAd()
	{
		// Passing this as the PlayAdCallback routes the banner's show, click and view callbacks
		// here.
		return Banners.getBanner(mProviderUnit.getBlockId(), AdConfig.AdSize.BANNER, this);
	}

	@Override
	public Object getAd(String placeId)
	{
		// Returns the same banner as getAd(); placeId does not select between ads.
		return Banners.getBanner(mProviderUnit.getBlockId(), AdConfig.AdSize.BANNER, this);
	}

	@Override
	public void destroy()
	{
	}

	public void destroyAd()
	{
	}

	@Override
	public void removeMediationCallback()
	{
		mMediationContext = null;
	}

	private void onClickStat()
	{
		sendAdClickEvent();
	}

	private void onMisclickStat()
	{
	}

	@Override
	public void onAdLoad(String id)
	{
		if (mMediationContext == null)
		{
			return;
		}
		String providerTitle = mProviderUnit.getProviderTitle();
		mMediationContext.onSuccessLoad(this, providerTitle);
	}

	@Override
	public void onError(String id, VungleException e)
	{
		// Logs the Vungle message and exception code before the mediation check, so the error is
		// recorded even after removeMediationCallback().
		if (mProviderUnit != null)
		{
			AdvertLogHelper.sendAdvertErrorsToMetrica(mMediationContext == null ? null : mMediationContext.getPlaceId(),
					mProviderUnit, e.getMessage(), e.getExceptionCode());
		}
		if (mMediationContext == null)
		{
			return;
		}
		mMediationContext.onErrorLoad(this);
	}

	@Override
	public void onAdClick(String id)
	{
		// A toggle rather than a plain set. The first click sets it true and stamps the time; a
		// second click before any view flips it back to false and leaves the old timestamp in
		// place.
		isLeftFromApplication = !isLeftFromApplication;
		onClickStat();
		if (isLeftFromApplication)
		{
			mOnLeftTimestamp = System.currentTimeMillis();
		}
		SweetMeet.sendLeaveFromAds();
	}

	@Override
	public void onAdViewed(String id)
	{
		// если пользователь прожал баннер, а потом быстро закрыл, это засчитывается как misclick
		if (isLeftFromApplication)
		{
			// For example, a click at 10,000 ms, a view at 11,500 ms and a limit of 2,000 give
			// spentTime 1,500, which counts as a misclick. The flag and timestamp are then reset
			// so the next view does not reuse them.
			long spentTime = System.currentTimeMillis() - mOnLeftTimestamp;
			isLeftFromApplication = !isLeftFromApplication;
			mOnLeftTimestamp = 0;
			if (spentTime <= mMisclickMaxTime)
			{
				onMisclickStat();
			}
		}

		if (mMediationContext == null)
		{
			return;
		}
		// The misclick timing runs before this check, so it still happens after the mediation
		// callback is removed.
		mMediationContext.onClose();
	}

	@Override
	public void onAdStart(String id)
	{
		if (mMediationContext == null)
		{
			return;
		}
		mMediationContext.onShown(mProviderUnit.getProviderTitle(), mProviderUnit.getBlockId());

		// Runs after onShown; the mediation null check above also guards the unchecked reads in
		// this method.
		sendShowAdDetailToTracker();
	}

	@Override
	public void creativeId(String creativeId)
	{
	}

	private void sendAdClickEvent()
	{
		if (mProviderUnit != null && mProviderUnit.getProviderTitle() != null && mMediationContext != null)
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

	private void sendShowAdDetailToTracker()
	{
		// Sends the watched event only for units marked by isHasDetailsFromAdmediaotr, and it
		// includes the unit's predicted revenue and precision.
		if (mProviderUnit != null && mProviderUnit.isHasDetailsFromAdmediaotr())
		{
			MediationPNDProvider.getInstance().getOrCreate(mMediationContext.getPlaceId())
					.setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
					.setRequestedPlacementId(
							AdvertSettingsProvider.getInstance().getPlacementIdByName(
									mMediationContext.getRealPlaceId()
							))
					.setAdGroup(mProviderUnit.getGroup())
					.setPlacementId(mProviderUnit.getPlacementId())
					.setProviderTitle(mProviderUnit.getProviderTitle())
					.setBlockId(mProviderUnit.getBlockId())
					.setRevenue(mProviderUnit.getPredicatedRevenue())
					.setPrecision(mProviderUnit.getPredicatedPrecision())
					.sendLogAdWatched();
		}
	}

	@Override
	public HashMap<String, String> getEventsInfoDetail()
	{
		HashMap<String, String> details = new HashMap<>();
		// Reads mProviderUnit with no null check, so init(...) must have set the unit.
		details.put("networkName", mProviderUnit.getProviderTitle());
		details.put("blockId", mProviderUnit.getBlockId());

		return details;
	}

	@Override
	public void onAdRewarded(String placementReferenceId)
	{
	}

	@Override
	public void onAdLeftApplication(String placementReferenceId)
	{
	}

	@Override
	public void onAdEnd(String placementReferenceId)
	{

	}

	@Override
	public void onAdEnd(String id, boolean wasSuccessfulView, boolean wasCallToActionClicked)
	{
	}
}
