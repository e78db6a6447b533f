/*
 * Shows one native ad full screen, taken from the fullscreen mediation loader registered for the
 * placement passed in the intent or, failing that, from AdMobNativeAdManager, and finishes when
 * neither has one. onCreate registers a back callback, wires the close and VIP controls, starts
 * timers that unlock closing and drop the tap-blocking overlay, then mounts the ad into either an
 * app layout or a content layout. The identifiers that mountAd reads from the intent feed every
 * statistics call and the loader lookups in onPause and onDestroy. Each lookup picks the dual or
 * the single loader provider from the same setting. onPause and onResume time trips away from the
 * screen so that quick returns are reported as misclicks. onDestroy notifies the loader's close
 * listener or the chat save-and-recover helper.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;
import java.util.Locale;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.AdMobNativeAdManager;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ChatSaveRecoverAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

import sg.bigo.ads.a.AdsHelper;

public class AdMobNativeAdActivity extends BaseActivity {
    /**
     * Root ad container; the asset views registered on it in mountAd and the final setNativeAd
     * call tie the ad's clicks and impressions to this view.
     */
    @BindView(R.id.native_ad_view)
    @Nullable
    NativeAdView mNativeAdView;

    @BindView(R.id.content_ad_media)
    @Nullable
    MediaView mContentAdMedia;

    @BindView(R.id.content_ad_media_container)
    @Nullable
    RelativeLayout mContentAdMediaContainer;

    @BindView(R.id.content_ad_text_container)
    @Nullable
    LinearLayout mContentAdTextLayout;

    @BindView(R.id.native_content_ad_container)
    @Nullable
    RelativeLayout mContentAdView;

    @BindView(R.id.content_ad_image)
    @Nullable
    ImageView mContentImage;

    @BindView(R.id.content_favicon)
    @Nullable
    ImageView mContentFavicon;

    @BindView(R.id.content_domain)
    @Nullable
    TextView mContentDomain;

    @BindView(R.id.content_body)
    @Nullable
    TextView mContentBody;

    @BindView(R.id.content_call_to_action)
    @Nullable
    Button mContentClickToAction;

    @BindView(R.id.content_title)
    @Nullable
    TextView mContentTitle;

    @BindView(R.id.app_title)
    @Nullable
    TextView mAppAdTitle;

    @BindView(R.id.app_icon)
    @Nullable
    ImageView mAppAdIcon;

    @BindView(R.id.app_call_to_action)
    @Nullable
    Button mAppClickToAction;

    @BindView(R.id.app_rating)
    @Nullable
    RatingBar mAppRating;

    @BindView(R.id.app_store)
    @Nullable
    TextView mAppStore;

    @BindView(R.id.app_body)
    @Nullable
    TextView mAppBody;

    @BindView(R.id.app_image)
    @Nullable
    MediaView mAppAdMedia;

    @BindView(R.id.app_image_legacy)
    @Nullable
    ImageView mAppAdImage;

    @BindView(R.id.native_app_ad_container)
    @Nullable
    RelativeLayout mAppAdView;

    /**
     * Gate for bindClicks: when this is null, no listener at all is attached, not even the VIP or
     * close controls.
     */
    @BindView(R.id.ad_closer)
    @Nullable
    FrameLayout mAdCloser;

    @BindView(R.id.ad_closer_image)
    @Nullable
    ImageView mAdCloserImage;

    @BindView(R.id.ad_closer_image_alt)
    @Nullable
    ImageView mAdCloserImageAlt;

    @BindView(R.id.refuse_advert)
    @Nullable
    TextView mRefuseCloser;

    @BindView(R.id.refuse_advert_alt)
    @Nullable
    TextView mRefuseCloserAlt;

    /**
     * Visible only when the extended close area is enabled; its empty click handler consumes taps
     * so they do not reach the ad beneath.
     */
    @BindView(R.id.ad_control_wrapper)
    @Nullable
    CardView mAdControlWrapper;

    /**
     * Overlay hidden once the configured misclick delay from startDelayForUnlockCloser has passed.
     */
    @BindView(R.id.ad_overlay_disable)
    @Nullable
    RelativeLayout mAdDisableView;

    /**
     * Visibility is the opposite of mAdControlWrapper, so exactly one control wrapper shows when
     * both exist.
     */
    @BindView(R.id.ad_alternative_wrapper)
    @Nullable
    LinearLayout mAdControlWrapperAlt;

    /**
     * Read from the keyAdInStore extra; onPause touches the loader's adapter only when this is
     * non-null.
     */
    private String keyInStore;
    private String mProviderTitle;
    private String mBlockId;
    private String mPlacementId;
    /**
     * placementRealId keys every loader lookup, and both ids are added to statistics only when
     * they are non-null.
     */
    private String placementRealId, placementRequestedId;
    private String mProviderId;
    private String mRevenue;
    private String mPrecision;
    /**
     * Set by startDelayForUnlockCloser and cleared by its 3010 ms timer; while it is set, the back
     * callback ignores back presses, so a close tap logs its statistic but does not finish.
     */
    private boolean mBackPressLocked = false;
    /**
     * Wall-clock time of the pause that began the current absence; onResume resets it to 0.
     */
    private long mOnLeftTimestamp;
    /**
     * A return within this many milliseconds of a pause counts as a misclick, with the limit
     * itself included.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Flipped by onPause and flipped back by onResume, so each pause/resume pair marks one
     * absence.
     */
    private boolean isLeftFromApplication = false;

    /**
     * TextUtils.isEmpty treats null as empty, so a store with a null advertiser gives true (app
     * layout), while an ad with both values, or only an advertiser, gives false (content layout).
     */
    private boolean adHasOnlyStore(NativeAd ad) {
        String store = ad.getStore();
        String advertiser = ad.getAdvertiser();

        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    /**
     * Reads fields such as mPlacementId only when a click happens, so it may run before mountAd
     * fills them.
     */
    private void bindClicks() {
        if (mAdCloser == null) {
            return;
        }

        if (mAdControlWrapper != null) {
            // The extended-close setting chooses between two control sets: the card wrapper with
            // mAdCloser and mRefuseCloser, or the alternative wrapper with mAdCloserImageAlt and
            // mRefuseCloserAlt.
            mAdControlWrapper.setVisibility(AdvertSettingsProvider.getInstance().isExtendCloseAreaForAdmobEnabled() ? View.VISIBLE : View.GONE);
            mAdControlWrapper.setOnClickListener(AdMobNativeAdActivity::onAdControlWrapperClick);
        }
        if (mAdControlWrapperAlt != null) {
            mAdControlWrapperAlt.setVisibility(AdvertSettingsProvider.getInstance().isExtendCloseAreaForAdmobEnabled() ? View.GONE : View.VISIBLE);
        }

        if (AdvertSettingsProvider.getInstance().isExtendCloseAreaForAdmobEnabled()) {
            mAdCloser.setOnClickListener(v -> {
                onCloseButtonClick();
            });

            if (mRefuseCloser != null) {
                mRefuseCloser.setOnClickListener(v -> {
                    // Statistics map: placement_id, provider_id and block_id are always put, even
                    // as null values, while the two placement strings are put only when they are
                    // present.
                    HashMap<String, Object> statValues = new HashMap<>();
                    statValues.put("placement_id", this.mPlacementId);
                    if (this.placementRealId != null) {
                        statValues.put("placement_string_real", this.placementRealId);
                    }

                    if (this.placementRequestedId != null) {
                        statValues.put("placement_string_requested", this.placementRequestedId);
                    }
                    statValues.put("provider_id", this.mProviderId);
                    statValues.put("block_id", this.mBlockId);
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_vip_btn", statValues);

                    // Opens the VIP screen flagged as a redirect with source value 10; this
                    // activity itself is not finished here.
                    Intent intent = new Intent(AdMobNativeAdActivity.this, VipStatusActivity.class);
                    intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    intent.putExtra("param_vip_source", 10);
                    goToActivity(intent);
                });
            }
        } else {
            // With the extended close area off, only the alternative image and refuse text get
            // listeners, and mAdCloser stays without one.
            if (mAdCloserImageAlt != null) {
                mAdCloserImageAlt.setOnClickListener(v -> {
                    onCloseButtonClick();
                });
            }
            if (mRefuseCloserAlt != null) {
                mRefuseCloserAlt.setOnClickListener(v -> {
                    HashMap<String, Object> statValues = new HashMap<>();
                    statValues.put("placement_id", this.mPlacementId);
                    if (this.placementRealId != null) {
                        statValues.put("placement_string_real", this.placementRealId);
                    }

                    if (this.placementRequestedId != null) {
                        statValues.put("placement_string_requested", this.placementRequestedId);
                    }
                    statValues.put("provider_id", this.mProviderId);
                    statValues.put("block_id", this.mBlockId);
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_vip_btn", statValues);

                    Intent intent = new Intent(AdMobNativeAdActivity.this, VipStatusActivity.class);
                    intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    intent.putExtra("param_vip_source", 10);
                    goToActivity(intent);
                });
            }
        }

        // mAdCloserImage closes the ad in both modes; only its fade-in after unlocking depends on
        // the setting.
        if (mAdCloserImage != null) {
            mAdCloserImage.setOnClickListener(v -> onCloseButtonClick());
        }

        // An empty listener makes the text block clickable, so taps on it are consumed instead of
        // falling through.
        if (mContentAdTextLayout != null) {
            mContentAdTextLayout.setOnClickListener(AdMobNativeAdActivity::onContentTextClick);
        }
    }

    // swallows the click so it does not reach the views underneath
    private static void onContentTextClick(View v) {

    }

    // swallows the click so it does not reach the views underneath
    private static void onAdControlWrapperClick(View v) {

    }

    /**
     * Static handler that takes the ad from AdMobNativeAdManager rather than the ad mounted by
     * mountAd; when the manager holds none, the click does nothing.
     */
    private static void onAdViewClick(View v) {
        NativeAd ad = AdMobNativeAdManager.getInstance().getAd();
        if (ad != null) {
            ad.performClick(new Bundle());
        }
    }

    /**
     * Resolves the ad in order: the loader's current adapter, then AdMobNativeAdManager, else
     * finish. It then fills one of two layouts, registers the asset views, sends the display log,
     * binds the ad and records the view.
     */
    private void mountAd() {
        NativeAd adObject = null;
        Intent intent = getIntent();

        if (intent != null) {
            // All identifiers stay null when the intent has no extras, and the loader lookups
            // below then run with a null placementRealId.
            keyInStore = intent.getStringExtra("keyAdInStore");

            mProviderTitle = intent.getStringExtra("providerTitle");
            mBlockId = intent.getStringExtra("blockId");
            mRevenue = intent.getStringExtra("revenue");
            mPrecision = intent.getStringExtra("presicion");
            mProviderId = intent.getStringExtra("providerId");
            mPlacementId = intent.getStringExtra("placement_id");
            placementRealId = intent.getStringExtra("placement_real_id");
            placementRequestedId = intent.getStringExtra("placement_requested_id");

            AdsFullscreenMediation fullscreenMediation;
            // The expensive/cheaper setting chooses the dual-loader provider over the single one;
            // each later lookup in this class rereads it in the same way.
            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                fullscreenMediation = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(this.placementRealId);
            } else {
                fullscreenMediation = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(this.placementRealId);
            }

            try {
                if (fullscreenMediation != null && fullscreenMediation.getCurrentAdapter() != null
                        && fullscreenMediation.getCurrentAdapter().getAd() != null) {
                    // The adapter's ad is typed as Object here, so a non-native ad throws
                    // ClassCastException.
                    adObject = (NativeAd) fullscreenMediation.getCurrentAdapter().getAd();
                }
            } catch (ClassCastException cce) {
                // finish() only requests closing, so execution continues with adObject still null
                // and falls back to the manager below.
                this.finish();
            }
        }

        if (adObject == null) {
            adObject = AdMobNativeAdManager.getInstance().getAd();
        }

        // No ad from either source: a long toast reports the store key, provider, placement and
        // whether the loader's ad is null.
        if (adObject == null) {
            try {
                AdsFullscreenMediation fullscreenMediation;
                if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                    fullscreenMediation = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(this.placementRealId);
                } else {
                    fullscreenMediation = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(this.placementRealId);
                }

                // Any missing loader or adapter along this chain throws NullPointerException,
                // which is swallowed so that finishing still happens.
                Toast.makeText(SweetMeet.getAppContext(), String.format(Locale.ENGLISH, "Key in store: %s, provider: %s, placement: %s, is ad object is null^ %s", keyInStore, mProviderId, mPlacementId, fullscreenMediation.getCurrentAdapter().getAd() == null ? "true" : "false"), Toast.LENGTH_LONG).show();
            } catch (NullPointerException e) {

            }
            // Returning here skips mounting, the display log and onShowStats.
            this.finish();
            return;
        }

        String store = adObject.getStore();
        Double starRating = adObject.getStarRating();
        String advertiser = adObject.getAdvertiser();
        String headline = adObject.getHeadline();
        String body = adObject.getBody();
        NativeAd.Image icon = adObject.getIcon();

        // Looked up directly by id; content_domain is the same id that mContentDomain is bound to.
        TextView advertiserView = findViewById(R.id.content_domain);
        TextView adSponsoredLabel = findViewById(R.id.content_ad_sponsor);

        // App layout when only a store is known, content layout otherwise; the layout left unused
        // keeps the visibility it has in the XML.
        if (adHasOnlyStore(adObject)) {
            if (mAppAdView != null) {
                mAppAdView.setVisibility(View.VISIBLE);
            }
            if (mAppBody != null) {
                mAppBody.setText(body);
            }
            if (mAppAdTitle != null) {
                mAppAdTitle.setText(headline);
            }
            if (mAppStore != null) {
                mAppStore.setText(store);
            }
            if (mAppClickToAction != null) {
                mAppClickToAction.setText(adObject.getCallToAction());
            }
            // The rating bar is shown and filled only for a positive rating; a null or 0 rating
            // leaves it as the layout set it.
            if (starRating != null && starRating > 0) {
                if (mAppRating != null) {
                    mAppRating.setVisibility(View.VISIBLE);
                    mAppRating.setMax(5);
                    mAppRating.setRating(starRating.floatValue());
                }
            }

            if (icon != null && mAppAdIcon != null) {
                mAppAdIcon.setImageDrawable(icon.getDrawable());
            }

            // Taps anywhere on the app container forward to onAdViewClick.
            mAppAdView.setOnClickListener(AdMobNativeAdActivity::onAdViewClick);

            if (mAppAdMedia != null) {
                mAppAdMedia.setVisibility(View.VISIBLE);
            }

            // The SDK maps these views to the ad's assets; they are registered before setNativeAd
            // runs at the end.
            if (mNativeAdView != null) {
                mNativeAdView.setCallToActionView(mAppClickToAction);
                mNativeAdView.setMediaView(mAppAdMedia);
                mNativeAdView.setBodyView(mAppBody);
                mNativeAdView.setHeadlineView(mAppAdTitle);
                mNativeAdView.setIconView(mAppAdIcon);
                mNativeAdView.setStarRatingView(mAppRating);
            }
        } else {
            // In the content layout the icon goes into the favicon view and the advertiser fills
            // the domain text.
            if (mContentAdView != null) {
                mContentAdView.setVisibility(View.VISIBLE);
            }

            if (icon != null && mContentFavicon != null) {
                mContentFavicon.setImageDrawable(icon.getDrawable());
            }

            if (mContentDomain != null) {
                mContentDomain.setText(advertiser);
            }
            if (mContentBody != null) {
                mContentBody.setText(body);
            }
            if (mContentTitle != null) {
                mContentTitle.setText(headline);
            }

            if (mContentClickToAction != null) {
                mContentClickToAction.setText(adObject.getCallToAction());
            }

            // Writes the advertiser into the same view as mContentDomain again, this time through
            // the separate lookup, and only when the advertiser is non-null.
            if (adObject.getAdvertiser() != null && advertiserView != null) {
                advertiserView.setText(adObject.getAdvertiser());
            }

            mContentAdView.setOnClickListener(AdMobNativeAdActivity::onAdViewClick);

            if (mContentAdMedia != null) {
                // For the DEFAULT and ADMOB_TEMPLATE2 layouts, every ImageView later added inside
                // the media view is center-cropped; ADMOB_TEMPLATE1 keeps the view's default
                // scaling.
                if (AdvertSettingsProvider.getInstance().getAdmobTemplateIdType() == AdvertSettingsProvider.ADMOB_TEMPLATE_ID_TYPE.DEFAULT ||
                        AdvertSettingsProvider.getInstance().getAdmobTemplateIdType() == AdvertSettingsProvider.ADMOB_TEMPLATE_ID_TYPE.ADMOB_TEMPLATE2) {
                    mContentAdMedia.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                        @Override
                        public void onChildViewAdded(View parent, View child) {
                            if (child instanceof ImageView) {
                                ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
                            }
                        }

                        @Override
                        public void onChildViewRemoved(View parent, View child) {

                        }
                    });
                }

                mContentAdMedia.setVisibility(View.VISIBLE);
            }

            // Unlike the app branch, no star rating view is registered, and the advertiser view is
            // registered only if it exists.
            if (mNativeAdView != null) {
                mNativeAdView.setCallToActionView(mContentClickToAction);
                mNativeAdView.setMediaView(mContentAdMedia);
                mNativeAdView.setBodyView(mContentBody);
                mNativeAdView.setHeadlineView(mContentTitle);
                mNativeAdView.setIconView(mContentFavicon);

                if (advertiserView != null) {
                    mNativeAdView.setAdvertiserView(advertiserView);
                }
            }
        }

        // Repeats the loader lookup by placementRealId, this time to build the display log.
        AdsFullscreenMediation currentFullscreenMediation;
        if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
            currentFullscreenMediation = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        } else {
            currentFullscreenMediation = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }

        // The display log is sent only when a loader, its current ad unit and its current adapter exist.
        if (currentFullscreenMediation != null && currentFullscreenMediation.getCurrentAdUnit() != null
                && currentFullscreenMediation.getCurrentAdapter() != null) {

            // The log entry is keyed by the ad unit's requested placement id. Its fields come from
            // the loader's real place id, the unit's group and placement, and the adapter's
            // networkName and blockId event details.
            MediationPNDProvider.getInstance().getOrCreate(currentFullscreenMediation.getCurrentAdUnit().getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(currentFullscreenMediation.getRealPlaceId()))
                    .setAdGroup(currentFullscreenMediation.getCurrentAdUnit().getGroup())
                    .setPlacementId(currentFullscreenMediation.getCurrentAdUnit().getPlacementId())
                    .setProviderTitle(currentFullscreenMediation.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                    .setBlockId(currentFullscreenMediation.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                    .sendLogAdDisplayed();
        }

        // Any Throwable is swallowed, including a null mNativeAdView, so onShowStats still runs.
        try {
            mNativeAdView.setNativeAd(adObject);
        } catch (Throwable ignored) {

        }

        onShowStats();
    }

    /**
     * onBackPressed goes through the dispatcher to the callback from onCreate, so during the lock
     * only the click_close_btn statistic is sent.
     */
    private void onCloseButtonClick() {
        HashMap<String, Object> statValues = new HashMap<>();
        statValues.put("placement_id", this.mPlacementId);
        if (this.placementRealId != null) {
            statValues.put("placement_string_real", this.placementRealId);
        }

        if (this.placementRequestedId != null) {
            statValues.put("placement_string_requested", this.placementRequestedId);
        }
        statValues.put("provider_id", this.mProviderId);
        statValues.put("block_id", this.mBlockId);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", statValues);

        onBackPressed();
    }

    /**
     * Sends the same map shape as the click statistics, with the misclick event name.
     */
    private void onMisclickStat() {
        HashMap<String, Object> statValues = new HashMap<>();
        statValues.put("placement_id", this.mPlacementId);
        if (this.placementRealId != null) {
            statValues.put("placement_string_real", this.placementRealId);
        }

        if (this.placementRequestedId != null) {
            statValues.put("placement_string_requested", this.placementRequestedId);
        }
        statValues.put("provider_id", this.mProviderId);
        statValues.put("block_id", this.mBlockId);
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", statValues);
    }

    /**
     * Increments counter 1011 and passes the advert_view map, with the real and requested
     * placement strings added only when present, to AdsHelper.logEvent together with the block id.
     */
    private void onShowStats() {
        Statistic.getInstance().increment(1011);
        HashMap<String, Object> log = new HashMap<>();
        log.put("name", "advert_view");
        log.put("placement_id", this.mPlacementId);
        if (this.placementRealId != null) {
            log.put("placement_string_real", this.placementRealId);
        }

        if (this.placementRequestedId != null) {
            log.put("placement_string_requested", this.placementRequestedId);
        }
        AdsHelper.logEvent(log, "block_id", mBlockId, log);
    }

    /**
     * DEFAULT and any template type without its own case use the base layout.
     */
    @Override
    public int getLayoutResource() {
        switch (AdvertSettingsProvider.getInstance().getAdmobTemplateIdType()) {
            case ADMOB_TEMPLATE1:
                return R.layout.activity_admob_native_ad_google_template1;
            case ADMOB_TEMPLATE2:
                return R.layout.activity_admob_native_ad_google_template2;
            case DEFAULT:
            default:
                return R.layout.activity_admob_native_ad;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses are ignored while mBackPressLocked is set and finish the activity after
        // that.
        getOnBackPressedDispatcher().addCallback(AdMobNativeAdActivity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mBackPressLocked)
                    return;

                finish();
            }
        });

        // The lock starts before mountAd, so it is already active if mounting shows the ad; a
        // finish() inside mountAd bypasses the lock.
        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    /**
     * Two independent timers: one unlocks back and close after 3010 ms and fades in the closer
     * image for the active mode, the other removes the overlay after a delay taken from settings.
     */
    private void startDelayForUnlockCloser() {
        mBackPressLocked = true;

        // A no-argument Handler posts to the calling thread's looper; here that is the main
        // thread, since onCreate calls this.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;

                if (AdvertSettingsProvider.getInstance().isExtendCloseAreaForAdmobEnabled()) {
                    if (mAdCloserImage != null) {
                        // Animates to 70% opacity over 100 ms from whatever alpha the layout
                        // gives.
                        mAdCloserImage.animate()
                                .setDuration(100)
                                .alpha(0.7f);
                    }
                } else {
                    if (mAdCloserImageAlt != null) {
                        mAdCloserImageAlt.animate()
                                .setDuration(100)
                                .alpha(0.7f);
                    }
                }
            }
        }, 3010);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdDisableView != null) {
                    mAdDisableView.setVisibility(View.GONE);
                }
            }
        }, AdvertSettingsProvider.getInstance().getAdmobFullscreenMissClickDelayInMs());
    }

    /**
     * With either advert setting on, this notifies the party waiting for the ad to close.
     * super.onDestroy runs on every path.
     */
    @Override
    public void onDestroy() {
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs()
                || AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            // The chat save-and-recover case for the reward fallback place gets the helper's
            // listener instead of the loader's; a null placementRealId just fails the match.
            if (ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled()
                    && AdsMediationBase.Places.FULLSCREEN_REWARD_FALLBACK.getId().equals(placementRealId)) {
                ChatSaveRecoverAdvertHelper.INSTANCE.invokeFullscreenCloseListener();
                super.onDestroy();
                return;
            }
            AdsMediationBase fullscreenMediation;
            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                fullscreenMediation = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {
                fullscreenMediation = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            if (fullscreenMediation != null) {
                AdsMediationBase.OnAdvertCloseListener closeListener = fullscreenMediation.getOnCloseListener();

                if (closeListener != null) {
                    closeListener.onAdvertClose();
                    // The listener is cleared after it is called, so a later destroy for the same
                    // loader does not notify it twice.
                    fullscreenMediation.setOnCloseListener(null);
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        /*
            это все делается для отлавливания мисклика в полноэкранной рекламе,
            когда юзер нечаянно куда-то тыкает.
         */
        if (keyInStore != null) {
            // Only when keyInStore came from the intent does the current adapter get marked as
            // shown.
            AdsFullscreenMediation fullscreenAdvertMediation;
            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                fullscreenAdvertMediation = FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {
                fullscreenAdvertMediation = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            if (fullscreenAdvertMediation != null && fullscreenAdvertMediation.getCurrentAdapter() != null) {
                fullscreenAdvertMediation.getCurrentAdapter().setShowState();
            }
        }

        // Every pause counts, including leaving for the VIP screen or the ad's target. Example: a
        // pause at 10000 ms and a resume at 12500 ms give 2500 ms, which is at most 3000, so a
        // misclick is logged.
        isLeftFromApplication = !isLeftFromApplication;
        if (isLeftFromApplication)
            mOnLeftTimestamp = System.currentTimeMillis();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a resume that follows a recorded pause is measured, and the flag and timestamp are
        // reset so the next pause starts fresh.
        if (isLeftFromApplication) {
            long millis = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;

            mOnLeftTimestamp = 0;

            if (millis <= MISCLICK_LIMIT_MS) {
                onMisclickStat();
            }
        }
    }
}
