/*
 * Shows a full-screen native ad taken from a keyed store, with a close control that unlocks after
 * a delay and statistics on how quickly the user returns. onCreate places the controls below the
 * status bar, wires the close and VIP buttons, starts the unlock and overlay timers, then mounts
 * the ad. mountAd reads placement, provider and block details from the intent, takes the ad from
 * the mediation adapter or else from the ad manager, fills the custom template and registers its
 * views for clicks. onPause and onResume measure how long the user was away, and a return within
 * the lock window is reported as a misclick.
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

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.MyTargetNativeAdManager;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetNativeDrawerAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MyTargetNativeDrawerAdActivity extends BaseActivity
{
    @BindView(R.id.ad_control_wrapper)
    FrameLayout mAdControlWrapper;
    /**
     * Covers the ad just after opening and is hidden after a delay read from preferences, so an
     * early tap lands on the overlay rather than the ad.
     */
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;

    @BindView(R.id.ad_closer)
    ImageView mAdCloser;
    @BindView(R.id.refuse_advert)
    TextView mRefuseCloser;


    @BindView(R.id.advert_cover)
    RelativeLayout mAdCover;


    @BindView(R.id.ad_layout_for_my_target_custom_tpl_wrapper)
    RelativeLayout mAdLayoutForMyTargetCustomTplWrapper;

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
     * Key of the ad in the mediation adapter's store; the entry is removed once the ad has been
     * mounted.
     */
    private String keyInStore;
    /**
     * While true, back presses are ignored; this also blocks the close button, which closes
     * through onBackPressed.
     */
    private boolean mBackPressLocked = false;

    private String mPlacementId;
    private String mProviderId;
    private String mBlockId;
    private String mPrecision;
    private String mRevenue;
    private String mProviderTitle;

    /**
     * Both the closer unlock delay and the misclick threshold in onResume use this window.
     */
    private final int MISCLICK_LIMIT_MS = 3000;

    /**
     * Only this handler is cleared in onDestroy, so the delayed re-registration of the ad views
     * never runs after the activity is destroyed.
     */
    private final Handler mAdHandler = new Handler();
    /**
     * Kept so onDestroy can unregister the ad's views.
     */
    private NativeAd mMountedAd;

    @Override
    public int getLayoutResource()
    {
        return R.layout.activity_mytarget_nativead;
    }

    @Override
    public void onBackPressed()
    {
        if (!mBackPressLocked) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Draws the layout under the status bar; Integer.MIN_VALUE as an ARGB colour is
        // 0x80000000, a half-transparent black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }

        // The control wrapper sits 5 dp below the status bar, so its top margin is the status bar
        // height plus 5 dp, with a further 5 dp margin on the side.
        int statusBarHeight = Utils.getStatusBarHeight(this);
        int moveYWithStatusBar = statusBarHeight + Utils.dpToPx(this, 5.0f);
        int rightPadding = Utils.dpToPx(this, 5.0f);

        Utils.setMargins(mAdControlWrapper, 0, moveYWithStatusBar, rightPadding, 0);


        // Clicks are bound before mounting, so the close and VIP buttons work even when no ad is
        // found and mountAd returns early.
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    /**
     * Locks back for MISCLICK_LIMIT_MS plus 10 ms, 3010 ms in all, then fades the closer to 0.7
     * alpha to show it is usable.
     */
    private void startDelayForUnlockCloser()
    {
        mBackPressLocked = true;
        Handler delayS = new Handler();
        delayS.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                if (mAdCloser != null) {
                    mAdCloser.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, MISCLICK_LIMIT_MS + 10);


        //remove miss click stub
        int showTimeMisclickOverlay = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);

        // The overlay delay defaults to 300 ms when the preference is unset, so the overlay
        // normally disappears well before closing unlocks.
        if (mMisclickOverlay != null) {
            delayS.postDelayed(() -> mMisclickOverlay.setVisibility(View.GONE), showTimeMisclickOverlay);
        }
    }

    private void bindClicks()
    {
        if (mAdCloser == null) {
            return;
        }

        // Logs the close click to both statistics calls before trying to close; within the first
        // 3010 ms the back press is ignored, so only the statistics are sent.
        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetricaManager.getInstance().send("ADS", "click_close_btn");
                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mPlacementId);
                params.put("provider_id", mProviderId);
                params.put("block_id", mBlockId);

                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", params);

                MyTargetNativeDrawerAdActivity.this.onBackPressed();
            }
        });

        // The VIP button opens VipStatusActivity flagged as a redirect with source 10, after
        // sending the same ids as the close button.
        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetricaManager.getInstance().send("ADS", "click_vip_btn");

                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mPlacementId);
                params.put("provider_id", mProviderId);
                params.put("block_id", mBlockId);


                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", params);

                Intent vipIntent = new Intent(MyTargetNativeDrawerAdActivity.this, VipStatusActivity.class);
                vipIntent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                vipIntent.putExtra("param_vip_source", 10);

                goToActivity(vipIntent);
            }
        });
    }

    /**
     * Each intent extra read here feeds the statistics and tracker calls later, so they are set
     * before the ad is mounted.
     */
    private void mountAd()
    {
        Intent intent = getIntent();

        NativeAd customAd = null;
        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mPlacementId = intent.getStringExtra("placement_id");
            mProviderId = intent.getStringExtra("providerId");
            customAd = (NativeAd) MyTargetNativeDrawerAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        // With no stored ad under the key, or no intent, the manager's current native ad is used
        // instead; if neither yields an ad, the method returns and nothing is mounted.
        if (customAd == null) {
            MyTargetNativeAdManager adManager = MyTargetNativeAdManager.getInstance();
            if (adManager == null) {
                return;
            }
            customAd = adManager.getNativeAd();
        }

        if (customAd == null) {
            return;
        }

        mountVariantWithMyTargetCustomTpl(customAd);
    }

    /**
     * Fills the custom template from the ad's banner and registers the template for clicks, then
     * hands the stored ad back by removing its key.
     */
    private void mountVariantWithMyTargetCustomTpl(NativeAd ad)
    {
        // The wrapper is made visible before the banner check, so a missing banner leaves the
        // template shown but unfilled.
        if (mAdLayoutForMyTargetCustomTplWrapper != null) {
            mAdLayoutForMyTargetCustomTplWrapper.setVisibility(View.VISIBLE);
        }

        NativePromoBanner banner = ad.getBanner();
        if (banner == null) {
            return;
        }

        if (mCustomAdTitle != null) {
            mCustomAdTitle.setText(banner.getTitle());
        }

        if (mCustomAdDesc != null) {
            mCustomAdDesc.setVisibility(View.VISIBLE);
            mCustomAdDesc.setText(banner.getDescription());
        }

        if (mCustomAdDomain != null) {
            mCustomAdDomain.setVisibility(View.VISIBLE);
            mCustomAdDomain.setText(banner.getDomain());
        }

        // The icon appears only when the banner has one, and the call-to-action text keeps its
        // layout default when the banner gives none.
        if (mCustomAdIcn != null && banner.getIcon() != null) {
            mCustomAdIcn.setVisibility(View.VISIBLE);
            mCustomAdIcn.setImageBitmap(banner.getIcon().getBitmap());
        }

        if (mCustomAdMainButton != null && banner.getCtaText() != null) {
            mCustomAdMainButton.setText(banner.getCtaText());
        }

        MediaAdView mediaView = NativeViewsFactory.getMediaAdView(this);
        final MediaAdView mainImage = mediaView;
        mainImage.setId(R.id.my_target_ad_main_img);


        ArrayList<View> clickableViews = new ArrayList<>();

        clickableViews.add(mCustomAdMainButton);
        clickableViews.add(mainImage);
        clickableViews.add(mCustomAdDomain);
        clickableViews.add(mCustomAdTitle);
        clickableViews.add(mCustomAdDesc);
        clickableViews.add(mCustomAdIcn);
        clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);

        // Registration makes each listed view and the whole template wrapper clickable for the ad.
        ad.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);
        mMountedAd = ad;


        //register the views once more after a delay
        Handler h = mAdHandler;

        final NativeAd finalAd = ad;
        // After 1000 ms the wrapper is added to the list once more and the same views are
        // registered again.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);

                finalAd.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);
            }
        }, 1000);

        sendShowAdDetailToTracker();

        // Reached only on a successful mount, so an ad whose banner is missing stays in the store.
        if (keyInStore != null) {
            MyTargetNativeDrawerAdsMediationAdapter.getInstance().remove(keyInStore);
        }
    }


    /**
     * Toggled by onPause and reset by onResume, so together with the timestamp it tracks one
     * absence from the screen at a time.
     */
    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp = 0;
    @Override
    protected void onPause()
    {
        isLeftFromApplication = !isLeftFromApplication;
        if (isLeftFromApplication) {
            // Records when the screen was left; onResume subtracts this to get the time away.
            mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (isLeftFromApplication) {
            long diff = System.currentTimeMillis() - mOnLeftTimestamp;

            isLeftFromApplication = !isLeftFromApplication;

            mOnLeftTimestamp = 0;

            // A return within 3000 ms counts as a misclick: leaving at time t and resuming at t +
            // 2500 ms gives a diff of 2500 and sends the statistics, while t + 4000 ms only clears
            // the state.
            if (diff <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    /**
     * Sends two events: a legacy one tagged as a native ad, and one carrying the placement,
     * provider and block ids.
     */
    private void onMisclickStat()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mediation", "yandex");
        params.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,"ADS", "on_ad_misclick", params);

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put("placement_id", mPlacementId);
        params2.put("provider_id", mProviderId);
        params2.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,"ADS_NEW", "misclick", params2);
    }

    @Override
    protected void onDestroy()
    {
        // Drops pending delayed registrations before the ad's views are unregistered.
        mAdHandler.removeCallbacksAndMessages(null);
        if (mMountedAd != null) {
            mMountedAd.unregisterView();
        }
        super.onDestroy();
    }

    /**
     * Sends nothing when no provider title was passed in the intent; otherwise the placement id is
     * parsed as an int and the revenue as a float, so both extras must hold numeric text.
     */
    private void sendShowAdDetailToTracker()
    {
        if (mProviderTitle == null) {
            return;
        }
        PNDTracker tracker = PNDTracker.getInstance();
        tracker.logAd(Integer.parseInt(mPlacementId), mProviderTitle, mBlockId, Float.parseFloat(mRevenue), mPrecision, null);
    }
}
