/*
 * Shows a myTarget native ad full screen. On create it wires the close and VIP buttons, starts a
 * back-press lock and a misclick-overlay timer, then mounts an ad. The ad comes from the
 * placement's fullscreen loader (dual or single provider, picked by a settings flag), or else from
 * MyTargetNativeAdManager. A mounted ad fills the custom template views, registers them as
 * clickable with the SDK and reports a paid event built from Intent extras. Leaving and coming
 * back within 3000 ms is logged as a misclick. Pausing marks the loader's adapter as shown, and
 * destroying fires and clears the loader's close listener when either of two display flags is set.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.nativeads.factories.NativeViewsFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.MyTargetNativeAdManager;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ChatSaveRecoverAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MyTargetNativeAdActivity extends BaseActivity {

    /**
     * Required view with no null check, hidden by startDelayForUnlockCloser after the misclick
     * delay set in settings.
     */
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;

    @BindView(R.id.ad_control_wrapper)
    @Nullable
    FrameLayout mAdControlWrapper;

    @BindView(R.id.ad_layout_for_my_target_custom_tpl_wrapper)
    @Nullable
    RelativeLayout mAdLayoutForMyTargetCustomTplWrapper;

    @BindView(R.id.ad_closer)
    @Nullable
    ImageView mAdCloser;

    @BindView(R.id.refuse_advert)
    @Nullable
    TextView mRefuseCloser;

    @BindView(R.id.advert_cover)
    @Nullable
    RelativeLayout mAdCover;

    /**
     * Alternative closer set, required in the layout, shown and wired when the background-actions
     * flag is off.
     */
    @BindView(R.id.ad_alternative_wrapper)
    LinearLayout mAdControlWrapperAlt;
    @BindView(R.id.refuse_advert_alt)
    TextView mRefuseCloserAlt;
    @BindView(R.id.ad_closer_image_alt)
    ImageView mAdCloserAlt;

    @BindView(R.id.my_target_ad_title)
    @Nullable
    TextView mCustomAdTitle;
    @BindView(R.id.my_target_ad_icon)
    @Nullable
    ImageView mCustomAdIcn;
    @BindView(R.id.my_target_ad_domain)
    @Nullable
    TextView mCustomAdDomain;
    @BindView(R.id.my_target_ad_desc)
    @Nullable
    TextView mCustomAdDesc;
    @BindView(R.id.my_target_ad_main_btn)
    @Nullable
    Button mCustomAdMainButton;

    /**
     * Stays null if neither the placement's loader nor MyTargetNativeAdManager yields an ad.
     */
    private NativeAd ad;
    /**
     * Only tested for non-null in onPause, where it decides whether the loader's adapter is marked
     * as shown.
     */
    private String keyInStore;
    private String mProviderTitle;
    private String mBlockId;
    /**
     * Kept as text from the Intent and parsed with Float.parseFloat only when the paid event is
     * built, so "0.05" becomes 0.05f.
     */
    private String mRevenue;
    private String mPrecision;
    private String mProviderId;
    private String mPlacementId;
    /**
     * Key used to find this placement's loader in mountAd, the tracker, onPause and onDestroy, and
     * compared with FULLSCREEN_REWARD_FALLBACK in onDestroy.
     */
    private String placementRealId;
    private String placementRequestedId;
    /**
     * Wall-clock time of the pause that set isLeftFromApplication, reset to 0 once onResume has
     * measured it.
     */
    private long mOnLeftTimestamp;
    /**
     * While true the back callback ignores back; set at creation and cleared by the 3010 ms
     * runnable.
     */
    private boolean mBackPressLocked = false;
    /**
     * Set only after an ad object is found, and gates the placement_show_ok event.
     */
    private boolean mAdMounted = false;

    /**
     * A return within this many ms counts as a misclick, equality included: away 2500 ms reports
     * one, away 3500 ms does not.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Flipped by each onPause and flipped back by the onResume that follows, so it is true only
     * between a pause and its resume.
     */
    private boolean isLeftFromApplication = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_mytarget_nativead;
    }

    /**
     * Picks which closer set gets the click handlers. With the background-actions flag off, the
     * alternative wrapper is shown and wired; otherwise the primary wrapper and its optional
     * refuse view are used. If the layout has no ad_closer view, it returns first and wires
     * neither set.
     */
    private void bindClicks() {
        if (mAdCloser == null) {
            return;
        }

        if (!AdvertSettingsProvider.getInstance().isActionsBackgroundViewForMytargetEnabled()) {
            mAdControlWrapperAlt.setVisibility(View.VISIBLE);

            mAdCloserAlt.setOnClickListener(this::onAdCloserClick);
            mRefuseCloserAlt.setOnClickListener(this::onRefuserClick);
        } else {
            if (mAdControlWrapper != null) {
                mAdControlWrapper.setVisibility(View.VISIBLE);
            }

            mAdCloser.setOnClickListener(this::onAdCloserClick);

            if (mRefuseCloser != null) {
                mRefuseCloser.setOnClickListener(this::onRefuserClick);
            }
        }
    }

    private void hideMisclickOverlay() {
        mMisclickOverlay.setVisibility(View.GONE);
    }

    /**
     * Reads the Intent extras into fields, then takes the ad from the current adapter of the
     * loader for placementRealId. With no Intent, the extras stay null and only the manager
     * fallback is tried. The cast throws if the adapter holds an ad that is not a NativeAd.
     */
    private void mountAd() {
        Intent intent = getIntent();
        ad = null;

        if (intent != null) {
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");
            placementRealId = intent.getStringExtra("placement_real_id");
            placementRequestedId = intent.getStringExtra("placement_requested_id");

            AdsFullscreenMediation advertLoader;
            // The same flag picks the provider in sendShowAdDetailToTracker, onPause and
            // onDestroy, so each looks at the same loader.
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                advertLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {
                advertLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            // Each step of the chain is checked, since the loader, its adapter or the adapter's ad
            // can each be absent.
            if (advertLoader != null && advertLoader.getCurrentAdapter() != null && advertLoader.getCurrentAdapter().getAd() != null) {
                ad = (NativeAd) advertLoader.getCurrentAdapter().getAd();
            }
        }

        // Fallback source, used when there was no Intent or the loader gave no ad.
        if (ad == null) {
            MyTargetNativeAdManager myTargetNativeAdManager = MyTargetNativeAdManager.getInstance();

            if (myTargetNativeAdManager == null) {
                return;
            }

            ad = myTargetNativeAdManager.getNativeAd();
        }

        // With no ad from either source the template stays empty and mAdMounted stays false, so
        // placement_show_ok is never sent.
        if (ad == null) {
            return;
        }

        mAdMounted = true;
        mountVariantWithMyTargetCustomTpl(ad);
    }

    /**
     * Fills the template from the banner's title, description, domain, icon and CTA text. Each
     * view is optional and skipped when absent, and the icon and CTA are also skipped when the
     * banner lacks them. A null banner returns before registration and tracking, leaving only the
     * empty wrapper visible.
     */
    private void mountVariantWithMyTargetCustomTpl(NativeAd ad) {
        if (mAdLayoutForMyTargetCustomTplWrapper != null) {
            mAdLayoutForMyTargetCustomTplWrapper.setVisibility(View.VISIBLE);
        }

        final NativeBanner nativeBanner = ad.getBanner();

        if (nativeBanner == null) {
            return;
        }

        if (mCustomAdTitle != null) {
            mCustomAdTitle.setText(nativeBanner.getTitle());
        }

        if (mCustomAdDesc != null) {
            mCustomAdDesc.setVisibility(View.VISIBLE);
            mCustomAdDesc.setText(nativeBanner.getDescription());
        }

        if (mCustomAdDomain != null) {
            mCustomAdDomain.setVisibility(View.VISIBLE);
            mCustomAdDomain.setText(nativeBanner.getDomain());
        }

        if (mCustomAdIcn != null && nativeBanner.getIcon() != null) {
            mCustomAdIcn.setVisibility(View.VISIBLE);
            mCustomAdIcn.setImageBitmap(nativeBanner.getIcon().getBitmap());
        }

        if (mCustomAdMainButton != null && nativeBanner.getCtaText() != null) {
            mCustomAdMainButton.setText(nativeBanner.getCtaText());
        }

        View mediaAdView = NativeViewsFactory.getMediaAdView(this);
        mediaAdView.setId(R.id.my_target_ad_main_img);
        // The media view goes into the ad's container, where the SDK shows the ad's image.
        if (mAdLayoutForMyTargetCustomTplWrapper != null) {
            mAdLayoutForMyTargetCustomTplWrapper.addView(mediaAdView);
        }

        // Views the SDK treats as ad clicks; optional views missing from the layout go into the
        // list as null entries.
        final List<View> clickableViews = new ArrayList<>();
        clickableViews.add(mCustomAdMainButton);
        clickableViews.add(mediaAdView);
        clickableViews.add(mCustomAdDomain);
        clickableViews.add(mCustomAdTitle);
        clickableViews.add(mCustomAdDesc);

        clickableViews.add(mCustomAdIcn);
        clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);

        ad.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);

        // Register the views once more after the layout has settled
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickableViews.add(mAdLayoutForMyTargetCustomTplWrapper);
                ad.registerView(mAdLayoutForMyTargetCustomTplWrapper, clickableViews);
            }
        }, 1000);

        // Reached only after registration, so a null banner also means no paid event.
        sendShowAdDetailToTracker();
    }

    /**
     * Logs click_close_btn, then calls onBackPressed. The back callback ignores that during the
     * lock, so a close click before 3010 ms is logged but does not close the screen.
     */
    private void onAdCloserClick(View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("placement_id", mPlacementId);

        // The real and requested placement strings are added only when present, while the other
        // ids go in even when null, which HashMap allows.
        if (placementRealId != null) {
            params.put("placement_string_real", placementRealId);
        }

        if (placementRequestedId != null) {
            params.put("placement_string_requested", placementRequestedId);
        }

        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        StatisticsManager
                .getInstance()
                .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ADS_NEW",
                        "click_close_btn",
                        params
                );

        onBackPressed();
    }

    /**
     * Same payload as the close click under the event name misclick, sent from onResume.
     */
    private void onMisclickStat() {
        Map<String, Object> params = new HashMap<>();
        params.put("placement_id", mPlacementId);

        if (placementRealId != null) {
            params.put("placement_string_real", placementRealId);
        }

        if (placementRequestedId != null) {
            params.put("placement_string_requested", placementRequestedId);
        }

        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        StatisticsManager
                .getInstance()
                .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ADS_NEW",
                        "misclick",
                        params
                );
    }

    /**
     * Logs click_vip_btn and opens VipStatusActivity as a redirect with VIP source 10.
     */
    private void onRefuserClick(View view) {
        Map<String, Object> params = new HashMap<>();

        params.put("placement_id", mPlacementId);

        if (placementRealId != null) {
            params.put("placement_string_real", placementRealId);
        }

        if (placementRequestedId != null) {
            params.put("placement_string_requested", placementRequestedId);
        }

        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        StatisticsManager
                .getInstance()
                .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ADS_NEW",
                        "click_vip_btn",
                        params
                );

        Intent intentVip = new Intent(MyTargetNativeAdActivity.this, VipStatusActivity.class);
        intentVip.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
        intentVip.putExtra("param_vip_source", 10);
        goToActivity(intentVip);
    }

    /**
     * Builds a paid-event record for this impression and registers it under mBlockId. It needs
     * mProviderTitle and a loader with a current ad unit, and sends nothing without them.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) {
            return;
        }

        AdsFullscreenMediation advertLoader;
        if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
            advertLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        } else {
            advertLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }

        if (advertLoader == null || advertLoader.getCurrentAdUnit() == null) {
            return;
        }

        // Integer.parseInt(null) throws NumberFormatException and Float.parseFloat(null) throws
        // NullPointerException, so an absent or non-numeric placement_id or revenue extra is
        // caught and the event is quietly dropped.
        try {
            MediationPaidEventData paidEventData = new MediationPaidEventData(
                    advertLoader.getCurrentAdUnit().getRequestedPlacementId(),
                    advertLoader.getRealPlaceId(),
                    AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoader.getRealPlaceId()),
                    Integer.parseInt(mPlacementId),
                    advertLoader.getCurrentAdUnit().getGroup(),
                    mProviderTitle,
                    mBlockId,
                    Float.parseFloat(mRevenue),
                    mPrecision,
                    "native",
                    MediationPaidEventData.UnitType.interstitial,
                    false
            );

            MediationPaidEventsProvider.getInstance().registerPaidEvent(mBlockId, paidEventData);
        } catch (NumberFormatException | NullPointerException ignored) {
        }
    }

    /**
     * Locks back for 3010 ms. When the lock ends, the active closer fades to 0.7 alpha over 100 ms
     * and placement_show_ok is sent if an ad was mounted. The misclick overlay hides on its own
     * configured delay, which is independent of the lock.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;

        // One handler posts both the unlock and the overlay hide, each on its own delay.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;

                if (AdvertSettingsProvider.getInstance().isActionsBackgroundViewForMytargetEnabled()) {
                    if (mAdCloser != null) {
                        mAdCloser.animate().setDuration(100).alpha(0.7f);
                    }
                } else {
                    if (mAdCloserAlt != null) {
                        mAdCloserAlt.animate().setDuration(100).alpha(0.7f);
                    }
                }

                // The closer alpha is restored whether or not an ad was mounted. Since this runs
                // 3010 ms after onCreate, mountAd has already decided mAdMounted.
                if (!mAdMounted) {
                    return;
                }

                Map<String, Object> params = new HashMap<>();
                params.put("placement_id", mPlacementId);
                params.put("block_id", mBlockId);
                params.put("format", "fullscreen");
                params.put("network", "mytarget");

                StatisticsManager
                        .getInstance()
                        .send(
                                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "DEBUG_EVENTS",
                                "placement_show_ok",
                                params
                        );
            }
        }, 3010);

        if (mMisclickOverlay != null) {
            handler.postDelayed(() -> hideMisclickOverlay(), AdvertSettingsProvider.getInstance().getMytargetFullscreenMissClickDelayInMs());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces default back handling: back is swallowed while mBackPressLocked is set, and
        // after that it finishes this activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mBackPressLocked) {
                    return;
                }

                finish();
            }
        });

        bindClicks();
        startDelayForUnlockCloser();

        mountAd();
    }

    /**
     * When either display flag is set, calls the placement loader's close listener once and clears
     * it, so a later destroy finds none unless one is set again. super.onDestroy runs on both exit
     * paths.
     */
    @Override
    public void onDestroy() {
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs() ||
                AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()
        ) {

            // For the reward fallback placement with chat save enabled, the chat helper replaces
            // the loader listener, and super.onDestroy must still run before the early return.
            if (ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled() && AdsMediationBase.Places.FULLSCREEN_REWARD_FALLBACK.getId().equals(placementRealId)) {
                ChatSaveRecoverAdvertHelper.INSTANCE.invokeFullscreenCloseListener();

                super.onDestroy();

                return;
            }

            AdsMediationBase mediationLoader;
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                mediationLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {
                mediationLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            if (mediationLoader != null) {
                AdsMediationBase.OnAdvertCloseListener onCloseListener = mediationLoader.getOnCloseListener();
                if (onCloseListener != null) {
                    onCloseListener.onAdvertClose();
                    mediationLoader.setOnCloseListener(null);
                }
            }
        }

        super.onDestroy();
    }

    /**
     * If the activity got a store key, marks the loader's current adapter as shown. It then flips
     * the leave flag and stamps the time when the flag becomes true.
     */
    @Override
    public void onPause() {
        if (keyInStore != null) {
            AdsFullscreenMediation advertLoader;
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                advertLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {
                advertLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            if (advertLoader != null) {
                if (advertLoader.getCurrentAdapter() != null) {
                    advertLoader.getCurrentAdapter().setShowState();
                }
            }
        }

        isLeftFromApplication = !isLeftFromApplication;

        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    /**
     * Measures time away since the stamped pause. Paused at 10000 ms and resumed at 12200 ms gives
     * 2200, which is within 3000, so a misclick is reported. The first resume after creation finds
     * the flag false and does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isLeftFromApplication) {
            final long leftDuration = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (leftDuration <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
