/*
 * Shows one Facebook native ad, taken from a shared mediation adapter by a key passed in the
 * launching Intent, in a full-screen card with a close control and a button that opens the VIP
 * purchase screen. onCreate lays out under the status bar, wires the click listeners, locks
 * closing for about three seconds and then mounts the ad. Mounting reads the tracking extras into
 * fields that the close, VIP, show and misclick statistics all reuse, and it finishes the activity
 * when either the ad or its layout is missing. onPause and onResume share a flag and a timestamp
 * to report a quick return as a misclick.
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
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.FacebookNativeProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FacebookNativeProfileAdActivity extends BaseActivity
{
    @BindView(R.id.ad_control_wrapper)
    CardView mAdControlWrapper;

    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;

    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;

    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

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

    private String keyInStore;
    private String mProviderTitle;
    private String mBlockId;
    private String mPlacementId;
    private String mProviderId;
    private String mRevenue;
    private String mPrecision;

    private String mSource;

    /**
     * While true, back presses are ignored; onCloseButtonClick also ends in onBackPressed, so the
     * close controls still send their statistics but do not close the screen until the delay in
     * startDelayForUnlockCloser clears this flag.
     */
    private boolean mBackPressLocked = false;

    @Override
    public void onBackPressed()
    {
        if (mBackPressLocked) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The source extra is optional; when absent mSource stays null and onShowStats sends no
        // source-specific event.
        if(getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        // From API 21 the window is drawn behind the status bar, so the control card gets a top
        // margin instead to keep it clear of the bar.
        if(Build.VERSION.SDK_INT >= 21) {
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }

        // Top margin in pixels: the status bar height plus 5 dp converted to pixels.
        int statusBarHeight = Utils.getStatusBarHeight(FacebookNativeProfileAdActivity.this) + Utils.dpToPx(FacebookNativeProfileAdActivity.this, 5);

        Utils.setMargins(mAdControlWrapper, 0, statusBarHeight, 0, 0);

        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_facebook_native_ad;
    }

    /**
     * Locks back presses, then after 3010 ms on the main thread unlocks them and fades the closer
     * image to alpha 0.7 over 100 ms as the sign that closing is allowed.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mBackPressLocked = false;

                // The view field may already be null if bindings were cleared before the delay
                // ran.
                if (null != mAdCloserImage) {
                    mAdCloserImage.animate().setDuration(100L).alpha(0.7f);
                }
            }
        }, 3010L);
    }

    /**
     * Without the closer frame no listeners are set at all, including the VIP button, because the
     * method returns early.
     */
    private void bindClicks() {

        if(null == mAdCloser)
            return;

        if(null != mAdCloserImage) {
            mAdCloserImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onCloseButtonClick();
                }
            });
        }

        mAdCloser.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onCloseButtonClick();
            }
        });

        // An empty listener makes the view clickable, so taps on it are consumed rather than
        // passed on to its parent views.
        if(null != mAdControlWrapper) {
            mAdControlWrapper.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) { }
            });
        }

        if(null != mContentAdTextLayout) {
            mContentAdTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { }
            });
        }

        // Sends the VIP click to both statistics calls with the placement, provider and block ids
        // read in mountAd, then opens VipStatusActivity as a redirect with VIP source 10.
        if(null != mRefuseCloser) {
            mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MetricaManager.getInstance().send("ADS", "click_vip_btn");

                    Map<String, Object> params = new HashMap<>();
                    params.put("placement_id", mPlacementId);
                    params.put("provider_id", mProviderId);
                    params.put("block_id", mBlockId);

                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", params);

                    Intent vipIntent = new Intent(FacebookNativeProfileAdActivity.this, VipStatusActivity.class);
                    vipIntent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    vipIntent.putExtra("param_vip_source", 10);
                    goToActivity(vipIntent);
                }
            });
        }
    }

    /**
     * Must run after the view fields are bound; the extras read here are the ids every later
     * statistics call uses, so the close or VIP buttons send nulls if clicked before this runs.
     */
    private void mountAd() {

        NativeAd nativeAd = null;

        Intent intent = getIntent();

        if(null != intent) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");

            // The key selects which stored ad to show; a null key or an unknown key gives a null
            // ad and the activity finishes.
            nativeAd =  (NativeAd) FacebookNativeProfileAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        if(null == nativeAd) {
            finish();

            return;
        }

        showAd(nativeAd);
    }

    /**
     * Fills the text views, registers the ad for clicks and impressions, sends the show statistics
     * and finally calls remove() on the adapter; the early finish() path skips both the statistics
     * and remove().
     */
    private void showAd(NativeAd nativeAd)
    {
        if(null == mNativeAdView) {
            finish();

            return;
        }

        // Clears any earlier registration of this ad before it is registered again with this
        // layout.
        nativeAd.unregisterView();

        // Add the AdChoices icon
        if(null != mAdChoices) {
            // The options view is created with this ad and layout, and any previous child of the
            // container is removed first so only one copy is shown.
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, mNativeAdView);
            mAdChoices.removeAllViews();
            mAdChoices.addView(adOptionsView, 0);
        }

        if(null != mContentTitle)
            mContentTitle.setText(nativeAd.getAdvertiserName());

        if(null != mContentBody)
            mContentBody.setText(nativeAd.getAdBodyText());

        if(null != mContentDomain)
            mContentDomain.setText(nativeAd.getAdSocialContext());

        if(null != mContentClickToAction) {
            // The call-to-action view is hidden when the ad has none, but its text is still set.
            mContentClickToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            mContentClickToAction.setText(nativeAd.getAdCallToAction());
        }

        if(null != mContentSponsored)
            mContentSponsored.setText(nativeAd.getSponsoredTranslation());

        // Only the title and call-to-action views are passed as clickable, so taps elsewhere in
        // the container do not go to the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mContentTitle);
        clickableViews.add(mContentClickToAction);

        nativeAd.registerViewForInteraction(mContentAdView, mContentAdMedia, mContentFavicon, clickableViews);
        onShowStats();

        FacebookNativeProfileAdsMediationAdapter.getInstance().remove();
    }

    /**
     * Sends two misclick events: one with fixed mediation and type values, and one with the
     * placement, provider and block ids.
     */
    private void onMisclickStat() {
        Map<String, Object> p = new HashMap<>();
        p.put("mediation", "admob");
        p.put("type", "native");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", p);

        Map<String, Object> params = new HashMap<>();
        params.put("placement_id", mPlacementId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", params);
    }

    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp;
    /**
     * A return to the app within this many milliseconds of leaving it counts as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;

    @Override
    protected void onPause() {
        // The flag is toggled rather than set; onResume toggles it back to false, so each pause
        // and resume pair starts from false and records the time of leaving.
        isLeftFromApplication = !isLeftFromApplication;

        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isLeftFromApplication) {
            // Example: paused at 10 000 ms and resumed at 12 500 ms gives 2 500 ms, which is
            // within 3000, so a misclick is reported; at 13 001 ms it would not be.
            long elapsedTimeMs = System.currentTimeMillis() - mOnLeftTimestamp;

            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            // A quick return to the app after leaving it counts as a misclick
            if (elapsedTimeMs <= MISCLICK_LIMIT_MS) {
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

        Map<String, Object> params = new HashMap<>();
        params.put("placement_id", mPlacementId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", params);

        onBackPressed();
    }

    /**
     * Counts the impression, sends the generic shown event and a named advert_view event, then one
     * source-specific event and the tracker record.
     */
    private void onShowStats() {
        Statistic.getInstance().increment(1011);
        MetricaManager.getInstance ().send("ADS", "shown");

        HashMap<String, String> stat = new HashMap<>();
        stat.put("name", "advert_view");
        stat.put("placement_id", mPlacementId);
        stat.put("block_id", mBlockId);

        Statistic.getInstance().incrementEvent(stat);

        if(null != mSource) {
            // Each known source maps to its own event name; any other value sends no source event
            // but is still logged and cleared.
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

            Log.e("==adv", "facebook from source: " + mSource);
            // Clearing the source means its event is sent at most once for this activity instance.
            mSource = null;
        }

        sendShowAdDetailToTracker();
    }

    /**
     * Runs only when the providerTitle extra was given; the placement id must parse as an integer
     * and the revenue as a float for the tracker call.
     */
    private void sendShowAdDetailToTracker() {
        if(null == mProviderTitle) {
            return;
        }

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
