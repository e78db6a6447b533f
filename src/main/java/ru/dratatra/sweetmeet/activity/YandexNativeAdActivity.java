/*
 * Shows one native ad full screen, with a close button that stays locked for about three seconds
 * and a link to the VIP screen. onCreate reads the caller's source, places the controls below the
 * status bar, wires the clicks, starts the unlock timer and then calls mountAd, which takes the ad
 * from the mediation store or a fallback manager, registers its views by ad kind and binds it. A
 * successful bind fires onShowStats, and the ad's left-application callback fires onClickStat and
 * marks the screen to close on return. onPause and onResume time each trip away and report a
 * return within three seconds as a misclick.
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
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.YandexNativeAdManager;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class YandexNativeAdActivity extends BaseActivity
{
    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;
    @BindView(R.id.ad_closer)
    ImageView mAdCloser;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;
    /**
     * Taken from the "source" extra and null without it; onShowStats clears it after use, so the
     * source-specific event is sent at most once per screen.
     */
    private String mSource;
    /**
     * True during the lock window; both close paths go through onBackPressed, so it blocks the
     * close button as well as the back key.
     */
    private boolean mBackPressLocked = false;
    @BindView(R.id.native_appinstall_ad_container)
    NativeAppInstallAdView mAppInstallAdView;
    @BindView(R.id.native_content_ad_container)
    NativeContentAdView mContentAdView;
    @BindView(R.id.native_image_ad_container)
    NativeImageAdView mImageAdView;

    /**
     * Key of this ad in the mediation adapter's store; mountAd removes the entry once it has used
     * it.
     */
    private String keyInStore;
    /**
     * When null, neither tracker call (show or click) is sent; when set, the placement id and
     * revenue extras must parse as numbers.
     */
    private String mProviderTitle;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private String mProviderId;
    private String mPlacementId;
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;
    /**
     * Wall-clock time of the pause that began the current trip away; reset to 0 on return.
     */
    private long mOnLeftTimestamp;
    /**
     * A return after this many milliseconds or fewer counts as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Flipped on every onPause and flipped back in the next onResume, so it is true only between a
     * pause and the following resume.
     */
    private boolean isLeftFromApplication = false;
    /**
     * Set when the ad sends the user out of the app; the next onResume clears it and closes the
     * screen.
     */
    private boolean mFinishOnResume = false;

    @Override
    public void onBackPressed() {
        // Ignores back presses while the lock set by startDelayForUnlockCloser is on.
        if (mBackPressLocked)
            return;

        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");

        }

        // From API 21 on, the layout is drawn under a half-transparent status bar; older versions
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(0x80000000);
        }
        int statusBarHeight = Utils.getStatusBarHeight(this);

        // The top margin is the status bar height plus 5 dp, so the control card sits just below
        // the bar; the right margin is also 5 dp.
        Utils.setMargins(mAdControlWrapper, 0, statusBarHeight + Utils.dpToPx(this, 5), Utils.dpToPx(this, 5), 0);

        bindClicks();

        startDelayForUnlockCloser();
        mountAd();
    }

    /**
     * Locks closing for 3010 ms, then unlocks and fades the closer to 70% opacity over 100 ms.
     * Separately, it hides the misclick overlay after the stored timeForMisclickAdOverlay delay,
     * which defaults to 300 ms when the pref is unset.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                // Null-checked because the closer is bound as optional.
                if (mAdCloser != null) {
                    mAdCloser.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, 3010);

        final int timeForMisclickOverlay = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);
        if(mMisclickOverlay != null) {
            h.postDelayed(() -> mMisclickOverlay.setVisibility(View.GONE), timeForMisclickOverlay);
        }
    }


    /**
     * Returns before wiring either button when the closer is missing, so the refuse link then gets
     * no listener either.
     */
    private void bindClicks() {
        if (mAdCloser == null) {
            return;
        }

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MetricaManager.getInstance().send("ADS", "click_close_btn");

                HashMap<String, Object> map = new HashMap<>();
                map.put("placement_id", mPlacementId);
                map.put("provider_id", mProviderId);
                map.put("block_id", mBlockId);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", (Map) map);
                // Goes through onBackPressed, so this tap does nothing while the lock is on.
                onBackPressed();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MetricaManager.getInstance().send("ADS", "click_vip_btn");

                HashMap<String, Object> map = new HashMap<>();
                map.put("placement_id", mPlacementId);
                map.put("provider_id", mProviderId);
                map.put("block_id", mBlockId);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", (Map) map);

                // Opens the VIP screen as a redirect with vip source 10 through the base class's
                // goToActivity.
                Intent vipIntent = new Intent(YandexNativeAdActivity.this, VipStatusActivity.class);
                vipIntent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                vipIntent.putExtra("param_vip_source", 10);
                goToActivity(vipIntent);
            }
        });
    }

    /**
     * Copies the tracking extras into fields that later stats calls read, then looks up the ad by
     * its store key in the mediation adapter. If that gives nothing it falls back to the manager's
     * ad, and with neither source the screen finishes.
     */
    private void mountAd() {

        NativeGenericAd ad = null;
        Intent intent = getIntent();

        if(intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");

            ad = (NativeGenericAd) YandexNativeAdsMediationAdapter
                    .getInstance()
                    .getAd(keyInStore);
        }

        if (ad == null) {

            YandexNativeAdManager yandexNativeAdManager = YandexNativeAdManager.getInstance();

            if(yandexNativeAdManager == null) {
                finish();
                return;
            }
            else {
                ad = yandexNativeAdManager.getAd();
            }
        }

        if (ad == null) {
            finish();
            return;
        }

        // The listener is set before binding; only the left-application event is acted on.
        ad.setAdEventListener(new NativeAdEventListener()
        {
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

        // Each of the three ad kinds has its own container, and only the matching one is made
        // visible and bound.
        if (ad instanceof NativeAppInstallAd) {
            final NativeAppInstallAd appInstallAd = (NativeAppInstallAd)ad;

            if(mAppInstallAdView != null) {
                mAppInstallAdView.setAgeView((TextView) findViewById(R.id.appinstall_age));
                mAppInstallAdView.setWarningView((TextView) findViewById(R.id.appinstall_warning));
                mAppInstallAdView.setBodyView((TextView) findViewById(R.id.appinstall_body));
                mAppInstallAdView.setIconView((ImageView) findViewById(R.id.appinstall_icon));
                mAppInstallAdView.setSponsoredView((TextView) findViewById(R.id.appinstall_sponsored));
                mAppInstallAdView.setTitleView((TextView) findViewById(R.id.appinstall_title));
                mAppInstallAdView.setMediaView((MediaView) findViewById(R.id.appinstall_mediaview));
                mAppInstallAdView.setCallToActionView((Button) findViewById(R.id.appinstall_call_to_action));
            }

            NativeAdAssets adAssets = appInstallAd.getAdAssets();

            NativeAdImage favicon = adAssets.getFavicon();
            NativeAdImage icon = adAssets.getIcon();

            // The icon is set after the favicon, so when both exist the icon is shown; the favicon
            // appears only when there is no icon.
            if (favicon != null) {
                ((ImageView)findViewById(R.id.appinstall_icon)).setImageBitmap(favicon.getBitmap());
            }
            if (icon != null) {
                ((ImageView)findViewById(R.id.appinstall_icon)).setImageBitmap(icon.getBitmap());
            }

            // Forwards taps on the button to the view registered as the ad's body view.
            findViewById(R.id.appinstall_call_to_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.appinstall_body).performClick();
                }
            });

            if(mAppInstallAdView != null) {
                mAppInstallAdView.setVisibility(View.VISIBLE);
            }

            // onShowStats runs only if binding succeeds. A failed bind is logged, and the
            // screen closes.
            try {
                appInstallAd.bindAppInstallAd(mAppInstallAdView);
                onShowStats();
            } catch (NativeAdException ex) {
                Log.d("==ads", String.valueOf(ex.getMessage()));
                finish();
            }
        }
        else if (ad instanceof NativeContentAd) {
            final NativeContentAd contentAd = (NativeContentAd)ad;

            if(mContentAdView != null) {
                mContentAdView.setAgeView((TextView) findViewById(R.id.ad_yandex_native_age));
                mContentAdView.setWarningView((TextView) findViewById(R.id.ad_yandex_native_warning));
                mContentAdView.setBodyView((TextView) findViewById(R.id.ad_yandex_native_desc));
                mContentAdView.setDomainView((TextView) findViewById(R.id.ad_yandex_native_domain));
                mContentAdView.setIconView((ImageView) findViewById(R.id.ad_yandex_native_icon));
                mContentAdView.setSponsoredView((TextView) findViewById(R.id.ad_yandex_native_sponsor));
                mContentAdView.setTitleView((TextView) findViewById(R.id.ad_yandex_native_title));
                mContentAdView.setMediaView((MediaView) findViewById(R.id.ad_yandex_native_main_media));
            }

            NativeAdAssets adAssets = contentAd.getAdAssets();
            NativeAdImage favicon = adAssets.getFavicon();
            NativeAdImage icon = adAssets.getIcon();

            if (favicon != null) {
                ((ImageView)findViewById(R.id.ad_yandex_native_icon)).setImageBitmap(favicon.getBitmap());
            }
            if (icon != null) {
                ((ImageView)findViewById(R.id.ad_yandex_native_icon)).setImageBitmap(icon.getBitmap());
            }

            findViewById(R.id.ad_yandex_native_main_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.ad_yandex_native_desc).performClick();
                }
            });
            mContentAdView.setVisibility(View.VISIBLE);
            try {
                contentAd.bindContentAd(mContentAdView);
                onShowStats();
            } catch (NativeAdException ex) {
                Log.d("==ads", String.valueOf(ex.getMessage()));
                finish();
            }

            // After one second the whole container also forwards its taps to the body view.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.native_content_ad_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            findViewById(R.id.ad_yandex_native_desc).performClick();
                        }
                    });
                }
            }, 1000);
        }
        else if (ad instanceof NativeImageAd) {
            final NativeImageAd imageAd = (NativeImageAd)ad;

            // Only the media view is registered for image ads; without an image container the
            // screen finishes.
            if(mImageAdView != null) {
                mImageAdView.setMediaView((MediaView) findViewById(R.id.ad_yandex_native_image_main_media));
                mImageAdView.setVisibility(View.VISIBLE);
            } else {
                finish();
            }

            try {
                imageAd.bindImageAd(mImageAdView);
                onShowStats();
            } catch (NativeAdException ex) {
                Log.d("==ads", String.valueOf(ex.getMessage()));
                finish();
            }

            // Uses the image ad's own container and media view.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.native_image_ad_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            findViewById(R.id.ad_yandex_native_image_main_media).performClick();
                        }
                    });
                }
            }, 1000);
        }

        // Runs after whichever branch ran, including one where binding failed, and drops the ad
        // from the adapter's store; it is skipped when no key came in.
        if(keyInStore != null) {
            YandexNativeAdsMediationAdapter
                    .getInstance()
                    .remove(keyInStore);
        }
    }

    @Override
    protected void onPause() {
        // Example: a first pause at t=10000 sets the flag and records the time. A resume at
        // t=12500 measures 2500 ms, which is within 3000, so onMisclickStat fires; a resume at
        // t=13500 would not.
        isLeftFromApplication = !(isLeftFromApplication);

        if(isLeftFromApplication)
            mOnLeftTimestamp = System.currentTimeMillis();

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(isLeftFromApplication) {
            long timeSpentAway = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !(isLeftFromApplication);
            mOnLeftTimestamp = 0;

            if(timeSpentAway <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }

        // Checked after the misclick test, so a quick return from an ad click both reports a
        // misclick and closes the screen.
        if (mFinishOnResume) {
            mFinishOnResume = false;
            finish();
        }
    }

    /**
     * Sends the click as two metrics events, the older one tagged with mediation and type and the
     * newer one with placement, provider and block ids, and then to the tracker.
     */
    private void onClickStat() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "yandex");
        params.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", (Map) params);

        HashMap<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("placement_id", mPlacementId);
        paramsNew.put("provider_id", mProviderId);
        paramsNew.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", (Map) paramsNew);

        sendAdClickEvent();
    }

    /**
     * Uses the same two-event pattern as onClickStat but sends nothing to the tracker.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "yandex");
        params.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", (Map) params);

        HashMap<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("placement_id", mPlacementId);
        paramsNew.put("provider_id", mProviderId);
        paramsNew.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", (Map) paramsNew);
    }

    /**
     * Runs only after a bind succeeds. It sends a general shown event, updates the app's counters,
     * reports to the tracker and sends one source-specific event.
     */
    private void onShowStats() {
        MetricaManager.getInstance().send("ADS", "shown");

        Statistic.getInstance().increment(1011);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "advert_view");
        params.put("placement_id", mPlacementId);
        params.put("block_id", mBlockId);
        Statistic.getInstance().incrementEvent(params);

        sendShowAdDetailToTracker();

        // A source outside the four cases gets no source event but is still logged; the field is
        // cleared either way.
        if (mSource != null) {
            switch (mSource) {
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

        Log.i("==adv", "ADVERT SHOWN");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_yandex_native_ad;
    }

    /**
     * Integer.parseInt and Float.parseFloat throw at runtime if the placement id or revenue is
     * missing or not numeric, so these extras must come with a provider title.
     */
    private void sendAdClickEvent() {
        if (mProviderTitle == null) {
            return;
        }

        PNDTracker
                .getInstance()
                .logAdClick(Integer.parseInt(mPlacementId),
                        mProviderTitle, mBlockId,
                        Float.parseFloat(mRevenue),
                        mPrecision, null);
    }

    /**
     * Same guard and parsing rules as sendAdClickEvent, but it logs a show instead of a click.
     */
    private void sendShowAdDetailToTracker() {
        if(mProviderTitle == null) {
            return;
        }

        PNDTracker
                .getInstance()
                .logAd(Integer.parseInt(mPlacementId),
                        mProviderTitle, mBlockId,
                        Float.parseFloat(mRevenue),
                        mPrecision, null);
    }
}
