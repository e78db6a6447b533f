/*
 * Shows one native ad from the Yandex mobile ads SDK full screen, in a layout chosen by the
 * "template_id" extra, and keeps the user from closing it for the first few seconds. onCreate
 * inflates the screen layout. mountAd takes the ad from the mediation adapter's store, or else
 * from YandexNativeAdManager, then inflates, binds and wires an ad view for the ad's kind and
 * template. A countdown handler then unlocks the back key and the close button and restyles the
 * closer, and a refuse button opens VipStatusActivity. Show, click and misclick events go to
 * MetricaManager, Statistic and PNDTracker, while onPause and onResume time how long the user
 * stayed away after leaving through the ad.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.YandexNativeAdManager;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Most state lives in fields that mountAd fills and that the click, lifecycle and stats methods
 * read, so mountAd has to run before any of them needs the provider or closer fields.
 */
public class YandexNativeCustomTemplatesAdActivity extends AppCompatActivity {
    /**
     * ButterKnife fills these fields in onCreate, and they are null until then.
     */
    @BindView(R.id.ad_container)
    FrameLayout mAdContainer;
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;

    /**
     * Key of the ad in YandexNativeAdsMediationAdapter's store, read from the "keyAdInStore" extra
     * and removed from the store near the end of mountAd.
     */
    private String keyInStore;

    /**
     * Only the view matching the ad's kind is set; the other stays null.
     */
    NativeAppInstallAdView mAppInstallAdView;
    NativeContentAdView mContentAdView;
    /**
     * Created only on template 9, when the slide-in transition ends; it stays null otherwise, so
     * the onPause and onResume code that touches it does nothing.
     */
    private Handler mBtnGoHandler;

    private String mSource;
    /**
     * True from startDelayForUnlockCloser until the countdown reaches zero. While it is true, both
     * the back key and the close button (which calls onBackPressed) do nothing.
     */
    private boolean mBackPressLocked = false;
    /**
     * Used twice: as the misclick window in onResume and as the gap between call-to-action shakes
     * in animateAd.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Wall-clock time of the last arming pause; the resume that reads it sets it back to zero.
     */
    private long mOnLeftTimestamp;
    private boolean isLeftFromApplication = false;
    /**
     * Set by the ad's leave-application callback. The next onResume reads it for the misclick
     * check, clears it and finishes.
     */
    private boolean mLeftThroughAd = false;
    private boolean isAppContent = false;
    private boolean isAnimatedLooped;

    /**
     * Copied from intent extras in mountAd and sent with the stats events; a null mProviderTitle
     * turns off both PNDTracker calls.
     */
    private String mProviderTitle;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private String mPlacementId;
    private String mProviderId;

    /**
     * Looked up by id at the end of mountAd, from the primary or the secondary id set depending on
     * the template; any of them may be null when the layout lacks it.
     */
    LinearLayout mAdCloserContainer;
    TextView mAdvertTimerView;
    ImageView mAdvertCloseAvaliableImage;
    TextView mAdvertCloserText;
    View mAdvertCloserDivider;
    /**
     * Replaced by the advert_refuse view for templates 10 and 11; changeDisableButtonStyle makes
     * it visible when the countdown ends.
     */
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    /**
     * Read from the "template_id" extra, 5 when absent. It selects the screen layout, the ad
     * layout, the closer views, the closer restyling and the template 9 animation.
     */
    private int mTemplateId;

    /**
     * Starts at 4 because the first message, sent with no delay, already lowers it and shows 3.
     * The digits 3, 2 and 1 each stay about a second, so the unlock comes about three seconds
     * after the start.
     */
    private int mTimerCount = 4;
    /**
     * Self-rescheduling countdown on the looper of the thread that builds the activity. Each
     * message lowers mTimerCount and shows it, then either posts the next message in 1000 ms or,
     * at zero, swaps the timer for the close image and unlocks.
     */
    private Handler mCloserCounter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            mTimerCount--;
            if (mAdvertTimerView != null) {
                mAdvertTimerView.setText("" + mTimerCount);
            }

            // Example: a count of 2 drops to 1, "1" is shown and another message is posted; the
            // next drop, from 1 to 0, takes the else branch and ends the chain.
            if (mTimerCount > 0) {
                mCloserCounter.sendEmptyMessageDelayed(0, 1000);
            } else {
                if (mAdvertTimerView != null) {
                    mAdvertTimerView.setVisibility(View.GONE);
                }
                if (mAdvertCloseAvaliableImage != null) {
                    mAdvertCloseAvaliableImage.setVisibility(View.VISIBLE);
                }
                // Runs once per screen, because the else branch posts no further message and the
                // countdown is started only once.
                changeDisableButtonStyle();
                mBackPressLocked = false;
            }
            return true;
        }
    });

    /**
     * Back is swallowed while the countdown runs; after it ends, the default back handling closes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        if (mBackPressLocked) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any value other than 10 or 11, including the default 5, gets the template 2 screen
        // layout. mountAd uses the same value again to choose the ad layout and the closer views.
        mTemplateId = getIntent().getIntExtra("template_id", 5);
        super.onCreate(savedInstanceState);
        switch (mTemplateId) {
            case 10:
                setContentView(R.layout.activity_yandex_native_ad_template_10);
                break;
            case 11:
                setContentView(R.layout.activity_yandex_native_ad_template_11);
                break;
            default:
                setContentView(R.layout.activity_yandex_native_ad_template_2);
                break;
        }
        // Must follow setContentView. None of the bound fields is marked optional, so ButterKnife
        // requires ad_container, ad_misclick_overlay and refuse_advert to be present in each
        // screen layout.
        ButterKnife.bind(this);

        if (getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        // Order matters: mountAd looks up the closer views that bindClicks attaches listeners to
        // and that the countdown restyles when it ends. If mountAd finishes early, bindClicks
        // finds no closer container and returns.
        mountAd();
        startDelayForUnlockCloser();
        bindClicks();
    }

    /**
     * Locks back handling, schedules the overlay to hide, and starts the countdown with an
     * immediate first message.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;
        // Delay in milliseconds from shared prefs, 300 when the key is missing. For example, a
        // stored 800 keeps the overlay up for 0.8 s, independent of the three-second countdown.
        int timeForOverlay = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);
        if (mMisclickOverlay != null) {
            new Handler().postDelayed(() -> mMisclickOverlay.setVisibility(View.GONE), timeForOverlay);
        }
        mCloserCounter.sendEmptyMessage(0);
    }

    /**
     * Wires the close and refuse buttons. It is called from onCreate and, for templates 10 and 11,
     * also from mountAd after mRefuseCloser is repointed; setting a listener replaces the previous
     * one. When no closer container was found it returns before touching mRefuseCloser, and
     * otherwise mRefuseCloser must be non-null.
     */
    private void bindClicks() {
        if (mAdCloserContainer == null) {
            return;
        }
        mAdCloserContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A close tap sends a default-channel event and an ADS_NEW event with the
                // placement, provider and block ids, then goes through onBackPressed. During the
                // countdown the tap is counted, but the screen stays.
                MetricaManager.getInstance().send("ADS", "click_close_btn");
                HashMap<String, Object> statData = new HashMap<>();
                statData.put("placement_id", mPlacementId);
                statData.put("provider_id", mProviderId);
                statData.put("block_id", mBlockId);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", statData);
                onBackPressed();
            }
        });
        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetricaManager.getInstance().send("ADS", "click_vip_btn");
                HashMap<String, Object> statData = new HashMap<>();
                statData.put("placement_id", mPlacementId);
                statData.put("provider_id", mProviderId);
                statData.put("block_id", mBlockId);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", statData);

                // Opens VipStatusActivity with the redirect flag and source code 10. This screen
                // is not finished, so it stays in the back stack under the new one.
                Intent i = new Intent(YandexNativeCustomTemplatesAdActivity.this, VipStatusActivity.class);
                i.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                i.putExtra("param_vip_source", 10);
                startActivity(i);
            }
        });
    }

    /**
     * Loads the ad, fills the provider fields, builds and binds the ad view, sends show stats and
     * picks the closer views. It finishes the screen when no ad is available or binding fails.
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

            // The store entry must be a NativeGenericAd or the cast throws. When this yields null,
            // the singleton manager's ad is used instead.
            nativeGenericAd = (NativeGenericAd) YandexNativeAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        // Fallback: a null manager singleton closes the screen at once; otherwise its ad is taken,
        // and a null ad from it also closes the screen.
        if (nativeGenericAd == null) {
            YandexNativeAdManager yandexNativeAdManager = YandexNativeAdManager.getInstance();
            if (yandexNativeAdManager == null) {
                finish();
                return;
            }
            nativeGenericAd = yandexNativeAdManager.getAd();
        }

        if (nativeGenericAd == null) {
            finish();
            return;
        }

        // Only the leave-application callback does work; open and close events are ignored.
        nativeGenericAd.setAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }

            // Leaving the app through the ad counts as a click. The screen finishes when the user
            // comes back, so the user returns to whatever was under it.
            @Override
            public void onAdLeftApplication() {
                onClickStat();
                mLeftThroughAd = true;
            }
        });

        View contentView;

        // Each ad kind has its own layout family, container view id and bind call. An ad of
        // neither kind gets no view, but the closer lookup and store cleanup below still run.
        if (nativeGenericAd instanceof NativeAppInstallAd) {
            isAppContent = true;

            // Template to layout for app-install ads: 4 gives template_5, 6 gives template_3, 7
            // gives template_4, 8 gives template_6, while 9, 10 and 11 keep their own number and
            // any other value, 5 included, gives template_2. Templates 7, 8 and 9 also give the
            // refuse button a dark rounded background with white text.
            switch (mTemplateId) {
                case 4:
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appinstall_ad_template_5, mAdContainer, false);
                    break;
                case 6:
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appinstall_ad_template_3, mAdContainer, false);
                    break;
                case 7:
                    if (mRefuseCloser != null) {
                        mRefuseCloser.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_dark_disable_ad_rounded));
                        mRefuseCloser.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                    }
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appinstall_ad_template_4, mAdContainer, false);
                    break;
                case 8:
                    if (mRefuseCloser != null) {
                        mRefuseCloser.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_dark_disable_ad_rounded));
                        mRefuseCloser.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                    }
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appinstall_ad_template_6, mAdContainer, false);
                    break;
                case 9:
                    if (mRefuseCloser != null) {
                        mRefuseCloser.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_dark_disable_ad_rounded));
                        mRefuseCloser.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                    }
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appinstall_ad_template_9, mAdContainer, false);
                    break;
                case 10:
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appinstall_ad_template_10, mAdContainer, false);
                    break;
                case 11:
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appinstall_ad_template_11, mAdContainer, false);
                    break;
                default:
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appinstall_ad_template_2, mAdContainer, false);
                    break;
            }

            // Added to the container before the lookups below, because the activity-wide
            // findViewById for app_ad_content_container only finds views already attached to the
            // window.
            mAdContainer.addView(contentView);

            final NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) nativeGenericAd;
            // If the layout lacks this container view, no view roles are assigned and
            // bindAppInstallAd below is passed null.
            mAppInstallAdView = (NativeAppInstallAdView) contentView.findViewById(R.id.native_appinstall_ad_container);
            if (mAppInstallAdView != null) {

                // Настройка внешнего вида.
                mAppInstallAdView.setBodyView((TextView) contentView.findViewById(R.id.app_body));
                mAppInstallAdView.setIconView(((ImageView) contentView.findViewById(R.id.app_icon)));
                mAppInstallAdView.setAgeView((TextView) contentView.findViewById(R.id.app_age));
                mAppInstallAdView.setWarningView((TextView) contentView.findViewById(R.id.app_warning));
                mAppInstallAdView.setSponsoredView((TextView) contentView.findViewById(R.id.app_ad_sponsor));
                mAppInstallAdView.setTitleView((TextView) contentView.findViewById(R.id.app_title));
                mAppInstallAdView.setMediaView((MediaView) contentView.findViewById(R.id.app_image));
                mAppInstallAdView.setCallToActionView((Button) contentView.findViewById(R.id.app_call_to_action));
                // Only some layouts have a domain view, so it is registered only when present.
                if (contentView.findViewById(R.id.app_domain) != null) {
                    mAppInstallAdView.setDomainView((TextView) contentView.findViewById(R.id.app_domain));  //дополнительно
                }
            }

            NativeAdAssets adAssets = nativeAppInstallAd.getAdAssets();
            NativeAdImage favicon = adAssets.getFavicon();
            NativeAdImage icon = adAssets.getIcon();
            // The icon bitmap set here is overwritten by the favicon further down when the ad has
            // one.
            if (icon != null) {
                ((ImageView) contentView.findViewById(R.id.app_icon)).setImageBitmap(icon.getBitmap());
            }
            // A captured copy for the anonymous listeners. Each forwarding listener calls
            // performClick on app_body, so a tap on the container, the button, or the sponsor,
            // age, warning, domain or icon view runs whatever click listener the body view has at
            // tap time.
            View finalContentView = contentView;
            if (findViewById(R.id.app_ad_content_container) != null) {
                findViewById(R.id.app_ad_content_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalContentView.findViewById(R.id.app_body).performClick();
                    }
                });
            }

            // No null check, so every app-install layout must contain app_call_to_action, and the
            // forwarding listeners need app_body as well.
            contentView.findViewById(R.id.app_call_to_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalContentView.findViewById(R.id.app_body).performClick();
                }
            });

            if (contentView.findViewById(R.id.app_ad_sponsor) != null) {
                contentView.findViewById(R.id.app_ad_sponsor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalContentView.findViewById(R.id.app_body).performClick();
                    }
                });
            }

            if (contentView.findViewById(R.id.app_age) != null) {
                contentView.findViewById(R.id.app_age).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalContentView.findViewById(R.id.app_body).performClick();
                    }
                });
            }

            if (mAppInstallAdView != null) {
                mAppInstallAdView.setVisibility(View.VISIBLE);
            }
            // Example: with both icon and favicon, the favicon is shown and no forwarding listener
            // is added; with only an icon, the icon stays and taps on it forward to the body.
            if (favicon != null) {
                ((ImageView) contentView.findViewById(R.id.app_icon)).setImageBitmap(favicon.getBitmap());
            } else {
                ((ImageView) contentView.findViewById(R.id.app_icon)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalContentView.findViewById(R.id.app_body).performClick();
                    }
                });
            }

            try {
                // The warning and domain listeners are set after binding, so they replace any
                // listener the bind call put on those views.
                nativeAppInstallAd.bindAppInstallAd(mAppInstallAdView);
                if (contentView.findViewById(R.id.app_warning) != null) {
                    contentView.findViewById(R.id.app_warning).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalContentView.findViewById(R.id.app_body).performClick();
                        }
                    });
                }

                if (contentView.findViewById(R.id.app_domain) != null) {
                    contentView.findViewById(R.id.app_domain).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalContentView.findViewById(R.id.app_body).performClick();
                        }
                    });
                }

                // Show statistics are sent only when binding succeeds. On NativeAdException the
                // message is logged and the screen closes.
                onShowStats();
            } catch (NativeAdException e) {
                // String.valueOf turns a null message into "null" for the log. After finish,
                // mountAd still goes on to look up the closer views and remove the store entry.
                Log.d("==ads", String.valueOf(e.getMessage()));
                finish();
            }
        } else if (nativeGenericAd instanceof NativeContentAd) {
            // Content ads follow the same flow and the same template-to-layout map, but use
            // content layouts, register no icon or call-to-action view on the ad view, and make no
            // use of the favicon.
            isAppContent = false;

            switch (mTemplateId) {
                case 4:
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appcontent_ad_template_5, mAdContainer, false);
                    break;
                case 6:
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appcontent_ad_template_3, mAdContainer, false);
                    break;
                case 7:
                    if (mRefuseCloser != null) {
                        mRefuseCloser.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_dark_disable_ad_rounded));
                        mRefuseCloser.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                    }
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appcontent_ad_template_4, mAdContainer, false);
                    break;
                case 8:
                    if (mRefuseCloser != null) {
                        mRefuseCloser.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_dark_disable_ad_rounded));
                        mRefuseCloser.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                    }
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appcontent_ad_template_6, mAdContainer, false);
                    break;
                case 9:
                    if (mRefuseCloser != null) {
                        mRefuseCloser.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_dark_disable_ad_rounded));
                        mRefuseCloser.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                    }
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appcontent_ad_template_9, mAdContainer, false);
                    break;
                case 10:
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appcontent_ad_template_10, mAdContainer, false);
                    break;
                case 11:
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appcontent_ad_template_11, mAdContainer, false);
                    break;
                default:
                    contentView = LayoutInflater.from(this).inflate(R.layout.widget_yandex_native_appcontent_ad_template_2, mAdContainer, false);
                    break;
            }
            mAdContainer.addView(contentView);

            final NativeContentAd nativeContentAd = (NativeContentAd) nativeGenericAd;
            mContentAdView = (NativeContentAdView) contentView.findViewById(R.id.native_content_ad_container);
            if (mContentAdView != null) {

                mContentAdView.setBodyView((TextView) contentView.findViewById(R.id.app_body));
                mContentAdView.setAgeView((TextView) contentView.findViewById(R.id.app_age));
                mContentAdView.setWarningView((TextView) contentView.findViewById(R.id.app_warning));
                mContentAdView.setSponsoredView((TextView) contentView.findViewById(R.id.app_ad_sponsor));
                mContentAdView.setTitleView((TextView) contentView.findViewById(R.id.app_title));
                mContentAdView.setMediaView(((MediaView) contentView.findViewById(R.id.app_image)));
                if (contentView.findViewById(R.id.app_domain) != null) {
                    mContentAdView.setDomainView((TextView) contentView.findViewById(R.id.app_domain));
                }
            }

            NativeAdAssets adAssets = nativeContentAd.getAdAssets();
            adAssets.getFavicon();
            NativeAdImage icon = adAssets.getIcon();
            View finalContentView1 = contentView;
            if (findViewById(R.id.app_ad_content_container) != null) {
                findViewById(R.id.app_ad_content_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalContentView1.findViewById(R.id.app_body).performClick();
                    }
                });
            }

            contentView.findViewById(R.id.app_call_to_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalContentView1.findViewById(R.id.app_body).performClick();
                }
            });

            if (contentView.findViewById(R.id.app_ad_sponsor) != null) {
                contentView.findViewById(R.id.app_ad_sponsor).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalContentView1.findViewById(R.id.app_body).performClick();
                    }
                });
            }

            if (contentView.findViewById(R.id.app_age) != null) {
                contentView.findViewById(R.id.app_age).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalContentView1.findViewById(R.id.app_body).performClick();
                    }
                });
            }

            // Unlike the app-install branch, the icon bitmap is used directly. The forwarding
            // listener goes on only when the ad has no icon: a present icon gets its bitmap and no
            // listener, and a null icon makes taps forward to app_body.
            ImageView ivIcon = ((ImageView) contentView.findViewById(R.id.app_icon));
            if (icon != null) {
                ivIcon.setImageBitmap(icon.getBitmap());
            } else {
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalContentView1.findViewById(R.id.app_body).performClick();
                    }
                });
            }

            try {
                // As in the app-install branch, the domain and warning listeners are set after the
                // bind call.
                nativeContentAd.bindContentAd(mContentAdView);
                if (contentView.findViewById(R.id.app_domain) != null) {
                    contentView.findViewById(R.id.app_domain).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalContentView1.findViewById(R.id.app_body).performClick();
                        }
                    });
                }
                if (contentView.findViewById(R.id.app_warning) != null) {
                    contentView.findViewById(R.id.app_warning).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalContentView1.findViewById(R.id.app_body).performClick();
                        }
                    });
                }
                onShowStats();
            } catch (NativeAdException e) {
                Log.d("==ads", String.valueOf(e.getMessage()));
                finish();
            }
        }

        // Templates 4, 9 and 10 use the secondary closer views
        if (mTemplateId != 4 && mTemplateId != 9 && mTemplateId != 10) {
            // Template 8 also takes this branch; the block below then swaps its container, timer
            // and image for the secondary set and keeps the primary text and divider.
            mAdCloserContainer = (LinearLayout) findViewById(R.id.advert_closer_container);
            mAdvertTimerView = (TextView) findViewById(R.id.advert_timer_view);
            mAdvertCloseAvaliableImage = (ImageView) findViewById(R.id.close_avaliable_image);
            mAdvertCloserText = (TextView) findViewById(R.id.advert_closer_text);
            mAdvertCloserDivider = findViewById(R.id.advert_closer_divider);
        } else {
            // The text and divider stay null here, so changeDisableButtonStyle skips them.
            // advert_closer_container2 must exist in these layouts because it is used without a
            // null check.
            mAdCloserContainer = (LinearLayout) findViewById(R.id.advert_closer_container2);
            mAdvertTimerView = (TextView) findViewById(R.id.advert_timer_view2);
            mAdvertCloseAvaliableImage = (ImageView) findViewById(R.id.close_avaliable_image2);
            mAdCloserContainer.setVisibility(View.VISIBLE);
        }

        // Template 8 switches to the secondary closer with a stroked close icon and makes that
        // container visible.
        if (mTemplateId == 8) {
            mAdCloserContainer = (LinearLayout) findViewById(R.id.advert_closer_container2);
            mAdvertTimerView = (TextView) findViewById(R.id.advert_timer_view2);
            mAdvertCloseAvaliableImage = (ImageView) findViewById(R.id.close_avaliable_image2);
            if (mAdvertCloseAvaliableImage != null) {
                mAdvertCloseAvaliableImage.setImageDrawable(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ic_close_stroked));
            }
            mAdCloserContainer.setVisibility(View.VISIBLE);
        }

        // Templates 10 and 11 look up their refuse view under advert_refuse, so mRefuseCloser is
        // repointed and bindClicks runs again to attach the VIP listener to the new view.
        if (mTemplateId == 10 || mTemplateId == 11) {
            mRefuseCloser = findViewById(R.id.advert_refuse);
            if (mRefuseCloser != null) {
                TextPaint paint = mRefuseCloser.getPaint();
                if (paint != null) {
                    paint.setUnderlineText(true); //Ставим текву напчеркнутой
                }

                // A tap anywhere in ya_ad_container is passed on to the title view; this wiring
                // happens only when the refuse view exists.
                final RelativeLayout clickArea = (RelativeLayout) findViewById(R.id.ya_ad_container);
                final TextView textView = (TextView) findViewById(R.id.app_title);
                if (clickArea != null && textView != null) {
                    clickArea.setOnClickListener(v -> textView.performClick());
                }
            }
            bindClicks();
        }

        // Reached only when an ad was found, because the earlier returns skip it, and it also runs
        // after a failed bind.
        if (keyInStore != null) {
            YandexNativeAdsMediationAdapter.getInstance().remove(keyInStore);
        }

        // The intro animation runs only on template 9.
        if (mTemplateId == 9) {
            animateAd(isAppContent);
        }
    }

    /**
     * Hides the call-to-action and the text block, slides the text in from the bottom after 300
     * ms, then starts a loop that shows the button and shakes it. Timeline: the slide starts at
     * 300 ms and lasts 600 ms, the button appears about 300 ms after the slide ends, and each
     * shake is followed by the next one 3000 ms later.
     */
    private void animateAd(boolean isAppContent) {
        RelativeLayout contentContainer = findViewById(R.id.app_ad_content_container);
        LinearLayout popText = findViewById(R.id.app_ad_text_container);
        Button callToAction = (Button) findViewById(R.id.app_call_to_action);
        int delay = 300;

        // No null check, so the layout must contain the call-to-action button. When
        // app_ad_text_container is absent, nothing below makes the button visible again.
        callToAction.setVisibility(View.INVISIBLE);
        if (popText != null) {
            popText.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(() -> {
                Transition popDownAnimator = new Slide(Gravity.BOTTOM);
                popDownAnimator.setInterpolator(new OvershootInterpolator());
                popDownAnimator.setDuration(600);
                popDownAnimator.addTarget(popText);
                popDownAnimator.addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(@NonNull Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        // Created when the transition ends. onPause removes its pending message
                        // and onResume posts a new one in 300 ms, so the shake loop pauses along
                        // with the screen.
                        mBtnGoHandler = new Handler(new Handler.Callback() {
                            @Override
                            public boolean handleMessage(Message message) {
                                if (callToAction != null) {
                                    callToAction.setVisibility(View.VISIBLE);
                                    final Animation shake = AnimationUtils.loadAnimation(YandexNativeCustomTemplatesAdActivity.this, R.anim.ad_btn_shake);
                                    shake.setRepeatMode(Animation.INFINITE);
                                    callToAction.startAnimation(shake);
                                    // Re-posts itself, so the button shakes again every
                                    // MISCLICK_LIMIT_MS until a pause removes the message.
                                    mBtnGoHandler.sendEmptyMessageDelayed(0, MISCLICK_LIMIT_MS);
                                }
                                return false;
                            }
                        });

                        mBtnGoHandler.sendEmptyMessageDelayed(0, 300);
                    }

                    @Override
                    public void onTransitionCancel(@NonNull Transition transition) {

                    }

                    @Override
                    public void onTransitionPause(@NonNull Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(@NonNull Transition transition) {

                    }
                });

                // beginDelayedTransition records the state of contentContainer first, so the
                // visibility change on the next line is what the slide animates.
                TransitionManager.beginDelayedTransition(contentContainer, popDownAnimator);
                popText.setVisibility(View.VISIBLE);
            }, delay);

        }


    }

    @Override
    protected void onPause() {
        // Clearing the pending message stops the shake loop; without it, the repost in onResume
        // would leave two loops running.
        if (mBtnGoHandler != null) {
            mBtnGoHandler.removeMessages(0);
        }

        // The next onResume flips this back, so in practice every pause arms the flag and stamps
        // the time, and every resume that finds it armed disarms it.
        isLeftFromApplication = !isLeftFromApplication;
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the shake loop stopped in onPause; the handler is null until template 9's
        // slide-in has ended.
        if (mBtnGoHandler != null) {
            mBtnGoHandler.sendEmptyMessageDelayed(0, 300);
        }
        if (isLeftFromApplication) {
            // This is the time spent outside this screen since the last arming pause. Leaving
            // through the ad and returning within MISCLICK_LIMIT_MS (3000 ms) counts as a misclick, for example
            // returning after 1200 ms. Returning after 3500 ms sends nothing.
            long timeout = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            // The click itself was already counted in onAdLeftApplication; a quick return adds a
            // misclick event on top of it.
            if (timeout <= MISCLICK_LIMIT_MS && mLeftThroughAd) {
                onMisclickStat();
            }
        }
        // Checked after the timeout test, which still needs the flag, and cleared before finish.
        if (mLeftThroughAd) {
            mLeftThroughAd = false;
            finish();
        }
    }


    /**
     * Records the click in two metrics events and in PNDTracker; it is called from the ad's
     * leave-application callback.
     */
    private void onClickStat() {
        final HashMap<String, Object> taskInfo = new HashMap<>();
        taskInfo.put("mediation", "yandex");
        taskInfo.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_click", taskInfo);

        final HashMap<String, Object> statData = new HashMap<>();
        statData.put("placement_id", mPlacementId);
        statData.put("provider_id", mProviderId);
        statData.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", statData);

        sendAdClickEvent();
    }

    /**
     * Carries the same ids as the click, but goes only to the metrics channel and never reaches
     * PNDTracker.
     */
    private void onMisclickStat() {
        final HashMap<String, Object> taskInfo = new HashMap<>();
        taskInfo.put("mediation", "yandex");
        taskInfo.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", taskInfo);

        final HashMap<String, Object> statData = new HashMap<>();
        statData.put("placement_id", mPlacementId);
        statData.put("provider_id", mProviderId);
        statData.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", statData);
    }

    /**
     * Runs after each successful bind and sends a metrics event, a Statistic counter increment, an
     * advert_view event with the placement and block ids, a PNDTracker impression and a per-source
     * event.
     */
    private void onShowStats() {
        MetricaManager.getInstance().send("ADS", "shown");
        Statistic.getInstance().increment(1011);

        HashMap<String, String> partsForStat = new HashMap<>();
        partsForStat.put("name", "advert_view");
        partsForStat.put("placement_id", mPlacementId);
        partsForStat.put("block_id", mBlockId);
        Statistic.getInstance().incrementEvent(partsForStat);

        sendShowAdDetailToTracker();

        // Source to event: after_message gives after_message_shown, tabs gives tabs_shown, feed
        // gives meeting_shown and profile gives profile_shown; any other source is only logged.
        // mSource is then cleared, so a later call sends no per-source event.
        if (mSource != null) {
            switch (mSource) {
                case "after_message":
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
                case "tabs":
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;
                case "feed":
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "profile":
                    MetricaManager.getInstance().send("ADS", "profile_shown");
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

    /**
     * Runs once, when the countdown reaches zero: it shows the refuse button and restyles the
     * closer for templates 5, 6, 7 and 11, while other templates only get the refuse button shown.
     * The template 5 case also covers a missing extra, since that yields 5.
     */
    private void changeDisableButtonStyle() {
        if (mRefuseCloser != null) {
            mRefuseCloser.setVisibility(View.VISIBLE);
        }

        switch (mTemplateId) {
            case 6:
                if (mAdvertCloserText != null) {
                    // Passing the current typeface keeps its family and only adds bold.
                    mAdvertCloserText.setTypeface(mAdvertCloserText.getTypeface(), Typeface.BOLD);
                    mAdvertCloserText.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color_temp3));
                }
                if (mAdvertCloserDivider != null) {
                    mAdvertCloserDivider.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color_temp3));
                }
                if (mAdCloserContainer != null) {
                    mAdCloserContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_button_active_stroked_temp3));
                }
                break;
            case 5:
                if (mAdvertCloserText != null) {
                    mAdvertCloserText.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color));
                }
                if (mAdvertCloserDivider != null) {
                    mAdvertCloserDivider.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color));
                }
                if (mAdCloserContainer != null) {
                    mAdCloserContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_button_active_stroked_light));
                }
                break;

            case 7:
                if (mAdvertCloserText != null) {
                    mAdvertCloserText.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color));
                }
                if (mAdvertCloserDivider != null) {
                    mAdvertCloserDivider.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color));
                }
                if (mAdCloserContainer != null) {
                    mAdCloserContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_button_active_stroked));
                }
                break;

            // Template 11 recolors only the text; its container and divider keep their look.
            case 11:
                if (mAdvertCloserText != null) {
                    mAdvertCloserText.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_absolute_white));
                }
                break;
        }
    }

    /**
     * Runs only when a provider title is set. mPlacementId must then parse as an int and mRevenue
     * as a float: "12" and "0.35" give 12 and 0.35f, while null or non-numeric strings throw from
     * parseInt or parseFloat.
     */
    private void sendAdClickEvent() {
        if (mProviderTitle == null) {
            return;
        }
        int placementIdInt = Integer.parseInt(mPlacementId);
        PNDTracker.getInstance().logAdClick(placementIdInt, mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPrecision, null);
    }

    /**
     * Same parsing rules as sendAdClickEvent, but it logs an impression instead of a click.
     * mBlockId and mPrecision are passed on as read from the intent, possibly null.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) {
            return;
        }
        int placementIdInt = Integer.parseInt(mPlacementId);
        PNDTracker.getInstance().logAd(placementIdInt, mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPrecision, null);
    }
}
