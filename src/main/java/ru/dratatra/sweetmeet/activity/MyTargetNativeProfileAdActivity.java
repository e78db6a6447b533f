/*
 * Shows one native ad full-screen, taking it from a mediation adapter's store by the key in the
 * launching intent, or from a shared manager when the store has nothing for that key. onCreate
 * lays the window out behind the status bar, binds the close and VIP clicks, starts the timers
 * that unlock back and hide the misclick overlay, and only then mounts the ad. onPause and
 * onResume flip a shared flag so that a return within MISCLICK_LIMIT_MS of leaving is reported as
 * a misclick. The placement, provider and block ids read from the intent are attached to every
 * analytics event and to the tracker call.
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
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.MyTargetNativeAdManager;
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetNativeProfileAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MyTargetNativeProfileAdActivity extends BaseActivity
{
    /**
     * Blocks both system back and the close icon, because the close click also goes through
     * onBackPressed, until the delayed runnable in startDelayForUnlockCloser clears it.
     */
    private boolean mBackPressLocked = false;
    /**
     * Kept as a field so that onDestroy can cancel the pending re-registration runnable.
     */
    private final Handler mRegisterHandler = new Handler();
    /**
     * Window in milliseconds: a resume that comes no later than this after a pause counts as a
     * misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;

    @BindView(R.id.ad_control_wrapper)
    FrameLayout mAdControlWrapper;
    @BindView(R.id.ad_layout_for_my_target_custom_tpl_wrapper)
    RelativeLayout mAdLayoutForMyTargetCustomTplWrapper;
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;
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
     * Key of this ad in the mediation adapter's store; it is used to fetch the ad and, once
     * mounted, to remove it.
     */
    private String keyInStore;
    private String mPlacementId;
    private String mProviderId;
    private String mBlockId;
    private String mProviderTitle;
    private String mRevenue;
    private String mPrecision;

    @Override
    public void onBackPressed() {
        // While locked, back is swallowed, so the close icon does nothing either.
        if(mBackPressLocked) return;

        super.onBackPressed();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_mytarget_nativead;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Content is drawn under the status bar; Integer.MIN_VALUE as an ARGB colour is
            // 0x80000000, a half-opaque black bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }
        // Because the layout reaches under the status bar, the controls are pushed down by the bar
        // height plus 5 dp and kept 5 dp from the right edge.
        int marginTop = Utils.getStatusBarHeight(this) + Utils.dpToPx(this, 5.0f);
        int marginRight = Utils.dpToPx(this, 5.0f);
        Utils.setMargins(mAdControlWrapper, 0, marginTop, marginRight, 0);

        // Clicks and timers are set up before mountAd, so the lock is already on even if no ad is
        // found.
        bindClicks();
        startDelayForUnlockCloser();

        mountAd();
    }

    /**
     * Locks back at once and releases it after 3010 ms, fading the closer in to alpha 0.7 over 100
     * ms; on the same handler, it hides the misclick overlay after a stored delay.
     */
    private void startDelayForUnlockCloser()
    {
        mBackPressLocked = true;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                if (mAdCloser != null)
                    mAdCloser.animate().setDuration(100).alpha(0.7f);
            }
        }, 3010);

        // Falls back to 300 ms when no value is stored under this key.
        int showOverlay = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);

        if (mMisclickOverlay != null)
            handler.postDelayed(() -> mMisclickOverlay.setVisibility(View.GONE), showOverlay);
    }

    private void bindClicks()
    {
        // If the closer view is absent, the refuse link is left unbound as well.
        if(mAdCloser == null) return;

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click sends a plain event and an ADS_NEW event that carries the placement,
                // provider and block ids.
                MetricaManager.getInstance().send("ADS", "click_close_btn");
                Map<String, Object> params = new HashMap<>();
                params.put("placement_id", mPlacementId);
                params.put("provider_id", mProviderId);
                params.put("block_id", mBlockId);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,"ADS_NEW", "click_close_btn", params);
                // Goes through onBackPressed, so it has no effect during the lock period.
                onBackPressed();
            }
        });
        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetricaManager.getInstance().send("ADS", "click_vip_btn");
                Map<String, Object> params = new HashMap<>();
                params.put("placement_id", mPlacementId);
                params.put("provider_id", mProviderId);
                params.put("block_id", mBlockId);
                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,"ADS_NEW", "click_vip_btn", params);
                Intent intent = new Intent(MyTargetNativeProfileAdActivity.this, VipStatusActivity.class);
                // Opens the VIP screen with a redirect flag and source code 10.
                intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                intent.putExtra("param_vip_source", 10);

                goToActivity(intent);
            }
        });
    }

    /**
     * Reads every intent extra into fields before the lookup, so the ids are filled in even when
     * the fallback ad is used. With no intent or no stored ad, the manager's ad is used; if that
     * is also missing, it returns and nothing is shown.
     */
    private void mountAd()
    {
        Intent intent = getIntent();
        NativeAd ad = null;
        if(intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");
            ad = (NativeAd) MyTargetNativeProfileAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        if(null == ad)
        {
            MyTargetNativeAdManager manager = MyTargetNativeAdManager.getInstance();
            if(null == manager)
            {
                return;
            }
            ad = manager.getNativeAd();
            if(null == ad)
            {
                return;
            }
        }

        mountVariantWithMyTargetCustomTpl(ad);
    }

    /**
     * Makes the wrapper visible first, then fills title, description, domain, icon and CTA text
     * from the banner, checking each optional view for null. If there is no banner it returns
     * early, so nothing is tracked and the store key is not removed.
     */
    private void mountVariantWithMyTargetCustomTpl(NativeAd ad)
    {
        if(mAdLayoutForMyTargetCustomTplWrapper != null)
            mAdLayoutForMyTargetCustomTplWrapper.setVisibility(View.VISIBLE);

        NativePromoBanner banner = ad.getBanner();
        if(banner == null) return;

        if (mCustomAdTitle != null) mCustomAdTitle.setText(banner.getTitle());
        if (mCustomAdDesc != null) {
            mCustomAdDesc.setVisibility(View.VISIBLE);
            mCustomAdDesc.setText(banner.getDescription());
        }
        if (mCustomAdDomain != null) {
            mCustomAdDomain.setVisibility(View.VISIBLE);
            mCustomAdDomain.setText(banner.getDomain());
        }
        if (mCustomAdIcn != null && banner.getIcon() != null) {
            mCustomAdIcn.setVisibility(View.VISIBLE);
            mCustomAdIcn.setImageBitmap(banner.getIcon().getBitmap());
        }
        if (mCustomAdMainButton != null && banner.getCtaText() != null) {
            mCustomAdMainButton.setText(banner.getCtaText());
        }

        // The SDK factory builds the media view and gives it the main image id; it is registered
        // only as a clickable view.
        MediaAdView mediaAdView = NativeViewsFactory.getMediaAdView(this);
        mediaAdView.setId(R.id.my_target_ad_main_img);

        final List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mCustomAdMainButton);
        clickableViews.add(mediaAdView);
        clickableViews.add(mCustomAdDomain);
        clickableViews.add(mCustomAdTitle);
        clickableViews.add(mCustomAdDesc);
        clickableViews.add(mCustomAdIcn);
        clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);

        // Hands the wrapper and the listed views to the SDK for impression and click handling.
        ad.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);

        final NativeAd nad = ad;

        // Register the views once more after a delay
        final Handler h = mRegisterHandler;
        // Registers again after 1000 ms with the same list, to which the wrapper has by then been
        // added a second time; onDestroy cancels this if it has not run yet.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);
                nad.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);
            }
        }, 1000);

        sendShowAdDetailToTracker();

        // Removal happens only after mounting, and only when the key came from the intent.
        if(keyInStore != null) MyTargetNativeProfileAdsMediationAdapter.getInstance().remove(keyInStore);
    }

    private boolean isLeftFromApplication = false;
    private long mOnLeftTimestamp;
    @Override
    protected void onPause() {
        // Flips on each pause and back again on the matching resume, so after each pause the flag
        // is true and the leave time is stamped.
        isLeftFromApplication ^= true;
        if (isLeftFromApplication){
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isLeftFromApplication) {
            // For example, a pause at t=1000 and a resume at t=3500 gives diff 2500, which is at
            // most 3000 and so counts as a misclick; a resume at t=4500 does not.
            long diff = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication ^= true;
            mOnLeftTimestamp = 0;

            if (diff <= MISCLICK_LIMIT_MS)
                onMisclickStat();
        }
    }
    /**
     * Sends two events: a typed ADS event with fixed mediation and type values, and an ADS_NEW
     * event with the ad's ids.
     */
    private void onMisclickStat() {
        Map<String, Object> analyticParams = new HashMap<>();
        analyticParams.put("mediation", "yandex");
        analyticParams.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,"ADS", "on_ad_misclick", analyticParams);
        Map<String, Object> mstatParams = new HashMap<>();
        mstatParams.put("placement_id", mPlacementId);
        mstatParams.put("provider_id", mProviderId);
        mstatParams.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS,"ADS_NEW", "misclick", mstatParams);
    }

    @Override
    protected void onDestroy() {
        mRegisterHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Logs nothing without a provider title; otherwise mPlacementId must parse as an int and
     * mRevenue as a float, or a NumberFormatException is thrown.
     */
    private void sendShowAdDetailToTracker()
    {
        if(mProviderTitle == null) {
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
