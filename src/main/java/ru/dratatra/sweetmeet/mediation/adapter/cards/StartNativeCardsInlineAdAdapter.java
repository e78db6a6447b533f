/*
 * Runs one StartApp native ad request as a mediation adapter for feed cards. init stores the
 * context, activity, provider unit and owning mediation. loadAd must come after init, because it
 * builds the SDK loader from the stored context. Results arrive in onReceiveAd or
 * onFailedToReceiveAd, which report success with the first ad, or log the error and report
 * failure. Once removeMediationCallback or destroy clears the mediation reference, both callbacks
 * return without doing anything.
 */
package ru.dratatra.sweetmeet.mediation.adapter.cards;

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

public class StartNativeCardsInlineAdAdapter implements AdsMediationAdapter, AdEventListener {
	private AdsMediationBase mMediationContext;
	private Activity mActivity;
	private Context mContext;
	private AdsProviderUnit mProviderUnit;
	private NativeAdDetails mNativeAd;
	private StartAppNativeAd nativeAd;

	/**
	 * Filled by saveAd, but getAd(String) returns the single loaded ad whatever adId is passed.
	 */
	protected HashMap<String, Object> ads = new HashMap<>();

	/**
	 * Переведет рекламу в состояние показанная, то есть не пригодная в дальнейшем к использованию
	 */
	@Override
	public void setShowState() {
		if (mMediationContext != null) {
			mMediationContext.setState(AdsMediationBase.AdapterState.SHOWN);
		}
	}

	public void saveAd(String adId, Object ad) {
		ads.put(adId, ad);
	}

	@Override
	public Object getAd(String adId) {
		return mNativeAd;
	}

	@Override
	public void destroy() {
		// After this, the mediation reference is null, so a load result arriving later is ignored
		// by the callbacks.
		ads.clear();
		if (mNativeAd != null) {
			mNativeAd = null;
		}

		mMediationContext = null;
		mProviderUnit = null;
		mActivity = null;
		mContext = null;
	}

	@Override
	public void init() {
		// Re-applies the stored values only when all four are set, and otherwise does nothing.
		if (mContext != null && mActivity != null && mProviderUnit != null && mMediationContext != null) {
			init(mContext, mActivity, mProviderUnit, mMediationContext);
		}
	}

	@Override
	public void init(Context context, Activity activity, AdsProviderUnit unit, AdsMediationBase adsMediationBase) {
		mMediationContext = adsMediationBase;
		mActivity = activity;
		mContext = context;
		mProviderUnit = unit;
	}

	@Override
	public void loadAd() {
		if (mMediationContext != null) {
			mMediationContext.onStartLoad();
		}

		// Asks for one ad, with bitmaps downloaded by the SDK, so the card can read getImageBitmap
		// and getSecondaryImageBitmap directly.
		final NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
				.setAdsNumber(1)
				.setAutoBitmapDownload(true)
				.setSecondaryImageSize(2)
				.setPrimaryImageSize(3);

		// A new loader is made for each request. mContext must already be set by init. Callbacks
		// from an earlier loader are dropped, so the callbacks below read the loader this field holds.
		final StartAppNativeAd loader = new StartAppNativeAd(mContext);
		nativeAd = loader;
		loader.loadAd(nativeAdPreferences, new AdEventListener() {
			@Override
			public void onReceiveAd(Ad ad) {
				if (loader == nativeAd) {
					StartNativeCardsInlineAdAdapter.this.onReceiveAd(ad);
				}
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {
				if (loader == nativeAd) {
					StartNativeCardsInlineAdAdapter.this.onFailedToReceiveAd(ad);
				}
			}
		});

	}

	@Override
	public NativeAdDetails getAd() {
		return mNativeAd;
	}

	@Override
	public void onReceiveAd(Ad ad) {
		if (mMediationContext == null) {
			return;
		}

		// Takes the first of the returned ads, matching the single ad requested in loadAd.
		mNativeAd = nativeAd.getNativeAds().get(0);
		this.mMediationContext.onSuccessLoad(this, mProviderUnit.getProviderTitle());
	}

	@Override
	public void onFailedToReceiveAd(Ad ad) {
		if (mMediationContext == null) {
			return;
		}

		if (mProviderUnit != null) {
			// Sends the SDK's error message with -1 as the error code.
			AdvertLogHelper.sendAdvertErrorsToMetrica(
					mMediationContext == null ? null : mMediationContext.getPlaceId(),
					mProviderUnit,
					nativeAd.getErrorMessage(),
					-1
			);
		}

		this.mMediationContext.onErrorLoad(this);
	}

	public void sendAdClickEvent() {
		if(mMediationContext != null && mProviderUnit != null && mProviderUnit.getProviderTitle() != null)
		{
			// Logs the click under the mediation's place id. It needs a mediation and a provider
			// unit with a title, and otherwise sends nothing.
			MediationPNDProvider.getInstance()
					.getOrCreate(mMediationContext.getPlaceId())
					.setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mMediationContext.getRealPlaceId()))
					.setAdGroup(mProviderUnit.getGroup())
					.setPlacementId(mProviderUnit.getPlacementId())
					.setProviderTitle(mProviderUnit.getProviderTitle())
					.setBlockId(mProviderUnit.getBlockId())
					.sendLogAdClicked();
		}
	}

	@Override
	public void removeMediationCallback() {
		mMediationContext = null;
	}

	@Override
	public Object getHiddenAd() {
		return null;
	}

	@Override
	public void setHiddenAd(Object hiddenAd) {

	}

	@Override
	public HashMap<String, String> getEventsInfoDetail() {
		// Requires init first, because a null mProviderUnit here throws NullPointerException.
		HashMap<String, String> eventsInfoDetail = new HashMap<>();

		eventsInfoDetail.put("networkName", mProviderUnit.getProviderTitle());
		eventsInfoDetail.put("blockId", mProviderUnit.getBlockId());

		return eventsInfoDetail;
	}

}
