/*
 * Shows one Facebook native ad as a fullscreen screen with a closer and a VIP offer link; the ad
 * is taken from FacebookNativeAdsMediationAdapter by a key passed in the launching intent.
 * onCreate lays the window out under the status bar, wires clicks, locks closing for about three
 * seconds, then mounts the ad. If the intent, the stored ad or the ad view is missing, the
 * activity finishes at once. onPause and onResume share a flag and a timestamp so that a return
 * within three seconds is reported as a misclick.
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
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FacebookNativeAdActivity extends BaseActivity {

    /**
     * Key under which the ad was stored in the mediation adapter, read from the keyAdInStore
     * extra.
     */
    private String keyInStore;
    /**
     * True for the first 3010 ms; while it is set, onBackPressed ignores both the back key and the
     * close buttons, which also go through onBackPressed.
     */
    private boolean mBackPressLocked = false;
    /**
     * Upper bound, in milliseconds, on the pause-to-resume gap that onResume reports as a
     * misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    private String mProviderTitle;
    private String mBlockId;

    private String mRevenue;
    private String mPrecision;
    private String mProviderId;
    private String mPlacementId;

    private long mOnLeftTimestamp;
    /**
     * Flips on each onPause and flips back on the following onResume, so it is true only between a
     * pause and its resume.
     */
    private boolean isLeftFromApplication = false;
    /**
     * FacebookNativeAdActivity_ViewBinding fills these fields; all but mAdChoices and
     * mContentSponsored are looked up optionally and may be null.
     */
    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;
    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;
    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;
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

    /**
     * Names the screen that opened the ad, taken from the source extra; onShowStats uses it once
     * and then clears it.
     */
    private String mSource;

    @Override
    public void onBackPressed() {
        if (mBackPressLocked) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getIntent().hasExtra("source")) {
            mSource = this.getIntent().getStringExtra("source");
        }

        // From Lollipop on, content is laid out behind the status bar; Integer.MIN_VALUE is
        // 0x80000000, which as an ARGB colour is black at about half opacity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Utils.setWindowFlag(FacebookNativeAdActivity.this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }

        // Because the layout now reaches under the status bar, the control wrapper is pushed down
        // by the bar's height plus a 5 dp gap.
        int margin = Utils.getStatusBarHeight(this) + Utils.dpToPx(this, 5);
        Utils.setMargins(this.mAdControlWrapper, 0, margin, 0, 0);

        // Clicks and the back lock are set up before mountAd, which may call finish() when no ad
        // is available.
        bindClicks();
        startDelayForUnlockCloser();

        mountAd();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_facebook_native_ad;
    }

    /**
     * Locks closing for 3010 ms, just past MISCLICK_LIMIT_MS. It then unlocks and fades the closer
     * image to 70% opacity over 100 ms. The Handler runs on the calling thread's looper, here the
     * main thread from onCreate.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                if (mAdCloserImage != null) {
                    mAdCloserImage.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, 3010);
    }

    private void bindClicks() {
        // Without the closer container, no click listener is set at all, including the one on the
        // VIP link.
        if (mAdCloser == null) {
            return;
        }

        if (mAdCloserImage != null) {
            mAdCloserImage.setOnClickListener(new View.OnClickListener() {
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

        // An empty listener still makes the view clickable, so taps on it are consumed here and do
        // nothing instead of reaching the views beneath.
        if (mAdControlWrapper != null) {
            mAdControlWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        if (mContentAdTextLayout != null) {
            mContentAdTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        if (mRefuseCloser != null) {
            mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the click both as a plain ADS event and as an ADS_NEW event carrying
                    // the ids, then opens VipStatusActivity as a redirect.
                    MetricaManager.getInstance().send("ADS", "click_vip_btn");

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("placement_id", mPlacementId);
                    params.put("provider_id", mProviderId);
                    params.put("block_id", mBlockId);

                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", params);

                    Intent intent = new Intent(FacebookNativeAdActivity.this, VipStatusActivity.class);
                    intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    intent.putExtra("param_vip_source", 10);

                    FacebookNativeAdActivity.this.goToActivity(intent);
                }
            });
        }
    }

    /**
     * Reads the metadata extras and takes the stored NativeAd from the adapter singleton by
     * keyInStore; with no intent or no ad under that key, the screen closes without showing
     * anything.
     */
    private void mountAd() {
        final Intent intent = getIntent();

        NativeAd nativeAd = null;
        if (intent != null) {
            this.keyInStore = intent.getStringExtra("keyAdInStore");
            this.mProviderTitle = intent.getStringExtra("providerTitle");
            this.mBlockId = intent.getStringExtra("blockId");
            this.mRevenue = intent.getStringExtra("revenue");
            this.mPrecision = intent.getStringExtra("presicion");
            this.mProviderId = intent.getStringExtra("providerId");
            this.mPlacementId = intent.getStringExtra("placement_id");

            nativeAd = (NativeAd) FacebookNativeAdsMediationAdapter.getInstance().getAd(this.keyInStore);
        }

        if (nativeAd == null) {
            finish();
            return;
        }

        showAd(nativeAd);
    }

    private void showAd(NativeAd nativeAd) {
        if (mNativeAdView == null) {
            finish();
            return;
        }

        // Detaches the ad from any view it was registered with before it is bound to this layout.
        nativeAd.unregisterView();

        // A new ad options view is built for this ad and placed in its container, replacing any
        // earlier child.
        if (mAdChoices != null) {
            AdOptionsView adChoices = new AdOptionsView(this, nativeAd, mNativeAdView);
            mAdChoices.removeAllViews();
            mAdChoices.addView(adChoices, 0);
        }

        if (mContentTitle != null) {
            mContentTitle.setText(nativeAd.getAdvertiserName());
        }

        if (mContentBody != null) {
            mContentBody.setText(nativeAd.getAdBodyText());
        }

        if (mContentDomain != null) {
            mContentDomain.setText(nativeAd.getAdSocialContext());
        }

        if (mContentClickToAction != null) {
            mContentClickToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            mContentClickToAction.setText(nativeAd.getAdCallToAction());
        }

        if (mContentSponsored != null) {
            mContentSponsored.setText(nativeAd.getSponsoredTranslation());
        }

        // Only the title and the call-to-action are passed as clickable; the media view and the
        // icon go to registerViewForInteraction separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mContentTitle);
        clickableViews.add(mContentClickToAction);

        nativeAd.registerViewForInteraction(mNativeAdView, mContentAdMedia, mContentFavicon, clickableViews);

        // The show is counted only after the ad is registered, and the adapter's remove() call
        // comes last.
        onShowStats();

        FacebookNativeAdsMediationAdapter.getInstance().remove();
    }

    /**
     * Reports the misclick twice: as an ADS event with fixed mediation and type tags, and as an
     * ADS_NEW event with the placement, provider and block ids.
     */
    private void onMisclickStat() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "admob");
        params.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", params);

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("placement_id", this.mPlacementId);
        params2.put("provider_id", this.mProviderId);
        params2.put("block_id", this.mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", params2);
    }

    @Override
    protected void onPause() {
        isLeftFromApplication = !isLeftFromApplication;
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A quick return after leaving the screen is counted as a misclick
        if (isLeftFromApplication) {
            // Example: a pause at 10,000 ms and a resume at 12,500 ms give 2,500 ms, within the
            // 3,000 ms limit, so a misclick is sent; a gap of 3,200 ms sends nothing. Any pause
            // counts, whether from the ad, the VIP link or leaving the app.
            long millis = System.currentTimeMillis() - mOnLeftTimestamp;

            // The flag is reset before the check, so each pause is judged at most once.
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (millis <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Logs the close in both event formats, then goes through onBackPressed; during the initial
     * lock the click is therefore logged but the screen stays open.
     */
    private void onCloseButtonClick() {
        MetricaManager.getInstance().send("ADS", "click_close_btn");

        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", this.mPlacementId);
        params.put("provider_id", this.mProviderId);
        params.put("block_id", this.mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", params);

        onBackPressed();
    }

    /**
     * Counts the view through a numeric Statistic counter and an advert_view event, sends the
     * generic shown event, then sends one specific to the source.
     */
    private void onShowStats() {
        Statistic.getInstance().increment(1011);

        MetricaManager.getInstance().send("ADS", "shown");

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "advert_view");
        params.put("placement_id", mPlacementId);
        params.put("block_id", mBlockId);

        Statistic.getInstance().incrementEvent(params);

        if (mSource != null) {
            switch (mSource) {
                case "after_message":
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
                case "feed":
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "profile":
                    MetricaManager.getInstance().send("ADS", "profile_shown");
                    break;
                case "tabs":
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;
            }

            Log.e("==adv", "facebook from source: " + mSource);
            // Clearing the source stops this activity instance from sending the source-specific
            // event again.
            mSource = null;
        }

        sendShowAdDetailToTracker();
    }

    /**
     * Skipped when no provider title was passed. Otherwise the placement and revenue strings are
     * parsed, so "12" and "0.35" become 12 and 0.35f; both extras must therefore hold numbers
     * whenever providerTitle is present.
     */
    private void sendShowAdDetailToTracker() {
        if (this.mProviderTitle == null) {
            return;
        }

        int placementId = Integer.parseInt(mPlacementId);

        PNDTracker.getInstance().logAd(
                placementId,
                mProviderTitle,
                mBlockId,
                Float.parseFloat(mRevenue),
                mPrecision,
                null
        );
    }
}
