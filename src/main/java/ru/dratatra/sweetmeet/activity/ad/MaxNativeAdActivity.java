/*
 * Shows a native ad view, which a fullscreen mediation loader has already prepared, inside a
 * full-screen activity and reports show, click, close, VIP and misclick events to analytics.
 * onCreate registers a back handler, reads the "source" extra, wires the buttons, starts the
 * timers that lock closing and hide the overlay, and then calls mountAd. mountAd copies the
 * placement and provider extras into fields, takes the view from the loader's current adapter and
 * attaches it to rlAds. Every statistics method reads those fields. onPause and onResume measure
 * how long the user was away so a quick return counts as a misclick, and onDestroy notifies the
 * loader's close listener.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ChatSaveRecoverAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class MaxNativeAdActivity extends BaseActivity {

    /**
     * Set to true by startDelayForUnlockCloser and cleared by its first delayed runnable; while it
     * is set, the back callback ignores presses.
     */
    private boolean mBackPressLocked = false;
    /**
     * Kept so onDestroy can remove both pending runnables posted by startDelayForUnlockCloser.
     */
    private Handler mUnlockHandler;
    /**
     * A required binding, so it is non-null after binding; startDelayForUnlockCloser hides it once
     * the configured delay has passed.
     */
    @BindView(R.id.ad_overlay_disable)
    RelativeLayout mMisclickOverlay;

    @BindView(R.id.ad_control_wrapper)
    @Nullable
    CardView mAdControlWrapper;

    @BindView(R.id.ad_closer_image)
    @Nullable
    ImageView mAdCloser;

    @BindView(R.id.refuse_advert)
    @Nullable
    TextView mRefuseCloser;

    @BindView(R.id.rlAds)
    @Nullable
    RelativeLayout rlAds;

    /**
     * Read only by onPause, which touches the adapter's show state only when this extra was
     * present.
     */
    private String keyInStore;
    private String mProviderTitle;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private String mProviderId;
    private String mPlacementId;
    private String mSource;
    private String placementRequestedId;
    /**
     * Lookup key for the loader in both provider singletons; onDestroy also compares it against
     * the FULLSCREEN_REWARD_FALLBACK place id.
     */
    private String placementRealId;

    /**
     * Wall-clock time of the last pause that left the screen, or 0 after onResume has consumed it.
     */
    private long mOnLeftTimestamp;
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Flipped in onPause and flipped back in onResume, so it is true only between a pause and the
     * next resume.
     */
    private boolean isLeftFromApplication = false;

    /**
     * Returns before wiring anything when the close image is missing, so in that layout the refuse
     * button gets no listener either.
     */
    private void bindClicks() {
        if (mAdCloser == null) {
            return;
        }
        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Optional placement strings are left out of the map when they are null rather
                // than sent as null values.
                HashMap<String, Object> paramsForServer = new HashMap<String, Object>();
                paramsForServer.put("placement_id", mPlacementId);

                if (placementRealId != null) {

                    paramsForServer.put("placement_string_real", placementRealId);
                }

                if (placementRequestedId != null) {
                    paramsForServer.put("placement_string_requested", placementRequestedId);
                }

                paramsForServer.put("provider_id", mProviderId);
                paramsForServer.put("block_id", mBlockId);

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", paramsForServer);

                // This goes through the dispatcher callback registered in onCreate, so for the
                // first 3010 ms the click is logged but the screen stays open.
                MaxNativeAdActivity.this.onBackPressed();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                HashMap<String, Object> paramsForServer = new HashMap<String, Object>();
                paramsForServer.put("placement_id", mPlacementId);

                if (placementRealId != null) {

                    paramsForServer.put("placement_string_real", placementRealId);
                }

                if (placementRequestedId != null) {
                    paramsForServer.put("placement_string_requested", placementRequestedId);
                }

                paramsForServer.put("provider_id", mProviderId);
                paramsForServer.put("block_id", mBlockId);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_vip_btn", paramsForServer);

                // Opens the VIP screen flagged as a redirect with source code 10; this activity is
                // not finished here.
                Intent vipStatusIntent = new Intent(MaxNativeAdActivity.this, VipStatusActivity.class);
                vipStatusIntent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                vipStatusIntent.putExtra("param_vip_source", 10);
                MaxNativeAdActivity.this.goToActivity(vipStatusIntent);
            }
        });

    }

    /**
     * Must run after mSource is set in onCreate, because the source decides whether the hidden or
     * the regular ad is taken.
     */
    private void mountAd() {

        Intent intent = getIntent();

        MaxNativeAdView adView = null;
        AdsFullscreenMediation mediator = null;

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

            // The loader provider is chosen by the same flag in every method, so each method
            // reaches the same loader for placementRealId as long as the flag does not change.
            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {

                mediator = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {

                mediator = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            // Any exception here, including a failed cast to MaxNativeAdView or a missing loader,
            // is swallowed and leaves adView null.
            try {
                if (mSource != null && mSource.equals("max_custom_yandex_mediation")) {

                    if (mediator.getCurrentAdapter() != null && mediator.getCurrentAdapter().getHiddenAd() != null) {
                        adView = (MaxNativeAdView) mediator.getCurrentAdapter().getHiddenAd();
                    }
                } else {

                    if (mediator.getCurrentAdapter() != null && mediator.getCurrentAdapter().getAd() != null) {
                        adView = (MaxNativeAdView) mediator.getCurrentAdapter().getAd();
                    }
                }
            } catch (Exception e) {
                // ничего не делаем
            }


        }

        // Without a view the activity closes at once, so no display log or show statistics are
        // sent.
        if (adView == null) {
            finish();
            return;
        }

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

        // Android refuses to add a view that still has a parent, so the view is detached from its
        // previous container first.
        ViewParent adViewParent = adView.getParent();

        if (adViewParent instanceof ViewGroup) {
            ((ViewGroup) adViewParent).removeView(adView);
        }

        // Clears the container so only the mounted ad is shown.
        rlAds.removeAllViews();
        rlAds.addView(adView);

        // For the "max_custom_yandex_mediation" source the display log is skipped, but onShowStats
        // still runs.
        if (mSource != null && mSource.equals("max_custom_yandex_mediation")) {

        } else {
            AdsFullscreenMediation mediatorAddInPnd = null;

            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {

                mediatorAddInPnd = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {

                mediatorAddInPnd = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            if (mediatorAddInPnd != null) {

                if (mediatorAddInPnd.getCurrentAdUnit() != null) {

                    // Fills the entry keyed by the ad unit's requested placement id, taking the
                    // provider title and block id from the adapter's event details under
                    // "networkName" and "blockId".
                    MediationPNDProvider.getInstance().getOrCreate(mediatorAddInPnd.getCurrentAdUnit().getRequestedPlacementId())
                            .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mediatorAddInPnd.getRealPlaceId()))
                            .setAdGroup(mediatorAddInPnd.getCurrentAdUnit().getGroup())
                            .setPlacementId(mediatorAddInPnd.getCurrentAdUnit().getPlacementId())
                            .setProviderTitle(mediatorAddInPnd.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                            .setBlockId(mediatorAddInPnd.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                            .sendLogAdDisplayed();
                }
            }
        }

        onShowStats();
    }

    /**
     * Builds the same parameter set as the button handlers, sends a "click_on_ad" event, then logs
     * the click through sendAdClickEvent.
     */
    private void onClickStat() {

        HashMap<String, Object> paramsForServer = new HashMap<String, Object>();
        paramsForServer.put("placement_id", mPlacementId);

        if (placementRealId != null) {

            paramsForServer.put("placement_string_real", placementRealId);
        }

        if (placementRequestedId != null) {
            paramsForServer.put("placement_string_requested", placementRequestedId);
        }

        paramsForServer.put("provider_id", mProviderId);
        paramsForServer.put("block_id", mBlockId);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", paramsForServer);
        sendAdClickEvent();
    }

    /**
     * Called from onResume when the user comes back within MISCLICK_LIMIT_MS of leaving.
     */
    private void onMisclickStat() {

        HashMap<String, Object> paramsForServer = new HashMap<String, Object>();
        paramsForServer.put("placement_id", mPlacementId);

        if (placementRealId != null) {

            paramsForServer.put("placement_string_real", placementRealId);
        }

        if (placementRequestedId != null) {
            paramsForServer.put("placement_string_requested", placementRequestedId);
        }

        paramsForServer.put("provider_id", mProviderId);
        paramsForServer.put("block_id", mBlockId);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", paramsForServer);
    }

    /**
     * Sends the show counter and an "advert_view" event whose parameters are all strings, unlike
     * the SnowPlow maps.
     */
    private void onShowStats() {
        Statistic.getInstance().increment(1011);
        HashMap<String, String> params = new HashMap<>();
        params.put("name", "advert_view");
        params.put("placement_id", mPlacementId);

        if (placementRealId != null) {

            params.put("placement_string_real", placementRealId);
        }

        if (placementRequestedId != null) {
            params.put("placement_string_requested", placementRequestedId);
        }

        params.put("block_id", mBlockId);
        Statistic.getInstance().incrementEvent(params);

        Log.i("==adv", "ADVERT SHOWN: place_id: " + placementRequestedId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered with this activity as the lifecycle owner, so it handles the system back and
        // also this.onBackPressed() from the close image.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                if (mBackPressLocked) {
                    return;
                }

                finish();
            }
        });

        // Read before mountAd, which branches on mSource.
        if (getIntent().hasExtra("source")) {

            mSource = getIntent().getStringExtra("source");
        }

        // Listeners and timers are set up before mounting; if mountAd finishes early, onDestroy
        // still removes the pending runnables.
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_max_native_base;
    }


    @Override
    public void onDestroy() {

        // Drops the pending unlock and overlay runnables so they do not touch the views or send
        // events after destruction.
        if (mUnlockHandler != null) {
            mUnlockHandler.removeCallbacksAndMessages(null);
        }

        // The close notification happens only when one of these two settings is enabled.
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs() ||
                AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {

            // For the chat save and recover reward fallback place, the helper's listener replaces
            // the loader's close listener and the method returns early.
            if(ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled()
                    && AdsMediationBase.Places.FULLSCREEN_REWARD_FALLBACK.getId().equals(placementRealId)) {

                ChatSaveRecoverAdvertHelper.INSTANCE.invokeFullscreenCloseListener();
                super.onDestroy();
                return;
            }

            AdsMediationBase mediationBase = null;

            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {

                mediationBase = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {

                mediationBase = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            if (mediationBase != null) {
                // The listener is cleared after it is invoked, so a later destroy for the same
                // loader does not call it again.
                AdsMediationBase.OnAdvertCloseListener listener = mediationBase.getOnCloseListener();

                if (listener != null) {
                    listener.onAdvertClose();
                    mediationBase.setOnCloseListener(null);
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {

        // Marks the current adapter's show state only when the ad came with a store key.
        if (keyInStore != null) {

            AdsFullscreenMediation mediator = null;


            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {

                mediator = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {

                mediator = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            if (mediator != null) {

                if (mediator.getCurrentAdapter() != null) {

                    mediator.getCurrentAdapter().setShowState();
                }
            }
        }

        // Toggling assumes pause and resume alternate; after a resume the flag is false, so this
        // pause sets it to true.
        isLeftFromApplication = !isLeftFromApplication;

        // Remember when the user left so a quick return can be counted as a misclick
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Example: the user leaves at 10000 ms and returns at 12500 ms, so offset is 2500 and not
        // above 3000, which sends a misclick; a return at 13500 ms gives 3500 and sends nothing.
        if (isLeftFromApplication) {
            long offset = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (offset <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }

    /**
     * Does nothing without a provider title; unlike mountAd, it logs the intent's placement,
     * provider title and block id instead of the adapter's details.
     */
    private void sendAdClickEvent() {

        if (mProviderTitle == null) {
            return;
        }

        AdsFullscreenMediation mediationAddInPnd = null;

        if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {

            mediationAddInPnd = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        } else {

            mediationAddInPnd = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }

        if (mediationAddInPnd != null) {

            if (mediationAddInPnd.getCurrentAdUnit() != null) {

                MediationPNDProvider.getInstance().getOrCreate(mediationAddInPnd.getCurrentAdUnit().getRequestedPlacementId())
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(mediationAddInPnd.getRealPlaceId()))
                        .setAdGroup(mediationAddInPnd.getCurrentAdUnit().getGroup())
                        .setPlacementId(mPlacementId)
                        .setProviderTitle(mProviderTitle)
                        .setBlockId(mBlockId)
                        .sendLogAdClicked();
            }
        }
    }

    /**
     * Locks back presses, then schedules two runnables on one handler: the unlock at 3010 ms and
     * the overlay removal after a stored delay.
     */
    private void startDelayForUnlockCloser() {

        mBackPressLocked = true;
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // when this is called from onCreate.
        Handler handler = new Handler();
        mUnlockHandler = handler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unlocking lets the back callback finish the activity, and the close image fades
                // to 0.7 alpha over 100 ms as a visible cue.
                mBackPressLocked = false;

                if (mAdCloser != null) {
                    mAdCloser
                            .animate()
                            .setDuration(100)
                            .alpha(0.7f);
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mPlacementId);
                params.put("block_id", mBlockId);
                params.put("format", "fullscreen");
                params.put("network", "max");

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "DEBUG_EVENTS", "placement_show_ok", params);
            }
        }, 3010L);

        // Uses 300 ms when nothing is stored, so by default the overlay goes away long before the
        // closer unlocks at 3010 ms.
        int misclickOverlayDelay = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);

        handler.postDelayed(() -> {

            if (mMisclickOverlay != null) {
                mMisclickOverlay.setVisibility(View.GONE);
            }

        }, misclickOverlayDelay);
    }

}
