/*
 * Shows another user's profile in a fragment and runs this screen's adverts around it. onCreate
 * chooses the fragment (a modern one, possibly after fetching the user by id, or the classic one),
 * then sets up the inline, embedded and rewarded ad loaders. One second later it tries a
 * fullscreen ad through prepareAdvert, which logs the intent and then shows the ad either at once
 * or behind a timed preloader. The inline ad refreshes through mAdHandler message 0, which onStop
 * removes and onResume can queue again. Gift and message clicks lead to the gift, chat or VIP
 * screens, with an optional server check on whether a dialog may start.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.BaseGiftActivity;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.GiftActivity;
import ru.dratatra.sweetmeet.activity.VipPromoActivity;
import ru.dratatra.sweetmeet.activity.VipStatusActivity;
import ru.dratatra.sweetmeet.fragment.profile.ModernProfileFragment;
import ru.dratatra.sweetmeet.fragment.profile.ProfileNewFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent;
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.EmbeddedAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsEmbeddedMediation;
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation;
import ru.dratatra.sweetmeet.mediation.place.AdsInlineMediation;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity;
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.PersonalAssistantChatActivity;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider;
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable.STATS_PROVIDER;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

/**
 * Calls such as showProgress, hideProgress, goToActivity, openConversation,
 * startActivityWithReferrer and getDrawerLayout are not declared here, so they resolve through
 * BaseProfileActivity and its ancestors, which also receive every click this class does not handle
 * itself.
 */
public class ProfileActivity extends BaseProfileActivity {
    /**
     * Boolean intent extra. When it is true, onCreate skips the delayed fullscreen attempt and
     * onDestroy runs prepareAdvert instead, and showAdvert tags that ad with an "on_exit" payload.
     */
    public static final String PARAM_SHOW_ADVERT_ON_EXIT = "ProfileActivity.PARAM_SHOW_ADVERT_ON_EXIT";
    public static final String PARAM_GIFT_PAGE_LOCK = "ProfileActivity.PARAM_GIFT_PAGE_LOCK";
    /**
     * Inline refresh interval in milliseconds, used when no interval is stored. initInlineAd also
     * compares against it to decide whether a stored value still needs converting from seconds.
     */
    private static int DEFAULT_AD_DELAY = 40000;
    /**
     * Set only by the meeting.getUser success callback in initProfileFragment. getUserModel falls
     * back to it when the intent carries no user model.
     */
    private UserModel mUser;
    /**
     * Created in onCreate after initInlineAd so that it receives the container found there, which
     * may be null. onDestroy releases it.
     */
    private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;
    private GameCardTabletRootLayout.OnViewParamsReadyListener mOnViewParamsReadyListener;
    /**
     * Looked up in initInlineAd and null when the layout has no inline_ads_container. In that case
     * hideProfileInline does nothing and onResume queues no refresh.
     */
    private FrameLayout mAdContainer;
    /**
     * Refresh period in milliseconds for the non-union inline loop, filled in by initInlineAd
     * before the loop starts.
     */
    private int mAdInlineDelay;
    /**
     * Created with the looper of the thread that constructs the activity, the main thread. It runs
     * only the one-shot delayed fullscreen attempt from onCreate.
     */
    private Handler mHandler = new Handler();
    private boolean isNeedShowAdvertOnExit;

    /**
     * Read from "enableFirstMessagesLimit" in onCreate. When true, every message click goes
     * through the server check in checkIfDialogCanStart before any chat opens.
     */
    private boolean isDisableDialogOnStartEnable;
    private boolean isInAdShowingState;
    /**
     * A new handler is created for each preloader countdown. onStop uses it to cancel a countdown
     * that is still pending.
     */
    private Handler mPreloaderHandler;
    /**
     * Each message 0 triggers one inline load. Without union placement the handler schedules the
     * next load itself every mAdInlineDelay ms. With union placement it loads once and leaves the
     * rescheduling to the loader callbacks in loadInlineIntAdvertFromHandler, so only one message
     * is ever queued at a time.
     */
    private Handler mAdHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
                loadInlineIntAdvertFromHandler();
                mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);
            } else {
                loadInlineIntAdvertFromHandler();
            }

            // Returning true marks the message as handled, so no further handling is attempted.
            return true;
        }
    });

    /**
     * Non-null only while the delayed fullscreen attempt is pending. Both the runnable itself and
     * onStop reset it to null, so onStop never cancels an attempt that has already run.
     */
    private Runnable mRunnableAds = null;
    /**
     * Loader provider used for PROFILE_FULLSCREEN whenever the expensive-cheaper logic is off.
     * Otherwise DualFullscreenAdvertsLoaderProvider is used.
     */
    private FullscreenAdvertsLoaderProvider routerMediation = FullscreenAdvertsLoaderProvider.getInstance();

    /**
     * Users who pass checkIfSkipSafeNetworkList go straight to the chat. Everyone else first asks
     * the server through "messages.canStart" with the user id: true opens the chat, false opens
     * the VIP screen, and a failed request shows a short toast using the gift_send_error string.
     */
    private void checkIfDialogCanStart(@NonNull final UserModel user) {
        if (BaseUtils.checkIfSkipSafeNetworkList()) {
            startChat(user);
        } else {
            OapiRequest.Parameters parameters = new OapiRequest.Parameters();
            parameters.put("uid", user.getId());

            OapiRequest request = new OapiRequest("messages.canStart", parameters);
            request.send(new OapiRequest.OapiCallbackObject() {
                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {
                    Toast.makeText(ProfileActivity.this, R.string.gift_send_error, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(@NonNull JsonObject result) {
                    // A reply without a "canStart" field falls through both branches, so the click
                    // does nothing and shows no message.
                    if (result.has("canStart")) {
                        if (result.get("canStart").getAsBoolean()) {
                            startChat(user);
                        } else {
                            showLimitDialogVip();
                        }
                    }
                }
            });
        }
    }

    /**
     * The user model in the intent takes precedence. mUser is used only for profiles opened by id,
     * and only once meeting.getUser has returned, so callers must expect null before that.
     */
    private UserModel getUserModel() {
        UserModel user = getIntent().getParcelableExtra("ProfileActivity.PARAM_USER_MODEL");

        if (user == null) {
            user = mUser;
        }

        return user;
    }

    /**
     * Listeners are attached only when the profile is not same-gender. A same-gender profile that
     * is neither sweety nor support hides the like group, shows the message group only to VIP
     * users, and returns before any listener is set.
     */
    private void initActionButtonsForTablet() {

        // Reads the model straight from the intent, without getUserModel's mUser fallback, so it
        // needs the intent to carry a user model.
        UserModel user = getIntent().getParcelableExtra("ProfileActivity.PARAM_USER_MODEL");
        View likeButtonLayout = this.findViewById(R.id.profile_first_action_buttons_container);
        View sendMessageButtonLayout = this.findViewById(R.id.profile_second_action_buttons_container);

        View likeButton = this.findViewById(R.id.profile_like_action_button);
        View errorLikeButton = this.findViewById(R.id.profile_secondary_action_button);
        View messageButton = this.findViewById(R.id.profile_send_message_action_button);
        View giftButton = this.findViewById(R.id.profile_gift_action_button);
        if (
                CurrentUserManager.getInstance().exists() &&
                        CurrentUserManager.getInstance().get().getGender() == user.getGender() &&
                        !SweetMeet.isSweety(user) &&
                        !SweetMeet.isSupportUser(user)
        ) {
            // INVISIBLE here keeps the space the hidden group occupied, whereas the mutual
            // branches below use GONE, which collapses it.
            likeButtonLayout.setVisibility(View.INVISIBLE);
            sendMessageButtonLayout.setVisibility(CurrentUserManager.getInstance().get().isVip() ? View.VISIBLE : View.INVISIBLE);
            return;
        }

        likeButton.setOnClickListener(this);
        errorLikeButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        giftButton.setOnClickListener(this);

        // An ALLOW_ACTION extra equal to NONE hides both groups, even after the listeners have
        // been attached. If the extra is absent, the mutual-confirmation branches decide instead.
        if (getIntent().hasExtra("ProfileActivity.PARAM_ALLOW_ACTION") && (AllowAction) getIntent().getSerializableExtra("ProfileActivity.PARAM_ALLOW_ACTION") == AllowAction.NONE) {
            likeButtonLayout.setVisibility(View.INVISIBLE);
            sendMessageButtonLayout.setVisibility(View.INVISIBLE);

            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "all_actions_hidden");
        } else if (!user.isMutualConfirmed()) {
            likeButtonLayout.setVisibility(View.VISIBLE);
            sendMessageButtonLayout.setVisibility(View.GONE);
            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "show_likes_group_btn");
        } else {
            likeButtonLayout.setVisibility(View.GONE);
            sendMessageButtonLayout.setVisibility(View.VISIBLE);

            // Support and sweety profiles keep the message button but lose the gift button.
            if (SweetMeet.isSupportUser(user) || SweetMeet.isSweety(user)) {
                giftButton.setVisibility(View.GONE);
            }

            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "show_message_btn");
            Statistic.getInstance().increment(2211);
        }
    }

    /**
     * Runs only when embedded adverts are enabled in the gallery viewer. The loader is started
     * only if it is neither loaded nor loading, so reopening profiles does not restart a load that
     * is already under way.
     */
    private void initEmbeddedAd() {
        if (!AdvertSettingsProvider.getInstance().isEmbeddedInGalleryViewer()) {
            return;
        }

        AdsEmbeddedMediation embeddedAdvertLoader = EmbeddedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_EMBEDDED_NATIVE);

        if (!embeddedAdvertLoader.isLoaded() && !embeddedAdvertLoader.isLoading()) {
            embeddedAdvertLoader.init(this, null);
        }
    }

    /**
     * Has three outcomes. Non-VIP users with the promo banner enabled and
     * "showInlineAdvertInProfile" false get a single load with no refresh loop. Non-VIP users with
     * the preference true and no paid chatters get the repeating loop. In every other case the
     * container is left as it is. showProfileInline calls this again when the loader is paused.
     */
    private void initInlineAd() {
        boolean isVip = false;
        // isVip stays false when there is no current user, so logged-out sessions are treated as
        // non-VIP.
        if (CurrentUserManager.getInstance().get() != null) {
            isVip = BaseUtils.checkIfSkipSafeNetworkList();
        }
        boolean hideLocalAds = SharedPrefs.getInstance().getBoolean("showInlineAdvertInProfile", true);

        boolean isPaidChattersAvailable = PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable();

        mAdContainer = (FrameLayout) findViewById(R.id.inline_ads_container);
        // Returning here means no inline loader is created and no refresh loop starts. The null
        // container is also what stops onResume and hideProfileInline from touching inline ads.
        if (mAdContainer == null) {
            return;
        }

        if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner() && !isVip && hideLocalAds == false) {
            mAdContainer.setVisibility(View.VISIBLE);

            AdsInlineMediation advertLoaderByProvider = InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
                    AdsMediationBase.Places.PROFILE_INLINE.getId()
            );

            advertLoaderByProvider.init(this, this, mAdContainer);

            return;
        }

        if (!isVip && hideLocalAds == true && !isPaidChattersAvailable) {
            // a configured delay is given in seconds, the default one in milliseconds
            mAdInlineDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);
            // For example, a stored 30 becomes 30000 ms, and an absent value stays at the default
            // 40000 ms. A stored value of exactly 40000 is also left unmultiplied because it
            // equals the default.
            if (mAdInlineDelay != DEFAULT_AD_DELAY) {
                mAdInlineDelay = mAdInlineDelay * 1000;
            }
            mAdContainer.setVisibility(View.VISIBLE);

            initInternationalAd();
        }

    }

    /**
     * Sends message 0 with no delay, so the first load runs on the next pass of the main looper.
     * mAdHandler then keeps the cycle going.
     */
    private void initInternationalAd() {
        mAdHandler.sendEmptyMessage(0);
    }

    /**
     * With "enableModernProfile" on, a fresh ModernProfileFragment replaces the content on every
     * creation, even when state is being restored. A profile opened by id waits for
     * meeting.getUser, and on error nothing is put in the frame. Otherwise the classic fragment is
     * added only on first creation.
     */
    private void initProfileFragment(Bundle savedInstanceState, boolean isModernProfile) {
        if (SharedPrefs.getInstance().getBoolean("enableModernProfile", false)) {
            if (getIntent().getStringExtra("ProfileActivity.PARAM_USER_ID") != null) {
                OapiRequest.Parameters parameters = new OapiRequest.Parameters();
                parameters.put(
                        "user_id",
                        getIntent().getStringExtra("ProfileActivity.PARAM_USER_ID")
                );

                OapiRequest request = new OapiRequest("meeting.getUser", parameters);
                request.send(new OapiRequest.OapiCallbackObject() {
                    @Override
                    public void onSuccess(@NonNull JsonObject result) {
                        // This assignment is what getUserModel returns for profiles opened by id,
                        // so the gift and message actions stay inert until this callback has run.
                        mUser = new UserModel(result);

                        ModernProfileFragment fragment
                                = ModernProfileFragment.newInstance(
                                        mUser,
                                        getIntent().getStringExtra("ProfileActivity.PARAM_FROM")
                                );

                        FragmentTransaction fragmentTransaction =
                                getSupportFragmentManager().beginTransaction();

                        fragmentTransaction.replace(R.id.content_frame, fragment, null);
                        // The network callback can arrive after the activity has saved its state.
                        // commitAllowingStateLoss avoids the IllegalStateException that commit
                        // would throw then, at the price of the transaction being lost if state is
                        // restored.
                        fragmentTransaction.commitAllowingStateLoss();
                    }

                    @Override
                    public void onError(@Nullable OapiRequest.OapiError error) { }
                });
            } else {
                ModernProfileFragment fragment
                        = ModernProfileFragment.newInstance(
                                (UserModel) getIntent().getParcelableExtra("ProfileActivity.PARAM_USER_MODEL"),
                                getIntent().getStringExtra("ProfileActivity.PARAM_FROM")
                        );

                FragmentTransaction fragmentTransaction =
                        getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.content_frame, fragment, null);
                fragmentTransaction.commitAllowingStateLoss();
            }
            return;
        }

        // On recreation the fragment manager restores the earlier ProfileNewFragment itself, so
        // adding another one would stack a duplicate.
        if (savedInstanceState == null) {
            ProfileNewFragment newFragment;

            newFragment = ProfileNewFragment.newInstance(
                    (UserModel) getIntent().getParcelableExtra("ProfileActivity.PARAM_USER_MODEL"),
                    getIntent().getStringExtra("ProfileActivity.PARAM_FROM")
            );

            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();

            fragmentTransaction.replace(R.id.content_frame, newFragment, null);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            ProfileNewFragment fragment = (ProfileNewFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }
    }

    /**
     * Preloads the WWM_REWARD rewarded advert when that setting is on. A null loader, or one that
     * is already loaded or loading, is left alone.
     */
    private void initRewardAdvertIfNeed() {
        if (AdvertSettingsProvider.getInstance().isShowRewardInWWM()) {
            AdsMediationBase advertLoaderByProvider = RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.WWM_REWARD);
            if (advertLoaderByProvider != null) {
                if (!advertLoaderByProvider.isLoaded() && !advertLoaderByProvider.isLoading()) {
                    advertLoaderByProvider.init(this);
                }
            }
        }
    }

    /**
     * Without union placement, the loader is initialised with this activity as its listener and
     * mAdHandler schedules the next load on its own. With union placement, the callback below
     * shows the ready ad or records the failure, then queues exactly one next message after the
     * refreshTime the loader supplies.
     */
    private void loadInlineIntAdvertFromHandler() {
        if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable()) {
            InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_INLINE.getId()).init(this, this, mAdContainer);
        } else {
            AdsInlineMediation advertLoaderByProvider = InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_INLINE.getId());
            advertLoaderByProvider.init(this, mAdContainer, new AdsInlineMediation.IOnReadyCallback() {
                @Override
                public void onReady(AdsInlineMediation mediation, long refreshTime) {
                    mediation.showAdvert();

                    mAdHandler.sendEmptyMessageDelayed(0, refreshTime);
                }

                @Override
                public void onPlacementFailed(long refreshTime) {
                    // A failed placement still schedules a retry, so the loop keeps running until
                    // removeMessages(0) in onStop or hideProfileInline.
                    mAdHandler.sendEmptyMessageDelayed(0, refreshTime);
                }
            });
        }
    }

    /**
     * Returns false for users passing checkIfSkipSafeNetworkList and when the loader has no
     * current provider; otherwise it logs the attempt and starts a show. sendAdLogIntent runs
     * before the provider check, so the intent is logged even when no provider exists. The two
     * providers named in the switch always use the preloader; any other uses it unless
     * "showAdPreloaderInCis" is false (default true).
     */
    private boolean prepareAdvert() {
        boolean isVip = BaseUtils.checkIfSkipSafeNetworkList();
        boolean expensiveCheaperEnabled = AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled();

        if (isVip) {
            return false;
        }

        AdsFullscreenMediation advertLoaderByProvider;

        if (!expensiveCheaperEnabled) {
            advertLoaderByProvider = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
        } else {
            advertLoaderByProvider = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
        }

        // This logging step also stamps the "fake" fullscreen cooldown time in sendAdLogIntent,
        // which is separate from the real shown time that showAdvert stores.
        sendAdLogIntent(advertLoaderByProvider);

        AdsMediationBase.Providers currentProvider = advertLoaderByProvider.getCurrentProvider();

        if (currentProvider == null) {
            return false;
        }
        /**
         * Add intent log
         */
        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "fullscreen_intent");

        StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ADS_NEW", "show_try_trigger", new HashMap<String, Object>() {{
            put("type", "profile");
        }});

        // These three events record a show attempt, not a show. Whether the ad actually appears is
        // decided later, in showAdvertWithPreloader and showAdvert.
        advertLoaderByProvider.sendAdStatusToServer("show_try_trigger");

        HashMap<String, String> metricaAdIntentEvent = new HashMap<>();
        metricaAdIntentEvent.put("name", "advert_try_trigger");
        metricaAdIntentEvent.put("placement", "profile");
        Statistic.getInstance().incrementEvent(metricaAdIntentEvent);

        switch (currentProvider) {
            case ADMOB_INTERSTITIAL:
            case ADMOB_NATIVE:
                showAdvertWithPreloader();
                break;
            default:
                if (SharedPrefs.getInstance().getBoolean("showAdPreloaderInCis", true)) {
                    showAdvertWithPreloader();
                } else {
                    showAdvert();
                }
                break;
        }
        return true;
    }

    /**
     * Fills one string map for Statistic and one object map for StatisticsManager with the same
     * fields, then sets "block". When cooldown checks are disabled, block is "0" and it returns
     * without touching any timestamp. When the cooldown has not yet passed, block is "1" and a
     * suppressed intent is logged. Otherwise block is "0", the event state becomes AD_INTENT, and
     * the time is stored. A NullPointerException anywhere, for example a null current ad unit,
     * ends the method silently.
     */
    private void sendAdLogIntent(AdsFullscreenMediation advertLoaderByProvider) {
        HashMap<String, String> intentMetricaEvent = new HashMap<>();
        HashMap<String, Object> intentShiborEvent = new HashMap<>();
        try {
            String adId = advertLoaderByProvider.getCurrentAdUnit().getPlacementId();
            String adFrequencyPlacement = String.valueOf(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoaderByProvider.getRealPlaceId()));
            // A null group is reported as "n/a" so that the event chain always receives a string.
            String adGroup = advertLoaderByProvider.getCurrentAdUnit().getGroup() == null ? "n/a" : advertLoaderByProvider.getCurrentAdUnit().getGroup();
            intentMetricaEvent.put("name", "perfect_intent");
            intentMetricaEvent.put("place_id", adId);
            intentMetricaEvent.put("stat_placement_id", String.valueOf(adFrequencyPlacement));

            if (getIntent().getStringExtra("ProfileActivity.PARAM_USER_ID") != null) {
                intentMetricaEvent.put("user_id_second", getIntent().getStringExtra("ProfileActivity.PARAM_USER_ID"));
            }

            intentMetricaEvent.put("place_status", advertLoaderByProvider.getPlaceStatus());
            intentShiborEvent.put("place_id", adId);
            intentShiborEvent.put("stat_placement_id", adFrequencyPlacement);
            intentShiborEvent.put("place_status", advertLoaderByProvider.getPlaceStatus());

            if (advertLoaderByProvider.isCooldownsCheckDisable()) {
                intentMetricaEvent.put("block", "0");
                intentShiborEvent.put("block", "0");
                MediationPNDProvider.getInstance().getOrCreate(advertLoaderByProvider.getPlaceId())
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoaderByProvider.getRealPlaceId()))
                        .setAdGroup(adGroup)
                        .setPlacementId(advertLoaderByProvider.getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntent();

                Statistic.getInstance().incrementEvent(intentMetricaEvent);

                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "perfect_intent", intentShiborEvent);
                return;
            }
            // With a global countdown, the PROFILE_FULLSCREEN cooldown is shared under the GLOBAL
            // key. Otherwise the profile screen has its own PROFILE key.
            PlacementItemConfig.PLACE placeKey = AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.PROFILE_FULLSCREEN)
                    ? PlacementItemConfig.PLACE.GLOBAL
                    : PlacementItemConfig.PLACE.PROFILE;
            boolean isTimeToShowFullscreenAd = SweetMeet.isTimeToShowFakeAdvertInPlace(placeKey);

            if (!isTimeToShowFullscreenAd) {
                intentMetricaEvent.put("block", "1");
                intentShiborEvent.put("block", "1");

                MediationPNDProvider.getInstance().getOrCreate(advertLoaderByProvider.getPlaceId())
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoaderByProvider.getRealPlaceId()))
                        .setAdGroup(adGroup)
                        .setPlacementId(advertLoaderByProvider.getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntentSuppressed();
            } else {
                intentMetricaEvent.put("block", "0");
                intentShiborEvent.put("block", "0");

                MediationPNDProvider.getInstance().getOrCreate(advertLoaderByProvider.getPlaceId())
                        .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                        .setRequestedPlacementId(AdvertSettingsProvider.getInstance().getPlacementIdByName(advertLoaderByProvider.getRealPlaceId()))
                        .setAdGroup(adGroup)
                        .setPlacementId(advertLoaderByProvider.getCurrentAdUnit().getPlacementId())
                        .sendLogAdIntent();

                // With a global countdown the bare key is written. Otherwise the key gets a
                // suffix, for example "lastTimeFakeFullscreenAdvertShown_PROFILE".
                if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.PROFILE_FULLSCREEN)) {
                    SharedPrefs.getInstance().set("lastTimeFakeFullscreenAdvertShown", System.currentTimeMillis());
                } else {
                    SharedPrefs.getInstance().set(String.format(Locale.ENGLISH, "%s_%s", "lastTimeFakeFullscreenAdvertShown", placeKey.name()), System.currentTimeMillis());
                }
            }


            Statistic.getInstance().incrementEvent(intentMetricaEvent);

            StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "AD_REAL_INTENT", "perfect_intent", intentShiborEvent);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Uses the same loader choice as prepareAdvert. Only a return status of 1 records the show
     * times and the on-exit event; any other status starts a new load for a later attempt. The
     * payload is cleared on both paths, so "on_exit" never carries over to a later show from the
     * same loader.
     */
    private void showAdvert() {
        AdsFullscreenMediation advertLoaderByProvider;

        if (!AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
            advertLoaderByProvider = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
        } else {
            advertLoaderByProvider = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
        }

        if (isNeedShowAdvertOnExit) {
            advertLoaderByProvider.setPayload("on_exit", true);
        }

        int advertShowStatus = advertLoaderByProvider.showAdvert();
        if (advertShowStatus == 1) {
            PlacementItemConfig.PLACE placeKey = AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.PROFILE_FULLSCREEN)
                    ? PlacementItemConfig.PLACE.GLOBAL
                    : PlacementItemConfig.PLACE.PROFILE;

            // Both the bare key and the suffixed key are written here, for example
            // "lastTimeFullscreenAdvertShown_GLOBAL" when a global countdown is configured.
            SharedPrefs.getInstance().set("lastTimeFullscreenAdvertShown", System.currentTimeMillis());
            SharedPrefs.getInstance().set(String.format(Locale.ENGLISH, "%s_%s", "lastTimeFullscreenAdvertShown", placeKey.name()), System.currentTimeMillis());

            if (isNeedShowAdvertOnExit) {
                StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_PROFILE", "show_advert_on_exit");
            }
            advertLoaderByProvider.clearPayload();
        } else {
            advertLoaderByProvider.init(this);
            advertLoaderByProvider.clearPayload();
        }
    }

    /**
     * When an ad is loaded and no countdown is running, it checks the cooldown, then shows the
     * progress for "adPreloaderDelayInMilis" ms (default 1000) before showAdvert, or calls
     * showAdvert directly. Otherwise it reports the loader state and starts a load: the whole dual
     * provider when expensive-cheaper is on, or else the single loader if it is idle.
     */
    private void showAdvertWithPreloader() {

        boolean expensiveCheaperEnabled = AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled();
        AdsFullscreenMediation advertLoaderByProvider;

        if (!expensiveCheaperEnabled) {
            advertLoaderByProvider = routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
        } else {
            advertLoaderByProvider = DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
        }

        // isInAdShowingState stops a second preloader from starting while one is counting down. It
        // is reset in the preloader callback, or when the screen stops during the countdown.
        if (advertLoaderByProvider != null && advertLoaderByProvider.isLoaded() && !isInAdShowingState) {
            int adPreloaderDelay = SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000);
            boolean isEnableFullscreenPreloaderInAppBuilder = SharedPrefs.getInstance().getBoolean("enableFullscreenPreloader", true);

            PlacementItemConfig.PLACE placeKey = AdvertSettingsProvider.getInstance().isHasGlobalCountDown(AdsMediationBase.Places.PROFILE_FULLSCREEN)
                    ? PlacementItemConfig.PLACE.GLOBAL
                    : PlacementItemConfig.PLACE.PROFILE;
            // The show is skipped only when the cooldown has not yet passed and cooldown checks
            // are active. For example, with isCooldownsCheckDisable true the ad proceeds even
            // though isTimeToShowAdvertInPlace is false.
            if (!SweetMeet.isTimeToShowAdvertInPlace(placeKey) && !advertLoaderByProvider.isCooldownsCheckDisable()) {
                return;
            }

            // A screen being destroyed (the on-exit ad that onDestroy tries) shows the ad at once:
            // the preloader's progress and delay would outlive its window.
            if (isEnableFullscreenPreloaderInAppBuilder && !isDestroyed()) {
                mPreloaderHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        hideProgress();
                        isInAdShowingState = false;
                        showAdvert();
                        return true;
                    }
                });

                showProgress(getResources().getString(R.string.ad_preloader_text));
                mPreloaderHandler.sendEmptyMessageDelayed(0, adPreloaderDelay);
                // The flag is set after posting the message and cleared either in the callback
                // above or in onStop, which keeps two countdowns from overlapping.
                isInAdShowingState = true;
            } else {
                showAdvert();
            }
            return;
        }

        if (advertLoaderByProvider != null) {
            advertLoaderByProvider.sendAdvertStateEvent();
        }

        if (expensiveCheaperEnabled) {
            DualFullscreenAdvertsLoaderProvider.getInstance().init(this);
        } else {
            if (advertLoaderByProvider != null) {
                if (!advertLoaderByProvider.isLoaded() && !advertLoaderByProvider.isLoading()) {
                    advertLoaderByProvider.init(this);
                }
            }
        }

    }

    /**
     * Reads the user as getUserModel does, so a profile opened by id uses the fetched mUser.
     */
    private void showLimitDialogVip() {
        UserModel user = getUserModel();

        Intent intent = new Intent(ProfileActivity.this, VipStatusActivity.class);
        intent.putExtra("VipStatusActivity.EXTRA_IS_REDIRECT", true);
        // Fixed source code passed to VipStatusActivity together with the profile's medium avatar
        // and its gender.
        intent.putExtra("param_vip_source", 29);
        intent.putExtra("avatar", user.getAvatar().getMedium());
        intent.putExtra("gender", user.isMale());
        startActivityWithReferrer(intent);
    }

    /**
     * Opens PaidChatActivity when paid chatters are enabled and ChatActivity otherwise, passing
     * the user id, the model and the source "profile". With the show-on-chat-start setting on, the
     * intent is handed to ShowOnStartChatFullscreenAdvertHelper instead of being started here, and
     * the two lambdas let it show and hide this screen's progress.
     */
    private void startChat(@NonNull UserModel user) {
        Intent i = new Intent(this, PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() ? PaidChatActivity.class : ChatActivity.class);
        i.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
        i.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
        i.putExtra("ModernChatFragment.FROM_SOURCE", "profile");

        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            Function0 showLoader = () -> {
                showProgress(getResources().getString(R.string.ad_preloader_text));
                // Function0 needs a return value, so each lambda returns null after doing its
                // work.
                return null;
            };

            Function0 hiddenLoder = () -> {
                hideProgress();
                return null;
            };

            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
                    i,
                    this,
                    showLoader,
                    hiddenLoder
            );
            return;
        }

        startActivityWithReferrer(i);
    }

    /**
     * Places the action buttons to the right of the screen centre, offset by 0.675 of half the
     * dialog width. The halving is integer division: with dialogWidth 801 and screenWidth 1080,
     * 801/2=400, 0.675*400=270, and leftMargin=540+270=810.
     */
    private void updateActionButtonsPosition(int dialogWidth) {
        int screenWidth = BaseUtils.getScreenWidth(getApplicationContext());
        int d = (int)Math.ceil(0.675 * (dialogWidth / 2));
        View actionButtonsContainer = this.findViewById(R.id.profile_action_buttons_container);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) actionButtonsContainer.getLayoutParams();
        params.leftMargin = screenWidth / 2 + d;
    }

    /**
     * Unlike the other checks here, this one reads isVip from the current user model rather than
     * checkIfSkipSafeNetworkList. It also needs a logged-in user and the "showAdvertOnProfile"
     * preference.
     */
    public boolean adsEnabled() {
        CurrentUserManager currentUserManager = CurrentUserManager.getInstance();
        return currentUserManager.exists()
                && !currentUserManager.get().isVip()
                && SharedPrefs.getInstance().getBoolean("showAdvertOnProfile");
    }

    /**
     * Stops the refresh loop first, so no queued load can replace what comes next. If the loader
     * is not paused, a pseudo ad is then shown in the container. showProfileInline reverses this
     * when the loader reports a pause.
     */
    public void hideProfileInline() {
        if (mAdContainer != null) {
            mAdHandler.removeMessages(0);

            AdsInlineMediation advertLoaderByProvider = InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
                    AdsMediationBase.Places.PROFILE_INLINE.getId()
            );

            if (!advertLoaderByProvider.isAdInPause()) {
                advertLoaderByProvider.showPseudoAd(this, mAdContainer);
            }
        }
    }

    public boolean isGiftPageBlocked() {
        return getIntent().getBooleanExtra(PARAM_GIFT_PAGE_LOCK, false);
    }

    /**
     * Only the gift button is handled here; every other view id goes to super.onClick.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.profile_gift_action_button) {
            onSendGiftClick();

            StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_gift_icn");
        } else {
            super.onClick(v);
        }
    }

    /**
     * The order matters: initInlineAd must run before DrawerAdvertBehavior is created, because it
     * is what looks up mAdContainer. The fullscreen attempt is queued last, after all the loaders
     * have been set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenName = "PROFILE";

        BaseUtils.makeStatusBarTransparent(this);

        boolean enableNewProfile = SharedPrefs.getInstance().getBoolean("enableNewUserProfile", false);

        isNeedShowAdvertOnExit = getIntent().getBooleanExtra(PARAM_SHOW_ADVERT_ON_EXIT, false);
        isDisableDialogOnStartEnable = SharedPrefs.getInstance().getBoolean("enableFirstMessagesLimit", false);

        initProfileFragment(savedInstanceState, enableNewProfile);

        if (isNeedShowAdvertOnExit) {
            StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_PROFILE", "on_start_from_reward");
        }

        // FLAG_SECURE blocks screenshots and screen recording of this window unless the device is
        // marked as a test device or "denyScreenCapturing" is false (default true).
        if (
                !CachedPrefsProvider.getInstance().getBoolean("isTestDevice", false) &&
                        SharedPrefs.getInstance().getBoolean("denyScreenCapturing", true)
        ) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        initInlineAd();

        drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(mAdContainer, getDrawerLayout(), "showInlineAdvertInProfile");

        initEmbeddedAd();

        initRewardAdvertIfNeed();

        if (getIntent().hasExtra("source")) {
            StatisticsManager.getInstance().send(STATS_PROVIDER.SNOW_PLOW, "PROFILE_SOURCES", getIntent().getStringExtra("source"));
            // Removing the extra means later reads of this intent object no longer find it, so the
            // source is reported only once.
            getIntent().removeExtra("source");
        }

        // In on-exit mode no ad is tried on open; onDestroy tries one instead.
        if (adsEnabled() && !isNeedShowAdvertOnExit) {
            mRunnableAds = new Runnable() {
                @Override
                public void run() {
                    prepareAdvert();
                    // removeCallbacks does nothing to a runnable that is already running. Clearing
                    // the field is what tells onStop there is nothing left to cancel.
                    mHandler.removeCallbacks(mRunnableAds);
                    mRunnableAds = null;
                }
            };

            mHandler.postDelayed(mRunnableAds, 1000);
        }
    }

    /**
     * Tears down the inline loader and the drawer behaviour. For non-VIP users with embedded
     * profile adverts enabled, it re-initialises the embedded loader with this activity. In
     * on-exit mode it runs prepareAdvert before super.onDestroy, while the activity is still
     * usable as a context.
     */
    @Override
    public void onDestroy() {
        InlineAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.PROFILE_INLINE.getId());
        drawerAdvertBehavior.onDestroy();
        boolean isVip = false;
        if (CurrentUserManager.getInstance().get() != null) {
            isVip = BaseUtils.checkIfSkipSafeNetworkList();
        }

        if (AdvertSettingsProvider.getInstance().isEmbeddedProfileAdvertEnable() && !isVip) {

            AdsMediationBase advertLoaderByProvider = EmbeddedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_EMBEDDED_NATIVE);
            if (advertLoaderByProvider != null) {
                advertLoaderByProvider.init(this);
            }
        }

        // super.onDestroy must run on every path, including this early return.
        if (!adsEnabled()) {
            super.onDestroy();
            return;
        }

        if (isNeedShowAdvertOnExit) {
            routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_FULLSCREEN);
            prepareAdvert();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isVip = BaseUtils.checkIfSkipSafeNetworkList();

        // Restarts the union refresh loop after returning, waiting the time left since the last
        // load. A message that is already pending is kept rather than queued twice.
        // Only where initInlineAd started it: inline ads on in the profile and no paid chatters.
        if (AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable() && !isVip
                && SharedPrefs.getInstance().getBoolean("showInlineAdvertInProfile", true)
                && !PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() && mAdContainer != null) {
            long timeFromLastLoad = InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
                    AdsMediationBase.Places.PROFILE_INLINE.getId()
            ).getRefreshTimeFromLastLoad();

            if (!mAdHandler.hasMessages(0)) {
                mAdHandler.sendEmptyMessageDelayed(0, timeFromLastLoad);
            }
        }
    }

    /**
     * Does nothing until a user model is available. The gift screen returns to the chat when paid
     * chatters are enabled and to the profile otherwise.
     */
    public void onSendGiftClick() {
        UserModel user = getUserModel();

        if (user == null) {
            return;
        }

        Intent giftActivityIntent = new Intent(this, GiftActivity.class);
        giftActivityIntent.putExtra("GiftActivity.PARAM_REDIRECT_PLACE", PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() ? BaseGiftActivity.RedirectPlace.CHAT :  BaseGiftActivity.RedirectPlace.PROFILE);
        giftActivityIntent.putExtra("GiftActivity.PARAM_USER", user);

        goToActivity(giftActivityIntent);
    }

    /**
     * The first-messages limit is checked first and overrides everything else. Otherwise the chat
     * opens for users passing checkIfSkipSafeNetworkList, for mutual matches, or when
     * "conversationOpened" is set, in the personal assistant's chat if that is enabled. Everyone
     * else is sent to VipPromoActivity.
     */
    @Override
    public void onSendMessageClick() {
        UserModel user = getUserModel();

        if (user == null) {
            return;
        }

        if (isDisableDialogOnStartEnable) {
            checkIfDialogCanStart(user);
            return;
        }

        boolean isMutual = user.isMutualConfirmed();

        if (BaseUtils.checkIfSkipSafeNetworkList() || isMutual || SharedPrefs.getInstance().getBoolean("conversationOpened")) {
            if (!PersonalAssistantConfigProvider.INSTANCE.isPersonalAssistantEnable()) {
                openConversation(user);
            } else {
                Intent i = PersonalAssistantChatActivity.Companion.getIntent(this, user.getId());

                goToActivity(i);
            }
        } else {
            Intent buyVipIntent = new Intent(this, VipPromoActivity.class);
            buyVipIntent.putExtra("VipPromoActivity.PARAM_USER", user);
            goToActivity(buyVipIntent);
        }
    }

    /**
     * Runs on every start, including returns from other screens, so "on_start" counts visits
     * rather than profiles opened. It also records which profile layout is enabled.
     */
    @Override
    public void onStart() {
        super.onStart();

        HashMap<String, String> metricaEvent = new HashMap<>();
        metricaEvent.put("name", "field_first_open_go_in_profile");

        Statistic.getInstance().incrementEvent(metricaEvent);

        StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "on_start");

        StatisticsManager.getInstance().send("ACTIVITY_PROFILE",
                SharedPrefs.getInstance().getBoolean("enableModernProfile", false) ? "modern_profile" : "classic_profile");
    }

    @Override
    public void onStop() {
        mOnViewParamsReadyListener = null;

        // Removing message 0 stops the inline loop, so a hidden screen requests no inline loads.
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
            mAdHandler.removeMessages(1);
        }

        super.onStop();

        // Cancelling here keeps the delayed fullscreen attempt from firing while the screen is not
        // visible. The attempt is not queued again on a later start.
        if (mRunnableAds != null && mHandler != null) {
            mHandler.removeCallbacks(mRunnableAds);
            mRunnableAds = null;
        }
        // So is one whose preloader is still counting down, with its progress.
        if (mPreloaderHandler != null && mPreloaderHandler.hasMessages(0)) {
            mPreloaderHandler.removeMessages(0);
            isInAdShowingState = false;
            hideProgress();
        }
    }

    /**
     * Counterpart of hideProfileInline. A paused loader makes initInlineAd run again, which can
     * restart the refresh loop with an immediate message 0.
     */
    public void showProfileInline() {
        AdsInlineMediation advertLoaderByProvider = InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
                AdsMediationBase.Places.PROFILE_INLINE.getId()
        );

        if (advertLoaderByProvider.isAdInPause()) {
            initInlineAd();
        }
    }
}
