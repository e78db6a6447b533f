/*
 * A singleton adapter that drives a myTarget InterstitialAd for the mediation layer. init stores
 * the context, activity, provider unit and mediation callback, destroys any earlier ad and builds
 * a new one from the unit's block id, and loadAd then registers the adapter as listener and starts
 * loading. SDK callbacks pass load, failure, display and dismiss on to the AdsMediationBase, and
 * each is skipped once removeMediationCallback has cleared it. Clicks send statistics and a
 * tracker event, and the time from a click to the next dismiss decides whether a misclick event is
 * also sent. init(...) must run before loadAd, which uses the ad and the callback without null
 * checks.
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

public class MyTargetInterstitialProfileAdsMediationAdapter implements AdsMediationAdapter,  InterstitialAd.InterstitialAdListener {

	private InterstitialAd mInterstitialAdvert;
	private AdsProviderUnit mProviderUnit;
	private Context mContext;
	private Activity mActivity;
	private AdsMediationBase mMediationContext;
	/**
	 * Created lazily by getInstance without synchronization, so every caller shares this one
	 * adapter and all of its fields.
	 */
	static MyTargetInterstitialProfileAdsMediationAdapter mInstance = null;

	/**
	 * Set by onClick and cleared by onDismiss. mOnLeftTimestamp holds the click time in
	 * milliseconds. mMisclickMaxTime is the threshold in milliseconds, and it stays 0 unless init
	 * receives a non-null mediation context.
	 */
	private boolean isLeftFromApplication = false;
	private long mOnLeftTimestamp;
	private int mMisclickMaxTime;

	private MyTargetInterstitialProfileAdsMediationAdapter() {
	}

	public static MyTargetInterstitialProfileAdsMediationAdapter getInstance() {
		if (mInstance == null) {
			mInstance = new MyTargetInterstitialProfileAdsMediationAdapter();
		}

		return mInstance;
	}

	@Override
	public void init() {
		// Re-runs the full init with the stored values, so it does nothing until an earlier
		// init(...) has stored all four as non-null.
		if (null != mContext && null != mActivity && null != mProviderUnit && null != mMediationContext)
			init(mContext, mActivity, mProviderUnit, mMediationContext);
	}

	@Override
	public void init(Context context, Activity activity, AdsProviderUnit adProviderUnit, AdsMediationBase adsMediationContext) {
		mMediationContext = adsMediationContext;
		mProviderUnit = adProviderUnit;
		mActivity = activity;
		this.mContext = context;

		// Destroys the ad built by an earlier init before the field below is overwritten.
		destroyAd();

		if (null != adsMediationContext) {
			mMisclickMaxTime = adsMediationContext.getMaxTimeForInterstitialsMisclick();
		}

		// Integer.parseInt throws NumberFormatException on a non-numeric block id. Nothing here
		// catches it, so the exception reaches the caller and no new ad is assigned.
		mInterstitialAdvert = new InterstitialAd(Integer.parseInt(adProviderUnit.getBlockId()), context);
	}

	@Override
	public void loadAd() {
		// onStartLoad is reported before load starts, so the mediation sees the start before any
		// load callback.
		mMediationContext.onStartLoad();
		mInterstitialAdvert.setListener(this);
		mInterstitialAdvert.load();
	}

	@Override
	public InterstitialAd getAd() {
		return mInterstitialAdvert;
	}

	@Override public Object getAd(String placeId)
	{
		return mInterstitialAdvert;
	}

	public void destroyAd()
	{
		if (null != mInterstitialAdvert)
		{
			mInterstitialAdvert.destroy();
		}
	}

	private void onClickStat()
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mediation", "yandex");
		params.put("type", "interstitial");
		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", (Map) params);
		// The tracker event is sent only when sendAdClickEvent's guard lets it through.
		sendAdClickEvent();
	}

	private void onMisclickStat()
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mediation", "yandex");
		params.put("type", "interstitial");
		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", (Map) params);
	}

	@Override
	public void onLoad(InterstitialAd ad) {
		if (null == mMediationContext)
		{
			return;
		}
		mMediationContext.onSuccessLoad();
	}

	@Override
	public void onNoAd(String reason, InterstitialAd ad) {

		if (null != mProviderUnit) {
			AdvertLogHelper.sendAdvertErrorsToMetrica(mProviderUnit, reason);
		}

		if (null == mMediationContext)
		{
			return;
		}
		mMediationContext.onErrorLoad();
	}

	@Override
	public void onClick(InterstitialAd ad) {

		// This sets the flag. A second click before a dismiss keeps it on, and the visit is timed
		// from the latest click.
		isLeftFromApplication = true;

		onClickStat();
		if (isLeftFromApplication) {
			mOnLeftTimestamp = System.currentTimeMillis();
		}
	}

	private void sendAdClickEvent() {

		// Requires mProviderUnit to be set by init. The unit needs both a provider title and the
		// details flag for a tracker click.
		if (null == mProviderUnit.getProviderTitle() || !mProviderUnit.isHasDetailsFromAdmediaotr()) {
			return;
		}

		// parseInt and parseFloat throw on a non-numeric placement id or predicted revenue.
		PNDTracker.getInstance().logAdClick(
				Integer.parseInt(mProviderUnit.getPlacementId()),
				mProviderUnit.getProviderTitle(),
				mProviderUnit.getBlockId(),
				Float.parseFloat(mProviderUnit.getPredicatedRevenue()),
				mProviderUnit.getPredicatedPrecision(),
				null);
	}

	@Override
	public void onDismiss(InterstitialAd ad) {

		if (isLeftFromApplication) {
			// Example: a click at 10 000 ms, a dismiss at 10 800 ms and a threshold of 1000 give
			// 800 <= 1000, so a misclick is recorded. With a threshold of 0, only a dismiss in the
			// same millisecond counts.
			long timeOnProvider = System.currentTimeMillis() - mOnLeftTimestamp;

			// Inside this branch the flag is true, so this resets it to false for the next click.
			isLeftFromApplication = !isLeftFromApplication;
			mOnLeftTimestamp = 0;

			if (timeOnProvider <= mMisclickMaxTime) {
				onMisclickStat();
			}
		}

		if (null == mMediationContext) {
			return;
		}
		// The misclick check runs first, so it still happens after the callback has been removed.
		mMediationContext.onClose();
	}

	@Override
	public void onVideoCompleted(InterstitialAd ad) {

	}

	@Override
	public void onDisplay(InterstitialAd ad) {
		if (null == mMediationContext) {
			return;
		}
		// When the callback has been cleared, the tracker display event is skipped as well.
		mMediationContext.onShown();
		sendShowAdDetailToTracker();
	}

	private void sendShowAdDetailToTracker() {
		// Requires mProviderUnit to be set by init. A unit without details from the mediator logs
		// no display.
		if (!mProviderUnit.isHasDetailsFromAdmediaotr())
			return;

		PNDTracker.getInstance().logAd(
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
		// After this, SDK callbacks still send statistics but no longer notify the mediation, and
		// loadAd would throw NullPointerException.
		mMediationContext = null;
	}
}
