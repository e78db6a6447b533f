/*
 * Shows one after-message MoPub native ad on its own screen and reports what the user does with
 * it. onCreate reads the source extra, binds the close and VIP taps, and locks closing on a timer.
 * It then calls mountAd, which takes the ad from the after-message adapter's store by the intent
 * key. If there is no ad, the screen finishes; otherwise show attaches the ad, sends the show
 * statistics and drops the store entry. A flag and a timestamp shared by onPause and onResume mark
 * a return within 3000 ms as a misclick, and onDestroy releases the ad.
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
import ru.dratatra.sweetmeet.mediation.adapter.MoPubNativeAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MoPubNativeAfterMessageAdActivity extends BaseActivity {

    /**
     * Each of these fields may be null, because the binding looks the views up as optional.
     */
    @BindView(R.id.ad_overlay_disable)
    RelativeLayout mAdDisableOverlay;
    @BindView(R.id.ad_closer)
    FrameLayout mAdCloser;
    @BindView(R.id.ad_closer_image)
    ImageView mAdCloserImage;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    private ViewGroup mRoot;
    private NativeAd mAd;
    private String keyInStore;
    private int mPlaceId;
    private String mSource;
    /**
     * Set in startDelayForUnlockCloser and cleared by its 3010 ms runnable. onBackPressed checks
     * it, so it also gates the close buttons.
     */
    private boolean mBackPressLocked = false;

    /**
     * Holds the time of the pause that began an absence. It is reset to 0 when the matching resume
     * is handled.
     */
    private long mOnLeftTimestamp;
    private String mPlacementId;
    private String mBlockId;
    private String mProviderId;
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * True only between a pause and the next resume, because each of them flips it.
     */
    private boolean isLeftFromApplication = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_mopub_native_ad_v2;
    }

    @Override
    public void onBackPressed() {
        // A press while locked is dropped completely. Nothing is queued for later.
        if (mBackPressLocked)
            return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this extra, mSource stays null and no per-source event is sent.
        if (getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        mRoot = findViewById(R.id.ad_container);
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;
        // The Handler belongs to the main thread's looper, so the runnables run on the UI thread.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unlocking at 3010 ms also lets the close buttons finish the screen from then on.
                mBackPressLocked = false;

                if (mAdCloserImage != null) {
                    mAdCloserImage.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, 3010);

        // Hides the overlay at 1500 ms, about halfway through the lock.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mAdDisableOverlay != null) {
                    mAdDisableOverlay.setVisibility(View.GONE);
                }

            }
        }, 1500);
    }

    private void bindClicks() {

        // If the closer frame is missing, the method returns before any listener is set, including
        // the VIP link's.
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
                public void onClick(View view) {

                    // The VIP tap sends a plain ADS event and an ADS_NEW event carrying the three
                    // ids, then opens the VIP screen with the redirect flag and vip source 10.
                    MetricaManager.getInstance().send("ADS", "click_vip_btn");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("placement_id", mPlacementId);
                    map.put("provider_id", mProviderId);
                    map.put("block_id", mBlockId);
                    MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", map);

                    Intent intent = new Intent(MoPubNativeAfterMessageAdActivity.this, VipStatusActivity.class);
                    intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    intent.putExtra("param_vip_source", 10);

                    goToActivity(intent);
                }
            });
        }

    }

    private void mountAd() {
        Intent intent = getIntent();
        // Reset first so that a null intent also leads to the finish branch below.
        mAd = null;

        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mPlaceId = intent.getIntExtra("place", 0);
            mBlockId = intent.getStringExtra("blockId");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");

            // The ad comes from the after-message adapter's shared store, looked up by the key
            // passed in the intent.
            mAd = (NativeAd) MoPubNativeAfterMessageAdsMediationAdapter.getInstance().getAd(keyInStore);
        }


        // With no stored ad, the screen closes at once, and no show statistics are sent.
        if (mAd == null) {
            finish();
            return;
        }

        show(mAd);

    }

    private void show(NativeAd ad) {

        AdapterHelper adapterHelper =
                new AdapterHelper(this, 0, 3);

        View adView = adapterHelper.getAdView(null, mRoot,
                ad, new ViewBinder.Builder(0).build());

        // onImpression is left empty. onClick notifies the tracker and sends the click statistics.
        ad.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {
                // The tracker is notified only when mPlacementId parses as a decimal int.
                try {
                    MopubImpressionDataProvider.getInstance().sendAdClickToPNDTracker(Integer.parseInt(mPlacementId), mBlockId);
                } catch (NumberFormatException e) {
                    // A null or non-numeric placement id, such as "abc", only produces this log
                    // line. The click statistics below are still sent.
                    Log.e("==adv", "placement id is not a number: " + mPlacementId);
                }

                onClickStat();
            }
        });

        mRoot.addView(adView);

        // The show statistics are sent after the view is attached to mRoot.
        onShowStats();

        // The entry leaves the adapter's store here, but mAd still refers to the ad until
        // onDestroy.
        if (keyInStore != null) {
            MoPubNativeAfterMessageAdsMediationAdapter.getInstance().remove(keyInStore);
        }

    }

    private void onShowStats() {
        MopubImpressionDataProvider.getInstance().registerForImpression(mPlacementId, mBlockId, mAd);

        Statistic.getInstance().increment(1011);
        MetricaManager.getInstance().send("ADS", "shown");


        HashMap<String, String> params = new HashMap<>();
        params.put("name", "advert_view");
        params.put("placement_id", mPlacementId);
        // block_id is added only when it is non-null, while placement_id is always put, even as
        // null.
        if (mBlockId != null) {
            params.put("block_id", mBlockId);
        }

        Statistic.getInstance().incrementEvent(params);

        if (mSource != null) {
            switch (mSource) {
                case "tabs":
                    MetricaManager.getInstance().send("ADS", "tabs_shown");
                    break;
                case "profile": // Показано из профиля
                    MetricaManager.getInstance().send("ADS", "profile_shown");
                    break;
                case "feed": // Из ленты встреч
                    MetricaManager.getInstance().send("ADS", "meeting_shown");
                    break;
                case "after_message": // После отправки сообщения
                    MetricaManager.getInstance().send("ADS", "after_message_shown");
                    break;
            }

            Log.e("==adv", "mopub from source: " + mSource);
            // Clearing mSource means a later call would send no per-source event.
            mSource = null;
        }

        Log.i("==adv", "ADVERT SHOWN");
    }

    private void onCloseAdClick() {
        // Closing is logged before onBackPressed, which still ignores the tap while
        // mBackPressLocked is set.
        MetricaManager.getInstance().send("ADS", "click_close_btn");
        HashMap<String, Object> map = new HashMap<>();
        map.put("placement_id", mPlacementId);
        map.put("provider_id", mProviderId);
        map.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", map);

        onBackPressed();
    }

    @Override
    protected void onPause() {
        // A pause flips the flag. When it becomes true, the time of leaving is recorded.
        isLeftFromApplication = !isLeftFromApplication;

        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume with the flag false, such as the first one after onCreate, has nothing to
        // measure.
        if( !isLeftFromApplication ) return;

        long nowTs = System.currentTimeMillis();
        // Example: paused at 20000 and resumed at 23000 gives a diff of 3000, which is not over
        // the limit, so a misclick is sent. Resumed at 23001 gives 3001, and nothing is sent.
        long diff = (nowTs - mOnLeftTimestamp);
        isLeftFromApplication = !isLeftFromApplication;
        mOnLeftTimestamp = 0;
        if( diff <= MISCLICK_LIMIT_MS ) {
            onMisclickStat();
        }
    }

    /**
     * Called from the ad's click listener. It sends a tagged ADS event, then an ADS_NEW event with
     * the ids.
     */
    private void onClickStat() {
        HashMap<String, Object> markParams = new HashMap<>();
        markParams.put("mediation", "mopub");
        markParams.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,"ADS","on_ad_click", markParams);

        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mPlacementId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_on_ad", params);
    }

    /**
     * Mirrors onClickStat with misclick event names.
     */
    private void onMisclickStat() {
        HashMap<String, Object> markParams = new HashMap<>();
        markParams.put("mediation", "mopub");
        markParams.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,"ADS","on_ad_misclick", markParams);

        HashMap<String, Object> params = new HashMap<>();
        params.put("placement_id", mPlacementId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", params);
    }

    @Override
    protected void onDestroy() {
        // mAd stays null when mountAd found no ad, so there is nothing to destroy.
        if (mAd != null) {
            mAd.destroy();
        }
        super.onDestroy();
    }
}
