/*
 * Shows one MoPub native ad, fetched by key from the drawer mediation adapter's store, with close
 * controls and a VIP link, and reports show, click, close and misclick events to the statistics
 * services. onCreate reads the source, binds click listeners, starts the timers that unlock
 * closing, then mounts the ad. If no ad is found under the key, the activity finishes without
 * showing anything. Once the ad view is attached, its key is removed from the store, and the ad is
 * destroyed with the activity. Pause and resume times are compared to count a quick return as a
 * misclick.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.ViewBinder;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.MopubImpressionDataProvider;
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MoPubNativeDrawerAdActivity extends BaseActivity {
    @BindView(R.id.ad_overlay_disable)
    RelativeLayout mAdDisableOverlay;
    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;
    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    /**
     * Ad fetched in mountAd; stays null when the store had nothing under the key, and then the
     * activity finishes before show runs.
     */
    private NativeAd mAd;

    private int mPlaceId;
    /**
     * Key from the "keyAdInStore" extra; it is used both to fetch the ad and to remove it from the
     * store once the view is attached.
     */
    private String keyInStore;
    private ViewGroup mRoot;

    /**
     * The intent's ids are sent with every close, VIP, click and misclick event; a missing extra
     * leaves a field null, and it is put into the maps as null.
     */
    private String mProviderId;
    private String mPlacementId;
    private String mBlockId;
    private String mSource;

    /**
     * Set in startDelayForUnlockCloser and cleared by the 3010 ms task; while true, onBackPressed
     * does nothing.
     */
    private boolean mBackPressLocked = false;

    /**
     * Inclusive upper bound, in milliseconds, on the time away that still counts as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    private long mOnLeftTimestamp;
    /**
     * Flipped by each onPause and flipped back by onResume when set; true means mOnLeftTimestamp
     * holds a time still waiting to be checked.
     */
    private boolean isLeftFromApplication = false;

    // Запрещаем юзеру бэкнуть аккаунт пока не покажем ему 3 сек
    @Override
    public void onBackPressed() {
        // onCloseAdClick also ends here, so the lock blocks the on-screen close controls as well
        // as the back key.
        if (mBackPressLocked) return;
        super.onBackPressed();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_mopub_native_ad_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before mountAd because onShowStats, reached through show, reports this source.
        if (getIntent().hasExtra("source")){
            mSource = getIntent().getStringExtra("source");
        }
        // Must be found before mountAd, since show adds the ad view to this container.
        mRoot = (ViewGroup) findViewById(R.id.ad_container);
        bindClicks();
        // Locks closing before the ad is mounted, so there is no moment when the shown ad can be
        // dismissed early.
        startDelayForUnlockCloser();
        mountAd();
    }

    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;
        Handler handler = new Handler();
        // After 3010 ms the lock is cleared and the close icon fades to 0.7 alpha over 100 ms, a
        // visible sign that closing now works.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                // The bindings are optional lookups, so any of these views may be null when the
                // layout lacks it; each use is guarded.
                if (mAdCloserImage != null) {
                    mAdCloserImage.animate()
                            .setDuration(100)
                            .alpha(0.7f);
                }
            }
        }, 3010);
        // The overlay is hidden at 1500 ms, halfway through the locked period; back and close stay
        // blocked until the 3010 ms task.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdDisableOverlay != null) {
                    mAdDisableOverlay.setVisibility(View.GONE);
                }
            }
        }, 1500);
    }

    private void bindClicks() {
        // Without the close frame no listener is set, not even on the icon or the VIP link.
        if (mAdCloser == null) return;

        if (mAdCloserImage != null) {
            mAdCloserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCloseAdClick();
                }
            });
        }

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseAdClick();

            }
        });

        if (mRefuseCloser != null) {
            mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The VIP click is reported twice: as a bare ADS event, and under ADS_NEW with
                    // the placement, provider and block ids.
                    MetricaManager.getInstance().send("ADS", "click_vip_btn");

                    HashMap<String, Object> parmas = new HashMap<>();
                    parmas.put("placement_id", mPlacementId);
                    parmas.put("provider_id", mProviderId);
                    parmas.put("block_id", mBlockId);

                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                            "ADS_NEW", "click_vip_btn", parmas);


                    Intent intentVipActivity = new Intent(MoPubNativeDrawerAdActivity.this,
                            VipStatusActivity.class);
                    intentVipActivity.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);

                    intentVipActivity.putExtra("param_vip_source", 10);

                    goToActivity(intentVipActivity);
                }
            });
        }
    }

    private void mountAd() {
        Intent startIntent = getIntent();
        mAd = null;
        if (startIntent != null) {
            keyInStore = startIntent.getStringExtra("keyAdInStore");
            // Defaults to 0 when the "place" extra is missing.
            mPlaceId = startIntent.getIntExtra("place", 0);
            mBlockId = startIntent.getStringExtra("blockId");
            mProviderId = startIntent.getStringExtra("providerId");
            mPlacementId = startIntent.getStringExtra("placement_id");
            MoPubNativeDrawerAdsMediationAdapter adaptersInstance =
                    MoPubNativeDrawerAdsMediationAdapter.getInstance();
            // The cast assumes the drawer adapter stores NativeAd objects under its keys.
            mAd = (NativeAd) adaptersInstance.getAd(keyInStore);
        }

        // No ad: the activity closes, and no show statistics are sent.
        if (mAd == null) {
            finish();
            return;
        }
        show(mAd);
    }

    private void show(NativeAd ad) {
        ViewBinder builder = new ViewBinder.Builder(0).build();
        AdapterHelper helper = new AdapterHelper(this, 0, 3);
        View adv = helper.getAdView(null, mRoot, ad, builder);

        // The listener is set before the view is attached, so every click on the rendered ad is
        // reported.
        ad.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {
                // The tracker is notified only when mPlacementId parses as a decimal int.
                try {
                    MopubImpressionDataProvider.getInstance()
                            .sendAdClickToPNDTracker(Integer.parseInt(mPlacementId), mBlockId);
                } catch (NumberFormatException e) {
                    // Example: "4812" is sent to the tracker as 4812 with the block id; "abc" or a
                    // null id only logs here, and onClickStat still runs below.
                    Log.e("==adv", "placement id is not a number: " + mPlacementId);
                }
                onClickStat();
            }
        });

        // Show statistics are sent only after the view is attached.
        mRoot.addView(adv);
        onShowStats();
        // Removing the key keeps the store from serving this ad again; the activity keeps its own
        // reference in mAd and destroys it in onDestroy.
        if (keyInStore != null) {
            MoPubNativeDrawerAdsMediationAdapter adaptersInstance = MoPubNativeDrawerAdsMediationAdapter.getInstance();
            adaptersInstance.remove(keyInStore);
        }
    }

    private void onShowStats() {
        MopubImpressionDataProvider.getInstance().registerForImpression(mPlacementId, mBlockId, mAd);

        Statistic.getInstance().increment(1011);
        MetricaManager.getInstance().send("ADS", "shown");

        // block_id is added only when present, but placement_id is added even when null.
        HashMap<String, String> values = new HashMap<>();
        values.put("name", "advert_view");
        values.put("placement_id", mPlacementId);
        if (mBlockId != null) values.put("block_id", mBlockId);
        Statistic.getInstance().incrementEvent(values);

        if (mSource != null) {
            // Each known source adds one more ADS event; for example "feed" sends "meeting_shown".
            // An unknown value sends nothing extra but is still logged.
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
            Log.e("==adv", "mopub from source: " + mSource);
            // Cleared so the source event is sent at most once for this activity.
            mSource = null;
        }
        Log.i("==adv", "ADVERT SHOWN");
    }

    private void onCloseAdClick() {
        MetricaManager.getInstance().send("ADS", "click_close_btn");
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("placement_id", mPlacementId);
        parmas.put("provider_id", mProviderId);
        parmas.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW", "click_close_btn", parmas);

        // Passes through the lock check, so a close click in the first 3010 ms is counted but
        // leaves the activity open.
        onBackPressed();
    }

    @Override
    protected void onPause() {
        // Example: a pause at 10000 ms sets the flag and stamps 10000. A resume at 12500 finds
        // 2500 ≤ 3000 and reports a misclick; a resume at 13500 reports nothing. Both cases reset
        // the flag and the stamp.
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
            long timeSpend = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (timeSpend <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    /**
     * One click is sent in two formats: an ADS event tagged with mediation and type, and an
     * ADS_NEW event with the three ids.
     */
    private void onClickStat() {
        HashMap<String, Object> values = new HashMap<>();
        values.put("mediation", "mopub");
        values.put("type", "native");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS", "on_ad_click", values);

        HashMap<String, Object> values2 = new HashMap<>();
        values2.put("placement_id", mPlacementId);
        values2.put("provider_id", mProviderId);
        values2.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW", "click_on_ad", values2);
    }

    /**
     * Same two-event pattern as onClickStat, sent from onResume when the time away is within
     * MISCLICK_LIMIT_MS.
     */
    private void onMisclickStat() {
        HashMap<String, Object> values = new HashMap<>();
        values.put("mediation", "mopub");
        values.put("type", "native");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS", "on_ad_misclick", values);

        HashMap<String, Object> values2 = new HashMap<>();
        values2.put("placement_id", mPlacementId);
        values2.put("provider_id", mProviderId);
        values2.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,
                "ADS_NEW", "misclick", values2);
    }

    @Override
    protected void onDestroy() {
        // mAd is null here when mountAd found no ad and finished.
        if (mAd != null) {
            mAd.destroy();
        }
        super.onDestroy();
    }
}
