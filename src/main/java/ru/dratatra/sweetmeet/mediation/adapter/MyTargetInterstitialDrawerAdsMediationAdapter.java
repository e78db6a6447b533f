/*
 * Manages one myTarget interstitial through a shared singleton adapter that reports the ad's
 * states to a mediation callback. init saves the context, activity, unit and callback, destroys
 * any previous ad and builds a new one from the numeric block ID. loadAd must follow, setting this
 * object as listener and starting the load. The listener methods forward load, failure, display
 * and close to the callback when one is set, send click and show statistics, and report a dismiss
 * shortly after a click as a misclick.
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

public class MyTargetInterstitialDrawerAdsMediationAdapter implements AdsMediationAdapter, InterstitialAd.InterstitialAdListener {

	private Activity mActivity;
	private Context mContext;
	private AdsMediationBase mMediationContext;
	private AdsProviderUnit mProviderUnit;
	private InterstitialAd mInterstitialAdvert;

	/**
	 * True between a click and the next dismiss; it tells onDismiss to measure time since
	 * mOnLeftTimestamp.
	 */
	private boolean isLeftFromApplication = false;
	private long mOnLeftTimestamp;
	/**
	 * Copied from the callback during init; it is unchanged when init gets a null callback, and 0
	 * before any such init.
	 */
	private int mMisclickMaxTime;

	static MyTargetInterstitialDrawerAdsMediationAdapter mInstance;

	private MyTargetInterstitialDrawerAdsMediationAdapter() {}

	/**
	 * Builds the single instance on first call without synchronization; every user shares this one
	 * set of fields.
	 */
	public static MyTargetInterstitialDrawerAdsMediationAdapter getInstance() {

		if (mInstance == null) {
			mInstance = new MyTargetInterstitialDrawerAdsMediationAdapter();
		}

		return mInstance;
	}

	@Override
	public void init() {
		// Recreates the ad from previously stored arguments, and only once all four have been
		// stored.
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

		// The old ad is destroyed before the field gets a new object; nothing happens while the
		// field is null.
		destroyAd();

		if (mediationContext != null) {
			mMisclickMaxTime = mediationContext.getMaxTimeForInterstitialsMisclick();
		}

		 // Throws NumberFormatException if the block ID is not an integer string.
		 mInterstitialAdvert = new InterstitialAd(Integer.parseInt(providerUnit.getBlockId()), mContext);

	}

	@Override
	public void loadAd() {
		// Requires a prior init with a non-null callback and no removeMediationCallback since, as
		// neither the callback nor the ad is null-checked.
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
		// After this, load, close and display events reach no callback; click and error statistics
		// still go out.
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
			// Logged before the callback check, so failures are still recorded when no callback is
			// attached.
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
		// Sent regardless of whether a callback is attached.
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
			// Resets the flag and the time so a dismiss without a new click is not measured.
			isLeftFromApplication = !isLeftFromApplication;
			mOnLeftTimestamp = 0;

			// The difference is in milliseconds and is compared unchanged with mMisclickMaxTime.
			// For example, 20000 at click and 21200 at dismiss give 1200, a misclick if the limit
			// is 1200 or higher.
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
		// Skipped with the rest of the method when no callback is attached.
		sendShowAdDetailToTracker();
	}

	@Override
	public void onVideoCompleted(InterstitialAd interstitialAd) {
	}

	private void sendAdClickEvent() {
		// A null title or missing details ends the click log early. Otherwise the placement ID and
		// predicted revenue must parse as int and float.
		if (mProviderUnit.getProviderTitle() == null) return;
		if (!mProviderUnit.isHasDetailsFromAdmediaotr()) return;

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
		// Checks only the details flag, so a null title can reach logAd.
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
