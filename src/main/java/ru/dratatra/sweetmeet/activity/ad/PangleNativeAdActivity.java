/*
 * Shows a Pangle native ad that a fullscreen mediation loader has already loaded, and reports its
 * lifecycle to statistics and paid-event trackers. onCreate installs a back handler, locks back
 * presses for a short delay and binds the close and VIP buttons. mountAd() then reads placement
 * and provider data from the launching Intent, looks up the loader by placementRealId and fills
 * the views from that loader's current ad. Show and click callbacks from the ad SDK feed the
 * display and paid-event trackers. onPause and onResume time how long the user stays away to flag
 * misclicks, and onDestroy hands control back to a close listener.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventData;
import ru.dratatra.sweetmeet.mediation.MediationPaidEventsProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ChatSaveRecoverAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

/**
 * View fields are bound by ButterKnife and may be null when the layout lacks the view; only
 * mMisclickOverlay and mAdLogo are looked up as required.
 */
public class PangleNativeAdActivity extends BaseActivity {
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;
    @BindView(R.id.ad_control_wrapper)
    @Nullable
    FrameLayout mAdControlWrapper;
    @BindView(R.id.ad_layout_for_pangle_custom_tpl_wrapper)
    @Nullable
    RelativeLayout mAdLayoutForPangle;
    @BindView(R.id.ad_closer)
    @Nullable
    ImageView mAdCloser;
    @BindView(R.id.refuse_advert)
    @Nullable
    TextView mRefuseCloser;
    @BindView(R.id.advert_cover)
    @Nullable
    RelativeLayout mAdCover;
    @BindView(R.id.pangle_ad_title)
    @Nullable
    TextView mAdTitle;
    @BindView(R.id.pangle_ad_icon)
    @Nullable
    ImageView mAdIcn;
    @BindView(R.id.pangle_ad_domain)
    @Nullable
    TextView mAdDomain;
    @BindView(R.id.pangle_ad_desc)
    @Nullable
    TextView mAdDesc;
    @BindView(R.id.pangle_ad_main_btn)
    @Nullable
    Button mAdMainButton;
    @BindView(R.id.pangle_ad_main_img)
    @Nullable
    ImageView mAdMainImg;
    @BindView(R.id.pangle_ad_video_view)
    @Nullable
    FrameLayout mAdVideoView;
    /**
     * Set in startDelayForUnlockCloser and cleared by its delayed task; while it is true, the back
     * callback ignores presses.
     */
    private boolean mBackPressLocked = false;
    /**
     * One window in milliseconds serves two purposes: a return to the app within this time after
     * leaving counts as a misclick, and the back unlock fires 10 ms after it.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Wall-clock time of the pause that started the current away period; reset to 0 when onResume
     * consumes it.
     */
    private long mOnLeftTimestamp;
    /**
     * Only checked for null in onPause, where a non-null key makes the loader's adapter mark the
     * ad as shown.
     */
    private String keyInStore;
    private String mPlacementId;
    @BindView(R.id.pangle_ad_logo)
    RelativeLayout mAdLogo;

    private String mProviderId;
    private String mBlockId;
    private String mProviderTitle;
    private String mRevenue;
    private String mPrecision;
    private String placementRealId;
    private String placementRequestedId;
    /**
     * Set by onPause and cleared by onResume, so a normal pause/resume pair leaves it false again.
     */
    private boolean isLeftFromApplication = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_pangle_nativead;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is registered with this activity as lifecycle owner; it swallows back
        // presses until the delayed unlock clears mBackPressLocked.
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

        // The lock starts before the ad is mounted, so the delay counts from activity creation
        // rather than from when the ad appears.
        startDelayForUnlockCloser();

        mountAd();
    }

    /**
     * Attaches both button listeners, but the early return on a missing closer view also skips the
     * refuse button's listener.
     */
    private void bindClicks() {
        if (mAdCloser == null) {
            return;
        }

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Optional placement strings are added only when known, so the event carries three
                // to five keys; the three fixed keys may hold null values.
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

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ADS_NEW", "click_close_btn", params);
                PangleNativeAdActivity.this.onBackPressed();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ADS_NEW", "click_vip_btn", params);

                // Opens the VIP status screen with the redirect flag set and vip source 10.
                Intent intent = new Intent(PangleNativeAdActivity.this, VipStatusActivity.class);
                intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                intent.putExtra("param_vip_source", 10);

                PangleNativeAdActivity.this.goToActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Close listeners are notified only when at least one of the two fullscreen display
        // settings is on; otherwise the activity just tears down.
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs() || AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            // For the reward fallback placement with chat save and recover enabled, the helper's
            // close listener is invoked instead, and the early return skips the loader listener.
            if (ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled() &&
                    AdsMediationBase.Places.FULLSCREEN_REWARD_FALLBACK.getId().equals(placementRealId)) {
                ChatSaveRecoverAdvertHelper.INSTANCE.invokeFullscreenCloseListener();
                super.onDestroy();
                return;
            }

            // The loader is chosen the same way as in mountAd, so the listener belongs to the
            // loader whose ad was shown here.
            AdsMediationBase advertLoader = !AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled() ?
                    FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId) :
                    DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

            if (advertLoader != null) {
                AdsMediationBase.OnAdvertCloseListener onCloseListener = advertLoader.getOnCloseListener();
                if (onCloseListener != null) {
                    onCloseListener.onAdvertClose();
                    // The listener is cleared after firing, so one close is reported only once
                    // even if the loader is used again.
                    advertLoader.setOnCloseListener(null);
                }

            }
        }

        super.onDestroy();
    }

    /**
     * Reads every extra before the loader lookup, because the lookup key placementRealId comes
     * from the Intent. With no Intent or no loaded ad, nothing is mounted and the views keep their
     * inflated state.
     */
    private void mountAd() {
        Intent intent = getIntent();
        PAGNativeAd adStorage = null;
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

            AdsFullscreenMediation advertLoader = !AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled() ?
                    FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId) :
                    DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            // Each link is checked because a loader may exist with no adapter, or with an adapter
            // that has no ad yet; the cast expects that ad to be a Pangle native ad.
            if (advertLoader != null && advertLoader.getCurrentAdapter() != null && advertLoader.getCurrentAdapter().getAd() != null) {
                adStorage = (PAGNativeAd) advertLoader.getCurrentAdapter().getAd();
            }

        }

        if (adStorage == null) {
            return;
        }

        mountAd(adStorage);
    }

    /**
     * Sends the misclick event with the same key set as the close and VIP taps.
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

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW", "misclick", params);
    }

    /**
     * Runs from the SDK click callback. It reports the click by mBlockId only, and a null
     * mProviderTitle suppresses the event entirely.
     */
    private void sendAdClickEvent() {
        if (mProviderTitle == null) {
            return;
        }

        AdsFullscreenMediation advertLoader;
        if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
            advertLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        } else {
            advertLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }
        MediationPaidEventsProvider.getInstance().sendAdClickEvent(mBlockId);

    }

    /**
     * Runs when the SDK reports the ad as shown. It first logs the display through
     * MediationPNDProvider, keyed by the ad unit's requested placement id, then registers a paid
     * event under the same mBlockId key that sendAdClickEvent later uses.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) {
            return;
        }

        AdsFullscreenMediation advertLoader;
        if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
            advertLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        } else {
            advertLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }
        // Without a loader or a current ad unit, neither the display log nor the paid event is
        // sent.
        if (advertLoader == null || advertLoader.getCurrentAdUnit() == null) {
            return;
        }

        MediationPNDProvider.getInstance()
                .getOrCreate(advertLoader.getCurrentAdUnit().getRequestedPlacementId())
                .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoader.getRealPlaceId()))
                .setAdGroup(advertLoader.getCurrentAdUnit().getGroup())
                .setPlacementId(advertLoader.getCurrentAdUnit().getPlacementId())
                .setProviderTitle(advertLoader.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                .setBlockId(advertLoader.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                .sendLogAdDisplayed();

        // placement_id must be an integer string and revenue a float string; otherwise no paid
        // event is registered.
        try {
            // For example, placement_id "12" and revenue "0.35" yield 12 and 0.35f. A null revenue
            // makes Float.parseFloat throw NullPointerException, and a null or non-numeric
            // placement id makes Integer.parseInt throw NumberFormatException; both are swallowed.
            MediationPaidEventData eventData = new MediationPaidEventData(advertLoader.getCurrentAdUnit().getRequestedPlacementId(),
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

            MediationPaidEventsProvider.getInstance().registerPaidEvent(mBlockId, eventData);
        } catch (NumberFormatException | NullPointerException ignored) {
        }
    }

    @Override
    public void onPause() {
        // Only an ad opened with a store key marks the adapter's ad as shown when the activity
        // pauses.
        if (this.keyInStore != null) {
            AdsFullscreenMediation advertLoader;
            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                advertLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {
                advertLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }
            if (advertLoader != null && advertLoader.getCurrentAdapter() != null) {
                advertLoader.getCurrentAdapter().setShowState();
            }

        }

        // The flag becomes true on the pause after a normal resume, and only then is the leave
        // time taken; any pause counts, not only one caused by an ad click.
        isLeftFromApplication = !isLeftFromApplication;
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, leaving at 10000 ms and returning at 11500 ms gives 1500 ms, which is
        // within the 3000 ms limit, so a misclick is logged; a 4000 ms absence logs nothing.
        if (isLeftFromApplication) {
            long stopTime = System.currentTimeMillis();
            long totalTimeStaffWidget = stopTime - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if (totalTimeStaffWidget <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }

    }

    /**
     * Fills each present view from the ad's native data, then registers the views with the SDK,
     * which handles their taps and reports show and click events back through the callback.
     */
    private void mountAd(PAGNativeAd adStorage) {
        if (mAdLayoutForPangle != null) {
            mAdLayoutForPangle.setVisibility(View.VISIBLE);
        }

        if (mAdTitle != null) {
            mAdTitle.setText(adStorage.getNativeAdData().getTitle());
        }

        if (mAdDesc != null) {
            mAdDesc.setVisibility(View.VISIBLE);
            mAdDesc.setText(adStorage.getNativeAdData().getDescription());
        }

        if (mAdIcn != null && adStorage.getNativeAdData().getIcon() != null) {
            mAdIcn.setVisibility(View.VISIBLE);
            Glide.with(this).load(adStorage.getNativeAdData().getIcon().getImageUrl()).into(mAdIcn);
        }


        if (mAdMainButton != null) {
            // TextUtils.isEmpty covers both null and "", so a missing call-to-action text falls
            // back to the btn_go string.
            mAdMainButton.setText(TextUtils.isEmpty(adStorage.getNativeAdData().getButtonText()) ? getString(R.string.btn_go) : adStorage.getNativeAdData().getButtonText());
        }

        // The SDK supplies its own logo view, and the cast expects it to be an ImageView; when
        // present, it is stretched to fill mAdLogo.
        ImageView imgAdLogo = (ImageView) adStorage.getNativeAdData().getAdLogoView();

        if (mAdLogo != null && imgAdLogo != null) {
            RelativeLayout.LayoutParams adLogoLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mAdLogo.addView(imgAdLogo, adLogoLp);
        }

        if (mAdVideoView != null) {
            // The container is cleared first, so it holds only this ad's media view.
            mAdVideoView.removeAllViews();
            mAdVideoView.addView(adStorage.getNativeAdData().getMediaView());
        }


        //定义可点击区域
        List<View> interactionViews = new ArrayList<>();
        // Any of these views may be null, since all of them except mAdLogo are optional bindings.
        interactionViews.add(mAdMainButton);
        interactionViews.add(mAdLogo);
        interactionViews.add(mAdTitle);
        interactionViews.add(mAdDesc);
        interactionViews.add(mAdIcn);
        interactionViews.add(mAdVideoView);
        interactionViews.add(mAdLayoutForPangle);

        // mAdMainButton is the only entry passed in this second list, separate from the wider
        // interaction list above.
        List<View> clickABleViews = new ArrayList<>();
        clickABleViews.add(mAdMainButton);
        // mAdCover is the container handed to the SDK. Show and click events reach the trackers
        // only through this callback, and onAdDismissed only delegates to the base class.
        adStorage.registerViewForInteraction(mAdCover, interactionViews, clickABleViews, null,
                new PAGNativeAdInteractionCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        sendAdClickEvent();
                    }

                    @Override
                    public void onAdShowed() {
                        super.onAdShowed();
                        sendShowAdDetailToTracker();
                    }

                    @Override
                    public void onAdDismissed() {
                        super.onAdDismissed();
                    }

                });
    }

    /**
     * Two timers share one Handler created on the current thread's looper. The back lock lifts
     * after 3010 ms, and then the closer fades to 0.7 alpha over 100 ms.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;

        Handler startCounter = new Handler();
        startCounter.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                if (mAdCloser != null) {
                    mAdCloser.animate().setDuration(100).alpha(0.7f);
                }
            }
        }, MISCLICK_LIMIT_MS + 10);

        // The overlay hides after the stored timeForMisclickAdOverlay value in milliseconds, 300
        // when none is stored, independently of the back lock.
        int overlayPeriod = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);

        if (mMisclickOverlay != null)
            startCounter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mMisclickOverlay.setVisibility(View.GONE);
                }
            }, overlayPeriod);
    }
}
