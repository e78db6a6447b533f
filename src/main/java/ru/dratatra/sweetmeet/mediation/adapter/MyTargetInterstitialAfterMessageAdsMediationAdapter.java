/*
 * Holds one myTarget interstitial for a single shared adapter instance and forwards its events to
 * a mediation callback. Call init first: it keeps its arguments, destroys the previous ad and
 * creates a fresh InterstitialAd for the provider unit's block ID. loadAd attaches this object as
 * the ad's listener and starts the request. Listener methods pass load, failure, display and close
 * on to the callback while it is set, report clicks and shows as statistics, and flag a dismiss
 * that comes soon after a click as a misclick.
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

public class MyTargetInterstitialAfterMessageAdsMediationAdapter implements AdsMediationAdapter, InterstitialAd.InterstitialAdListener {

	private Activity mActivity;
	private Context mContext;
	private AdsMediationBase mMediationContext;
	private AdsProviderUnit mProviderUnit;
	private InterstitialAd mInterstitialAdvert;

	/**
	 * Marks that the ad was clicked; onDismiss uses it to decide whether to time the visit and
	 * then clears it.
	 */
	private boolean isLeftFromApplication = false;
	private long mOnLeftTimestamp;
	/**
	 * Limit for the misclick check, refreshed only when init receives a non-null callback.
	 */
	private int mMisclickMaxTime;

	static MyTargetInterstitialAfterMessageAdsMediationAdapter mInstance;

	private MyTargetInterstitialAfterMessageAdsMediationAdapter() {}

	/**
	 * One lazily built instance with no locking; its ad and callback belong to whichever caller
	 * ran init last.
	 */
	public static MyTargetInterstitialAfterMessageAdsMediationAdapter getInstance() {

		if (mInstance == null) {
			mInstance = new MyTargetInterstitialAfterMessageAdsMediationAdapter();
		}

		return mInstance;
	}

	@Override
	public void init() {
		// Re-runs the full init with stored values, creating a new ad object; skipped if any
		// stored value is still null.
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

		// Destroys the current ad before a new one replaces it; a null field on first use is
		// skipped.
		destroyAd();

		if (mediationContext != null) {
			mMisclickMaxTime = mediationContext.getMaxTimeForInterstitialsMisclick();
		}

		 // Integer.parseInt requires the block ID to be an integer string and throws
		 // NumberFormatException otherwise.
		 mInterstitialAdvert = new InterstitialAd(Integer.parseInt(providerUnit.getBlockId()), mContext);

	}

	@Override
	public void loadAd() {
		// Dereferences the callback and the ad directly, so init with a non-null callback must
		// come first and removeMediationCallback must not have run.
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
		// Later listener events stop reaching mediation, but click and failure statistics are
		// still sent.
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
			// Error logging runs before the callback check and depends only on a stored provider
			// unit.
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
		// Click statistics do not depend on the callback being attached.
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
			// Turns the flag off and zeroes the time, so a later dismiss without a new click is
			// not timed.
			isLeftFromApplication = !isLeftFromApplication;
			mOnLeftTimestamp = 0;

			// Milliseconds from currentTimeMillis are compared directly with mMisclickMaxTime. For
			// example, a click at 5000 and a dismiss at 5800 give 800, which is a misclick when
			// the limit is at least 800.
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
		// Runs only while a callback is attached, because the method returns earlier otherwise.
		sendShowAdDetailToTracker();
	}

	@Override
	public void onVideoCompleted(InterstitialAd interstitialAd) {
	}

	private void sendAdClickEvent() {
		// Skips the tracker click when the title is null or the unit lacks details. Otherwise the
		// placement ID and predicted revenue must be numeric strings for the parse calls.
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
		// Only the details flag is checked here; a null title is passed through to logAd.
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
