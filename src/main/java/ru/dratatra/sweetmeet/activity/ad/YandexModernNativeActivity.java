/*
 * Shows an already loaded native ad full screen and reports its display, clicks and closing to the
 * app's statistics and mediation logs. On creation, mountAd reads placement and provider details
 * from the launching Intent and picks the single or the dual fullscreen loader for the real
 * placement, depending on a setting. It then takes the ad from that loader's current adapter, and
 * if there is no ad the screen finishes at once. bind fills the layout's views from the ad and
 * logs the display, while bindHeader blocks back and the close button until a progress animation
 * ends. The Intent values kept in fields are shared by every statistics helper, and onDestroy
 * calls the loader's close listener so the caller can carry on.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ChatSaveRecoverAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class YandexModernNativeActivity extends BaseActivity
{
    @BindView(R.id.cvIcon)          CardView cvIcon;
    /**
     * These three views form the header that bindHeader drives: a progress fill, a loading or
     * loaded text, and the close button.
     */
    @BindView(R.id.controlProgress) ProgressBar controlProgress;
    @BindView(R.id.controlText)     TextView controlText;
    @BindView(R.id.controlExit)     Button controlExit;
    @BindView(R.id.nativeAdView)   NativeAdView nativeAdView;

    @BindView(R.id.tvTitle)        TextView  tvTitle;
    @BindView(R.id.tvDomain)       TextView  tvDomain;
    @BindView(R.id.tvWarning)      TextView  tvWarning;
    @BindView(R.id.tvSponsored)    TextView  tvSponsored;
    @BindView(R.id.cta)            TextView  cta;
    @BindView(R.id.tvBody)         TextView  tvBody;
    @BindView(R.id.tvPrice)        TextView  tvPrice;
    @BindView(R.id.ivIcon)         ImageView ivIcon;
    @BindView(R.id.ivFeedback)     ImageView ivFeedback;
    @BindView(R.id.ivFavicon)      ImageView ivFavicon;
    /**
     * bindHeader hides this view after the "timeForMisclickAdOverlay" delay, which is 300 ms when
     * the preference is not set.
     */
    @BindView(R.id.preventMisclickOverlay)  View missclickOverlay;

    @BindView(R.id.mediaView)      MediaView mediaView;

    /**
     * Filled from the "keyAdInStore" extra and only tested for null in onPause, where it decides
     * whether the adapter is told the ad was shown.
     */
    private String keyInStore;
    /**
     * These Intent extras stay null when the extra is missing, and they are put straight into the
     * statistics maps and mediation logs.
     */
    private String mPlacementId;
    private String mPrecision;
    private String mRevenue;
    private String mBlockId;
    private String mProviderTitle;
    private String mProviderId;

    /**
     * placementRealId selects the loader and the header texts, while placementRequestedId is only
     * reported, and only when it is non-null.
     */
    private String placementRequestedId;
    private String placementRealId;
    /**
     * The value "max_custom_yandex_mediation" makes mountAd take the adapter's hidden ad and makes
     * sendShowAdDetailToTracker log nothing.
     */
    private String mSource;

    /**
     * Set by bindHeader and cleared when the progress animation ends. While it is set, the back
     * callback swallows the press.
     */
    private boolean mBackPressLocked;

    private long mOnLeftTimestamp;
    private final int MISCLICK_LIMIT_MS = 3000;

    private boolean isLeftFromApplication = false;
    /**
     * Copied from the loader payload's "on_exit" entry, and for the "profile" placement it
     * switches the header to the exit texts.
     */
    private boolean isProfileExitShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Content is laid out behind the status bar, and then the bar colour is set directly,
        // which Android only honours while FLAG_TRANSLUCENT_STATUS is off.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        BaseUtils.setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(Integer.MIN_VALUE);

        // The callback is tied to this activity's lifecycle and is enabled from the start, so a
        // locked press is consumed here and does not reach the default back handling.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mBackPressLocked) return;
                finish();
            }
        });

        // mountAd may call finish() before onCreate returns, and in that case no views are bound
        // and no header is started.
        mountAd();
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.activity_yandex_native_content_modern;
    }

    /**
     * The builder registers each view for its asset role, and the SDK fills those views during
     * bindNativeAd.
     */
    private void bind(final NativeAd nativeAd)
    {
        final NativeAdViewBinder viewBinder = new NativeAdViewBinder.Builder(nativeAdView)
                .setTitleView(tvTitle)
                .setDomainView(tvDomain)
                .setWarningView(tvWarning)
                .setSponsoredView(tvSponsored)
                .setFeedbackView(ivFeedback)
                .setCallToActionView(cta)
                .setMediaView(mediaView)
                .setIconView(ivIcon)
                .setFaviconView(ivFavicon)
                .setPriceView(tvPrice)
                .build();

        // APP_INSTALL ads show the price and icon and hide the favicon, and every other type does
        // the opposite. For example, a content ad ends with tvPrice and ivIcon GONE and ivFavicon
        // VISIBLE.
        tvPrice.setVisibility(nativeAd.getAdType() == NativeAdType.APP_INSTALL ? View.VISIBLE : View.GONE);
        ivIcon.setVisibility(nativeAd.getAdType() == NativeAdType.APP_INSTALL ? View.VISIBLE : View.GONE);
        ivFavicon.setVisibility(nativeAd.getAdType() == NativeAdType.APP_INSTALL ? View.GONE : View.VISIBLE);

        try {
            nativeAd.bindNativeAd(viewBinder);

            // These run after binding, so any of the three views that still has empty text is
            // collapsed instead of leaving a gap.
            tvBody.setVisibility(tvBody.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
            tvWarning.setVisibility(tvWarning.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
            tvSponsored.setVisibility(tvSponsored.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);

            // The ad view is revealed and the display is logged only when bindNativeAd did not
            // throw. Otherwise the view keeps its layout visibility and nothing is sent.
            nativeAdView.setVisibility(View.VISIBLE);

            sendShowAdDetailToTracker();

        } catch (NativeAdException nativeAdException) { }
    }

    private void bindHeader()
    {
        // Back stays locked from here until the progress animation's end callback clears it.
        mBackPressLocked = true;
        int misclickDelayTimeout = SharedPrefs.getInstance().getInt("timeForMisclickAdOverlay", 300);
        // The Handler is created on the main thread here, so the overlay is hidden on that thread
        // after the delay. The null check covers a view that was never bound.
        new Handler().postDelayed(() -> {
            if (missclickOverlay != null) {
                missclickOverlay.setVisibility(View.GONE);
            }
        }, misclickDelayTimeout);

        setHeaderText(getLoadingHeaderText());

        if (controlExit != null)
        {
            controlExit.setEnabled(false);
            // The button is enabled only when the animation ends, so a click always comes after
            // unlocking. It sends "click_close_btn", adding the two placement strings only when
            // they are non-null.
            controlExit.setOnClickListener((view) -> {
                HashMap<String, Object> values = new HashMap<>();
                values.put("placement_id", mPlacementId);
                if (placementRealId != null) {
                    values.put("placement_string_real", placementRealId);
                }
                if (placementRequestedId != null) {
                    values.put("placement_string_requested", placementRequestedId);
                }
                values.put("provider_id", mProviderId);
                values.put("block_id", mBlockId);
                StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ADS_NEW",
                        "click_close_btn",
                        values);
                // This goes through the back dispatcher callback, which finishes the activity now
                // that mBackPressLocked is false.
                onBackPressed();
            });
        }

        // The progress runs linearly from 0 to 100 over the configured close delay. With a 4000 ms
        // delay, for example, the bar shows 50 after 2000 ms.
        ValueAnimator progressBarAnimator = ValueAnimator.ofInt(0, 100);
        progressBarAnimator.addUpdateListener(valueAnimator ->
                controlProgress.setProgress((Integer)valueAnimator.getAnimatedValue()));
        progressBarAnimator.setDuration(AdvertSettingsProvider.getInstance().getNativeFullscreenCloseDelayInMs());
        progressBarAnimator.setInterpolator(new LinearInterpolator());
        // When the animation finishes, it unlocks back, swaps the header to the loaded text and
        // enables the close button, in that order.
        progressBarAnimator.addListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                mBackPressLocked = false;
                setHeaderText(getLoadedHeaderText());
                if (controlExit != null) {
                    controlExit.setEnabled(true);
                }
            }
        });
        progressBarAnimator.start();
    }

    /**
     * This maps the real placement to a code and then to a string resource.
     * "meeting-feed-fullscreen" (1) and unknown placements both fall to the default exit text. For
     * example, "profile" with isProfileExitShow false gives advert_text_profile_context_loaded.
     */
    private String getLoadedHeaderText(){
        int currentPlaceId;
        switch (placementRealId) {
            case "meeting-feed-fullscreen":
                currentPlaceId = 1;
                break;
            case "profile":
                currentPlaceId = 2;
                break;
            case "messenger":
                currentPlaceId = 3;
                break;
            case "fullscreen_tabs":
                currentPlaceId = 4;
                break;
            default:
                currentPlaceId = -1;
                break;
        }

        switch (currentPlaceId) {
            case 4:
                return getString(R.string.advert_text_tabs_context_loaded);
            case 2:
                return !isProfileExitShow? getString(R.string.advert_text_profile_context_loaded) :
                        getString(R.string.advert_text_profile_exit_context_loaded);
            case 3:
                return getString(R.string.advert_text_messanger_context_loaded);
            default:
                return getString(R.string.advert_text_profile_exit_context_loaded);
        }
    }

    /**
     * This uses the same placement mapping as getLoadedHeaderText but returns the loading strings,
     * so the two switches must be changed together.
     */
    private String getLoadingHeaderText(){
        int currentPlaceId;
        switch (placementRealId) {
            case "meeting-feed-fullscreen":
                currentPlaceId = 1;
                break;
            case "profile":
                currentPlaceId = 2;
                break;
            case "messenger":
                currentPlaceId = 3;
                break;
            case "fullscreen_tabs":
                currentPlaceId = 4;
                break;
            default:
                currentPlaceId = -1;
                break;
        }

        switch (currentPlaceId) {
            case 4:
                return getString(R.string.advert_text_tabs_context_loading);
            case 2:
                return !isProfileExitShow ? getString(R.string.advert_text_profile_context_loading) :
                        getString(R.string.advert_text_profile_exit_context_loading);
            case 3:
                return getString(R.string.advert_text_messanger_context_loading);
            default:
                return getString(R.string.advert_text_profile_exit_context_loading);
        }
    }

    private void mountAd()
    {
        AdsFullscreenMediation advertsLoader = null;
        NativeAd nativeAd = null;

        Intent intent = getIntent();
        if (intent != null)
        {
            // The extra keys must match the ones the launching code puts in the Intent, including
            // the spelling "presicion".
            keyInStore = intent.getStringExtra("keyAdInStore");
            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");

            placementRealId = intent.getStringExtra("placement_real_id");
            placementRequestedId = intent.getStringExtra("placement_requested_id");
            mSource = intent.getStringExtra("source");

            // The loader is chosen the same way in every method of this class, so the same setting
            // value must lead each of them to the same loader.
            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                advertsLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);

            } else {
                advertsLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            // If the loader or its payload is null, the NullPointerException is swallowed and
            // isProfileExitShow stays false.
            try {
                if (advertsLoader.getPayload().get("on_exit") != null) {
                    isProfileExitShow = (Boolean) advertsLoader.getPayload().get("on_exit");
                }
            } catch (NullPointerException ignore) {}

            try {
                // A mediated source takes the adapter's hidden ad, and any other source takes its
                // regular ad. Any exception, including a failed cast to NativeAd, leaves nativeAd
                // null.
                if (mSource != null && mSource.equals("max_custom_yandex_mediation")) {
                    if (advertsLoader.getCurrentAdapter() != null && advertsLoader.getCurrentAdapter().getHiddenAd() != null) {
                        nativeAd = (NativeAd) advertsLoader.getCurrentAdapter().getHiddenAd();
                    }
                } else {
                    if (advertsLoader.getCurrentAdapter() != null && advertsLoader.getCurrentAdapter().getAd() != null) {
                        nativeAd = (NativeAd) advertsLoader.getCurrentAdapter().getAd();
                    }
                }
            } catch (Exception ignore) { }
        }

        // Without an ad the screen closes at once, and returning here skips the listener, the
        // binding and the header setup.
        if (nativeAd == null)
        {
            finish();
            return;
        }

        nativeAd.setNativeAdEventListener(new NativeAdEventListener() {
            @Override
            public void onAdClicked() {}

            // Leaving the app is treated as the ad click: it sends the click statistics and then
            // closes this screen. The other three callbacks do nothing.
            @Override
            public void onLeftApplication() {
                onClickStat();
                finish();
            }

            @Override
            public void onReturnedToApplication() {}

            @Override
            public void onImpression(@Nullable @org.jetbrains.annotations.Nullable ImpressionData impressionData) {}
        });

        // Binding runs before the header, so the back lock and the progress start only once the ad
        // has been set up.
        bind(nativeAd);
        bindHeader();
    }

    /**
     * This sends "click_on_ad" with the same keys as the close-button event, then forwards the
     * click to the mediation log.
     */
    private void onClickStat()
    {
        HashMap<String, Object> stats = new HashMap<>();
        stats.put("placement_id", mPlacementId);
        if (placementRealId != null) {
            stats.put("placement_string_real", placementRealId);
        }
        if (placementRequestedId != null) {
            stats.put("placement_string_requested", placementRequestedId);
        }
        stats.put("provider_id", mProviderId);
        stats.put("block_id", mBlockId);
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "click_on_ad",
                stats);

        sendAdClickEvent();
    }

    /**
     * This sends a "misclick" event with the same placement, provider and block keys as
     * onClickStat.
     */
    private void onMisclickStat(){
        HashMap<String, Object> stats = new HashMap<>();
        stats.put("placement_id", mPlacementId);
        if (placementRealId != null) {
            stats.put("placement_string_real", placementRealId);
        }
        if (placementRequestedId != null) {
            stats.put("placement_string_requested", placementRequestedId);
        }
        stats.put("provider_id", mProviderId);
        stats.put("block_id", mBlockId);
        StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "misclick",
                stats);
    }

    private void onShowStats() {
        Statistic.getInstance().increment(1011);

        HashMap<String, String> params = new HashMap<>();
        params.put("name", "advert_view");
        params.put("placement_id",         mPlacementId);
        if(placementRealId != null){
            params.put("placement_string_real", placementRealId);
        }
        if(placementRequestedId != null){
            params.put("placement_string_requested", placementRequestedId);
        }
        params.put("block_id",            mBlockId);

        // Display logging goes through sendShowAdDetailToTracker, so its provider-title and source
        // checks apply here as well.
        sendShowAdDetailToTracker();

        Log.i("==adv", "ADVERT SHOWN: place_id: " + placementRequestedId);
    }

    /**
     * Nothing is logged without a provider title. The mediation event is fetched or created under
     * the current ad unit's requested placement id, filled with this screen's values and sent as a
     * click.
     */
    private void sendAdClickEvent() {
        if (mProviderTitle == null) {
            return;
        }
        AdsFullscreenMediation advertsLoader = null;
        if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
            advertsLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        } else {
            advertsLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }
        // Without a resolved loader or a current ad unit, the click is not logged.
        if (advertsLoader != null && advertsLoader.getCurrentAdUnit() != null) {
            MediationPNDProvider
                    .getInstance()
                    .getOrCreate(advertsLoader.getCurrentAdUnit().getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertsLoader.getRealPlaceId()))
                    .setAdGroup(advertsLoader.getCurrentAdUnit().getGroup())
                    .setPlacementId(mPlacementId)
                    .setProviderTitle(mProviderTitle)
                    .setBlockId(mBlockId)
                    .sendLogAdClicked();
        }
    }

    /**
     * This returns early for a missing provider title or the mediated source, so those ads never
     * produce a display or watched log from this screen.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) {
            return;
        }
        if (mSource != null && mSource.equals("max_custom_yandex_mediation")) {
            return;
        }
        AdsFullscreenMediation advertsLoader = null;
        if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
            advertsLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        } else {
            advertsLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }
        if (advertsLoader != null && advertsLoader.getCurrentAdUnit() != null) {
            // The displayed event takes its provider title and block id from the adapter's
            // "networkName" and "blockId" details, and its placement id from the ad unit.
            MediationPNDProvider
                    .getInstance()
                    .getOrCreate(advertsLoader.getCurrentAdUnit().getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertsLoader.getRealPlaceId()))
                    .setAdGroup(advertsLoader.getCurrentAdUnit().getGroup())
                    .setPlacementId(advertsLoader.getCurrentAdUnit().getPlacementId())
                    .setProviderTitle(advertsLoader.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                    .setBlockId(advertsLoader.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                    .sendLogAdDisplayed();

            // The watched event uses the same event entry but marks it AD_WATCHED and fills it
            // from the Intent values, including revenue and precision.
            MediationPNDProvider
                    .getInstance()
                    .getOrCreate(advertsLoader.getCurrentAdUnit().getRequestedPlacementId())
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_WATCHED)
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertsLoader.getRealPlaceId()))
                    .setAdGroup(advertsLoader.getCurrentAdUnit().getGroup())
                    .setPlacementId(mPlacementId)
                    .setProviderTitle(mProviderTitle)
                    .setBlockId(mBlockId)
                    .setRevenue(mRevenue)
                    .setPrecision(mPrecision)
                    .sendLogAdWatched();
        }
    }

    private void setHeaderText(String text)
    {
        // The null check covers a header text view that was never bound.
        if (controlText != null)
        {
            controlText.setText(text);
        }
    }

    @Override
    public void onDestroy() {
        // The close listeners are only called when one of these two advert settings is on. With
        // both off, the activity is simply destroyed.
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs()
                || AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            // For the reward fallback placement with chat save/recover on, only the helper's close
            // listener fires. The loader's close listener is left untouched.
            if (ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled()
                    && AdsMediationBase.Places.FULLSCREEN_REWARD_FALLBACK.getId().equals(placementRealId)) {
                // Every return path still calls super.onDestroy().
                ChatSaveRecoverAdvertHelper.INSTANCE.invokeFullscreenCloseListener();
                super.onDestroy();
                return;
            }
            AdsMediationBase advertsLoader = null;

            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                advertsLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {
                advertsLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }
            if (advertsLoader != null) {
                // The listener is called once and then cleared from the loader, so a later destroy
                // through the same loader does not call it again.
                AdsMediationBase.OnAdvertCloseListener onAdvertCloseListener = advertsLoader.getOnCloseListener();
                if (onAdvertCloseListener != null) {
                    onAdvertCloseListener.onAdvertClose();
                    advertsLoader.setOnCloseListener(null);
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // When an ad key was passed, the current adapter is told its ad is being shown each time
        // the screen pauses.
        if (keyInStore != null) {
            AdsFullscreenMediation advertsLoader = null;
            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                advertsLoader = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {
                advertsLoader = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }
            if (advertsLoader != null && advertsLoader.getCurrentAdapter() != null) {
                advertsLoader.getCurrentAdapter().setShowState();
            }
        }
        // The flag flips on every pause, so the timestamp is taken on the first, third, fifth
        // pause and so on.
        isLeftFromApplication = !isLeftFromApplication;
        // remember when the user left the screen (every other pause)
        if (isLeftFromApplication) {
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }
}
