/*
 * Shows one myTarget native ad full-screen in its own template and reports what the user does with
 * it. onCreate lays the window under the status bar, wires the close and refuse buttons, and
 * starts timers that hold back closing and hide an anti-misclick overlay. It then mounts an ad
 * taken from the mediation adapter's store by a key in the launch intent, or else from
 * MyTargetNativeAdManager. The launch extras also supply the placement, provider and block ids
 * sent with ADS_NEW metrics events. A pause and resume within MISCLICK_LIMIT_MS count as a
 * misclick, and onDestroy cancels the delayed re-registration and unregisters the ad's views.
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
import ru.dratatra.sweetmeet.mediation.adapter.MyTargetNativeAdsMediationAdapter;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Utils;
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * Активити со встроенной рекламой myTarget
 * Стандартная стратегия окна - во весь экран
 */

public class MyTargetNativeAdActivity extends BaseActivity {

    /** Флаг, который будет регулировать обработку кнопки Back */
    private boolean mBackPressLocked = false;
    /**
     * Returning to the activity no later than this many ms after leaving it counts as a misclick:
     * back after 2000 ms is logged, back after 4000 ms is not.
     */
    private final int MISCLICK_LIMIT_MS = 3000;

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
     * Key of the ad in the mediation adapter's store; the entry is removed by this key once the ad
     * is mounted.
     */
    private String keyInStore;
    private String mProviderTitle;
    private String mProviderId;
    private String mPlacementId;
    private String mBlockId;
    private String mPrecision;
    /**
     * Revenue and precision arrive as string extras; when a provider title is present, revenue
     * must parse as a float or the tracker calls throw.
     */
    private String mRevenue;
    private NativeAd mNativeAd;
    /**
     * Runs the delayed ad re-registration; kept in a field so onDestroy can drop its pending
     * callback.
     */
    private Handler mAdHandler;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_mytarget_nativead;
    }

    @Override
    public void onBackPressed() {

        // Back is ignored until the timer in startDelayForUnlockCloser clears the lock, and this
        // also blocks the close button, which closes through onBackPressed.
        if (mBackPressLocked) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From API 21 the layout extends behind the status bar, which is why the control wrapper
        // gets a top margin below.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            Utils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Integer.MIN_VALUE);
        }

        // подгон расстояния для элементов под статус-бар
        int marginTop = Utils.getStatusBarHeight(this) + Utils.dpToPx(this, 5.0f);
        int marginRight = Utils.dpToPx(this, 5.0f);
        // The top margin is the status bar height plus 5 dp, so the close controls sit just below
        // the bar; the right margin is 5 dp.
        Utils.setMargins(mAdControlWrapper, 0, marginTop, marginRight, 0);

        bindClicks();
        startDelayForUnlockCloser();

        mountAd();
    }

    private void startDelayForUnlockCloser() {
        // Back is locked at once; the delayed task below releases it and fades the closer to 70%
        // opacity over 100 ms.
        mBackPressLocked = true;
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                mBackPressLocked = false;
                if (mAdCloser != null) {
                    mAdCloser.animate().setDuration(100).alpha(0.7f);
                }
            }
        };

        // Unlock fires 3010 ms after onCreate; this delay is not linked to MISCLICK_LIMIT_MS in
        // code.
        handler.postDelayed(r, 3000+10);

        // защитный оверлей от случайных кликов скрывается через заданное в настройках время
        int delayForMisclick = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);

        // The overlay delay comes from the SharedPrefs key timeForMisclickAdOverlay and is 300 ms
        // if unset, so with the default the overlay goes well before the closer unlocks.
        if (mMisclickOverlay != null) {
            handler.postDelayed(() -> {
                mMisclickOverlay.setVisibility(View.GONE);
            }, delayForMisclick);
        }
    }

    /**
     * Функция навешивает нажатия на закрытие и вип
     */
    private void bindClicks() {
        // Without a closer nothing is wired, the refuse button included; the refuse listener below
        // is set only when mAdCloser exists and relies on mRefuseCloser being bound too.
        if (mAdCloser == null) {
            return;
        }

        // всем кнопкам - событие нажатия
        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click is reported twice: a plain ADS event, then an ADS_NEW event with
                // placement, provider and block ids, which are null if the intent lacked them.
                MetricaManager.getInstance().send("ADS", "click_close_btn");

                HashMap<String, Object> data = new HashMap<>();

                data.put("placement_id", mPlacementId);
                data.put("provider_id", mProviderId);
                data.put("block_id", mBlockId);

                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_close_btn", (Map) data);

                // Closing goes through onBackPressed, so the 3010 ms Back lock applies to this
                // button too.
                onBackPressed();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MetricaManager.getInstance().send("ADS", "click_vip_btn");

                HashMap<String, Object> data = new HashMap<>();

                data.put("placement_id", mPlacementId);
                data.put("provider_id", mProviderId);
                data.put("block_id", mBlockId);

                MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW", "click_vip_btn", (Map) data);

                Intent intent = new Intent(MyTargetNativeAdActivity.this, VipStatusActivity.class);
                // Tells the VIP screen it was opened by redirect, with vip source 10, and opens it
                // through the base class's goToActivity.
                intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                intent.putExtra("param_vip_source", 10);

                goToActivity(intent);
            }
        });
    }

    private void mountAd() {
        NativeAd nativeAd = null;

        Intent startIntent = getIntent();

        if (startIntent != null) {
            keyInStore = startIntent.getStringExtra("keyAdInStore");
            mProviderTitle = startIntent.getStringExtra("providerTitle");
            mBlockId = startIntent.getStringExtra("blockId");
            mRevenue = startIntent.getStringExtra("revenue");
            mPrecision = startIntent.getStringExtra("presicion");
            mProviderId = startIntent.getStringExtra("providerId");
            mPlacementId = startIntent.getStringExtra("placement_id");

            // The intent's key picks the ad from the mediation adapter's store, and the cast
            // expects a NativeAd there; a missing entry falls through to the manager.
            nativeAd = (NativeAd)MyTargetNativeAdsMediationAdapter.getInstance().getAd(keyInStore);
        }

        // Fallback: the ad held by the MyTargetNativeAdManager singleton, used only when the
        // manager exists.
        if (nativeAd == null) {
            MyTargetNativeAdManager manager = MyTargetNativeAdManager.getInstance();
            if (manager == null) {
                return;
            }

            nativeAd = manager.getNativeAd();
        }

        if (nativeAd == null) {
            return;
        }

        mountVariantWithMyTargetCustomTpl(nativeAd);
    }

    /**
     * Отображение баннера, с помощью собственного шаблона. добавленный как модули
     */
    private void mountVariantWithMyTargetCustomTpl(final NativeAd ad) {
        // The template is shown before the banner check, so it is visible even when the ad has no
        // banner.
        if (mAdLayoutForMyTargetCustomTplWrapper != null) {
            mAdLayoutForMyTargetCustomTplWrapper.setVisibility(View.VISIBLE);
        }

        NativePromoBanner banner = ad.getBanner();
        // With no banner there are no texts, no view registration and no show event, and the store
        // entry stays in place.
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

        if (mCustomAdIcn != null && banner.getIcon() != null) {
            mCustomAdIcn.setVisibility(View.VISIBLE);
            mCustomAdIcn.setImageBitmap(banner.getIcon().getBitmap());
        }

        if (mCustomAdMainButton != null && banner.getCtaText() != null) {
            mCustomAdMainButton.setText(banner.getCtaText());
        }

        // The media view gets a fixed id and is registered as clickable with the button, texts,
        // icon and wrapper.
        MediaAdView mediaAdView = NativeViewsFactory.getMediaAdView(this);

        mediaAdView.setId(R.id.my_target_ad_main_img);

        // register for interaction
        final List<View> clickableViews = new ArrayList<>();

        clickableViews.add(mCustomAdMainButton);
        clickableViews.add(mediaAdView);

        clickableViews.add(mCustomAdDomain);
        clickableViews.add(mCustomAdTitle);
        clickableViews.add(mCustomAdDesc);
        clickableViews.add(mCustomAdIcn);

        clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);

        // Registration gives the template and its clickable views to the ad object; the ad is kept
        // so onDestroy can unregister them.
        ad.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);
        mNativeAd = ad;

        mAdHandler = new Handler();
        Handler h = mAdHandler;

        // One second later the same views are registered again through mAdHandler; onDestroy
        // removes this callback if the activity is destroyed first.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);

                ad.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);
            }
        }, 1000);

        // The show is logged once per mount, after registration, and the ad's entry is then
        // removed from the adapter's store.
        sendShowAdDetailToTracker();

        if (keyInStore != null) {
            MyTargetNativeAdsMediationAdapter.getInstance().remove(keyInStore);
        }
    }

    private long mOnLeftTimestamp;
    private boolean isLeftFromApplication = false;
    @Override
    protected void onPause() {

        // The flag is toggled, not set: it starts false, so the first pause sets it and records
        // the time, and the following onResume toggles it back.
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
            // Time away: leaving at t and returning at t+1500 gives a delta of 1500, within the
            // 3000 ms limit, so a misclick is recorded.
            long delta = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (delta <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    private void onMisclickStat() {
        // Sends two events: an ADS event tagged with fixed mediation and type values, then an
        // ADS_NEW misclick event with the placement, provider and block ids.
        HashMap<String, Object> data = new HashMap<>();
        data.put("mediation", "yandex");
        data.put("type", "native");
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS", "on_ad_misclick", (Map) data);

        data = new HashMap<>();
        data.put("placement_id", mPlacementId);
        data.put("provider_id", mProviderId);
        data.put("block_id", mBlockId);
        MetricaManager.getInstance().send(IStatSendable.STATS_PROVIDER.YA_METRICS, "ADS_NEW","misclick", (Map) data);
    }

    @Override
    protected void onDestroy() {
        // The pending re-registration is dropped first so it cannot run against a destroyed
        // activity; the ad's views are released after.
        if (mAdHandler != null) {
            mAdHandler.removeCallbacksAndMessages(null);
        }
        if (mNativeAd != null) {
            mNativeAd.unregisterView();
        }
        super.onDestroy();
    }

    /**
     * Логирование клика в трекер
     */
    private void sendAdClickEvent() {
        if (mProviderTitle == null) {
            return;
        }

        PNDTracker.getInstance().logAdClick(
                Integer.parseInt(mPlacementId),
                mProviderTitle,
                mBlockId,
                Float.parseFloat(mRevenue),
                mPrecision, null);
    }

    /**
     * Логирование отображения в трекер
     */
    private void sendShowAdDetailToTracker() {
        // Nothing is logged without a provider title; otherwise the placement id must parse as an
        // int and revenue as a float, or parseInt or parseFloat throws.
        if (mProviderTitle == null) {
            return;
        }

        PNDTracker.getInstance().logAd(
                Integer.parseInt(mPlacementId),
                mProviderTitle,
                mBlockId,
                Float.parseFloat(mRevenue),
                mPrecision, null);
    }
}
