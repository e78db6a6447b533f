/*
 * Shows a myTarget native ad as a full-screen page with a close control that unlocks after a
 * delay, and tracks misclicks. onCreate lays the window out under the status bar, wires the close
 * and refuse clicks, starts the timers that unlock closing and hide the misclick overlay, and then
 * mounts the ad. The ad is looked up in the mediation adapter by the intent's store key, or else
 * taken from the shared ad manager; it is then filled into the template views and registered for
 * clicks, and the stored entry is removed once shown. All delayed work runs on one UI handler that
 * onDestroy clears, and onPause/onResume pair up to report quick returns as misclicks.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cloud.pelnevan.api.PNDTracker;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.nativeads.factories.NativeViewsFactory;
import com.my.target.nativeads.views.MediaAdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.MyTargetNativeAdManager;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetNativeAfterMessageAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MyTargetNativeAfterMessageAdActivity extends BaseActivity {

    /**
     * True from creation until the unlock task runs about 3 s later; while set, both the back key
     * and the close icon do nothing.
     */
    private boolean mBackPressLocked = false;

    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;
    @BindView(R.id.ad_control_wrapper)
    FrameLayout mAdControlWrapper;
    @BindView(R.id.ad_layout_for_my_target_custom_tpl_wrapper)
    RelativeLayout mAdLayoutForMyTargetCustomTplWrapper;
    @BindView(R.id.ad_closer)
    ImageView mAdCloser;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;

    @BindView(R.id.advert_cover)
    RelativeLayout mAdCover;

    @BindView(R.id.my_target_ad_title)
    TextView mCustomAdTitle;
    @BindView(R.id.my_target_ad_icon)
    ImageView mCustomAdIcn;
    @BindView(R.id.my_target_ad_domain)
    TextView mCustomAdDomain;
    @BindView(R.id.my_target_ad_desc)
    TextView mCustomAdDesc;
    @BindView(R.id.my_target_ad_main_btn)
    Button mCustomAdMainButton;

    /**
     * Key under which the mediation adapter holds this screen's ad; when the intent lacks it, the
     * shared ad is used and no store entry is removed.
     */
    private String keyInStore;

    private String mProviderTitle;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private String mPlacementId;
    private String mProviderId;
    /**
     * Time of the pause that set isLeftFromApplication; onResume measures the time away from this
     * value and resets it to 0.
     */
    private long mOnLeftTimestamp;
    /**
     * A return within this many milliseconds of leaving counts as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    private boolean isLeftFromApplication = false;
    /**
     * Every delayed task in this class is posted here, so onDestroy can cancel them all in one
     * call.
     */
    private final Handler mUiHandler = new Handler();
    /**
     * Ad whose views were registered, kept so onDestroy can unregister them.
     */
    private NativeAd mRegisteredAd;

//===================================================================================

    @Override
    public int getLayoutResource() {
        return R.layout.activity_mytarget_nativead;
    }

//===================================================================================

    @Override
    public void onBackPressed() {
        // The close icon also routes through here, so it is silenced by the same lock.
        if (mBackPressLocked) {
            return;
        }
        super.onBackPressed();
    }

//===================================================================================

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21+ content draws behind the status bar; Integer.MIN_VALUE read as ARGB is
        // 0x80000000, a half-opaque black bar.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();

            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            decorView.setSystemUiVisibility(uiOptions);

            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }

        // The top offset is the status bar height plus 5 dp, so the controls sit below the bar
        // rather than under it.
        int mStatusBarHeight = Utils.getStatusBarHeight(this);

        mStatusBarHeight += Utils.dpToPx(this, 5);

        int mlPartInDp = Utils.dpToPx(this, 5);
        int mtPartInPx = mStatusBarHeight;

        Utils.setMargins(mAdControlWrapper, 0, mtPartInPx, mlPartInDp, 0);

        bindClicks();

        // The lock is set before mounting, so it holds even when mountAd returns early without an
        // ad.
        startDelayForUnlockCloser();

        mountAd();
    }

//===================================================================================

    private void startDelayForUnlockCloser() {
        // The posted task clears the lock after 3010 ms and fades the close icon to 70% opacity
        // over 100 ms.
        mBackPressLocked = true;

        Handler mHandler = mUiHandler;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;

                if (mAdCloser != null) mAdCloser.animate().setDuration(100).alpha(0.7f);

            }
        }, 3010);

        // Delay before the misclick overlay is hidden, read from preferences with 300 ms as the
        // default; until then the overlay stays visible.
        int startRightClickListenTimestamp = SharedPrefs.getInstance().getInt(
                "timeForMisclickAdOverlay",
                300
        );

        if (mMisclickOverlay != null) {
            mHandler.postDelayed(
                    () -> mMisclickOverlay.setVisibility(View.GONE),
                    startRightClickListenTimestamp
            );
        }
    }

//===================================================================================

    private void bindClicks() {
        // Without the close icon, neither listener is bound, including the one on the refuse text.
        if (mAdCloser == null) return;

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click reports twice: a plain ADS event, then an ADS_NEW event carrying
                // placement, provider and block ids, any of which is null if the intent lacked it.
                MetricaManager.getInstance().send("ADS", "click_close_btn");

                HashMap<String, Object> extData = new HashMap<>();
                extData.put("placement_id", mPlacementId);
                extData.put("provider_id", mProviderId);
                extData.put("block_id", mBlockId);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW","click_close_btn", extData);

                // Passing through onBackPressed means a tap during the lock period is ignored.
                onBackPressed();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetricaManager.getInstance().send("ADS", "click_vip_btn");

                HashMap<String, Object> extData = new HashMap<>();
                extData.put("placement_id", mPlacementId);
                extData.put("provider_id", mProviderId);
                extData.put("block_id", mBlockId);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW","click_vip_btn", extData);

                // Opens the VIP screen flagged as a redirect, with the source value passed as
                // param_vip_source.
                Intent vipStatusActivityIntent = new Intent(MyTargetNativeAfterMessageAdActivity.this, VipStatusActivity.class);
                vipStatusActivityIntent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                vipStatusActivityIntent.putExtra("param_vip_source", 10);

                goToActivity(vipStatusActivityIntent);
            }
        });
    }

//===================================================================================

    private void mountAd() {
        NativeAd nativeAd = null;

        Intent intent = getIntent();

        // All ids come from intent extras; with no intent they stay null and only the shared ad
        // can be shown.
        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");

            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mPlacementId = intent.getStringExtra("placement_id");
            mProviderId = intent.getStringExtra("providerId");

            MyTargetNativeAfterMessageAdsMediationAdapter adapter = MyTargetNativeAfterMessageAdsMediationAdapter.getInstance();

            // The cast expects the adapter to hold a NativeAd under this key; null when nothing is
            // stored for it.
            nativeAd = (NativeAd) adapter.getAd(keyInStore);
        }

        // Fall back to the shared native ad when nothing was stored for this key
        if (nativeAd == null) {
            MyTargetNativeAdManager adManager = MyTargetNativeAdManager.getInstance();

            // With neither source available, the page stays up with no ad content.
            if (adManager == null) return;

            nativeAd = adManager.getNativeAd();

        }

        if (nativeAd == null) return;

        mountVariantWithMyTargetCustomTpl(nativeAd);

    }

//===================================================================================

    private void mountVariantWithMyTargetCustomTpl(NativeAd ad) {
        // The wrapper is made visible before the banner check, so it stays shown even when the
        // banner is null.
        if (mAdLayoutForMyTargetCustomTplWrapper != null) mAdLayoutForMyTargetCustomTplWrapper.setVisibility(View.VISIBLE);

        NativePromoBanner myTargetPromoBanner = ad.getBanner();

        if (myTargetPromoBanner == null) return;

        if (mCustomAdTitle != null) mCustomAdTitle.setText(myTargetPromoBanner.getTitle());

        if (mCustomAdDesc != null) {
            mCustomAdDesc.setVisibility(View.VISIBLE);
            mCustomAdDesc.setText(myTargetPromoBanner.getDescription());
        }

        if (mCustomAdDomain != null) {
            mCustomAdDomain.setVisibility(View.VISIBLE);
            mCustomAdDomain.setText(myTargetPromoBanner.getDomain());
        }

        // The icon view stays in its layout state when the banner has no icon.
        if (mCustomAdIcn != null && myTargetPromoBanner.getIcon() != null) {
            mCustomAdIcn.setVisibility(View.VISIBLE);
            mCustomAdIcn.setImageBitmap(myTargetPromoBanner.getIcon().getBitmap());
        }

        // The button keeps its layout text when the banner has no call-to-action text.
        if (mCustomAdMainButton != null && myTargetPromoBanner.getCtaText() != null)
            mCustomAdMainButton.setText(myTargetPromoBanner.getCtaText());

        MediaAdView mediaAdView = NativeViewsFactory.getMediaAdView(MyTargetNativeAfterMessageAdActivity.this);

        mediaAdView.setId(R.id.my_target_ad_main_img);

        // Any template view missing from the layout enters this list as null.
        List<View> clickableViews = new ArrayList<>();

        clickableViews.add(mCustomAdMainButton);
        clickableViews.add(mediaAdView);
        clickableViews.add(mCustomAdDomain);
        clickableViews.add(mCustomAdTitle);
        clickableViews.add(mCustomAdDesc);
        clickableViews.add(mCustomAdIcn);
        clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);


        // The wrapper and click list are registered with the ad; the reference is kept so
        // onDestroy can unregister them.
        ad.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);
        mRegisteredAd = ad;

        Handler handler5Seconds = mUiHandler;

        // Register the views once more after a short delay
        handler5Seconds.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);
                ad.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);

            }
        }, 1000);

        // The impression is logged only after registration, and only when a provider title was
        // passed.
        sendShowAdDetailToTracker();

        // Removing the stored ad after use means a second open with the same key falls back to the
        // shared ad.
        if (keyInStore != null) {
            MyTargetNativeAfterMessageAdsMediationAdapter adapter = MyTargetNativeAfterMessageAdsMediationAdapter.getInstance();
            adapter.remove(keyInStore);
        }

    }

//===================================================================================

    @Override
    protected void onPause() {
        // Toggled on each pause; when set, the leave time is remembered for misclick detection
        isLeftFromApplication ^= true;

        // Trace: a pause at 10,000 ms sets the flag and stores the time; a resume at 11,500 ms
        // gives 1,500 ≤ 3,000, so onResume reports a misclick and clears the flag.
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();

        }

        super.onPause();
    }

//===================================================================================

    @Override protected void onResume() {
        super.onResume();

        // Clearing the flag here measures each pause/resume pair once; a return after more than
        // 3000 ms is dropped silently.
        if (isLeftFromApplication) {
            long timeBetween = (System.currentTimeMillis() - mOnLeftTimestamp);
            isLeftFromApplication ^= true;
            mOnLeftTimestamp = 0;


            if (timeBetween <= MISCLICK_LIMIT_MS) onMisclickStat();

        }

    }

//===================================================================================

    private void onMisclickStat() {
        // Sends an ADS event with fixed mediation and type tags, then an ADS_NEW misclick event
        // with the ad's ids.
        HashMap<String, Object> extData = new HashMap<>();
        extData.put("mediation", "yandex");
        extData.put("type", "native");

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", extData);

        HashMap<String, Object> params = new HashMap<>();

        params.put("placement_id", mPlacementId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "misclick", params);

    }

//===================================================================================

    @Override protected void onDestroy() {
        // Cancels the unlock, overlay and re-register tasks so none of them runs against a
        // destroyed activity.
        mUiHandler.removeCallbacksAndMessages(null);
        if (mRegisteredAd != null) mRegisteredAd.unregisterView();
        super.onDestroy();

    }

//===================================================================================

    private void sendShowAdDetailToTracker() {
        // Nothing is logged without a provider title; with one, placement_id and revenue must be
        // numeric strings, since parseInt and parseFloat throw on null or malformed text.
        if (mProviderTitle == null) return;

        int placementId = Integer.parseInt(mPlacementId);

        float revenue = Float.parseFloat(mRevenue);

        PNDTracker.getInstance().logAd(
                placementId,
                mProviderTitle,
                mBlockId,
                revenue,
                mPrecision,
                null
        );

    }

}
