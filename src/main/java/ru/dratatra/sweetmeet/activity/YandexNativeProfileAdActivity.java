/*
 * Shows one native Yandex ad full screen, picking the app-install, content or image layout from
 * the ad's runtime type, and reports shows, clicks and quick returns to the app's statistics
 * services. onCreate reads the source extra, makes the status bar translucent and moves the close
 * controls below it, wires the close and VIP buttons, starts the timers that lock back navigation
 * and hide the overlay, and then mounts the ad. The ad comes from the mediation adapter by key, or
 * else from the ad manager, and the screen closes if neither has one. An ad click that leaves the
 * app makes the next onResume close the screen, while onPause and onResume time the absence to
 * detect misclicks.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAdAssets;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdImage;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAdView;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeContentAdView;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.NativeImageAd;
import com.yandex.mobile.ads.nativeads.NativeImageAdView;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.YandexNativeAdManager;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class YandexNativeProfileAdActivity extends BaseActivity
{
	/**
	 * While true, onBackPressed does nothing. It is set for 3010 ms from onCreate, and because the
	 * close icon calls onBackPressed, that icon cannot close the screen sooner either.
	 */
	private boolean mBackPressLocked = false;

	/**
	 * onResume counts a return within this many milliseconds of leaving the screen as a misclick.
	 */
	private final int MISCLICK_LIMIT_MS = 3000;

	/**
	 * Required view that startDelayForUnlockCloser hides after a delay read from preferences.
	 */
	@BindView(R.id.ad_misclick_overlay)
	RelativeLayout mMisclickOverlay;

	/**
	 * Optional bindings stay null when the layout has no view with that id.
	 */
	@BindView(R.id.ad_control_wrapper)
	@Nullable
	CardView mAdControlWrapper;

	@BindView(R.id.ad_closer)
	@Nullable
	ImageView mAdCloser;

	@BindView(R.id.refuse_advert)
	@Nullable
	TextView mRefuseCloser;

	@BindView(R.id.native_appinstall_ad_container)
	@Nullable
	NativeAppInstallAdView mAppInstallAdView;

	@BindView(R.id.native_content_ad_container)
	@Nullable
	NativeContentAdView mContentAdView;

	@BindView(R.id.native_image_ad_container)
	@Nullable
	NativeImageAdView mImageAdView;

	/**
	 * Wall-clock time of the pause that began an absence. onResume resets it to zero once it has
	 * used it.
	 */
	private long mOnLeftTimestamp;

	/**
	 * Where the ad was opened from. onShowStats reports it once and then clears it.
	 */
	private String mSource;

	@Override
	public void onBackPressed()
	{
		if (mBackPressLocked)
		{
			return;
		}

		super.onBackPressed();
	}

	@Override
	public int getLayoutResource()
	{
		return R.layout.activity_yandex_native_ad;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (getIntent().hasExtra("source"))
		{
			mSource = getIntent().getStringExtra("source");
		}


		// On Lollipop and later the content is laid out under the status bar, so the controls get
		// the top margin computed below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
			// half-transparent black status bar
			getWindow().setStatusBarColor(0x80000000);

		}

		// Status bar height plus 5 dp for the top margin, and 5 dp for the right margin, keep the
		// controls clear of the bar and the screen edge.
		int topMargin = Utils.getStatusBarHeight(this) + Utils.dpToPx(YandexNativeProfileAdActivity.this, 5);
		int rightMargin = Utils.dpToPx(YandexNativeProfileAdActivity.this, 5);
		Utils.setMargins(mAdControlWrapper, 0, topMargin, rightMargin, 0);

		bindClicks();
		startDelayForUnlockCloser();
		mountAd();
	}

	/**
	 * Locks back navigation and schedules two callbacks on one Handler tied to the calling
	 * thread's looper. After 3010 ms the lock lifts and the close icon fades to 0.7 alpha. After
	 * timeForMisclickAdOverlay ms (300 if unset) the overlay is hidden.
	 */
	private void startDelayForUnlockCloser()
	{
		mBackPressLocked = true;

		Handler handler = new Handler();

		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mBackPressLocked = false;

				if (mAdCloser != null)
				{
					mAdCloser.animate().setDuration(100)
							.alpha(0.7f);
				}
			}
		}, 3010L);

		int timeForOverlay = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);

		if (mMisclickOverlay != null)
		{
			handler.postDelayed(() -> mMisclickOverlay.setVisibility(View.GONE), timeForOverlay);
		}
	}

	/**
	 * Returns early when there is no close icon, so the VIP link is wired only when the close icon
	 * exists. Each handler sends an ADS event and an ADS_NEW event that carries the placement,
	 * provider and block ids.
	 */
	private void bindClicks()
	{
		if (mAdCloser == null)
		{
			return;
		}

		mAdCloser.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				MetricaManager.getInstance().send("ADS", "click_close_btn");

				Map<String, Object> pHash = new HashMap<>();
				pHash.put("placement_id", mPlacementId);
				pHash.put("provider_id", mProviderId);
				pHash.put("block_id", mBlockId);


				MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", pHash);
				// Goes through onBackPressed, so the back lock also holds back this button.
				onBackPressed();
			}
		});

		mRefuseCloser.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				MetricaManager.getInstance().send("ADS", "click_vip_btn");

				Map<String, Object> pHash = new HashMap<>();
				pHash.put("placement_id", mPlacementId);
				pHash.put("provider_id", mProviderId);
				pHash.put("block_id", mBlockId);


				MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", pHash);
				// Opens VipStatusActivity flagged as a redirect, with the VIP source extra set to
				// 10.
				Intent intent = new Intent(YandexNativeProfileAdActivity.this, VipStatusActivity.class);
				intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
				intent.putExtra("param_vip_source", 10);
				YandexNativeProfileAdActivity.this.goToActivity(intent);
			}
		});
	}

	/**
	 * Flipped on every pause and every resume, so it is true only between a pause and the next
	 * resume.
	 */
	private boolean isLeftFromApplication = false;
	/**
	 * Set when the ad sends the user out of the app. The next onResume closes the screen.
	 */
	private boolean mFinishOnResume = false;
	/**
	 * Key of the ad in the mediation adapter's store. The entry is removed once mounting ends.
	 */
	private String keyInStore;
	/**
	 * The tracker calls are skipped when this is null.
	 */
	private String mProviderTitle;
	private String mPlacementId;
	private String mBlockId;
	private String mRevenue;
	private String mPrecision;
	private String mProviderId;

	/**
	 * Finds the ad, attaches its event listener, binds it to the container that matches its type,
	 * and sends show stats only if binding succeeds.
	 */
	private void mountAd()
	{
		NativeGenericAd mAd = null;
		Intent intent = getIntent();

		if (intent != null)
		{
			keyInStore = intent.getStringExtra("keyAdInStore");
			mProviderTitle = intent.getStringExtra("providerTitle");
			mBlockId = intent.getStringExtra("blockId");
			mRevenue = intent.getStringExtra("revenue");
			mPrecision = intent.getStringExtra("presicion");
			mProviderId = intent.getStringExtra("providerId");
			mPlacementId = intent.getStringExtra("placement_id");
			// The intent extras fill the fields that every stats call reads, so they are stored
			// before any stat can fire.
			mAd = (NativeGenericAd) YandexNativeProfileAdsMediationAdapter.getInstance().getAd(keyInStore);
		}

		// Fallback used when no key was given or the adapter holds no ad under it. If this also
		// yields nothing, the screen closes before the store entry is removed.
		if (mAd == null)
		{
			YandexNativeAdManager manager = YandexNativeAdManager.getInstance();

			if (manager == null)
			{
				finish();
				return;
			}

			mAd = manager.getAd();
			if (mAd == null)
			{
				finish();
				return;
			}
		}

		// The click stats are sent when the ad takes the user out of the app, and the screen is
		// closed when the user returns.
		mAd.setAdEventListener(new NativeAdEventListener()
		{
			@Override
			public void onAdLeftApplication()
			{
				onClickStat();
				mFinishOnResume = true;
			}

			@Override
			public void onAdClosed()
			{
			}

			@Override
			public void onAdOpened()
			{
			}
		});

		if (mAd instanceof NativeAppInstallAd)
		{
			NativeAppInstallAd appInstallAd = (NativeAppInstallAd) mAd;

			if (mAppInstallAdView != null)
			{
				mAppInstallAdView.setAgeView((TextView) findViewById(R.id.appinstall_age));
				mAppInstallAdView.setWarningView((TextView) findViewById(R.id.appinstall_warning));
				mAppInstallAdView.setBodyView((TextView) findViewById(R.id.appinstall_body));
				mAppInstallAdView.setIconView((ImageView) findViewById(R.id.appinstall_icon));
				mAppInstallAdView.setSponsoredView((TextView) findViewById(R.id.appinstall_sponsored));
				mAppInstallAdView.setTitleView((TextView) findViewById(R.id.appinstall_title));
				mAppInstallAdView.setMediaView((MediaView) findViewById(R.id.appinstall_mediaview));
				mAppInstallAdView.setCallToActionView((Button) findViewById(R.id.appinstall_call_to_action));
			}

			NativeAdAssets assets = appInstallAd.getAdAssets();
			// When both images exist the icon wins, because it is set after the favicon on the
			// same view.
			NativeAdImage favicon = assets.getFavicon();
			NativeAdImage icon = assets.getIcon();

			if (favicon != null)
			{
				((ImageView) findViewById(R.id.appinstall_icon)).setImageBitmap(favicon.getBitmap());
			}
			if (icon != null)
			{
				((ImageView) findViewById(R.id.appinstall_icon)).setImageBitmap(icon.getBitmap());
			}

			// Taps on the call-to-action button are forwarded to the body view, which is
			// registered with the ad view as its body.
			findViewById(R.id.appinstall_call_to_action).setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					findViewById(R.id.appinstall_body).performClick();
				}
			});

			if (mAppInstallAdView != null)
			{
				mAppInstallAdView.setVisibility(View.VISIBLE);
			}

			// If binding throws, the exception is logged, the screen closes and no show stats are sent.
			try
			{
				appInstallAd.bindAppInstallAd(mAppInstallAdView);
				onShowStats();
			}
			catch (NativeAdException e)
			{
				Log.d("==ads", String.valueOf(e.getMessage()));
				finish();
			}
		}
		else //контентное объявление
		{
			if (mAd instanceof NativeContentAd)
			{
				NativeContentAd contentAd = (NativeContentAd) mAd;

				if (mContentAdView != null)
				{
					mContentAdView.setAgeView((TextView) findViewById(R.id.ad_yandex_native_age));
					mContentAdView.setWarningView((TextView) findViewById(R.id.ad_yandex_native_warning));
					mContentAdView.setBodyView((TextView) findViewById(R.id.ad_yandex_native_desc));
					mContentAdView.setDomainView((TextView) findViewById(R.id.ad_yandex_native_domain));
					mContentAdView.setIconView((ImageView) findViewById(R.id.ad_yandex_native_icon));
					mContentAdView.setSponsoredView((TextView) findViewById(R.id.ad_yandex_native_sponsor));
					mContentAdView.setTitleView((TextView) findViewById(R.id.ad_yandex_native_title));
					mContentAdView.setMediaView((MediaView) findViewById(R.id.ad_yandex_native_main_media));
				}

				NativeAdAssets assets = contentAd.getAdAssets();
				NativeAdImage favicon = assets.getFavicon();
				NativeAdImage icon = assets.getIcon();

				if (favicon != null)
				{
					((ImageView) findViewById(R.id.ad_yandex_native_icon)).setImageBitmap(favicon.getBitmap());
				}
				if (icon != null)
				{
					((ImageView) findViewById(R.id.ad_yandex_native_icon)).setImageBitmap(icon.getBitmap());
				}

				findViewById(R.id.ad_yandex_native_main_btn).setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						findViewById(R.id.ad_yandex_native_desc).performClick();
					}
				});

				mContentAdView.setVisibility(View.VISIBLE);

				try
				{
					contentAd.bindContentAd(mContentAdView);
					onShowStats();
				}
				catch (NativeAdException e)
				{
					Log.d("==ads", String.valueOf(e.getMessage()));
					finish();
				}

				// After one second, taps anywhere on the content container are also forwarded to
				// the description view.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						findViewById(R.id.native_content_ad_container).setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								findViewById(R.id.ad_yandex_native_desc).performClick();
							}
						});
					}
				}, 1000);
			}
			else if (mAd instanceof NativeImageAd)// картиночное
			{
				NativeImageAd imageAd = (NativeImageAd) mAd;

				// Closes the screen when the layout has no image container.
				if (mImageAdView != null)
				{
					mImageAdView.setMediaView((MediaView) findViewById(R.id.ad_yandex_native_image_main_media));
					mImageAdView.setVisibility(View.VISIBLE);
				}
				else
				{
					finish();
				}

				try
				{
					imageAd.bindImageAd(mImageAdView);
					onShowStats();
				}
				catch (NativeAdException e)
				{
					Log.d("==ads", String.valueOf(e.getMessage()));
					finish();
				}

				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						findViewById(R.id.native_image_ad_container).setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View view)
							{
								findViewById(R.id.ad_yandex_native_image_main_media).performClick();
							}
						});
					}
				}, 1000);
			}
		}

		// Drops the ad's entry from the adapter's store after mounting, whether or not binding
		// succeeded.
		if (keyInStore != null)
		{
			YandexNativeProfileAdsMediationAdapter.getInstance().remove(keyInStore);
		}
	}

	@Override
	protected void onPause()
	{
		// The compound ^= flips the flag and tests the new value. The first pause makes it true
		// and records the time, and onResume flips it back to false.
		if (isLeftFromApplication ^= true)
		{
			mOnLeftTimestamp = System.currentTimeMillis();
		}

		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// finish() does not return, so the misclick check below still runs on this same resume.
		if (mFinishOnResume)
		{
			mFinishOnResume = false;
			finish();
		}
		if (isLeftFromApplication)
		{
			// For example, a pause at 10000 ms and a resume at 11200 ms give 1200, which is not
			// over 3000, so a misclick is reported. A gap of 3500 returns quietly. On the first
			// resume after onCreate the flag is still false, so this block is skipped.
			long fromLeaveToBackTimeInMs = System.currentTimeMillis() - mOnLeftTimestamp;

			isLeftFromApplication ^= true;
			mOnLeftTimestamp = 0;

			if (fromLeaveToBackTimeInMs > MISCLICK_LIMIT_MS)
			{
				return;
			}

			onMisclickStat();
		}
	}

	/**
	 * Sent from onAdLeftApplication. It sends an ADS event tagged yandex/native, then an ADS_NEW
	 * click with the ids, then the tracker click.
	 */
	private void onClickStat()
	{
		Map<String, Object> pHash = new HashMap<>();
		pHash.put("mediation", "yandex");
		pHash.put("type", "native");
		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", pHash);

		Map<String, Object> pHash2 = new HashMap<>();
		pHash2.put("placement_id", mPlacementId);
		pHash2.put("provider_id", mProviderId);
		pHash2.put("block_id", mBlockId);


		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", pHash2);

		sendAdClickEvent();
	}

	/**
	 * Sends the same two-event pair as onClickStat under misclick names, but makes no tracker
	 * call.
	 */
	private void onMisclickStat()
	{
		Map<String, Object> pHash = new HashMap<>();
		pHash.put("mediation", "yandex");
		pHash.put("type", "native");

		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", pHash);

		Map<String, Object> pHash2 = new HashMap<>();
		pHash2.put("placement_id", mPlacementId);
		pHash2.put("provider_id", mProviderId);
		pHash2.put("block_id", mBlockId);


		MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", pHash2);
	}

	private void onShowStats()
	{
		MetricaManager.getInstance().send("ADS", "shown");
		Statistic.getInstance().increment(1011);

		HashMap<String, String> pHash = new HashMap<>();
		pHash.put("name", "advert_view");
		pHash.put("placement_id", mPlacementId);
		pHash.put("block_id", mBlockId);

		Statistic.getInstance().incrementEvent(pHash);

		// The source-specific event is sent at most once, because mSource is cleared afterwards.
		// An unknown source sends no event but is still logged.
		if (mSource != null)
		{
			switch (mSource)
			{
				case "feed":
					MetricaManager.getInstance().send("ADS", "meeting_shown");
					break;
				case "tabs":
					MetricaManager.getInstance().send("ADS", "tabs_shown");
					break;
				case "profile":
					MetricaManager.getInstance().send("ADS", "profile_shown");
					break;
				case "after_message":
					MetricaManager.getInstance().send("ADS", "after_message_shown");
					break;
			}
			Log.e("==adv", "yandex from source: " + mSource);
			mSource = null;
		}

		sendShowAdDetailToTracker();

		Log.i("==adv", "ADVERT SHOWN");
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Needs the provider title. Integer.parseInt and Float.parseFloat throw if the placement id or
	 * revenue extras are missing or not numeric.
	 */
	private void sendAdClickEvent()
	{
		if (mProviderTitle == null) return;

		PNDTracker.getInstance().logAdClick(
				Integer.parseInt(mPlacementId),
				mProviderTitle,
				mBlockId,
				Float.parseFloat(mRevenue),
				mPrecision,
				null
		);
	}

	/**
	 * Takes the same arguments and precondition as sendAdClickEvent, but logs a show instead of a
	 * click.
	 */
	private void sendShowAdDetailToTracker()
	{
		if (mProviderTitle == null) return;

		PNDTracker.getInstance().logAd(
				Integer.parseInt(mPlacementId),
				mProviderTitle,
				mBlockId,
				Float.parseFloat(mRevenue),
				mPrecision,
				null
		);
	}
}
