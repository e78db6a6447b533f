/*
 * Chat screen that reads the peer's id, model and entry source from the launching intent, hosts
 * the chat fragment in the content frame, and adds a peer toolbar, an unread-messages badge and an
 * inline ad strip around it. Leaving goes through closeActivity, which either finishes at once or
 * offers a save-chat popup backed by a rewarded ad. onDestroy posts an exit-advert event and close
 * statistics, built from state the fragment feeds in through the public setters. Public static
 * flags mark a blocked or hidden peer, and onStart adds online and typing subscriptions while the
 * trusted-online test is active.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.activity.profile.BaseProfileActivity;
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity;
import ru.dratatra.sweetmeet.fragment.BaseModernChatFragment;
import ru.dratatra.sweetmeet.fragment.dialog.ChatSaveRewardPopup;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.mediation.DrawerAdvertContainerVisibleBehavior;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider;
import ru.dratatra.sweetmeet.mediation.helpers.ChatSaveRecoverAdvertHelper;
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation;
import ru.dratatra.sweetmeet.models.CountersData;
import ru.dratatra.sweetmeet.models.messages.WsChatMessage;
import ru.dratatra.sweetmeet.models.messages.WsChatMessageInfo;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserOnlineStatusLocalizationHelper;
import ru.dratatra.sweetmeet.models.user.UserOnlineStatusModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.ChatSettingProvider;
import ru.dratatra.sweetmeet.providers.SystemUserProvider;
import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE;
import ru.dratatra.sweetmeet.services.EVENT_TYPE;
import ru.dratatra.sweetmeet.services.SweetMeetEventBus;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.cache.CachedPrefsProvider;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardProfileSourcesConst;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.utils.tests.TrustedOnlineTest;
import ru.dratatra.sweetmeet.websocket.WebSocketListenerTrustedOnline;
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting;
import ru.dratatra.sweetmeet.widget.TypingView;

import sg.bigo.ads.a.RequestHelper;
import sg.bigo.ads.a.StatsHelper;

public class ChatActivity extends BaseActivity {
    /**
     * Serves as both the default and a marker: a stored reload time equal to 40000 is used as
     * milliseconds unchanged, and any other stored value is read as seconds (see initInlineAd).
     */
    private static int DEFAULT_AD_DELAY = 40000;
    /**
     * Set after a successful blacklist request and never cleared in this class; being static, it
     * outlives this instance.
     */
    public static boolean sIsUserBlocked = false;
    /**
     * Reset to false in each onCreate. While it is true, openProfile does nothing, the toolbar
     * shows a gender placeholder instead of the avatar, and the last-online line stays hidden.
     */
    public static boolean sIsUserHidden;

    protected String userID;

    public final static int REQUEST_CODE = 12459;
    public static int RESULT_USER_BLOCKED = 1212;
    private UserModel userModel;

    private TextView mToolbarUsernameView = null;
    private ImageView mToolbarStatusView = null;
    private ImageView mToolbarVerifyView = null;

    private FrameLayout mAdContainer;
    private Handler mAdHandler;
    private int mAdInlineDelay;
    public ChatActivityListener listener;
    private String source;
    private boolean isBackPressEnable = true;
    /**
     * Raised through incrementSendedMessagesCounter; onDestroy only checks whether it is above
     * zero to pick the close statistic.
     */
    private int sendedMessagesCounter = 0;
    /**
     * Starts true so that closing simply finishes; closeActivity can offer the save popup only
     * after setIsChatSaveable(false).
     */
    private boolean isChatSaved = true;
    private DrawerAdvertContainerVisibleBehavior drawerAdvertBehavior;

    /**
     * Set by setFullscreenAdvertWasShown; when true, onDestroy skips the exit-advert event.
     */
    private boolean isAdvertWasShown;
    private boolean showAdvert;
    /**
     * Guards onStart so the trusted-online subscriptions are made at most once per instance, even
     * though onStart runs on every return to the foreground.
     */
    private boolean isTrustedOnlineSubscribed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screenName = "CHAT";
        // Every back press is routed to closeActivity, which may ignore it or show a popup instead
        // of finishing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true /* можно кликать */) {
            @Override
            public void handleOnBackPressed() {
                closeActivity();
            }
        });

        // Self-rescheduling loop: each message loads an inline ad and queues message 0 again after
        // mAdInlineDelay, so ads keep reloading until onResume or onStop removes the pending
        // message. The callback reads mAdHandler, which is assigned before any message can be
        // sent.
        mAdHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                loadInlineIntAdvertFromHandler();

                mAdHandler.sendEmptyMessageDelayed(0, mAdInlineDelay);

                return true;
            }
        });

        // Cleared for each new chat because the flag is static and may still hold the previous
        // chat's value.
        sIsUserHidden = false;

        // Screen capture is blocked by default, since denyChatScreenCapturing defaults to true; it
        // stays allowed only on a device flagged as a test device or with that setting turned off.
        if (!CachedPrefsProvider.getInstance().getBoolean("isTestDevice", false) && SharedPrefs.getInstance().getBoolean("denyChatScreenCapturing", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(ChatActivity.this, R.color.gray_1));

        if (mDrawerToggle != null) {
            mDrawerToggle.setDrawerIndicatorEnabled(false);
        }

        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.setBackgroundColor(ContextCompat.getColor(SweetMeet.getAppContext(), R.color.gray_1));

        // Either the model or the id may be absent; later code prefers the model's id and falls
        // back to userID.
        userModel = getIntent().getParcelableExtra("ModernChatFragment.PARAM_USER_MODEL");
        userID = getIntent().getStringExtra("ModernChatFragment.PARAM_USER_ID");

        int iNewMessages = getIntent().getIntExtra("ModernChatFragment.PARAM_DECREMENT_COUNTER", 0);

        source = getIntent().getStringExtra("ModernChatFragment.FROM_SOURCE");
        String contactSource = getIntent().getStringExtra("ModernChatFragment.CHAT_CONTACT_SOURCE");

        // -1 marks no card. Only values above zero are forwarded, so 0 is dropped as well.
        int cardNumber = getIntent().getIntExtra("card_number", -1);

        if (source != null && source.equals("support")) {
            HashMap<String, String> statData = new HashMap<String, String>();
            statData.put("name", "enter");
            statData.put("place", "support");
            Statistic.getInstance().incrementEvent(statData);
        }

        // The fragment receives the same keys as the intent, copied one by one. open_keyboard
        // defaults to false, and the optional values are added only when present.
        Bundle args = new Bundle();
        args.putString("ModernChatFragment.PARAM_USER_ID", userID);
        args.putParcelable("ModernChatFragment.PARAM_USER_MODEL", userModel);
        args.putInt("ModernChatFragment.PARAM_DECREMENT_COUNTER", iNewMessages);
        args.putBoolean("open_keyboard", getIntent().getBooleanExtra("open_keyboard", false));
        args.putString("ModernChatFragment.CHAT_UNREAD_FIRST_MESSAGES_USERS", getIntent().getStringExtra(("ModernChatFragment.CHAT_UNREAD_FIRST_MESSAGES_USERS")));
        if (source != null) {
            args.putString("ModernChatFragment.FROM_SOURCE", source);
        }
        if (cardNumber > 0) {
            args.putInt("card_number", cardNumber);
        }
        if (contactSource != null) {
            args.putString("ModernChatFragment.CHAT_CONTACT_SOURCE", contactSource);
        }

        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "modern_chat");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, BaseModernChatFragment.newInstance(args));
        // Allowing state loss lets the commit go through even if the activity state was already
        // saved, though the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();

        // Must run before the drawer behaviour is built, because it assigns mAdContainer, which
        // the behaviour receives.
        initInlineAd();

        drawerAdvertBehavior = new DrawerAdvertContainerVisibleBehavior(mAdContainer, getDrawerLayout(), "showInlineAdvertInChat");
        subscribeCounters();
        // Seeds the badge with the current count; later values arrive through subscribeCounters.
        updateCounter(CountersManager.Companion.getInstance().getMessagesCount());
    }

    private void initInlineAd() {
        // Premium means a current user exists and the meeting is paid; premium users get neither
        // ad path.
        boolean isPremium = CurrentUserManager.getInstance().get() != null && SweetMeet.isMeetingPaid();
        boolean preloadAdvertFirst = SharedPrefs.getInstance().getBoolean("showInlineAdvertInChat", true);

        mAdContainer = findViewById(R.id.inline_ads_container);
        if (mAdContainer == null) {
            return;
        }
        // The two paths are exclusive. The in-house promo banner loads once when that setting is
        // on and preloading is off; otherwise, with preloading on, the handler loop starts. With
        // both settings off, the container is left as laid out.
        if (AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner() && !isPremium && !preloadAdvertFirst) {
            mAdContainer.setVisibility(View.VISIBLE);

            InlineAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(AdsMediationBase.Places.CHAT_INLINE.getId())
                    .init(this, this, mAdContainer);
        } else if (!isPremium && preloadAdvertFirst) {
            int rawDelay = SharedPrefs.getInstance().getInt("timeForReloadInlineAdvertInGame", DEFAULT_AD_DELAY);

            // Example: a stored 30 becomes 30000 ms, while the default 40000 stays 40000 ms.
            mAdInlineDelay = rawDelay != DEFAULT_AD_DELAY ? rawDelay * 1000 : rawDelay;
            mAdContainer.setVisibility(View.VISIBLE);
            initInternationalAd();
        }
    }

    private void initInternationalAd() {
        // Message 0 is handled on a later pass of the main looper, which performs the first load
        // and schedules the next one.
        mAdHandler.sendEmptyMessage(0);
    }

    private void loadInlineIntAdvertFromHandler() {
        InlineAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.CHAT_INLINE.getId())
                .init(this, this, mAdContainer);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_modern_messages;
    }

    @Override
    public String getScreenName() {
        if (source != null && source.equals("support")) {
            return "support";
        }

        return super.getScreenName();
    }

    @Override
    public Boolean ignoreLocalNotification(String senderId) {
        // Suppresses local notifications from this chat's peer. It compares against userID first
        // and against the model's id when userID is null; if both are null nothing matches.
        // senderId must not be null.
        return senderId.equals(userID != null ? userID : (userModel != null ? userModel.getId() : null));
    }

    public void incrementSendedMessagesCounter() {
        this.sendedMessagesCounter++;
    }

    /**
     * Notified by openProfile just before the profile screen is started.
     */
    public static interface ChatActivityListener {
        public void onProfileOpen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InlineAdvertsLoaderProvider.getInstance().destroy(AdsMediationBase.Places.CHAT_INLINE.getId());
        drawerAdvertBehavior.onDestroy();

        // The exit-advert event is posted only if no fullscreen ad appeared during the chat and
        // the exit-advert setting is on.
        if (!isAdvertWasShown && AdvertSettingsProvider.getInstance().isAdvertEnableOnChatExit()) {
            String uid;

            if (userModel == null) {
                uid = userID;
            } else {
                uid = userModel.getId();
            }

            // Carries whether the peer is a support user or a Sweety user, using the stored
            // model's id or, without a model, userID.
            boolean isSpecialUser = SweetMeet.isSupportUser(uid) || SweetMeet.isSweety(uid);
            HashMap<String, Object> map = new HashMap<>();
            map.put("isSupportOrAssist", isSpecialUser);

            // With the cooldown disabled this is always true; with it enabled the value comes from
            // setShowAdvertValue and is false by default.
            map.put("showAdvert", !AdvertSettingsProvider.getInstance().isCooldownEnableOnChatExitAdvert() || showAdvert);

            SweetMeetEventBus.Companion.getInstance().notify(new SweetMeetEventObject(EVENT_STATUS_CODE.OK, EVENT_TYPE.ADVERT_ON_CHAT_EXIT, null, map));
        }

        HashMap<String, Object> topData = new HashMap<>();

        boolean isMessageSent = sendedMessagesCounter > 0 ? true : false;
        topData.put("isMessageSent", isMessageSent);

        // The returned map gets name and place added and is counted alongside a second event that
        // records whether any message was sent.
        Map<String, Object> data = StatsHelper.sendEventAndNewMap(StatisticsManager.getInstance(),
                IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_exit", topData);
        data.put("name", "close_chat");
        data.put("place", "contacts");

        Statistic stat = Statistic.getInstance();

        HashMap<String, String> statData = new HashMap<String, String>();
        statData.put("name", sendedMessagesCounter > 0 ? "close_chat_with_send_message" : "close_chat_without_send_message");
        statData.put("place", "contacts");
        stat.incrementEvent(data);
        stat.incrementEvent(statData);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing pending messages before initInlineAd queues message 0 again keeps a single
        // reload chain, even when a message from onCreate or an earlier resume is still queued.
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
            mAdHandler.removeMessages(1);
        }

        initInlineAd();
    }

    public void updateCounter(int iCounter) {
        // The badge shows only when the popup setting is on and the count is positive; a count of
        // 0 or below hides it. Example: 3 unread shows "3".
        if (SharedPrefs.getInstance().getBoolean("PREFS_KEY_NEW_MESSAGE_NOTIFICATION_ACTION_POPUP") && iCounter > 0) {
            findViewById(R.id.tvCounter).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvCounter)).setText(iCounter + "");
        } else
            findViewById(R.id.tvCounter).setVisibility(View.GONE);
    }


    @Override
    public void onStop() {
        // Stops the reload loop while the screen is not visible; onResume restarts it.
        if (mAdHandler != null) {
            mAdHandler.removeMessages(0);
            mAdHandler.removeMessages(1);
        }

        super.onStop();
    }

    public void openProfile(UserModel userModel) {
        // Taps are ignored for system users and for hidden peers.
        if (!SweetMeet.isSystemUser(userModel) && !sIsUserHidden) {
            if (listener != null) {
                listener.onProfileOpen();
            }

            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("ProfileActivity.PARAM_USER_MODEL", userModel);
            // The profile opens with no allowed actions and with chat as its source.
            intent.putExtra("ProfileActivity.PARAM_ALLOW_ACTION", BaseProfileActivity.AllowAction.NONE);
            intent.putExtra("source", "chat");
            goToActivity(intent);

            new BIDashboardEvents().sendApProfileView(BIDashboardProfileSourcesConst.CHAT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1001 carries the uid of a user to blacklist. On success, an inner blacklist
        // message with that uid is sent over the websocket, the static flag is set, the chat
        // closes and a toast confirms it. Errors are ignored, which leaves the chat open.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data == null) return;
            Bundle extra = data.getExtras();
            final String userId = extra.getString("uid", null);

            if (userId == null) return;

            OapiRequest.Parameters params = RequestHelper.paramsOf("uid", userId);

            new OapiRequest("messages.addToBlacklist", params).send(new OapiRequest.OapiCallback() {

                @Override
                public void onSuccess(@NonNull JsonElement response) {
                    WsChatMessage wsMessage = new WsChatMessage();
                    wsMessage.setType("blacklist");
                    WsChatMessageInfo messageInfo = new WsChatMessageInfo();
                    messageInfo.setAuthorId(userId);
                    wsMessage.setData(messageInfo);
                    WebSocketMeeting.getInstance().sendInnerMessage(new Gson().toJson(wsMessage));
                    sIsUserBlocked = true;
                    finish();
                    Toast.makeText(SweetMeet.getAppContext(), R.string.chat_blacklisted, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {

                }
            });
        }
        // Every result, 1001 included, is also passed to the chat fragment.
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragmentById != null) {
            fragmentById.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setOnlineStatus(boolean isOnline, String statusText) {
        if (mToolbarUsernameView == null && mToolbarStatusView == null) return;

        mToolbarUsernameView.setText(statusText);
        mToolbarStatusView.setVisibility(isOnline ? View.VISIBLE : View.GONE);
    }

    /**
     * mToolbarVerifyView is assigned in initModernToolbar, so calls made before it have no effect.
     */
    public void setVerifier(UserModel user) {
        if (mToolbarVerifyView == null) {
            return;
        }
        mToolbarVerifyView.setVisibility(user.isVerified() ? View.VISIBLE : View.GONE);
    }

    /**
     * Read only by closeActivity, and only for a system user while SystemUserProvider is enabled.
     */
    public void setBackPressEnable(boolean isEnabled) {
        isBackPressEnable = isEnabled;
    }

    /**
     * Passing false arms the save popup for the next close, when the save feature applies.
     */
    public void setIsChatSaveable(boolean isChatSaved) {
        this.isChatSaved = isChatSaved;
    }

    /**
     * Without a model there is nothing to show in the popup, so the chat closes. The popup's first
     * action tries the rewarded ad and the second just closes; the seen event is counted either
     * way.
     */
    private void showChatSavePopup(final String userId) {
        if (userModel == null) {
            finish();
            return;
        }

        final ChatSaveRewardPopup popup = ChatSaveRewardPopup.Companion.newInstance(userModel);
        popup.setActions(() -> {
            tryShowChatSaveRewardAdvert(userId);
            return null;
        }, () -> {
            finish();
            return null;
        });

        popup.show(getSupportFragmentManager(), ChatSaveRewardPopup.class.getCanonicalName());

        HashMap<String, String> paramsBi = new HashMap<>();
        paramsBi.put("type", "chat_save_recover_popup");
        paramsBi.put("source", "chat");
        paramsBi.put("name", "seen");
        Statistic.getInstance().incrementEvent(paramsBi);
    }

    private void tryShowChatSaveRewardAdvert(final String userId) {
        final ChatSaveRecoverAdvertHelper helper = ChatSaveRecoverAdvertHelper.INSTANCE;
        helper.sendAdIntent();

        // With no ad loaded, the save is granted anyway and the chat closes, so the user still
        // gets the save.
        if (!helper.isAnyAdvertLoaded()) {
            Log.e("ChatSave", "Adverts not ready, but we accept this as save chat action");
            sendSaveChatRequest(userId);

            finish();
            return;
        }

        // Completing the reward saves and closes, and declining closes without saving; the third
        // callback also saves and closes. finish only schedules closing, so the save request that
        // follows it still runs.
        helper.setListeners(new AdsRewardedMediation.IOnRewardStateListener() {
            @Override
            public void onRewardComplete() {
                handleOnChatSaveSuccess();
                sendSaveChatRequest(userId);
            }

            @Override
            public void onRewardDecline() {
                handleOnChatSaveSuccess();
            }
        }, () -> {
            sendSaveChatRequest(userId);
            handleOnChatSaveSuccess();
        });

        // The two callbacks show and hide the ad preloader progress text.
        helper.showAdvert(() -> {
            showProgress(getResources().getString(R.string.ad_preloader_text));

            return null;
        }, () -> {
            hideProgress();

            return null;
        });
    }

    /**
     * Re-initialises the shared helper with this activity before closing; it is used after both
     * completed and declined rewards.
     */
    private void handleOnChatSaveSuccess() {
        ChatSaveRecoverAdvertHelper.INSTANCE.init(this);

        finish();
    }

    /**
     * Sent without a callback, so a failed save goes unnoticed here; the saved event is counted
     * immediately.
     */
    private void sendSaveChatRequest(String userId) {
        OapiRequest.Parameters params = RequestHelper.paramsOf("uid", userId);

        new OapiRequest("messages.saveChat", params, 1).send();

        HashMap<String, String> paramsBi = new HashMap<>();
        paramsBi.put("type", "chat_save_recover_popup");
        paramsBi.put("source", "chat");
        paramsBi.put("name", "saved");
        Statistic.getInstance().incrementEvent(paramsBi);
    }

    /**
     * Decides how leaving ends. Example: a system user with back disabled while SystemUserProvider
     * is enabled stays in the chat; an ordinary peer with the save feature on and isChatSaved
     * false gets the popup; every other case finishes.
     */
    public void closeActivity() {
        final boolean isSystemUser, isAssistUser;

        // The model is preferred for classifying the peer, and the bare id is the fallback.
        if (userModel != null) {
            isSystemUser = SweetMeet.isSystemUser(userModel);
            isAssistUser = SweetMeet.isSweety(userModel);

        } else {
            isSystemUser = SweetMeet.isSystemUser(userID);
            isAssistUser = SweetMeet.isSweety(userID);
        }

        if (SystemUserProvider.getInstance().isEnable() && isSystemUser && !isBackPressEnable) {
            return;
        }

        if (ChatSettingProvider.getInstance().isChatSaveAndRecoverFeatureEnabled()
                && !isSystemUser && !isAssistUser && !isChatSaved) {
            showChatSavePopup(userModel == null ? userID : userModel.getId());
        } else {
            finish();
        }
    }

    /**
     * Fills the toolbar from a non-null peer model. It also assigns mToolbarVerifyView, so
     * setVerifier only takes effect after this call.
     */
    public void initModernToolbar(final UserModel userModel) {
        TextView usernameView = (TextView) findViewById(R.id.toolbar_username);
        TextView statusTextView = (TextView) findViewById(R.id.toolbar_online_status_text);
        final View activeDialogView = findViewById(R.id.viewActiveDialog);

        if (activeDialogView != null) {
            activeDialogView.setVisibility(userModel.isActiveDialog() ? View.VISIBLE : View.GONE);
        }

        if (usernameView != null) {
            // Special accounts show only their name; others show name and age, so a user named
            // Anna aged 25 appears as "Anna, 25".
            if (SweetMeet.isSupportUser(userModel) || SweetMeet.isSweety(userModel) ||
                    SweetMeet.isSystemUser(userModel)) {
                usernameView.setText(String.format(Locale.getDefault(),
                        "%s", userModel.getName()));
            } else {
                usernameView.setText(String.format(Locale.getDefault(),
                        "%s, %d", userModel.getName(), userModel.getAge()));
            }

            // Tapping the name or the avatar opens the profile, subject to openProfile's checks.
            usernameView.setOnClickListener(v -> openProfile(userModel));
        }

        RoundedImageView onlineView = (RoundedImageView) findViewById(R.id.toolbar_online);
        if (onlineView != null) {
            // The avatar dot is hidden during an active dialog, which the active-dialog view marks
            // instead.
            onlineView.setVisibility(userModel.isOnline() && !userModel.isActiveDialog() ? View.VISIBLE : View.GONE);
        }

        // With the trusted-online test active, the status text comes from changeTrustedState and
        // the websocket; otherwise it is derived from the last-online timestamp.
        if (TrustedOnlineTest.Companion.isActive()) {
            changeTrustedState(userModel.getOnlineStatusModel());
        } else {
            if (statusTextView != null) {
                // A timestamp of -1 means there is no last-online time. Support users, Sweety
                // users, hidden peers and users who are online never show this line.
                boolean hasLastOnlineStatus = userModel.getOnlineStatusModel() != null && !userModel.isOnline() &&
                        userModel.getOnlineStatusModel().getLastOnlineTimestamp() != -1 &&
                        !SweetMeet.isSweety(userModel) && !SweetMeet.isSupportUser(userModel) && !sIsUserHidden;
                statusTextView.setVisibility(hasLastOnlineStatus ? View.VISIBLE : View.GONE);
                // Runs after the visibility is set and can hide the view again when the localized
                // text is empty.
                setupToolbarStateDesription(statusTextView, userModel);

                // An active dialog overrides all of the above and shows the literal text online.
                if (userModel.isActiveDialog()) {
                    statusTextView.setVisibility(View.VISIBLE);
                    statusTextView.setText("online");
                }

                // Green for an active dialog and red otherwise, the last-online text included.
                statusTextView.setTextColor(getResources().getColor(userModel.isActiveDialog() ? R.color.ic_online_modern : R.color.interface_red, getTheme()));
            }
        }

        ImageView vipImg = (ImageView) findViewById(R.id.toolbar_vip);
        if (vipImg != null) {
            vipImg.setVisibility(userModel.isVip() ? View.VISIBLE : View.GONE);
        }

        RoundedImageView avatarView = (RoundedImageView) findViewById(R.id.toolbar_avatar);

        if (avatarView != null) {
            if (sIsUserHidden) {
                Resources res = getResources();
                // Gender 1 gets the male placeholder, and any other value gets the female one.
                Drawable drawable = ResourcesCompat.getDrawable(res, userModel.getGender() == 1 ? R.drawable.ic_deleted_male : R.drawable.ic_deleted_female, getTheme());
                avatarView.setImageDrawable(drawable);
            } else {
                Picasso picasso = Picasso.get();
                // The avatar must be non-null here; Picasso loads the medium size asynchronously
                // into the view.
                RequestCreator avatarRequest = picasso.load(userModel.getAvatar().getMedium());
                avatarRequest.into(avatarView);
            }

            avatarView.setOnClickListener(v -> openProfile(userModel));
        }

        mToolbarVerifyView = (ImageView) findViewById(R.id.toolbar_verify);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
        }
    }

    private void setupToolbarStateDesription(final TextView toolbarOnlineText, final UserModel userModel) {
        // With no status, the text and visibility set by the caller are left unchanged.
        final UserOnlineStatusModel status = userModel.getOnlineStatusModel();

        if (status == null) {
            return;
        }

        String status_text = UserOnlineStatusLocalizationHelper.getOnlineStatusStringForChatToolbar(userModel.isMale(), status.getLastOnlineTimestamp());

        if (!TextUtils.isEmpty(status_text)) {
            toolbarOnlineText.setText(status_text);
        } else {
            toolbarOnlineText.setVisibility(View.GONE);
        }
    }

    /**
     * Only the "recently" and "online" states show text; a null status, a null state or any other
     * value hides it. The avatar dot is hidden first so that only the online state turns it back
     * on.
     */
    public void changeTrustedState(UserOnlineStatusModel status) {
        final TypingView typingView = findViewById(R.id.typing);
        // Происходит ее печатание, ничего не делаем.
        if (typingView.getVisibility() == View.VISIBLE) {
            return;
        }

        View avatarOnlineTV = findViewById(R.id.toolbar_online);
        if (avatarOnlineTV != null) {
            avatarOnlineTV.setVisibility(View.GONE);
        }

        TextView onlineTextTV = (TextView) findViewById(R.id.toolbar_online_status_text);

        String onlineText = status != null && status.getState() != null ? status.getState() : "";
        switch (onlineText) {
            case "recently": {
                onlineTextTV.setVisibility(View.VISIBLE);
                onlineTextTV.setText(R.string.trusted_online_recently);
                onlineTextTV.setTextColor(Color.parseColor("#9D9DA3"));
                break;
            }
            case "online": {
                onlineTextTV.setVisibility(View.VISIBLE);
                onlineTextTV.setText(R.string.trusted_online_online);
                onlineTextTV.setTextColor(Color.parseColor("#4FC924"));

                if (avatarOnlineTV != null) {
                    avatarOnlineTV.setVisibility(View.VISIBLE);
                }

                break;
            }
            default: {
                onlineTextTV.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Подписка на изменения счётчиков
     */
    public void subscribeCounters() {
        // Each counters update refreshes the badge with the messages count.
        subscribeOnCountersChange((CountersData countersData) -> {
            updateCounter(countersData.messages);

            return null;
        });
    }

    public void setFullscreenAdvertWasShown() {
        this.isAdvertWasShown = true;
    }

    /**
     * Read only in onDestroy, and only when the exit-ad cooldown is enabled.
     */
    public void setShowAdvertValue(final boolean value) {
        this.showAdvert = value;
    }

    /**
     * Hiding the arrow also disables back for system users, so the toolbar and back handling stay
     * in step.
     */
    public void toggleToolbarArrow(boolean isEnabled) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isEnabled);
        }

        setBackPressEnable(isEnabled);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (TrustedOnlineTest.Companion.isActive() && !isTrustedOnlineSubscribed) {
            isTrustedOnlineSubscribed = true;
            // Status changes redraw the trusted-online line; errors are dropped by returning null.
            unsubscribeOnDestroy(WebSocketListenerTrustedOnline.mInstance.statusObs(userID),
                    statusData -> {
                        changeTrustedState(statusData.getUserOnlineStatusModel());

                        return null;
                    }, (failed) -> null);

            // Typing events show the TypingView for the event's time, with one callback hiding the
            // status text and the other restoring it; while the view is visible,
            // changeTrustedState leaves the line alone. Any exception, such as one from a missing
            // view, is ignored.
            unsubscribeOnDestroy(WebSocketListenerTrustedOnline.mInstance.typingObs(userID),
                    (typingData) -> {
                        try {
                            final TextView typingStatusTV = (TextView) findViewById(R.id.toolbar_online_status_text);
                            ((TypingView) findViewById(R.id.typing)).show(typingData.getTime(), true, () -> {
                                typingStatusTV.setVisibility(View.GONE);
                                return null;
                            }, () -> {
                                typingStatusTV.setVisibility(View.VISIBLE);
                                return null;
                            });
                        } catch (Exception ignored) {

                        }
                        return null;
                    }, (failed) -> null);
        }
    }

}
