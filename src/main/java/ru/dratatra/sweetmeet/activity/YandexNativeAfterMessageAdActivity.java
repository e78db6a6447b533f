/*
 * Shows one cached native ad full screen in the layout that matches its concrete type, and records
 * show, click and misclick statistics. onCreate reads the source extra, places the close controls
 * below the status bar and wires the close and VIP buttons. It then starts timers that unlock the
 * back key and hide the misclick overlay, and finally calls mountAd. mountAd takes the ad from the
 * mediation adapter's store by the intent key, or from YandexNativeAdManager when that store
 * yields nothing, then binds it and sends show statistics. onPause and onResume share a flag and a
 * timestamp so that a quick return counts as a misclick, and a flag set when the ad leaves the app
 * closes the screen on the next resume.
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

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.YandexNativeAdManager;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class YandexNativeAfterMessageAdActivity extends BaseActivity {

    /**
     * Views are injected by the generated binding, where every one except mMisclickOverlay is
     * optional and may be null, so several of them are checked before use below.
     */
    @BindView(R.id.ad_closer)
    ImageView mAdCloser;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;
    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;
    @BindView(R.id.native_appinstall_ad_container)
    NativeAppInstallAdView mAppInstallAdView;
    @BindView(R.id.native_content_ad_container)
    NativeContentAdView mContentAdView;
    @BindView(R.id.native_image_ad_container)
    NativeImageAdView mImageAdView;
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;

    /**
     * True from onCreate until the 3010 ms timer in startDelayForUnlockCloser fires; while it is
     * set, onBackPressed ignores the back key.
     */
    private boolean mBackPressLocked = false;
    /**
     * Holds the "source" extra; onShowStats reports it once and then clears it.
     */
    private String mSource;

    /**
     * Records when the onPause that set isLeftFromApplication ran, so onResume can measure how
     * long the user was away.
     */
    private long mOnLeftTimestamp;
    /**
     * A return within this many milliseconds of leaving counts as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Flipped on each onPause and flipped back on the next onResume, so it marks an absence only
     * while the two callbacks alternate.
     */
    private boolean isLeftFromApplication = false;
    /**
     * Set when the ad leaves the application, so the next onResume finishes this screen.
     */
    private boolean mFinishOnResume = false;
    /**
     * Key of the ad in the mediation adapter's store; mountAd removes that entry after using it.
     */
    private String keyInStore;

    /**
     * Tracking values copied from the intent in mountAd and attached to statistics; each stays
     * null when its extra is absent.
     */
    private String mProviderTitle, mBlockId, mRevenue, mPrecision, mPlacementId, mProviderId;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_yandex_native_ad;
    }

    @Override
    public void onBackPressed() {
        // The close button also routes through here, so during the lock window neither the back
        // key nor the closer closes the screen.
        if (mBackPressLocked) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        // On Lollipop and newer the content is laid out behind the status bar, the translucent
        // status flag is cleared and a status bar color is set explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }

        // The control card's top margin is the status bar height plus 5 dp, and its right margin
        // is 5 dp, which keeps it clear of the status bar the content now extends under.
        int statusBarHeight = Utils.getStatusBarHeight(this);
        statusBarHeight = statusBarHeight + Utils.dpToPx(this, 5);
        int macgin5 = Utils.dpToPx(this, 5);

        Utils.setMargins(mAdControlWrapper, 0, statusBarHeight, macgin5, 0);

        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    /**
     * Locks back navigation for 3010 ms. When that time is up, the closer fades to 0.7 alpha over
     * 100 ms. The misclick overlay is hidden after a delay read from SharedPrefs. Both runnables
     * are posted on one Handler tied to the calling thread's looper.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;

                if (mAdCloser != null) {
                    mAdCloser.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, 3010);

        // With no stored value the delay is 300 ms, so the overlay is gone long before the back
        // key unlocks at 3010 ms.
        int timeForOverlay = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);

        if (mMisclickOverlay != null) {
            handler.postDelayed(() -> mMisclickOverlay.setVisibility(View.GONE), timeForOverlay);
        }
    }

    /**
     * Each button logs an ADS event plus an ADS_NEW event carrying the placement, provider and
     * block ids. The early return skips both listeners when the closer view is absent.
     */
    private void bindClicks() {
        if (mAdCloser == null) {
            return;
        }

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetricaManager.getInstance().send("ADS", "click_close_btn");

                HashMap<String, Object> map = new HashMap<>();
                map.put("placement_id", mPlacementId);
                map.put("provider_id", mProviderId);
                map.put("block_id", mBlockId);

                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", map);

                // Goes through onBackPressed so the lock applies; before the unlock, the click is
                // logged but the screen stays open.
                YandexNativeAfterMessageAdActivity.this.onBackPressed();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetricaManager.getInstance().send("ADS", "click_vip_btn");

                HashMap<String, Object> map = new HashMap<>();
                map.put("placement_id", mPlacementId);
                map.put("provider_id", mProviderId);
                map.put("block_id", mBlockId);

                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", map);

                // Opens VipStatusActivity flagged as a redirect with source code 10; this activity
                // is not finished here.
                Intent intent = new Intent(YandexNativeAfterMessageAdActivity.this, VipStatusActivity.class);
                intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                intent.putExtra("param_vip_source", 10);
                goToActivity(intent);
            }
        });
    }

    /**
     * Resolves the ad, binds it to the view for its runtime type (app install, content or image)
     * and sends show statistics once binding succeeds. The activity finishes when neither source
     * has an ad or when binding throws. finish() does not return from this method, so later steps,
     * including removal of the stored ad, still run after it.
     */
    private void mountAd() {
        Intent intent = getIntent();
        NativeGenericAd nativeGenericAd = null;

        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");


            // First source: the ad stored under keyInStore; when this yields null, the shared
            // YandexNativeAdManager's ad is used instead.
            nativeGenericAd = (NativeGenericAd) YandexNativeAfterMessageAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        if (nativeGenericAd == null) {
            YandexNativeAdManager manager = YandexNativeAdManager.getInstance();

            // Without a manager instance there is no fallback ad, so the screen closes.
            if (manager == null) {
                finish();
                return;
            }

            nativeGenericAd = manager.getAd();
        }

        if (nativeGenericAd == null) {
            finish();
            return;
        }

        // Leaving the app through the ad records the click; the screen closes when the user returns.
        nativeGenericAd.setAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdLeftApplication() {
                onClickStat();
                mFinishOnResume = true;
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }
        });

        // Each branch tells the SDK view which child view holds each asset, then binds; only the
        // container matching the ad is set VISIBLE here.
        if (nativeGenericAd instanceof NativeAppInstallAd) {
            NativeAppInstallAd appInstallAd = (NativeAppInstallAd) nativeGenericAd;

            if (mAppInstallAdView != null) {
                mAppInstallAdView.setAgeView((TextView) findViewById(R.id.appinstall_age));
                mAppInstallAdView.setWarningView((TextView) findViewById(R.id.appinstall_warning));
                mAppInstallAdView.setBodyView((TextView) findViewById(R.id.appinstall_body));
                mAppInstallAdView.setIconView((ImageView) findViewById(R.id.appinstall_icon));
                mAppInstallAdView.setSponsoredView((TextView) findViewById(R.id.appinstall_sponsored));
                mAppInstallAdView.setTitleView((TextView) findViewById(R.id.appinstall_title));
                mAppInstallAdView.setMediaView((MediaView) findViewById(R.id.appinstall_mediaview));
                mAppInstallAdView.setCallToActionView((Button) findViewById(R.id.appinstall_call_to_action));
            }

            final NativeAdAssets advAssets = appInstallAd.getAdAssets();

            // When both images exist, the icon is applied last and replaces the favicon in the
            // same view.
            final NativeAdImage favicon = advAssets.getFavicon();
            final NativeAdImage icon = advAssets.getIcon();

            if (favicon != null) {
                ((ImageView) findViewById(R.id.appinstall_icon)).setImageBitmap(favicon.getBitmap());
            }

            if (icon != null) {
                ((ImageView) findViewById(R.id.appinstall_icon)).setImageBitmap(icon.getBitmap());
            }

            // A tap on the call-to-action button is replayed as a click on the body view that was
            // registered with the SDK view above.
            findViewById(R.id.appinstall_call_to_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YandexNativeAfterMessageAdActivity.this.findViewById(R.id.appinstall_body).performClick();
                }
            });

            if (mAppInstallAdView != null) {
                mAppInstallAdView.setVisibility(View.VISIBLE);
            }

            // Show stats are sent only when binding succeeds. A NativeAdException is logged and
            // the screen closes.
            try {
                appInstallAd.bindAppInstallAd(mAppInstallAdView);
                onShowStats();
            } catch (NativeAdException e) {
                Log.d("==ads", String.valueOf(e.getMessage()));
                finish();
            }
        } else if (nativeGenericAd instanceof NativeContentAd) {
            NativeContentAd contentAd = (NativeContentAd) nativeGenericAd;

            if (mContentAdView != null) {
                mContentAdView.setAgeView((TextView) findViewById(R.id.ad_yandex_native_age));
                mContentAdView.setWarningView((TextView) findViewById(R.id.ad_yandex_native_warning));
                mContentAdView.setBodyView((TextView) findViewById(R.id.ad_yandex_native_desc));
                mContentAdView.setDomainView((TextView) findViewById(R.id.ad_yandex_native_domain));
                mContentAdView.setIconView((ImageView) findViewById(R.id.ad_yandex_native_icon));
                mContentAdView.setSponsoredView((TextView) findViewById(R.id.ad_yandex_native_sponsor));
                mContentAdView.setTitleView((TextView) findViewById(R.id.ad_yandex_native_title));
                mContentAdView.setMediaView((MediaView) findViewById(R.id.ad_yandex_native_main_media));
            }

            final NativeAdAssets advAssets = contentAd.getAdAssets();
            final NativeAdImage favicon = advAssets.getFavicon();
            final NativeAdImage icon = advAssets.getIcon();

            if (favicon != null) {
                ((ImageView) findViewById(R.id.ad_yandex_native_icon)).setImageBitmap(favicon.getBitmap());
            }

            if (icon != null) {
                ((ImageView) findViewById(R.id.ad_yandex_native_icon)).setImageBitmap(icon.getBitmap());
            }


            // Same forwarding as in the app install branch: a click on the main button is replayed
            // on the registered body view.
            findViewById(R.id.ad_yandex_native_main_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YandexNativeAfterMessageAdActivity.this.findViewById(R.id.ad_yandex_native_desc).performClick();
                }
            });


            mContentAdView.setVisibility(View.VISIBLE);

            try {
                contentAd.bindContentAd(mContentAdView);
                onShowStats();
            } catch (NativeAdException e) {
                Log.d("==ads", String.valueOf(e.getMessage()));
                finish();
            }

            // Until this 1 s timer fires, taps on the content container itself are not forwarded
            // to the body view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    YandexNativeAfterMessageAdActivity.this.findViewById(R.id.native_content_ad_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YandexNativeAfterMessageAdActivity.this.findViewById(R.id.ad_yandex_native_desc).performClick();
                        }
                    });
                }
            }, 1000);

        } else if (nativeGenericAd instanceof NativeImageAd) {
            NativeImageAd imageAd = (NativeImageAd) nativeGenericAd;

            // A missing container finishes the activity, but the bind below still runs, and any
            // NativeAdException from it is caught.
            if (mImageAdView != null) {
                mImageAdView.setMediaView((MediaView) findViewById(R.id.ad_yandex_native_image_main_media));
                mImageAdView.setVisibility(View.VISIBLE);
            } else {
                finish();
            }

            try {
                imageAd.bindImageAd(mImageAdView);
                onShowStats();
            } catch (NativeAdException e) {
                Log.d("==ads", String.valueOf(e.getMessage()));
                finish();
            }

            // After 1 s, taps anywhere on the image container are forwarded to its media view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    YandexNativeAfterMessageAdActivity.this.findViewById(R.id.native_image_ad_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YandexNativeAfterMessageAdActivity.this.findViewById(R.id.ad_yandex_native_image_main_media).performClick();
                        }
                    });
                }
            }, 1000);
        }

        // Runs on every path that reaches this point, including after finish() in a failed bind.
        if (keyInStore != null) {
            // очистим рекламу при использовании
            YandexNativeAfterMessageAdsMediationAdapter.getInstance().remove(keyInStore);
        }
    }

    @Override
    protected void onPause() {
        // Example: the first pause flips the flag to true and stamps the time; the next onResume
        // flips it back to false.
        if (isLeftFromApplication ^= true) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (isLeftFromApplication) {
            // Example: a pause at 10000 ms and a resume at 12500 ms give a difference of 2500,
            // within the 3000 ms limit, so a misclick is reported; a 4000 ms absence reports
            // nothing.
            long difference = System.currentTimeMillis() - mOnLeftTimestamp;

            isLeftFromApplication ^= true;
            mOnLeftTimestamp = 0;

            if (difference <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }

        // Runs after the misclick check, so a quick return from the ad both counts as a misclick
        // and closes the screen.
        if (mFinishOnResume) {
            mFinishOnResume = false;
            finish();
        }
    }

    /**
     * Called only from onAdLeftApplication; sends the click in two metrics formats, then to the
     * tracker.
     */
    private void onClickStat() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mediation", "yandex");
        map.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", map);

        HashMap<String, Object> newMap = new HashMap<>();
        newMap.put("placement_id", mPlacementId);
        newMap.put("provider_id", mProviderId);
        newMap.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", newMap);

        sendAdClickEvent();
    }

    /**
     * Uses the same two event formats as onClickStat under misclick names; nothing goes to the
     * tracker.
     */
    private void onMisclickStat() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("mediation", "yandex");
        map.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", map);

        HashMap<String, Object> newMap = new HashMap<>();
        newMap.put("placement_id", mPlacementId);
        newMap.put("provider_id", mProviderId);
        newMap.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", newMap);
    }

    /**
     * Runs after each successful bind. It increments statistic 1011, records an advert_view event
     * with the placement and block ids, reports the source screen once and sends ad details to the
     * tracker.
     */
    private void onShowStats() {
        MetricaManager.getInstance().send("ADS", "shown");
        Statistic.getInstance().increment(1011);

        HashMap<String, String> advert = new HashMap<>();
        advert.put("name", "advert_view");
        advert.put("placement_id", mPlacementId);
        advert.put("block_id", mBlockId);

        Statistic.getInstance().incrementEvent(advert);

        // A source outside the four cases sends no source event, but it is still logged and
        // cleared, so a later call reports no source.
        if (mSource != null) {
            switch (mSource) {
                case "feed": {
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;
                }
                case "profile": {
                    MetricaManager.getInstance().send("ADS", "profile_shown");
                    break;
                }
                case "tabs": {
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;
                }
                case "after_message": {
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
                }
            }

            Log.e("==adv", "yandex from source: " + mSource);

            mSource = null;
        }

        sendShowAdDetailToTracker();

        Log.i("==adv", "ADVERT SHOWN");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Skipped when no provider title was passed. Otherwise mPlacementId must parse as an int and
     * mRevenue as a float, and parseInt and parseFloat throw on null or non-numeric text.
     */
    private void sendAdClickEvent() {
        if (mProviderTitle == null) {
            return;
        }

        PNDTracker.getInstance().logAdClick(Integer.parseInt(mPlacementId), mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPrecision, null);

    }

    /**
     * Uses the same guard and parsing rules as sendAdClickEvent, but reports an impression instead
     * of a click.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) {
            return;
        }

        PNDTracker.getInstance().logAd(Integer.parseInt(mPlacementId), mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPrecision, null);
    }
}
