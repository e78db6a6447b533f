/*
 * Wraps one myTarget interstitial ad in a single shared adapter that reports the ad's life cycle
 * to a mediation callback and sends ad statistics. init stores its arguments, destroys any earlier
 * ad and builds a new InterstitialAd from the unit's block ID. loadAd then registers this object
 * as listener and starts loading. SDK listener calls reach the callback while one is attached,
 * clicks and shows are logged to the metrics manager and PNDTracker, and a click followed by a
 * quick dismiss is also reported as a misclick.
 */
package ru.dratatra.sweetmeet.mediation.adapter;

import android.app.Activity;
import android.content.Context;

import cloud.pelnevan.api.PNDTracker;

import com.my.target.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.mediation.base.AdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.model.AdsProviderUnit;
import ru.dratatra.sweetmeet.utils.AdvertLogHelper;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MyTargetInterstitialAdsMediationAdapter implements AdsMediationAdapter, InterstitialAd.InterstitialAdListener {

	private Activity mActivity;
	private Context mContext;
	private AdsMediationBase mMediationContext;
	private AdsProviderUnit mProviderUnit;
	private InterstitialAd mInterstitialAdvert;

	/**
	 * Set by onClick and cleared by onDismiss, so only a dismiss that follows a click is timed
	 * against mOnLeftTimestamp.
	 */
	private boolean isLeftFromApplication = false;
	private long mOnLeftTimestamp;
	/**
	 * Read from the callback on each init; a null callback leaves the earlier value, or 0 on a new
	 * instance.
	 */
	private int mMisclickMaxTime;

	static MyTargetInterstitialAdsMediationAdapter mInstance;

	private MyTargetInterstitialAdsMediationAdapter() {}

	/**
	 * Creates the shared instance lazily without locking, so every caller shares its fields and
	 * each init replaces the previous caller's state.
	 */
	public static MyTargetInterstitialAdsMediationAdapter getInstance() {

		if (mInstance == null) {
			mInstance = new MyTargetInterstitialAdsMediationAdapter();
		}

		return mInstance;
	}

	@Override
	public void init() {
		// Rebuilds the ad from the last stored arguments, and does nothing until a full init has
		// stored all four.
		if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
			init(mContext, mActivity, mProviderUnit, mMediationContext);
		}
	}

	@Override
	public void init(Context context, Activity activity, AdsProviderUnit providerUnit, AdsMediationBase mediationContext) {
		mMediationContext = mediationContext;
		mProviderUnit = providerUnit;
		mActivity = activity;
		mContext = context;

		// Frees the old ad before the field is overwritten; on first use the field is null and
		// nothing is destroyed.
		destroyAd();

		if (mediationContext != null) {
			mMisclickMaxTime = mediationContext.getMaxTimeForInterstitialsMisclick();
		}

		 // The block ID must be a decimal integer string, or Integer.parseInt throws
		 // NumberFormatException.
		 mInterstitialAdvert = new InterstitialAd(Integer.parseInt(providerUnit.getBlockId()), mContext);

	}

	@Override
	public void loadAd() {
		// Must follow init with a non-null callback and come before removeMediationCallback,
		// because the callback and the ad are used without null checks.
		mMediationContext.onStartLoad();

		mInterstitialAdvert.setListener(this);
		mInterstitialAdvert.load();
	}

	@Override
	public InterstitialAd getAd() {
		return mInterstitialAdvert;
	}

	@Override
	public Object getAd(String s) {
		return mInterstitialAdvert;
	}

	public void destroyAd() {
		if (mInterstitialAdvert != null) {
			mInterstitialAdvert.destroy();
		}
	}

	@Override
	public void removeMediationCallback() {
		mMediationContext = null;
	}


	private void onClickStat() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("mediation", "yandex");
		params.put("type", "interstitial");

		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", (Map) params);

		sendAdClickEvent();
	}

	private void onMisclickStat() {
		HashMap<String, Object> params = new HashMap<>();
		params.put("mediation", "yandex");
		params.put("type", "interstitial");

		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", (Map) params);
	}

	// == InterstitialAdListener

	@Override
	public void onLoad(InterstitialAd interstitialAd) {
		if (mMediationContext == null) return;

		mMediationContext.onSuccessLoad();
	}

	@Override
	public void onNoAd(String s, InterstitialAd interstitialAd) {
		if (mProviderUnit != null) {
			// The failure reason is logged before the callback check, so it is still sent after
			// removeMediationCallback.
			AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, s);
		}

		if (mMediationContext == null) return;

		mMediationContext.onErrorLoad();
	}

	@Override
	public void onClick(InterstitialAd interstitialAd) {

		// This sets the flag. A second click before a dismiss keeps it on, and the visit is timed
		// from the latest click.
		isLeftFromApplication = true;
		onClickStat();
		if (isLeftFromApplication) {
			mOnLeftTimestamp = System.currentTimeMillis();
		}
	}

	@Override
	public void onDismiss(InterstitialAd interstitialAd) {

		if (isLeftFromApplication) {
			long backTimestamp = System.currentTimeMillis();

			// Ad was clicked
			long secondsLeftOutOfApp = backTimestamp - mOnLeftTimestamp;
			// Clears the flag and the time so that a later dismiss without a new click skips the
			// misclick check.
			isLeftFromApplication = !isLeftFromApplication;
			mOnLeftTimestamp = 0;

			// The elapsed value is in milliseconds and is compared as is with mMisclickMaxTime.
			// For example, a click at 10000 and a dismiss at 12500 give 2500, which counts as a
			// misclick when the limit is 2500 or more.
			if (secondsLeftOutOfApp <= mMisclickMaxTime) {
				onMisclickStat();
			}
		}

		if (mMediationContext == null) return;

		mMediationContext.onClose();
	}

	@Override
	public void onDisplay(InterstitialAd interstitialAd) {
		if (mMediationContext == null) return;

		mMediationContext.onShown();
		// The tracker call comes after the callback check, so a show while no callback is attached
		// is not logged.
		sendShowAdDetailToTracker();
	}

	@Override
	public void onVideoCompleted(InterstitialAd interstitialAd) {
	}

	private void sendAdClickEvent() {
		// Needs a stored unit, a non-null title and the details flag. The placement ID and
		// predicted revenue must also parse as int and float, or the parse calls throw.
		if (mProviderUnit.getProviderTitle() == null || !mProviderUnit.isHasDetailsFromAdmediaotr()) return;

		PNDTracker.getInstance().logAdClick(
				Integer.parseInt(mProviderUnit.getPlacementId()),
				mProviderUnit.getProviderTitle(),
				mProviderUnit.getBlockId(),
				Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
				mProviderUnit.getPredicatedPrecision(),
				null
		);
	}

	private void sendShowAdDetailToTracker() {
		// Unlike the click log, this checks only the details flag, so logAd may get a null
		// provider title.
		if (!mProviderUnit.isHasDetailsFromAdmediaotr()) return;

		PNDTracker.getInstance().logAd(
				Integer.parseInt(mProviderUnit.getPlacementId()),
				mProviderUnit.getProviderTitle(),
				mProviderUnit.getBlockId(),
				Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
				mProviderUnit.getPredicatedPrecision(),
				null
		);
	}
}
