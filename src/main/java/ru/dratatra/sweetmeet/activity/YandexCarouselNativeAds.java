/*
 * Shows a full-screen carousel of native ads taken from the mediation adapter, binds them into a
 * ViewPager2 with a circle indicator, and logs the impression to several statistics channels.
 * onCreate reads the intent extras, sets up the pager and listeners, and starts a one-second
 * countdown that keeps the screen open until it reaches zero. It then mounts the ad, which also
 * starts optional auto-rotation and removes the stored ad by its key. Back presses and the close
 * area do nothing while the countdown runs, and the refuse button leads to the VIP screen. The
 * rotation timer is cancelled in onDestroy.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.yandex.mobile.ads.nativeads.NativeAdUnit;
import com.yandex.mobile.ads.nativeads.NativeAdUnitView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator3;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.adapter.YandexNativeCarouselAdsMediationAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.yandex.pager.NativeAdsBinder;
import ru.dratatra.sweetmeet.mediation.adapter.yandex.pager.ViewPagerAdapter;
import ru.dratatra.sweetmeet.mediation.adapter.yandex.pager.transformer.HorizontalMarginItemDecoration;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.transforms.ViewPagerCarouselTransform;

public class YandexCarouselNativeAds extends BaseActivity {

    private String mSource;
    @BindView(R.id.yandex_ad_unit_view)
    NativeAdUnitView mNativeAdUnitView;
    @BindView(R.id.viewPager)
    ViewPager2 mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator3 mIndicator;
    @BindView(R.id.advert_refuse)
    TextView mAdvertRefuser;
    @BindView(R.id.advert_timer_view)
    TextView mAdvertTimerView;
    @BindView(R.id.close_avaliable_image)
    ImageView mAdvertCloseAvaliableImage;
    @BindView(R.id.advert_closer_container)
    LinearLayout mCloseContainer;
    @BindView(R.id.root_container)
    RelativeLayout mRootContainer;

    /**
     * Set to false only when the countdown reaches zero; until then onBackPressed returns early,
     * so neither the back key nor the close container can leave the screen.
     */
    private boolean isBackPressLocked = true;

    // Counts down once per second before the ad may be closed
    private int mTimerCount = 4;
    /**
     * Each message decrements the count, shows it, and re-posts itself one second later while the
     * count is above zero. Starting at 4 with the immediate message from onCreate, the view shows
     * 3, 2, 1 and 0 at about 0, 1, 2 and 3 seconds; on 0 the timer text is hidden, the close image
     * shown and the back lock lifted.
     */
    private Handler mCloserCounter = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            mTimerCount--;

            // The view fields are set to null by the binding's unbind, so each access is checked.
            if (mAdvertTimerView != null) {
                mAdvertTimerView.setText(mTimerCount + "");
            }

            if (mTimerCount > 0) {
                mCloserCounter.sendEmptyMessageDelayed(0, 1000);
            } else {
                if (mAdvertTimerView != null) {
                    mAdvertTimerView.setVisibility(View.GONE);
                }
                if (mAdvertCloseAvaliableImage != null) {
                    mAdvertCloseAvaliableImage.setVisibility(View.VISIBLE);
                }
                isBackPressLocked = false;
            }
            return true;
        }
    });

    private ViewPagerAdapter mAdapter;
    private NativeAdsBinder mNativeAdViewBinder;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private Timer mTimer;
    private String mProviderTitle;
    private String keyInStore;
    private boolean isAutoRotationEnabled;
    private int mAutoRotationDelayTime;
    private String mProviderId;
    private String mPlacementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rotation settings come from shared preferences, defaulting to enabled and a 2500 ms
        // period.
        isAutoRotationEnabled = SharedPrefs.getInstance().getBoolean("enableAdsSliderRotation", true);
        mAutoRotationDelayTime = SharedPrefs.getInstance().getInt("adsSliderRotationDelay", 2500);

        // Extras must be read before mountAd, which uses the key, ids, title and revenue for stats
        // and removal.
        getIntentExtras();

        mNativeAdViewBinder = new NativeAdsBinder();
        mAdapter = new ViewPagerAdapter(this);

        mViewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one laid out.
        mViewPager.setOffscreenPageLimit(1);

        ViewPagerCarouselTransform transformer = new ViewPagerCarouselTransform();
        mViewPager.setPageTransformer(transformer);

        mViewPager.addItemDecoration(new HorizontalMarginItemDecoration());

        mAdvertRefuser.setOnClickListener(view -> {
            onAdvertRefuseClick(view);
        });

        mCloseContainer.setOnClickListener(view -> {
            onBackPressed();
        });

        // Sends the first tick at once; the handler schedules the remaining ticks itself.
        mCloserCounter.sendEmptyMessage(0);

        mountAd();

        if (mRootContainer != null) {
            mRootContainer.setOnClickListener(view -> {
                onEmptySpaceClick(view);
            });
        }
    }

    /**
     * Forwards a tap on the root container to the adapter as a click on the page currently shown.
     */
    private void onEmptySpaceClick(View view) {
        int position = mViewPager.getCurrentItem();
        mAdapter.clickToTheItem(position);
    }


    private void getIntentExtras() {
        // Only source is checked first; every other extra is simply left null when absent.
        if (getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }
        keyInStore = getIntent().getStringExtra("keyAdInStore");
        mProviderTitle = getIntent().getStringExtra("providerTitle");
        mBlockId = getIntent().getStringExtra("blockId");
        mRevenue = getIntent().getStringExtra("revenue");
        mPrecision = getIntent().getStringExtra("presicion");
        mProviderId = getIntent().getStringExtra("providerId");
        mPlacementId = getIntent().getStringExtra("placement_id");
    }

    private void mountAd() {
        // If the adapter has no ad, nothing is bound, but the indicator, rotation, impression
        // stats and key removal still run.
        NativeAdUnit unit = YandexNativeCarouselAdsMediationAdapter.getInstance().getAd();

        if (unit != null) {
            mNativeAdViewBinder.bindAd(unit, mNativeAdUnitView, mAdapter);
        }

        mIndicator.setViewPager(mViewPager);
        if (isAutoRotationEnabled) {
            // Advances the carousel periodically, wrapping back to the first page
            mTimer = new Timer();
            // Runs on the Timer's own thread, with both the first delay and the period equal to
            // the configured delay, and posts each page change to the main looper. With three
            // items and the current index 2, the check 2 < 2 fails, so the pager wraps to page 0.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    int index = mViewPager.getCurrentItem();
                    if (index < mAdapter.getItemCount() - 1) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            mViewPager.setCurrentItem(index + 1, true);
                        });
                    } else {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            mViewPager.setCurrentItem(0, true);
                        });
                    }
                }
            }, mAutoRotationDelayTime, mAutoRotationDelayTime);
        }

        onShowStats();

        // Removes the stored ad only after it has been bound and its impression recorded.
        if (keyInStore != null) {
            YandexNativeCarouselAdsMediationAdapter.getInstance().remove(keyInStore);
        }
    }

    /**
     * Reports the VIP button click through both metrics calls, the second with placement, provider
     * and block ids, then opens VipStatusActivity flagged as a redirect with the vip source value
     * 10.
     */
    private void onAdvertRefuseClick(View view) {
        MetricaManager.getInstance().send("ADS", "click_vip_btn");
        Map<String, Object> params = new HashMap<>();
        params.put("placement_id", mPlacementId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", params);
        Intent intent = new Intent(this, VipStatusActivity.class);
        intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
        intent.putExtra("param_vip_source", 10);
        goToActivity(intent);
    }

    /**
     * Records the impression as a general shown event, counter 1011, an advert_view event with the
     * ids, the tracker detail, and one event chosen by source.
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

        // Source values other than the four listed send no extra event; clearing mSource
        // afterwards means a second call would not repeat the source event.
        if (mSource != null) {
            switch (mSource) {
                case "feed":
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "profile":
                    MetricaManager.getInstance().send("ADS", "profile_shown");
                    break;
                case "after_message":
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
                case "tabs":
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;
            }
            mSource = null;
        }

        Log.i("==adv", "ADVERT SHOWN");
    }

    private void sendShowAdDetailToTracker() {
        // Without a provider title nothing is sent; otherwise the placement id and revenue strings
        // are parsed as int and float.
        if (mProviderTitle == null) {
            return;
        }

        PNDTracker.getInstance().logAd(Integer.parseInt(mPlacementId), mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPrecision, null);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_yandex_native_ads_carousel;
    }

    /**
     * Ignored until the countdown unlocks it; after that the default back handling runs and finish
     * closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (isBackPressLocked) {
            return;
        }
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the rotation timer from scheduling further page changes once the
        // activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
