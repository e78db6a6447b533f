/*
 * Shows one full-screen native ad in one of several layout templates, with a close control that
 * unlocks only after a countdown. onCreate picks the layout from the template_id extra, binds
 * views, wires clicks, starts the countdown and then calls mountAd. mountAd takes the ad from the
 * mediation store by key, or else from the ad manager, then fills and registers the views and
 * sends the show statistics. Back presses stay blocked while mBackPressLocked is set; the
 * countdown handler clears it and restyles the closer. onPause and onResume together time a stay
 * away from the screen and report a short one as a misclick, and onDestroy releases the ads.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cloud.pelnevan.api.PNDTracker;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.AdMobNativeAdManager;
import ru.dratatra.sweetmeet.mediation.AdmobPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.adapter.AdMobNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class AdMobNativeCustomTemplatesAdActivity extends AppCompatActivity {

    @BindView(R.id.ad_overlay_disable)
    RelativeLayout mAdDisableView;

    @BindView(R.id.native_app_ad_container)
    RelativeLayout mAppAdView;

    @BindView(R.id.native_ad_view)
    UnifiedNativeAdView mNativeAdView;

    @BindView(R.id.app_title)
    TextView mAppAdTitle;

    @BindView(R.id.app_icon)
    ImageView mAppAdIcon;

    @BindView(R.id.app_rating)
    RatingBar mAppRating;

    @BindView(R.id.app_store)
    TextView mAppStore;

    @BindView(R.id.app_body)
    TextView mAppBody;

    @BindView(R.id.app_call_to_action)
    Button mAppClickToAction;

    @BindView(R.id.app_image)
    MediaView mAppAdMedia;

    @BindView(R.id.advert_timer_view)
    TextView mAdvertTimerView;

    @BindView(R.id.close_avaliable_image)
    ImageView mAdvertCloseAvaliableImage;

    @BindView(R.id.advert_closer_container)
    LinearLayout mAdCloserContainer;

    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;
    /**
     * Template id from the intent. It picks the layout in onCreate and the closer style in
     * changeDisableButtonStyle.
     */
    private int mTemplateVariat;

    @Override
    public void onBackPressed() {
        // The close button also goes through here, so while the countdown runs neither it nor the
        // system back key closes the screen.
        if (mBackPressLocked) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Looked up by id in onCreate rather than bound, so a layout without these views leaves them
     * null; every use checks for null.
     */
    TextView mAdvertCloserText;
    View mAdvertCloserDivider;

    private RatingBar mRatingBar;

    private boolean mBackPressLocked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra defaults to 5, which falls into the default layout and later into the shared
        // 7/5 closer style. Values 4, 6 and 7 pick their own layouts, and any other value uses
        // template_2.
        mTemplateVariat = getIntent().getIntExtra("template_id", 5);

        super.onCreate(savedInstanceState);

        switch (mTemplateVariat) {
            case 4:
                setContentView(R.layout.activity_admob_native_ad_template_5);
                break;
            case 6:
                setContentView(R.layout.activity_admob_native_ad_template_3);
                break;

            case 7:
                setContentView(R.layout.activity_admob_native_ad_template_4);
                break;

            default:
                setContentView(R.layout.activity_admob_native_ad_template_2);
                break;
        }

        //Мы выбираем layout на основе значения варианта шаблона
        ButterKnife.bind(this);

        // Without this extra mSource stays null, and onShowStats then sends no source-specific
        // counter.
        if (getIntent().hasExtra("source")) {
            this.mSource = getIntent().getStringExtra("source");
        }

        mAdvertCloserText = findViewById(R.id.advert_closer_text);
        mAdvertCloserDivider = findViewById(R.id.advert_closer_divider);

        bindClicks();

        // The countdown starts before the ad is mounted, so its timing runs from activity
        // creation.
        startDelayForUnlockCloser();

        mountAd();
    }

    private void startDelayForUnlockCloser() {
        // The overlay is hidden after 1500 ms, but the back lock lasts until the counter reaches
        // zero. With mTimerCount at 4, the first message arrives at once and three more follow at
        // 1000 ms steps, so the unlock comes about 3 seconds in.
        mBackPressLocked = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdDisableView != null) {
                    mAdDisableView.setVisibility(View.GONE);
                }
            }
        }, 1500);

        mCloserCounter.sendEmptyMessage(0);
    }

    private void bindClicks() {
        if (mAdCloserContainer == null) {
            return;
        }

        if (mAdCloserContainer != null) {
            mAdCloserContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseButtonClick();
                }
            });
        }

        if (mRefuseCloser != null) {
            mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //YA metrika
                    MetricaManager.getInstance().send("ADS", "click_vip_btn");
                    // The same click is reported twice: once as a plain event and once under
                    // ADS_NEW with the placement, provider and block ids that mountAd read from
                    // the intent.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("placement_id", mPlacementId);
                    params.put("provider_id", mProviderId);
                    params.put("block_id", mBlockId);
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", params);

                    Intent vipActivity = new Intent(AdMobNativeCustomTemplatesAdActivity.this, VipStatusActivity.class);
                    vipActivity.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    vipActivity.putExtra("param_vip_source", 10);
                    // Only the VIP screen is started; the ad screen stays open underneath.
                    startActivity(vipActivity);
                }
            });
        }
    }

    private String keyInStore;
    private UnifiedNativeAd mShownAd;
    private String mSource;
    private String mProviderTitle;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private String mProviderId;
    private String mPlacementId;

    private void mountAd() {
        Intent intent = getIntent();
        UnifiedNativeAd nativeAd = null;
        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");

            // A stored ad under keyInStore wins. The manager's single ad is only the fallback when
            // there is no key or no stored ad.
            nativeAd = (UnifiedNativeAd) AdMobNativeAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        if (nativeAd == null) {
            nativeAd = AdMobNativeAdManager.getInstance().getAd();
        }

        //Если ничего не нашли, то ничего и не покажем
        if (nativeAd == null) {
            finish();
            return;
        }

        // Kept in a field so the click listener and onDestroy act on the ad actually shown,
        // whichever source supplied it.
        mShownAd = nativeAd;

        mRatingBar = findViewById(R.id.app_rating);

        String store = nativeAd.getStore();
        Double starRating = nativeAd.getStarRating();
        nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        NativeAd.Image icon = nativeAd.getIcon();


        if (mAppBody != null) {
            mAppBody.setText(body);
        }

        if (mAppAdTitle != null) {
            mAppAdTitle.setText(headline);
        }

        if (mAppStore != null) {
            mAppStore.setText(store);
        }

        if (mAppClickToAction != null) {
            mAppClickToAction.setText(nativeAd.getCallToAction());
        }

        // The rating view is shown only for a positive rating; a null or zero rating leaves the
        // visibility set by the layout. For example, a rating of 4.5 becomes 4.5f on a bar capped
        // at 5.
        if (starRating != null && starRating > 0 && mAppRating != null) {
            mAppRating.setVisibility(View.VISIBLE);
            mAppRating.setMax(5);
            mAppRating.setRating(starRating.floatValue());
        }


        if (icon != null && mAppAdIcon != null) {
            mAppAdIcon.setImageDrawable(icon.getDrawable());
        }

        mAppAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks go to the ad that is shown, whichever source it came from.
                UnifiedNativeAd nativeAd = mShownAd;

                if (nativeAd != null) {
                    nativeAd.performClick(new Bundle());
                }
            }
        });

        if (mAppAdMedia != null) {
            mAppAdMedia.setVisibility(View.VISIBLE);
        }

        if (mNativeAdView != null) {
            // The asset views are registered on the UnifiedNativeAdView before setNativeAd is
            // called, so the ad SDK knows which view holds each asset when the ad is attached.
            mNativeAdView.setCallToActionView(mAppClickToAction);
            mNativeAdView.setMediaView(mAppAdMedia);
            mNativeAdView.setBodyView(mAppBody);
            mNativeAdView.setHeadlineView(mAppAdTitle);
            mNativeAdView.setIconView(mAppAdIcon);
            if (mAppRating != null) {
                mNativeAdView.setStarRatingView(mAppRating);
            }
        }

        // Statistics go out only after the ad is attached and after the early return for a missing
        // ad, so a screen with no ad reports no show.
        mNativeAdView.setNativeAd(nativeAd);
        onShowStats();

        // Once shown, the ad is taken out of the mediation store. From here on, mShownAd is the
        // reference onDestroy uses to destroy it.
        if (keyInStore != null) {
            AdMobNativeAdsMediationAdapter.getInstance().remove(keyInStore);
        }
    }

    /**
     * Reports a misclick twice: a generic event tagged with mediation admob and type native, and
     * an ADS_NEW event carrying the placement, provider and block ids.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "admob");
        params.put("type", "native");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", params);

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("placement_id", mPlacementId);
        params2.put("provider_id", mProviderId);
        params2.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", params2);
    }

    /**
     * True only when a store name is present and no advertiser is.
     */
    private boolean adHasOnlyStore(UnifiedNativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Coming back within this many milliseconds of leaving counts as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp;

    @Override
    protected void onPause() {
        // The flag is toggled rather than set, and onResume toggles it back, so each pause-resume
        // pair measures one absence. Example: paused at 10000 ms and resumed at 12000 ms gives a
        // delta of 2000, within the 3000 limit, so onMisclickStat runs; resuming at 14000 gives
        // 4000 and sends nothing.
        isLeftFromApplication = !isLeftFromApplication;
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume after onCreate the flag is still false, so nothing is measured.
        if (isLeftFromApplication) {
            long delta = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (delta <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the shown ad when it came from the mediation store, then the manager's ad.
        if (mShownAd != null && mShownAd != AdMobNativeAdManager.getInstance().getAd()) {
            mShownAd.destroy();
        }
        // destroyAd is called whether or not the manager's ad was the one shown.
        AdMobNativeAdManager.getInstance().destroyAd();
    }

    /**
     * Reports the click under both event sets, then routes through onBackPressed. Before the
     * countdown ends, the click is counted but the screen stays open.
     */
    private void onCloseButtonClick() {
        MetricaManager.getInstance().send("ADS", "click_close_btn");

        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mPlacementId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", params);

        onBackPressed();
    }

    /**
     * Registers the block id for paid events, bumps counter 1011 and the advert_view event with
     * the placement and block ids, then sends the source-specific counter.
     */
    private void onShowStats() {
        AdmobPaidEventsProvider.getInstance().registerForEvent(mBlockId);
        Statistic.getInstance().increment(1011);

        //Счетчик показа yandex metric
        MetricaManager.getInstance().send("ADS", "shown");

        HashMap<String, String> customEventParams = new HashMap<>();
        customEventParams.put("name", "advert_view");
        customEventParams.put("placement_id", mPlacementId);
        customEventParams.put("block_id", mBlockId);

        Statistic.getInstance().incrementEvent(customEventParams);

        // Each known source maps to its own counter; any other value is only logged. Clearing
        // mSource means a second call sends none of these source counters.
        if (mSource != null) {
            switch (mSource) {
                case "profile":
                    MetricaManager.getInstance().send("ADS", "profile_shown");
                    break;
                case "feed":
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "tabs":
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;
                case "after_message":
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
            }

            Log.e("==adv", "admob from source: " + mSource);
            mSource = null;
        }
    }

    /**
     * Countdown value shown in the timer view. It starts at 4 because the first tick decrements
     * before displaying, so 3 appears first.
     */
    private int mTimerCount = 4;

    private Handler mCloserCounter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each message decrements first, taking the value from 4 to 3, 2, 1 and 0. At 0 the
            // closer turns active and back is unlocked; otherwise the next tick is queued one
            // second later. Returning true marks the message as handled.
            mTimerCount--;

            if (mAdvertTimerView != null) {
                mAdvertTimerView.setText(mTimerCount + "");
            }

            if (mTimerCount <= 0) {
                if (mAdvertTimerView != null) {
                    mAdvertTimerView.setVisibility(View.GONE);
                }

                if (mAdvertCloseAvaliableImage != null) {
                    mAdvertCloseAvaliableImage.setVisibility(View.VISIBLE);
                }
                changeDisableButtonStyle();
                mBackPressLocked = false;
            } else {
                mCloserCounter.sendEmptyMessageDelayed(0, 1000);
            }

            return true;
        }
    });

    /**
     * Templates 7 and 5 share the active style, and 6 gets a bold label with its own colours.
     * Template 4 and any other id keep the layout's style.
     */
    private void changeDisableButtonStyle() {
        switch(mTemplateVariat) {
            case 7:
            case 5:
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

            case 6:
                if (mAdvertCloserText!= null) {
                    mAdvertCloserText.setTypeface(mAdvertCloserText.getTypeface(), Typeface.BOLD);
                    mAdvertCloserText.setTextColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color_temp3));
                }

                if (mAdvertCloserDivider != null) {
                    mAdvertCloserDivider.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.ads_active_button_text_color_temp3));
                }

                if (mAdCloserContainer != null) {
                    mAdCloserContainer.setBackground(ContextCompat.getDrawable(SweetMeet.getAppContext(), R.drawable.ads_bg_button_active_stroked_temp3));
                }
        }
    }

    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) return;

        PNDTracker.getInstance().logAd(Integer.parseInt(mPlacementId), mProviderTitle, mBlockId,
                Float.parseFloat(mRevenue), mPrecision, null);
    }
}
