/*
 * Shows a Facebook native ad that a fullscreen advert loader has already loaded, and sends view,
 * close, VIP-button, misclick and paid-event statistics for it. onCreate binds the click handlers,
 * locks the back action for about three seconds and then calls mountAd. mountAd reads placement
 * and provider extras from the intent, finds the loader by placementRealId and either finishes or
 * renders the ad and reports the view. The loader lookup is repeated in several methods instead of
 * being cached, so each depends on placementRealId having been set in mountAd. onPause and
 * onResume share a flag and timestamp to detect a quick return, which is counted as a misclick;
 * onDestroy may notify the loader's close listener.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;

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
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class FacebookNativeAdActivity extends BaseActivity {

    @BindView(R.id.ad_control_wrapper)
    @Nullable
    CardView mAdControlWrapper;
    @BindView(R.id.ad_closer)
    @Nullable
    FrameLayout mAdCloser;
    @BindView(R.id.ad_closer_image)
    @Nullable
    ImageView mAdCloserImage;
    @BindView(R.id.refuse_advert)
    @Nullable
    TextView mRefuseCloser;

    /**
     * True from onCreate until the delayed runnable in startDelayForUnlockCloser clears it. While
     * it is true, the back callback ignores presses, and so do both close buttons, because they
     * route through onBackPressed.
     */
    private boolean mBackPressLocked = false;

    @BindView(R.id.native_ad_view)
    @Nullable
    NativeAdLayout mNativeAdView;
    @BindView(R.id.content_ad_media)
    @Nullable
    MediaView mContentAdMedia;
    @BindView(R.id.content_ad_text_container)
    @Nullable
    LinearLayout mContentAdTextLayout;
    @BindView(R.id.content_ad_media_container)
    @Nullable
    RelativeLayout mContentAdMediaContainer;
    @BindView(R.id.content_ad_sponsor)
    TextView mContentSponsored;

    @BindView(R.id.content_call_to_action)
    @Nullable
    TextView mContentClickToAction;
    @BindView(R.id.content_favicon)
    @Nullable
    MediaView mContentFavicon;
    @BindView(R.id.content_body)
    @Nullable
    TextView mContentBody;
    @BindView(R.id.content_domain)
    @Nullable
    TextView mContentDomain;
    @BindView(R.id.content_title)
    @Nullable
    TextView mContentTitle;
    @BindView(R.id.ad_choices_container)
    LinearLayout mAdChoices;

    /**
     * Provider and placement values copied from intent extras in mountAd; any of them is null when
     * its extra is missing. The statistics methods put several of them into their maps even when
     * they are null.
     */
    private String mProviderTitle;
    private String mBlockId;
    private String mRevenue;
    private String mPrecision;
    private String mProviderId;
    private String mPlacementId;
    /**
     * Also the key used in every advert loader lookup in this class, so a null or unknown value
     * leaves the loader null and most steps are skipped.
     */
    private String placementRealId;
    private String placementRequestedId;

    /**
     * Only checked for non-null in onPause, where it decides whether the adapter is told the ad
     * was shown.
     */
    private String keyInStore;

    /**
     * Set when onPause starts an "away" period and reset to 0 in onResume; read only when
     * isLeftFromApplication is true.
     */
    private long mOnLeftTimestamp;
    /**
     * A return within this many ms counts as a misclick. Example: paused at t=10000 and resumed at
     * 12500 gives diff 2500 ≤ 3000, so a misclick is sent; resuming at 13001 gives 3001 and sends
     * nothing.
     */
    private final int MISCLICK_LIMIT_MS = 3000;
    /**
     * Flipped on every onPause and flipped back in onResume, so it is true only between a pause
     * and the matching resume.
     */
    private boolean isLeftFromApplication = false;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_facebook_native_ad;
    }

    /**
     * If the layout has no ad_closer view, it returns before binding anything, so the refuse (VIP)
     * button also stays without a handler.
     */
    private void bindClicks(){
        if(mAdCloser == null)
            return;
        if(mAdCloserImage != null)
            mAdCloserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseButtonClick();
                }
            });
        mAdCloser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseButtonClick();
            }
        });

        // Swallow clicks on these containers so they don't reach the ad view
        if(mAdControlWrapper != null) {
            mAdControlWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        if(mContentAdTextLayout != null) {
            mContentAdTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        // The refuse button sends a click_vip_btn event with the same placement, provider and
        // block fields as the close click, then opens VipStatusActivity with the redirect flag and
        // a source value of 10.
        if(mRefuseCloser != null){
            mRefuseCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> params = new HashMap<>();

                    params.put("placement_id", mPlacementId);
                    if (placementRealId != null) params.put("placement_string_real", placementRealId);
                    if (placementRequestedId != null) params.put("placement_string_requested", placementRequestedId);
                    params.put("provider_id", mProviderId);
                    params.put("block_id", mBlockId);

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_vip_btn", params);

                    Intent intent = new Intent(FacebookNativeAdActivity.this, VipStatusActivity.class);
                    intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
                    intent.putExtra("param_vip_source", 10);
                    goToActivity(intent);
                }
            });
        }


    }

    /**
     * Ad lookup and rendering. It finishes the activity when there is no intent, no loader, no
     * current adapter or no ad. The cast throws ClassCastException if the current adapter holds an
     * ad of another type.
     */
    private void mountAd(){
        Intent intent = getIntent();
        NativeAd nativeAd = null;
        if(intent != null){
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

            // Picks the single or the dual loader provider depending on the expensive/cheaper
            // setting. Every other lookup in this class uses the same test, so all of them reach
            // the same loader.
            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                advertLoader =  FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {
                advertLoader =  DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }
            if (advertLoader != null && advertLoader.getCurrentAdapter() != null && advertLoader.getCurrentAdapter().getAd() != null) {
                nativeAd = (NativeAd) advertLoader.getCurrentAdapter().getAd();
            }
        }
        // The view statistics are sent only after showAd has been called, so a missing ad records
        // no view.
        if(nativeAd == null){
            finish();
        }else{
            showAd(nativeAd);
            onShowStats();
        }
    }

    /**
     * The click_close_btn event is sent even while the back lock is active. The following
     * onBackPressed call goes through the dispatcher callback, so during the first ~3 s the
     * activity stays open.
     */
    private void onCloseButtonClick(){
        HashMap<String, Object> params = new HashMap<>();

        params.put("placement_id", mPlacementId);
        if (placementRealId != null) params.put("placement_string_real", placementRealId);
        if (placementRequestedId != null) params.put("placement_string_requested", placementRequestedId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "click_close_btn", params);

        onBackPressed();
    }

    /**
     * Called only from onResume when the user returns within MISCLICK_LIMIT_MS.
     */
    private void onMisclickStat(){
        HashMap<String, Object> params = new HashMap<>();

        params.put("placement_id", mPlacementId);
        if (placementRealId != null) params.put("placement_string_real", placementRealId);
        if (placementRequestedId != null) params.put("placement_string_requested", placementRequestedId);
        params.put("provider_id", mProviderId);
        params.put("block_id", mBlockId);

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "misclick", params);
    }

    /**
     * View reporting. It increments a fixed counter and an "advert_view" event, logs the display
     * through MediationPNDProvider keyed by the ad unit's requested placement id, and then
     * registers the paid event.
     */
    private void onShowStats(){
        Statistic.getInstance().increment(1011);
        HashMap<String, String> params = new HashMap<>();

        params.put("name", "advert_view");
        params.put("placement_id", mPlacementId);
        if (placementRealId != null) params.put("placement_string_real",placementRealId);
        if (placementRequestedId != null) params.put("placement_string_requested",placementRequestedId);
        params.put("block_id", mBlockId);

        Statistic.getInstance().incrementEvent(params);

        AdsFullscreenMediation advertLoader;

        if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
            advertLoader =  FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        } else {
            advertLoader =  DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }

        // The display log needs the current ad unit; without a loader or unit, only the counters
        // and the paid-event step run.
        if (advertLoader != null && advertLoader.getCurrentAdUnit() != null) {
            MediationPNDProvider.getInstance().getOrCreate(advertLoader.getCurrentAdUnit().getRequestedPlacementId())
                    .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoader.getRealPlaceId()))
                    .setAdGroup(advertLoader.getCurrentAdUnit().getGroup())
                    .setPlacementId(advertLoader.getCurrentAdUnit().getPlacementId())
                    .setProviderTitle(advertLoader.getCurrentAdapter().getEventsInfoDetail().get("networkName"))
                    .setBlockId(advertLoader.getCurrentAdapter().getEventsInfoDetail().get("blockId"))
                    .sendLogAdDisplayed();
        }

        sendShowAdDetailToTracker();
    }

    /**
     * Registers a paid event under mBlockId, but only when a provider title was passed in the
     * intent and the loader has a current ad unit.
     */
    private void sendShowAdDetailToTracker() {
        if (mProviderTitle == null) {
            return;
        }

        AdsFullscreenMediation advertLoader;

        if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
            advertLoader =  FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        } else {
            advertLoader =  DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
        }

        if (advertLoader == null || advertLoader.getCurrentAdUnit() == null) {
            return;
        }

        // A missing placement_id makes Integer.parseInt throw NumberFormatException, and a missing
        // revenue makes Float.parseFloat throw NullPointerException. Either is swallowed, so no
        // event is registered. Example: revenue "0.0123" parses to 0.0123f, while "abc" skips the
        // event.
        try {
            MediationPaidEventData eventData = new MediationPaidEventData(
                    advertLoader.getPlaceId(),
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
                    false);
            MediationPaidEventsProvider.getInstance().registerPaidEvent(mBlockId, eventData);
        } catch (NumberFormatException | NullPointerException ignored) {
        }

    }

    /**
     * Rendering. It finishes when the layout has no NativeAdLayout, fills the optional text views
     * that exist, and then registers the ad with the SDK.
     */
    private void showAd(NativeAd mNativeAd){
        if(mNativeAdView == null){
            finish();
            return;
        }
        // Clears any previous view registration of this ad before it is registered again below.
        mNativeAd.unregisterView();

        if (mAdChoices != null) {
            // The options view is tied to this ad and layout. Clearing the container first keeps a
            // single copy at index 0.
            AdOptionsView adChoicesView = new AdOptionsView(this, mNativeAd, mNativeAdView);
            mAdChoices.removeAllViews();
            mAdChoices.addView(adChoicesView, 0);
        }

        if (mContentTitle != null) mContentTitle.setText(mNativeAd.getAdvertiserName());
        if (mContentBody != null) mContentBody.setText(mNativeAd.getAdBodyText());
        if (mContentDomain != null) mContentDomain.setText(mNativeAd.getAdSocialContext());
        if (mContentClickToAction  != null) {
            // The call-to-action view is hidden when the ad has none, but its text is still set.
            mContentClickToAction.setVisibility(mNativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
            mContentClickToAction.setText(mNativeAd.getAdCallToAction());
        }
        if (mContentSponsored != null) mContentSponsored.setText(mNativeAd.getSponsoredTranslation());


        // Only the title and the call-to-action view are passed as clickable. The media and icon
        // views go to the SDK as separate arguments.
        ArrayList<View> clickableViewsList = new ArrayList<>();
        clickableViewsList.add(mContentTitle);
        clickableViewsList.add(mContentClickToAction);

        mNativeAd.registerViewForInteraction(mNativeAdView, mContentAdMedia, mContentFavicon, clickableViewsList);
    }

    /**
     * Starts the back lock and schedules its release on a Handler bound to the calling (UI)
     * thread. When it fires after 3010 ms, it unlocks back and fades the close image to alpha 0.7
     * over 100 ms.
     */
    private void startDelayForUnlockCloser(){
        mBackPressLocked = true;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackPressLocked = false;
                if(mAdCloserImage != null)
                    mAdCloserImage.animate().setDuration(100).alpha(0.7f);
            }
        }, 3010);
    }

    /**
     * Order matters: the back callback and the lock are set up before mountAd, which may call
     * finish, and the click handlers are bound before the ad is rendered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A press during the lock is consumed here and does nothing, because an enabled
                // callback stops default back handling.
                if (mBackPressLocked)
                    return;

                finish();
            }
        });

        bindClicks();
        startDelayForUnlockCloser();
        mountAd();
    }

    @Override
    public void onDestroy() {
        // Close listeners are only notified when fullscreen adverts are shown before tab navigation or on start
        if (AdvertSettingsProvider.getInstance().isShowAdvertBeforeNavigationInTabs() || AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {

            // For the chat save-recover feature with the reward-fallback placement, the helper's
            // listener is notified instead of the loader's.
            if(ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled() && AdsMediationBase.Places.FULLSCREEN_REWARD_FALLBACK.getId().equals(placementRealId)){
                ChatSaveRecoverAdvertHelper.INSTANCE.invokeFullscreenCloseListener();
            }else {
                AdsFullscreenMediation advertLoader;

                if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                    advertLoader =  FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
                } else {
                    advertLoader =  DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
                }

                if (advertLoader != null) {
                    AdsMediationBase.OnAdvertCloseListener onCloseListener = advertLoader.getOnCloseListener();
                    if (onCloseListener != null) {
                        onCloseListener.onAdvertClose();
                        // The listener is cleared after it is invoked, so a later destroy with the
                        // same loader does not notify it again.
                        advertLoader.setOnCloseListener(null);
                    }
                }
            }
        }

        super.onDestroy();
    }

    /**
     * When an ad key was passed, the current adapter is told the ad was shown. The toggle below
     * then marks the start of an away period.
     */
    @Override
    public void onPause() {
        if(keyInStore != null){

            AdsFullscreenMediation adsMediation;

            if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                adsMediation =  FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            } else {
                adsMediation =  DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(placementRealId);
            }

            if (adsMediation != null && adsMediation.getCurrentAdapter() != null) {
                adsMediation.getCurrentAdapter().setShowState();
            }
        }
        isLeftFromApplication = !isLeftFromApplication;
        if(isLeftFromApplication){
            mOnLeftTimestamp = System.currentTimeMillis();
        }
        super.onPause();
    }

    /**
     * Closes an away period started in onPause. The flag is flipped back and the timestamp is
     * reset before the diff is compared, so each pause yields at most one misclick event.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isLeftFromApplication){
            long diff = System.currentTimeMillis() - mOnLeftTimestamp;
            isLeftFromApplication = !isLeftFromApplication;
            mOnLeftTimestamp = 0;
            if(diff <= MISCLICK_LIMIT_MS){
                onMisclickStat();
            }
        }
    }
}
