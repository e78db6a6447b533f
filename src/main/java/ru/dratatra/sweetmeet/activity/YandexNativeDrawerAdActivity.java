/*
 * Shows one native ad from the Yandex Mobile Ads SDK on a full screen and reports its show, click
 * and misclick events to statistics and tracking services. onCreate reads the source extra, lays
 * the window out under the status bar, wires the close and refuse buttons, and starts timers that
 * unlock back navigation and lift the misclick overlay. It then calls mountAd, which fetches the
 * ad, binds it to one of three ad views and sends show stats. The placement, provider and block
 * ids that mountAd reads from the intent are shared by every stats method after that. onPause and
 * onResume together measure how long the user was away to tell a misclick from a click, and a
 * click that left the app closes the screen when the user comes back.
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
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class YandexNativeDrawerAdActivity extends BaseActivity {

    /**
     * Entry point name from the "source" extra; onShowStats uses it once and then nulls it, so
     * only the first show reports a per-source event.
     */
    private String                mSource;
    /**
     * Key of the ad in the mediation adapter's store; mountAd removes that entry once the ad has
     * been handled.
     */
    private String                keyInStore;
    /**
     * True from onCreate until the unlock timer fires, and onBackPressed ignores back presses
     * while it is set; the close icon also goes through onBackPressed, so it is blocked for the
     * same time.
     */
    private boolean               mBackPressLocked = false;
    private String                mProviderTitle;
    private String                mBlockId;
    /**
     * Revenue kept as a string; the tracker calls parse it with Float.parseFloat whenever a
     * provider title is present.
     */
    private String                mRevenue;
    private String                mPrecision;
    private String                mProviderId;
    private String                mPlacementId;
    /**
     * Longest time away, in milliseconds, that still counts a return as a misclick.
     */
    private final int             MISCLICK_LIMIT_MS = 3000;
    private       long            mOnLeftTimestamp;
    /**
     * Flipped by every onPause and cleared by onResume; true means the screen was paused and the
     * return has not been measured yet.
     */
    private       boolean         isLeftFromApplication = false;
    /**
     * Set when the ad sends the user out of the app, so that the next onResume closes the screen.
     */
    private       boolean         mFinishOnResume = false;
    /**
     * Overlay shown over the ad at start and hidden after a configurable delay; its binding is
     * required, while the other views may be null.
     */
    @BindView(R.id.ad_misclick_overlay)       RelativeLayout    mMisclickOverlay;
    @BindView(R.id.ad_control_wrapper)        CardView          mAdControlWrapper;
    @BindView(R.id.ad_closer)                 ImageView         mAdCloser;
    @BindView(R.id.refuse_advert)             TextView          mRefuseCloser;
    @BindView(R.id.native_appinstall_ad_container) NativeAppInstallAdView mAppInstallAdView;
    @BindView(R.id.native_content_ad_container)    NativeContentAdView    mContentAdView;
    @BindView(R.id.native_image_ad_container)      NativeImageAdView      mImageAdView;

    @Override
    public void onBackPressed() {
        // The lock is released by the timer in startDelayForUnlockCloser, 3010 ms after onCreate.
        if(mBackPressLocked) {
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

        // On API 21 and later the layout extends under the status bar, and the bar is drawn in
        // half-transparent black (alpha byte 0x80).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(0x80000000);
        }

        // The wrapper gets the status bar height plus 5 dp as one margin and 5 dp as another,
        // which keeps the controls clear of the status bar that now overlaps the layout.
        int statusBarHeight = Utils.getStatusBarHeight(this) + Utils.dpToPx(this, 5f);
        int defaultMargin = Utils.dpToPx(this, 5f);

        Utils.setMargins(mAdControlWrapper, 0, statusBarHeight, defaultMargin, 0);

        bindClicks();

        // The timers start before the ad is mounted, so they are posted even when mountAd ends the
        // screen.
        startDelayForUnlockCloser();

        mountAd();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_yandex_native_ad ;
    }

    /**
     * Locks back navigation and posts two delayed tasks on a Handler tied to the calling thread's
     * looper. One unlocks back and fades the close icon to 70% opacity after 3010 ms. The other
     * hides the misclick overlay after a delay read from preferences.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mBackPressLocked = false;
                if(mAdCloser != null) {
                    mAdCloser.animate().setDuration(100).alpha((float) 0.7);
                }
            }

        }, 3010);

        // Overlay delay in ms comes from shared preferences and is 300 when unset; for example, a
        // stored 1500 keeps the overlay up for 1.5 s, still before the 3010 ms back unlock.
        int settingsMisclickTime = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);

         if(mMisclickOverlay != null) {
             handler.postDelayed(() -> {
                 mMisclickOverlay.setVisibility(View.GONE);
             }, settingsMisclickTime);
         }


    }

    /**
     * Both listeners read the placement, provider and block id fields when the click happens, not
     * when they are set up, so they send the values mountAd stores after this call.
     */
    private void bindClicks() {
        // Without the close icon neither button is wired, even when the refuse button exists.
        if(mAdCloser == null) return;

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetricaManager.getInstance().send("ADS", "click_close_btn");
                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mPlacementId);
                params.put("provider_id", mProviderId);
                params.put("block_id", mBlockId);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", params);
                // Closing goes through onBackPressed, so during the first 3010 ms the tap still
                // sends its stats but does not close the screen.
                onBackPressed();
            }
        });

        mRefuseCloser.setOnClickListener(view -> {
            MetricaManager.getInstance().send("ADS", "click_vip_btn");
            HashMap<String, Object> params = new HashMap<>();
            params.put("placement_id", mPlacementId);
            params.put("provider_id", mProviderId);
            params.put("block_id", mBlockId);
            MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", params);
            // Refusing the ad opens the VIP status screen, flagged as a redirect and with
            // param_vip_source 10; this activity is not finished here.
            Intent intent = new Intent(YandexNativeDrawerAdActivity.this, VipStatusActivity.class);
            intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
            intent.putExtra("param_vip_source", 10);
            YandexNativeDrawerAdActivity.this.goToActivity(intent);
        });

    }

    /**
     * Resolves the ad, hooks its leave-application listener, binds it to the view that matches its
     * subtype and finally drops it from the adapter store.
     */
    private void mountAd() {
        NativeGenericAd ad = null;
        Intent intent = getIntent();
        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");
            // First source is the mediation adapter's store, looked up by the key from the intent;
            // a miss falls through to the shared manager.
            ad = (NativeGenericAd) YandexNativeDrawerAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        // Fallback is the shared manager's ad; with no manager or no ad the screen finishes
        // without showing anything.
        if(ad == null) {
            YandexNativeAdManager adManager = YandexNativeAdManager.getInstance();
            if(adManager == null) {
                finish();
                return;
            }
            ad = adManager.getAd();
        }

         if(ad == null) {
             finish();
             return;
         }


        // Leaving the app through the ad counts as a click. The screen closes when the user
        // returns, after the misclick check.
        ad.setAdEventListener(new NativeAdEventListener() {

            @Override
            public void onAdLeftApplication() {
                onClickStat();
                mFinishOnResume = true;
            }

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdClosed() {}


        });

        // At most one of the three ad views is made visible, chosen by the ad's runtime type; an
        // ad of any other type is bound to no view, and only its store key is removed.
        if(ad instanceof NativeAppInstallAd) {
            NativeAppInstallAd appAd = (NativeAppInstallAd) ad;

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

            NativeAdAssets assets = appAd.getAdAssets();
            NativeAdImage adImage = assets.getFavicon();
            NativeAdImage icon = assets.getIcon();
            // The favicon is set first and the icon second, into the same ImageView, so the icon
            // wins when both exist; with a favicon only, the favicon bitmap stays.
            if(adImage != null) {
                ((ImageView) findViewById(R.id.appinstall_icon)).setImageBitmap(adImage.getBitmap());
            }

            if(icon != null) {
                ((ImageView) findViewById(R.id.appinstall_icon)).setImageBitmap(icon.getBitmap());
            }

            // Taps on the call-to-action button are forwarded to the body view, which is
            // registered with the ad view above.
            findViewById(R.id.appinstall_call_to_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    findViewById(R.id.appinstall_body).performClick();
                }
            });

            if(mAppInstallAdView != null) {
                mAppInstallAdView.setVisibility(View.VISIBLE);
            }
            // A failed bind is logged and closes the screen. Show stats are sent only after a
            // successful bind.
            try {
                appAd.bindAppInstallAd(mAppInstallAdView);
                onShowStats();
            } catch (NativeAdException e) {
                Log.d("==ads", String.valueOf(e.getMessage()));
                // finish() does not return from mountAd, so the store removal at its end still
                // runs after a failed bind.
                finish();
            }

        } else if(ad instanceof NativeContentAd) {
            NativeContentAd contentAd = (NativeContentAd) ad;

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

            NativeAdAssets assets = contentAd.getAdAssets();
            NativeAdImage adImage = assets.getFavicon();
            NativeAdImage icon = assets.getIcon();
            if(adImage != null) {
                ((ImageView) findViewById(R.id.ad_yandex_native_icon)).setImageBitmap(adImage.getBitmap());
            }

            if(icon != null) {
                ((ImageView) findViewById(R.id.ad_yandex_native_icon)).setImageBitmap(icon.getBitmap());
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
            } catch (NativeAdException e) {
                Log.d("==ads", String.valueOf(e.getMessage()));
                finish();
            }

            // One second after binding, taps anywhere on the container are forwarded to the
            // description view; setOnClickListener replaces any listener the container had at that
            // moment.
            new Handler().postDelayed(new Runnable() {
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

        } else if(ad instanceof NativeImageAd) {
            NativeImageAd imageAd = (NativeImageAd) ad;
            if(mImageAdView != null) {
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


            // Same delayed tap forwarding as the content branch, on the image container and its
            // media view.
            new Handler().postDelayed(new Runnable() {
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

        // Runs for every ad type and even after a failed bind, so the store no longer holds this
        // ad once the screen has taken it.
        if(keyInStore != null) {
            YandexNativeDrawerAdsMediationAdapter.getInstance().remove(keyInStore);
        }

    }

    @Override
    protected void onPause() {
        // Pauses toggle the flag; the timestamp marks when the user left the screen
        isLeftFromApplication = !isLeftFromApplication;
        // Example: a pause at 10,000 ms sets the flag and stores 10,000; a resume at 12,500 then
        // measures 2,500 ms.
        if(isLeftFromApplication) { mOnLeftTimestamp = System.currentTimeMillis(); }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a resume that follows a flagged pause measures the time away; it then clears the
        // flag and the timestamp for the next cycle.
        if(isLeftFromApplication) {
            long inPauseMillis = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            // A quick return counts as a misclick
            if(inPauseMillis <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }

        // Checked after the misclick test, so a return within 3000 ms of leaving through the ad
        // sends both click and misclick stats before the screen closes.
        if (mFinishOnResume) {
            mFinishOnResume = false;
            finish();
        }
    }

    /**
     * Sends the click under both the ADS and the ADS_NEW event groups, then forwards it to the
     * tracker.
     */
    private void onClickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "yandex");
        params.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", params);


        HashMap<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("placement_id", mPlacementId);
        paramsNew.put("provider_id", mProviderId);
        paramsNew.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", paramsNew);


        sendAdClickEvent();
    }

    /**
     * Sends the same two event groups as onClickStat for a quick return, but makes no tracker
     * call.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "yandex");
        params.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", params);

        HashMap<String, Object> paramsNew = new HashMap<>();
        paramsNew.put("placement_id", mPlacementId);
        paramsNew.put("provider_id", mProviderId);
        paramsNew.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", paramsNew);

    }

    /**
     * Called only after a successful bind. Counts the show in the local statistics, reports a
     * per-entry-point event at most once per activity instance and forwards the show to the
     * tracker.
     */
    private void onShowStats() {
        MetricaManager.getInstance().send("ADS", "shown");

        Statistic.getInstance().increment(1011);

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "advert_view");
        params.put("placement_id", mPlacementId);
        params.put("block_id", mBlockId);
        Statistic.getInstance().incrementEvent(params);

        if(mSource != null) {
            // A source not listed here sends no per-source event, but it is still logged and
            // cleared.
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

        sendShowAdDetailToTracker();

        Log.i("==adv", "ADVERT SHOWN");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Skipped without a provider title; otherwise Integer.parseInt and Float.parseFloat need the
     * placement id and revenue extras to hold numbers.
     */
    private void sendAdClickEvent() {
        if(mProviderTitle == null) return;

        PNDTracker.getInstance().logAdClick(
                Integer.parseInt(mPlacementId),
                mProviderTitle, mBlockId, Float.parseFloat(mRevenue),
                mPrecision,
                null
        );
    }

    /**
     * Same precondition as sendAdClickEvent, but it reports a show instead of a click.
     */
    private void sendShowAdDetailToTracker() {
        if(mProviderTitle == null) return;

        PNDTracker.getInstance().logAd(
                Integer.parseInt(mPlacementId),
                mProviderTitle, mBlockId, Float.parseFloat(mRevenue),
                mPrecision,
                null
        );
    }

}
