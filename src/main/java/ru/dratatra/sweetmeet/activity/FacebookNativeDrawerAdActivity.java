/*
 * Shows a Facebook Audience Network native ad that was loaded earlier and stored in a mediation
 * adapter, drawn under a translucent status bar. onCreate offsets the close control below the
 * status bar, wires the taps, locks Back for 3010 ms and then calls mountAd. mountAd reads the ad
 * key and placement, provider, block, revenue and precision ids from the intent, fetches the ad,
 * fills and registers its views, sends the show statistics and clears the adapter. The close,
 * refuse and misclick handlers all send those intent ids with their events. An onPause/onResume
 * pair reports a misclick when the user comes back within 3000 ms.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FacebookNativeDrawerAdActivity extends BaseActivity
{
    /* Вьюхи */
    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;
    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;
    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    /* Вьюхи рекалмы */
    @BindView(R.id.native_content_ad_container)
    RelativeLayout mContentAdView;
    @BindView(R.id.native_ad_view)
    NativeAdLayout mNativeAdView;
    @BindView(R.id.content_ad_media)
    MediaView mContentAdMedia;
    @BindView(R.id.content_ad_text_container)
    LinearLayout mContentAdTextLayout;
    @BindView(R.id.content_ad_media_container)
    RelativeLayout mContentAdMediaContainer;
    @BindView(R.id.content_call_to_action)
    TextView mContentClickToAction;
    @BindView(R.id.content_favicon)
    MediaView mContentFavicon;
    @BindView(R.id.content_body)
    TextView mContentBody;
    @BindView(R.id.content_domain)
    TextView mContentDomain;
    @BindView(R.id.content_title)
    TextView mContentTitle;
    @BindView(R.id.ad_choices_container)
    LinearLayout mAdChoices;
    @BindView(R.id.content_ad_sponsor)
    TextView mContentSponsored;

    private String mSource;

    /**
     * While true, onBackPressed does nothing, so neither Back nor the close button can leave the
     * screen until the delayed unlock clears it.
     */
    private boolean mBackPressLocked = false;
    /**
     * Key under which the mediation adapter holds the loaded ad; it is read from the
     * "keyAdInStore" intent extra.
     */
    private String keyInStore;
    private String mProviderTitle;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private String mProviderId;
    private String mPlacementId;

    @Override
    public void onBackPressed() {
        // This also covers onCloseButtonClick, which ends in onBackPressed, so a close tap during
        // the lock still sends its events but keeps the ad on screen.
        if (mBackPressLocked == true) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_facebook_native_ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mSource stays null without this extra, and onShowStats then skips the per-source events.
        if (getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        // Полупрозрачный статус бар, контент под ним
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Utils.setWindowFlag(this,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    false);

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // Integer.MIN_VALUE is 0x80000000 as an ARGB color: alpha 0x80 over black, a
            // half-transparent dark status bar.
            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }

        /* Расчитываем и задаём отступ сверху контрола */
        int statusBarHeight = Utils.getStatusBarHeight(this);
        // The control sits 5 dp below the status bar, because the layout-fullscreen flags let the
        // content extend beneath it.
        int topMargin = statusBarHeight + Utils.dpToPx(this, 5.0f);

        Utils.setMargins(mAdControlWrapper, 0, topMargin, 0, 0);

        bindClicks();
        startDelayForUnlockCloser();

        mountAd();
    }

    /**
     * Разлочиваем возможность прервать показ рекламы после задержки.
     */
    private void startDelayForUnlockCloser() {
        // The lock is set before posting, so Back is blocked from the first frame. It is lifted
        // 3010 ms later, when the close image fades to 0.7 alpha over 100 ms as a sign that it now
        // works.
        this.mBackPressLocked = true;
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                // The runnable can fire after the views are unbound, so the image is null-checked.
                if (mAdCloserImage != null) {
                    mAdCloserImage.animate()
                            .setDuration(100)
                            .alpha(.7f);
                }
            }
        }, 3010L);
    }

    private void bindClicks() {
        // With no closer view, none of the listeners below are set, including the refuse button.
        if (mAdCloser == null) return;

        if (this.mAdCloserImage != null) {
            this.mAdCloserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseButtonClick();
                }
            });
        }

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseButtonClick();
            }
        });

        if (this.mAdControlWrapper != null) {
            // The empty listener makes the card clickable, so taps on it stop there and reach no
            // view behind it.
            this.mAdControlWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { }
            });
        }

        if (this.mContentAdTextLayout != null) {
            this.mContentAdTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        if (this.mRefuseCloser != null) {
            this.mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event goes out twice: a plain "ADS" event, then an "ADS_NEW" event
                    // carrying the ids read in mountAd.
                    MetricaManager.getInstance().send("ADS", "click_vip_btn");

                    HashMap<String, Object> clickInfo = new HashMap<>();
                    clickInfo.put("placement_id", mPlacementId);
                    clickInfo.put("provider_id", mProviderId);
                    clickInfo.put("block_id", mBlockId);

                    MetricaManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW",
                            "click_vip_btn",
                            clickInfo
                    );

                    Intent intent = new Intent(FacebookNativeDrawerAdActivity.this, VipStatusActivity.class);
                    intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    // The VIP screen is opened as a redirect with a source code of 10.
                    intent.putExtra("param_vip_source", 10);
                    goToActivity(intent);
                }
            });
        }
    }

    private void mountAd() {
        NativeAd nativeAd = null;
        Intent intent = getIntent();
        // Every id field is filled here, so the stat methods that run later depend on mountAd
        // having run.
        if (intent != null) {
            this.keyInStore = intent.getStringExtra("keyAdInStore");
            this.mProviderTitle = intent.getStringExtra("providerTitle");
            this.mBlockId = intent.getStringExtra("blockId");
            this.mRevenue = intent.getStringExtra("revenue");
            this.mPrecision = intent.getStringExtra("presicion");
            this.mProviderId = intent.getStringExtra("providerId");
            this.mPlacementId = intent.getStringExtra("placement_id");

            nativeAd =
                    (NativeAd) FacebookNativeDrawerAdsMediationAdapter.getInstance().getAd(this.keyInStore);
        }
        // A missing key or an ad already taken from the adapter closes the screen at once, with no
        // stats sent.
        if (nativeAd == null) {
            finish();
            return;
        }
        showAd(nativeAd);
        // onShowStats runs even when showAd has finished the activity because the ad layout is
        // missing.
        onShowStats();

        // The stored ad is released once it has been registered here.
        FacebookNativeDrawerAdsMediationAdapter.getInstance().remove();
    }

    private void showAd(NativeAd nativeAd) {
        if (mNativeAdView == null) {
            finish();
            return;
        }

        // The ad is first detached from any views it was registered with before, so registering it
        // again below binds it only to this layout.
        nativeAd.unregisterView();

        if (this.mAdChoices != null) {
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, mNativeAdView);
            // The container is cleared before the options view goes in at index 0, so only one
            // options view is shown.
            this.mAdChoices.removeAllViews();
            this.mAdChoices.addView(adOptionsView, 0);
        }
        if (this.mContentTitle != null) {
            mContentTitle.setText(nativeAd.getAdvertiserName());
        }
        if (this.mContentBody != null) {
            mContentBody.setText(nativeAd.getAdBodyText());
        }
        if (this.mContentDomain != null) {
            mContentDomain.setText(nativeAd.getAdSocialContext());
        }
        if (this.mContentClickToAction != null) {
            // The button is hidden when the ad has no call to action. Its text is still set, so it
            // reads correctly if it is shown.
            mContentClickToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            mContentClickToAction.setText(nativeAd.getAdCallToAction());
        }
        if (this.mContentSponsored != null) {
            mContentSponsored.setText(nativeAd.getSponsoredTranslation());
        }

        // Only the title and the call-to-action button go in the clickable list; the media view
        // and the favicon are passed to the ad separately as its media and icon.
        List<View> clickableViews = new ArrayList<>();

        clickableViews.add(mContentTitle);
        clickableViews.add(mContentClickToAction);

        nativeAd.registerViewForInteraction(
                mContentAdView,
                mContentAdMedia,
                mContentFavicon,
                clickableViews);
    }

    private void onMisclickStat() {
        HashMap<String, Object> statParams = new HashMap<>();
        statParams.put("mediation", "admob");
        statParams.put("type", "native");

        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS",
                "on_ad_misclick",
                statParams
        );

        HashMap<String, Object> providerInfo = new HashMap<>();
        providerInfo.put("placement_id", mPlacementId);
        providerInfo.put("provider_id", mProviderId);
        providerInfo.put("block_id", mBlockId);

        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "misclick",
                providerInfo
        );
    }

    /* Отслеживаем мисклик */
    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp = 0L;
    /**
     * A return from outside the app within this many milliseconds of leaving it counts as a
     * misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;

    @Override
    protected void onPause() {
        // The flag flips on each pause, so a pause that follows no resume check clears it instead
        // of setting it.
        isLeftFromApplication ^= true;
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume that follows a flagged pause is measured and then clears the flag. For example,
        // a pause at t and a resume at t+2000 gives 2000 ≤ 3000, a misclick; a resume at t+5000
        // sends nothing. The first resume after onCreate finds the flag false and does nothing.
        if (isLeftFromApplication) {
            long currentStamp = System.currentTimeMillis();
            long diffStamp = currentStamp - mOnLeftTimestamp;
            isLeftFromApplication ^= true;
            mOnLeftTimestamp = 0L;
            if (diffStamp <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void onCloseButtonClick() {
        MetricaManager.getInstance().send("ADS", "click_close_btn");

        HashMap<String, Object> clickInfo = new HashMap<>();
        clickInfo.put("placement_id", mPlacementId);
        clickInfo.put("provider_id", mProviderId);
        clickInfo.put("block_id", mBlockId);

        MetricaManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW",
                "click_close_btn",
                clickInfo
        );

        // The screen closes through onBackPressed, so the lock applies to this button too.
        onBackPressed();
    }

    private void onShowStats() {
        Statistic.getInstance().increment(1011);
        MetricaManager.getInstance().send("ADS", "shown");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", "advert_view");

        params.put("placement_id", this.mPlacementId);
        params.put("block_id", this.mBlockId);

        Statistic.getInstance().incrementEvent(params);

        if (mSource != null) {
            // Only the four known sources send a per-source event; any other value sends nothing
            // but is still logged and cleared.
            switch (mSource) {
                case "feed":
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "profile":
                    MetricaManager.getInstance().send("ADS", "profile_shown");
                    break;
                case "tabs":
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;
                case "after_message":
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
            }

            Log.e("==adv", "facebook from source: " +mSource);
            // Clearing the source means the per-source event is sent at most once per activity.
            mSource = null;
        }

        sendShowAdDetailToTracker();
    }

    /**
     * Записывает в трекер о показе рекламы.
     */
    private void sendShowAdDetailToTracker(){
        // No tracker record is made when the intent had no provider title.
        if (this.mProviderTitle == null) return;

        // The placement id must hold an integer and the revenue a float, since Integer.parseInt
        // and Float.parseFloat throw NumberFormatException on text they cannot parse.
        PNDTracker.getInstance().logAd(
                Integer.parseInt(this.mPlacementId),
                this.mProviderTitle,
                this.mBlockId,
                Float.parseFloat(this.mRevenue),
                this.mPrecision,
                null
        );
    }
}
