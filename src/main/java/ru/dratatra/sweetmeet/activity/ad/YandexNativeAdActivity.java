/*
 * Shows a fullscreen native ad that was loaded elsewhere. It binds the ad into one of three
 * layouts chosen by ad type, and sends statistics for the show, clicks, the close and VIP buttons,
 * and quick returns to the app. onCreate reads the close-button config for the requested
 * placement, wires the buttons and schedules the unlock of back press and the closer. It then
 * mounts the ad, which first takes it from the current adapter of the fullscreen loader for
 * placementRealId and otherwise from YandexNativeAdManager, finishing the activity when neither
 * has one. onPause and onResume measure time away from the app to report misclicks, and onDestroy
 * may run and clear the loader's close listener.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.MediaView;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;
import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.NativeAdType;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.YandexNativeAdManager;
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
import ru.dratatra.sweetmeet.providers.advert.YandexFullscreenCloseConfig;
import ru.dratatra.sweetmeet.providers.advert.YandexFullscreenCloseModel;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;

/**
 * The ad fields are filled from intent extras in mountAd, and the statistics methods read them
 * later, so those methods only see real values once mountAd has run.
 */
public class YandexNativeAdActivity extends BaseActivity
{
    /**
     * Upper bound in milliseconds on time spent away from the app between onPause and onResume
     * that onResume still reports as a misclick.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Read from the providerTitle extra; while it is null, sendAdClickEvent and
     * sendShowAdDetailToTracker return without doing anything.
     */
    private String mProviderTitle;
    @BindView(R.id.ad_control_wrapper)
    @Nullable
    CardView mAdControlWrapper;
    @BindView(R.id.ad_closer)
    @Nullable
    ImageView mAdCloser;
    @BindView(R.id.refuse_advert)
    @Nullable
    TextView mRefuseCloser;
    /**
     * mountAd binds the ad into exactly one of these three containers, picked by NativeAdType, and
     * makes only that one visible.
     */
    @BindView(R.id.native_content_ad_container)
    @Nullable
    NativeAdView mContentAdView;
    @BindView(R.id.native_image_ad_container)
    @Nullable
    NativeAdView mImageAdView;
    @BindView(R.id.native_appinstall_ad_container)
    @Nullable
    NativeAdView mAppInstallAdView;
    /**
     * Hidden by a delayed task in startDelayForUnlockCloser after a number of milliseconds read
     * from SharedPrefs.
     */
    @BindView(R.id.ad_misclick_overlay)
    RelativeLayout mMisclickOverlay;
    /**
     * Only whether this is null matters: onPause marks the show state on the loader's adapter only
     * when the keyAdInStore extra was present.
     */
    private String keyInStore;
    private String mProviderId;
    private String mPlacementId;
    private String mBlockId;
    /**
     * Kept as strings from the intent; sendShowAdDetailToTracker parses mRevenue as a float when
     * it builds the paid event.
     */
    private String mRevenue;
    private String mPrecision;
    /**
     * Set to true in startDelayForUnlockCloser and back to false by its delayed runnable; while
     * true, the back callback ignores presses.
     */
    private boolean mBackPressLocked = false;
    /**
     * Wall-clock time of the last onPause that set isLeftFromApplication; onResume resets it to 0.
     */
    private long mOnLeftTimestamp;
    /**
     * Flipped in onPause and flipped back in onResume, so it is true only between a pause and the
     * next resume.
     */
    private boolean isLeftFromApplication = false;
    private String mSource;
    private String placementRealId;
    private String placementRequestedId;
    /**
     * Stays null when the requested placement has no config; both behavior checks also require
     * hasPlacementCloseConfig.
     */
    private YandexFullscreenCloseModel.YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR closeBehavior;
    private boolean hasPlacementCloseConfig;
    /**
     * Set once mountAd has a NativeAd, even if binding it then throws; the unlock runnable sends
     * placement_show_ok only when this is true.
     */
    private boolean mAdMounted = false;

    @Override
    public int getLayoutResource()
    {
        // The alternate layout is used when fullscreen behaviors are enabled, and the same flag
        // later decides whether the delayed container click forwarding is installed.
        if (AdvertSettingsProvider.getInstance().isYandexFullscreenBehaviorsEnabled()) {
            return R.layout.activity_yandex_native_ad_alt;
        }
        return R.layout.activity_yandex_native_ad;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered with this activity as owner, so the dispatcher removes it when the activity
        // is destroyed; it finishes only after the unlock.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mBackPressLocked) {
                    return;
                }
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        // mSource must be set before mountAd and sendShowAdDetailToTracker, which check it for
        // max_custom_yandex_mediation.
        if (getIntent().hasExtra("source")) {
            mSource = getIntent().getStringExtra("source");
        }

        Window w = getWindow();
        // Lets the layout draw under the status bar while keeping stable insets.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        BaseUtils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        w.setStatusBarColor(0x80000000);

        if (getIntent() != null) {
            // May be null when the extra is missing; the config lookups below and the statistics
            // maps all accept that, and the maps just omit the key.
            placementRequestedId = getIntent().getStringExtra("placement_requested_id");

            YandexFullscreenCloseConfig yandexFullscreenCloseConfig = AdvertSettingsProvider.getInstance().getYandexFullscreenConfig();
            YandexFullscreenCloseModel placementConfig = yandexFullscreenCloseConfig.getPlacementConfig(placementRequestedId);
            // hasPlacementCloseConfig is computed separately from placementConfig, so a behavior
            // applies only when both the config exists and its behavior matches.
            hasPlacementCloseConfig = yandexFullscreenCloseConfig.hasPlacementConfig(placementRequestedId);

            if (placementConfig != null) {
                closeBehavior = placementConfig.getBehavior();
            }
        }

        // With HIDE_UNTIL_TIMEOUT the closer starts hidden, and the unlock runnable makes it
        // visible again.
        if (mAdCloser != null && hasPlacementCloseConfig && closeBehavior == YandexFullscreenCloseModel.YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.HIDE_UNTIL_TIMEOUT) {
            mAdCloser.setVisibility(View.GONE);
        }

        // startDelayForUnlockCloser runs before mountAd, but its runnable is posted to this
        // thread's looper, so even with a 0 ms delay it runs after onCreate returns, when
        // mAdMounted is already set.
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    private void bindClicks()
    {
        // Both listeners are skipped when the closer view is absent, including the one for
        // mRefuseCloser.
        if (mAdCloser == null) {
            return;
        }

        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a click_close_btn event with placement, provider and block ids; the two
                // placement strings are added only when non-null.
                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mPlacementId);

                if (placementRealId != null) {
                    params.put("placement_string_real", placementRealId);
                }
                if (placementRequestedId != null) {
                    params.put("placement_string_requested", placementRequestedId);
                }

                params.put("provider_id", mProviderId);
                params.put("block_id", mBlockId);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", params);
                // Routes the close through the back handling path rather than calling finish
                // directly.
                onBackPressed();
            }
        });

        mRefuseCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends click_vip_btn with the same parameters as the close button, then opens
                // VipStatusActivity marked as a redirect.
                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mPlacementId);
                if (placementRealId != null) {
                    params.put("placement_string_real", placementRealId);
                }
                if (placementRequestedId != null) {
                    params.put("placement_string_requested", placementRequestedId);
                }

                params.put("provider_id", mProviderId);
                params.put("block_id", mBlockId);
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_vip_btn", params);
                Intent vipStatus = new Intent(YandexNativeAdActivity.this, VipStatusActivity.class);
                vipStatus.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                vipStatus.putExtra("param_vip_source", 10);
                goToActivity(vipStatus);
            }
        });
    }

    /**
     * Reads the ad extras, finds the NativeAd, sets an event listener, then binds it into the
     * container matching its type; it finishes the activity when no ad can be found.
     */
    private void mountAd()
    {
        NativeAd nativeAdController = null;

        Intent data = getIntent();

        if (data != null) {
            keyInStore = data.getStringExtra("keyAdInStore");
            mProviderTitle = data.getStringExtra("providerTitle");
            mBlockId = data.getStringExtra("blockId");
            mRevenue = data.getStringExtra("revenue");
            // The extra key is spelled presicion and has to match the key used by the sender.
            mPrecision = data.getStringExtra("presicion");
            mProviderId = data.getStringExtra("providerId");

            mPlacementId = data.getStringExtra("placement_id");
            placementRealId = data.getStringExtra("placement_real_id");

            AdsFullscreenMediation advertLoaderByProvider;
            // The same plain-or-dual loader choice is repeated in sendShowAdDetailToTracker,
            // onDestroy and onPause, so all of them reach the same loader for placementRealId.
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled() == false) {
                advertLoaderByProvider = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }
            else {
                advertLoaderByProvider = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            if (advertLoaderByProvider != null) {
                try {
                    // For the custom mediation source the ad comes from getHiddenAd, otherwise
                    // from getAd; an ad of the wrong class throws ClassCastException, which the
                    // catch swallows, leaving the controller null for the fallback.
                    if (mSource != null && mSource.equals("max_custom_yandex_mediation")) {
                        // наш собственный адаптер для посредника MAX
                        if (advertLoaderByProvider.getCurrentAdapter() != null && advertLoaderByProvider.getCurrentAdapter().getHiddenAd() != null) {
                            nativeAdController = (NativeAd) advertLoaderByProvider.getCurrentAdapter().getHiddenAd();
                        }
                    }
                    else {
                        if (advertLoaderByProvider.getCurrentAdapter() != null && advertLoaderByProvider.getCurrentAdapter().getAd() != null) {
                            nativeAdController = (NativeAd) advertLoaderByProvider.getCurrentAdapter().getAd();
                        }
                    }
                }
                catch (Exception e) {

                }
            }
        }

        // если вдруг там null попробуем из предыдущего способа через yandexNativeAdManager
        if (nativeAdController == null) {
            // A null manager ends the activity at once, before any listener or binder is set.
            YandexNativeAdManager yandexNativeAdManager = YandexNativeAdManager.getInstance();

            if (yandexNativeAdManager == null) {
                finish();
                return;
            }

            nativeAdController = yandexNativeAdManager.getAd();
        }

        // Reached when the manager exists but holds no ad.
        if (nativeAdController == null) {
            finish();
            return;
        }
        // Set before binding, so placement_show_ok is still sent if bindNativeAd throws below.
        mAdMounted = true;

        // Only onLeftApplication acts: it records the click statistics and finishes, so returning
        // from the ad's target lands on the previous screen.
        nativeAdController.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onLeftApplication() {
                onClickStat();
                finish();
            }

            @Override
            public void onReturnedToApplication() {
            }

            @Override
            public void onImpression(@Nullable @org.jetbrains.annotations.Nullable ImpressionData impressionData) {
            }
        });

        // App-install ads bind into mAppInstallAdView; the same ImageView serves as both favicon
        // and icon.
        if (nativeAdController.getAdType() == NativeAdType.APP_INSTALL) {
            NativeAdViewBinder nativeAdViewBinder = new NativeAdViewBinder.Builder(mAppInstallAdView)
                    .setAgeView((TextView) findViewById(R.id.appinstall_age))
                    .setBodyView((TextView) findViewById(R.id.appinstall_body))
                    .setCallToActionView((TextView) findViewById(R.id.appinstall_call_to_action))
                    .setFaviconView((ImageView) findViewById(R.id.appinstall_icon))
                    .setIconView((ImageView) findViewById(R.id.appinstall_icon))
                    .setMediaView((MediaView) findViewById(R.id.appinstall_mediaview))
                    .setSponsoredView((TextView) findViewById(R.id.appinstall_sponsored))
                    .setTitleView((TextView) findViewById(R.id.appinstall_title))
                    .setWarningView((TextView) findViewById(R.id.appinstall_warning))
                    .setFeedbackView((ImageView) findViewById(R.id.ad_appinstall_feedback))
                    .setDomainView((TextView) findViewById(R.id.ad_yandex_appinstall_domain))
                    .setPriceView((TextView) findViewById(R.id.ad_yandex_appinstall_price))
                    .build();

            try {
                // Visibility and show statistics follow the bind, so a NativeAdException leaves
                // the container hidden and sends no show event; the exception is only logged.
                nativeAdController.bindNativeAd(nativeAdViewBinder);
                mAppInstallAdView.setVisibility(View.VISIBLE);
                onShowStats();
            } catch (NativeAdException exception) {
                Log.d("==ads", exception.getMessage());
            }

            // With fullscreen behaviors off, one second after mounting, a click on the content
            // container is forwarded as a click on the description view bound to the ad body.
            if (AdvertSettingsProvider.getInstance().isYandexFullscreenBehaviorsEnabled() == false) {
                new Handler().postDelayed(() -> {
                    findViewById(R.id.native_content_ad_container).setOnClickListener((v) -> {
                        findViewById(R.id.ad_yandex_native_desc).performClick();
                    });
                }, 1000);
            }
        }
        // если комбинированный формат
        else if (nativeAdController.getAdType() == NativeAdType.CONTENT) {
            // Content ads bind into mContentAdView; icon and favicon again share one ImageView,
            // and the description view receives the body text.
            NativeAdViewBinder nativeAdViewBinder = new NativeAdViewBinder.Builder(mContentAdView)
                    .setAgeView((TextView) findViewById(R.id.ad_yandex_native_age))
                    .setBodyView((TextView) findViewById(R.id.ad_yandex_native_desc))
                    .setDomainView((TextView) findViewById(R.id.ad_yandex_native_domain))
                    .setFaviconView((ImageView) findViewById(R.id.ad_yandex_native_icon))
                    .setIconView((ImageView) findViewById(R.id.ad_yandex_native_icon))
                    .setMediaView((MediaView) findViewById(R.id.ad_yandex_native_main_media))
                    .setSponsoredView((TextView) findViewById(R.id.ad_yandex_native_sponsor))
                    .setTitleView((TextView) findViewById(R.id.ad_yandex_native_title))
                    .setWarningView((TextView) findViewById(R.id.ad_yandex_native_warning))
                    .setFeedbackView((ImageView) findViewById(R.id.ad_content_feedback))
                    .build();

            // клик по кнопке передаем на описание объявления
            findViewById(R.id.ad_yandex_native_main_btn).setOnClickListener((v) -> {
                // Forwarding to the description lets a click on the main button be handled by the
                // view bound to the ad body.
                findViewById(R.id.ad_yandex_native_desc).performClick();
            });

            try {
                // As in the other branches, the container becomes visible and show statistics are
                // sent only when binding succeeds.
                nativeAdController.bindNativeAd(nativeAdViewBinder);
                mContentAdView.setVisibility(View.VISIBLE);
                onShowStats();
            }
            catch (NativeAdException exception) {
                Log.d("==ads", exception.getMessage());
            }

            if (AdvertSettingsProvider.getInstance().isYandexFullscreenBehaviorsEnabled() == false) {
                // Same delayed forwarding as the app-install branch, also skipped when fullscreen
                // behaviors are enabled.
                new Handler().postDelayed(() -> {
                    findViewById(R.id.native_content_ad_container).setOnClickListener((v) -> {
                        findViewById(R.id.ad_yandex_native_desc).performClick();
                    });
                }, 1000);
            }
        }
        // если только баннер
        else {
            // Any other ad type is treated as image-only and binds just the media and feedback
            // views into mImageAdView.
            NativeAdViewBinder nativeAdViewBinder = new NativeAdViewBinder.Builder(mImageAdView)
                    .setMediaView((MediaView) findViewById(R.id.ad_yandex_native_image_main_media))
                    .setFeedbackView((ImageView) findViewById(R.id.ad_image_feedback))
                    .build();

            try {
                nativeAdController.bindNativeAd(nativeAdViewBinder);
                mImageAdView.setVisibility(View.VISIBLE);
                onShowStats();
            } catch (NativeAdException exception) {
                Log.d("==ads", exception.getMessage());
            }

            // Same one-second delayed forwarding as the other two branches, also skipped when
            // fullscreen behaviors are enabled.
            if (AdvertSettingsProvider.getInstance().isYandexFullscreenBehaviorsEnabled() == false) {
                new Handler().postDelayed(() -> {
                    findViewById(R.id.native_content_ad_container).setOnClickListener((v) -> {
                        findViewById(R.id.ad_yandex_native_desc).performClick();
                    });
                }, 1000);
            }
        }
    }

    /**
     * Called from onLeftApplication; sends click_on_ad with placement, provider and block ids,
     * then the mediation click event.
     */
    private void onClickStat()
    {
        HashMap<String, Object> params = new HashMap<>();

        params.put("placement_id", mPlacementId);
        if (placementRealId != null) {
            params.put("placement_string_real", placementRealId);
        }
        if (placementRequestedId != null) {
            params.put("placement_string_requested", placementRequestedId);
        }
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_on_ad", params);
        sendAdClickEvent();
    }

    /**
     * Called from onResume when the user came back within MISCLICK_LIMIT_MS; its parameters match
     * those of click_on_ad.
     */
    private void onMisclickStat()
    {
        HashMap<String, Object> params = new HashMap<>();

        params.put("placement_id", mPlacementId);
        if (placementRealId != null) {
            params.put("placement_string_real", placementRealId);
        }
        if (placementRequestedId != null) {
            params.put("placement_string_requested", placementRequestedId);
        }
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", params);
    }

    /**
     * Called once per successful bind; it increments a counter, logs an advert_view event through
     * AdsHelper with the placement ids and block id, and then sends the tracker details.
     */
    private void onShowStats()
    {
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
        AdsHelper.logEvent(params, "block_id", mBlockId, params);
        sendShowAdDetailToTracker();

        Log.i("==adv", "ADVERT SHOWN: place_id: " + placementRequestedId );
    }

    /**
     * Does nothing without a provider title; otherwise it reports the click to
     * MediationPaidEventsProvider keyed by mBlockId.
     */
    private void sendAdClickEvent()
    {
        if (mProviderTitle == null) {
            return;
        }

        if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled() == false) {
            FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }
        else {
            DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }

        // The block id is the key the show path used in registerPaidEvent, so click and paid event
        // refer to the same entry.
        MediationPaidEventsProvider.getInstance().sendAdClickEvent(mBlockId);
    }

    /**
     * Logs the display and registers a paid event for the loader's current ad unit; it is skipped
     * without a provider title, for the custom mediation source, or when the loader has no current
     * unit.
     */
    private void sendShowAdDetailToTracker()
    {
        if (mProviderTitle == null) {
            return;
        }

        // для собственного адаптера MAX показ здесь не регистрируем
        if (mSource != null && mSource.equals("max_custom_yandex_mediation")) {
            return;
        }

        AdsFullscreenMediation advertLoaderByProvider;
        if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled() == false) {
            advertLoaderByProvider = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }
        else {
            advertLoaderByProvider = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }

        if (advertLoaderByProvider != null && advertLoaderByProvider.getCurrentAdUnit() != null) {
            // Gets or creates the entry for the unit's requested placement id and fills it from
            // the unit and from the adapter's networkName and blockId event details before logging
            // the display.
            MediationPNDProvider.getInstance().getOrCreate(advertLoaderByProvider.getCurrentAdUnit().getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoaderByProvider.getRealPlaceId()))
                    .setAdGroup(advertLoaderByProvider.getCurrentAdUnit().getGroup())
                    .setPlacementId(advertLoaderByProvider.getCurrentAdUnit().getPlacementId())
                    .setProviderTitle(advertLoaderByProvider.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                    .setBlockId(advertLoaderByProvider.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                    .sendLogAdDisplayed()
            ;

            // mPlacementId must parse as an int and mRevenue as a float. With a null or non-numeric
            // extra, no paid event is registered.
            try {
                // Built as a native-format interstitial from the unit's placement data plus the
                // intent's title, block id, revenue and precision; for example, mPlacementId "12"
                // and mRevenue "0.35" give 12 and 0.35f.
                MediationPaidEventData mediationPaidEventData = new MediationPaidEventData(advertLoaderByProvider.getCurrentAdUnit().getRequestedPlacementId(), advertLoaderByProvider.getRealPlaceId(),
                        AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoaderByProvider.getRealPlaceId()),
                        Integer.parseInt(mPlacementId),
                        advertLoaderByProvider.getCurrentAdUnit().getGroup(),
                        mProviderTitle,
                        mBlockId,
                        Float.parseFloat(mRevenue),
                        mPrecision,
                        "native",
                        MediationPaidEventData.UnitType.interstitial,
                        false);

                MediationPaidEventsProvider.getInstance().registerPaidEvent(mBlockId, mediationPaidEventData);
            } catch (NumberFormatException | NullPointerException e) {
                Log.d("==ads", "paid event skipped: " + e.getMessage());
            }
        }
    }

    /**
     * Locks back press now and schedules two independent tasks on one Handler: unlocking the
     * closer and hiding the misclick overlay.
     */
    private void startDelayForUnlockCloser()
    {
        mBackPressLocked = true;
        Handler handler = new Handler();

        long unlockCloserDelay;
        // Only INSTANT with a placement config unlocks immediately; every other case, including a
        // missing config, waits 3010 ms.
        if (hasPlacementCloseConfig && closeBehavior == YandexFullscreenCloseModel.YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.INSTANT) {
            unlockCloserDelay = 0;
        } else {
            unlockCloserDelay = 3010;
        }
        // When it runs, it unlocks, shows a hidden closer for HIDE_UNTIL_TIMEOUT, fades the closer
        // to 0.7 alpha over 100 ms, and sends placement_show_ok if an ad was mounted.
        handler.postDelayed((new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;

                if (hasPlacementCloseConfig && closeBehavior == YandexFullscreenCloseModel.YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.HIDE_UNTIL_TIMEOUT) {
                    if (mAdCloser != null) {
                        mAdCloser.setVisibility(View.VISIBLE);
                    }
                }

                if (mAdCloser != null) {
                    mAdCloser.animate().setDuration(100).alpha(0.7f);
                }

                if (!mAdMounted) {
                    return;
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("placement_id", mPlacementId);
                params.put("block_id", mBlockId);
                params.put("format", "fullscreen");
                params.put("network", "yandex");

                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "DEBUG_EVENTS", "placement_show_ok", params);
            }
        }), unlockCloserDelay);

        // The overlay delay defaults to 300 ms when no value is stored; it runs separately from
        // the unlock, so with the default the overlay disappears well before a 3010 ms unlock.
        int timeForMisclickAdOverlay = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);
        handler.postDelayed(() -> {
            if (mMisclickOverlay != null) {
                mMisclickOverlay.setVisibility(View.GONE);
            }
        }, timeForMisclickAdOverlay);
    }

    @Override
    public void onDestroy()
    {
        // When both settings are off, the activity is simply destroyed and no close listener is
        // run.
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs() == false
                && AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled() == false)
        {
            super.onDestroy();

        } else {
            // For the fallback reward placement with chat save and recover enabled, the helper's
            // fullscreen close listener is run instead of the loader's.
            if (ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled()
                    && placementRealId != null
                    && placementRealId.equals(AdsMediationBase.Places.FULLSCREEN_REWARD_FALLBACK.getId())) {

                ChatSaveRecoverAdvertHelper.INSTANCE.invokeFullscreenCloseListener();
            } else {
                // вызываем close listener вручную и сбрасываем его
                AdsMediationBase advertLoaderByProvider;
                if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled() == false) {
                    advertLoaderByProvider = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
                } else {
                    advertLoaderByProvider = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
                }

                if (advertLoaderByProvider != null) {
                    AdsMediationBase.OnAdvertCloseListener closeListener = advertLoaderByProvider.getOnCloseListener();
                    if (closeListener != null) {
                        // The listener is cleared right after it runs, so a later close through
                        // this loader cannot run it again.
                        closeListener.onAdvertClose();
                        advertLoaderByProvider.setOnCloseListener(null);
                    }
                }
            }

            super.onDestroy();
        }
    }

    @Override
    public void onPause()
    {
        // Marks the show state on the current adapter only when the keyAdInStore extra was
        // provided and the loader and adapter exist.
        if (keyInStore != null) {
            AdsFullscreenMediation advertLoaderByProvider;
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled() == false) {
                advertLoaderByProvider = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }
            else {
                advertLoaderByProvider = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            // если адаптер есть, отмечаем у него состояние показа
            if (advertLoaderByProvider != null && advertLoaderByProvider.getCurrentAdapter() != null) {
                advertLoaderByProvider.getCurrentAdapter().setShowState();
            }
        }

        // Starting from false, the first pause sets this to true and records the time; the next
        // onResume sets it back to false.
        isLeftFromApplication = !isLeftFromApplication;

        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Example: a pause at time t and a resume at t + 2500 ms give leftMs 2500, which is at
        // most 3000, so a misclick is reported; at t + 4000 nothing is sent.
        if (isLeftFromApplication) {
            long leftMs = System.currentTimeMillis() - mOnLeftTimestamp;

            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;

            if (leftMs <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }
}
