/*
 * Shows another user's profile and turns like, dislike and message taps into actions. Like and
 * dislike each read the user from the launching intent and send a meeting.click request with
 * answer 3 or 1. They then return that user and answer to the caller as an OK result and close the
 * screen. If the intent carries no user, the screen simply closes. Messaging opens either the paid
 * chat or the plain chat screen, possibly behind a fullscreen advert. A chat result that reports a
 * blocked user is handled like a dislike.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.ChatActivity;
import ru.dratatra.sweetmeet.activity.MutualModernActivity;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public class BaseProfileActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 12897;

    public static final String PARAM_ALLOW_ACTION = "ProfileActivity.PARAM_ALLOW_ACTION";
    public static final String PARAM_USER_ID = "ProfileActivity.PARAM_USER_ID";
    public static final String PARAM_USER_MODEL = "ProfileActivity.PARAM_USER_MODEL";
    public static final String PARAM_UNDO_ENABLED = "ProfileActivity.PARAM_UNDO_ENABLED";
    public static final String PARAM_FROM = "ProfileActivity.PARAM_FROM";
    public static final String PARAM_FROM_GAME = "ProfileActivity.PARAM_FROM_GAME";
    public static final String PARAM_FROM_ACTIVITY_FEED = "ProfileActivity.PARAM_FROM_ACTIVITY_FEED";

    public enum AllowAction {ALL, MESSAGE, NONE};

    @Override
    public int getLayoutResource() {
        // The "enableModernProfile" preference picks the layout; if it is unset, the default false
        // selects the classic profile layout.
        return SharedPrefs.getInstance().getBoolean("enableModernProfile", false) ?
                R.layout.activity_modern_profile :
                R.layout.activity_profile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The static blocked flag is read for every returning result, whatever the request code,
        // so any result while it is set also dislikes the user and closes the screen.
        if (resultCode == ChatActivity.RESULT_USER_BLOCKED || ChatActivity.sIsUserBlocked) {
            onDislikeUserClick();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on any other view id are ignored.
        switch (v.getId()) {
            case R.id.profile_like_action_button:
                onLikeClick();
                break;
            case R.id.profile_secondary_action_button:
                onDislikeUserClick();
                break;
            case R.id.profile_send_message_action_button:
                onSendMessageClick();
                // The statistic is sent after the conversation has been started.
                StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_message_icn");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The modern layout keeps the drawer indicator as it is; only the classic layout turns it
        // off.
        if (SharedPrefs.getInstance().getBoolean("enableModernProfile", false))
            return;

        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    public void onDislikeUserClick() {
        StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_dislike");
        // Without a user there is nothing to answer, so the screen closes without setting a
        // result.
        UserModel user = getIntent().getParcelableExtra(PARAM_USER_MODEL);
        if (user == null) {
            finish();
            return;
        }

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("uId", user.getHashedId());
        // Answer "1" marks a dislike. The same code goes into the result extra so the caller sees
        // the answer the server was sent.
        parameters.put("answer", "1");
        parameters.put("online_status", user.getOnlineState());

        new OapiRequest("meeting.click", parameters).send();
        Intent intent = new Intent();
        intent.putExtra(PARAM_USER_MODEL, user);
        intent.putExtra("GameFragment.PARAM_ANSWER", "1");
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onLikeClick() {
        StatisticsManager.getInstance().send("ACTIVITY_PROFILE", "click_like");
        UserModel user = getIntent().getParcelableExtra(PARAM_USER_MODEL);
        if (user == null) {
            finish();
            return;
        }

        // A mutual user opens the mutual screen only when the profile was not reached from the
        // game. The like is still sent afterwards, and the screen still finishes.
        if (user.isMutual() && !getIntent().getBooleanExtra(PARAM_FROM_GAME, false)) {
            // The user is marked confirmed before it is put into the mutual intent and the result
            // intent.
            user.setMutualConfirmed();

            Intent mutualIntent = MutualModernActivity.getMutualIntent(this, user);
            mutualIntent.putExtra("MutualActivity.PARAM_USER", user);
            goToActivity(mutualIntent);
        }

        OapiRequest.Parameters parameters = new OapiRequest.Parameters();
        parameters.put("uId", user.getHashedId());
        parameters.put("answer", "3");
        parameters.put("online_status", user.getOnlineState());

        // The request is sent without a callback, so the OK result and finish below do not wait
        // for the server.
        new OapiRequest("meeting.click", parameters).send();
        Intent intent = new Intent();
        intent.putExtra(PARAM_USER_MODEL, user);
        intent.putExtra("GameFragment.PARAM_ANSWER", "3");
        setResult(RESULT_OK, intent);
        finish();
    }

    public void onSendMessageClick() {
        openConversation();
    }

    /**
     * If the intent carries no user, this does nothing.
     */
    public void openConversation() {
        UserModel user = getIntent().getParcelableExtra(PARAM_USER_MODEL);
        if (user == null) {
            return;
        }
        openConversation(user);
    }

    public void openConversation(UserModel user) {
        // The paid chat screen is used when paid chatters are enabled or the navigation type is
        // tabs; otherwise the plain ChatActivity opens.
        boolean isPaidChat = PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()
                || NavigationConfigProvider.INSTANCE.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs);

        Class<?> intentClass =
                isPaidChat ? PaidChatActivity.class : ChatActivity.class;
        Intent intent = new Intent(this, intentClass);
        // Clear-top means an existing instance of the chat screen in the task is reused, and the
        // activities above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", user);
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", user.getId());
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "profile");

        // With the chat-start advert enabled, the helper receives the prepared intent and two
        // callbacks that show and hide the advert preloader. Each lambda returns null because the
        // helper's callbacks must return a value.
        if(AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
                    intent,
                    this,
                    () -> {
                        showProgress(getResources().getString(R.string.ad_preloader_text));
                        return null;
                    },
                    () -> {
                        hideProgress();
                        return null;
                    }
            );
        } else {
            // This request code is used for the chat, and onActivityResult reacts to a
            // blocked-user result coming back from it.
            goToActivity(intent, 12983);
        }
    }
}
