/*
 * Turns a tap on a mutual-like local notification into navigation. After the auto-hide timer is
 * cancelled and the notification delay reset, it branches on whether the user is a priority promo.
 * Such users open ChatActivity directly or behind the fullscreen advert helper. Others are fetched
 * with loadUser, and on success the mutual screen is built from the loaded data. Hiding the view
 * and counting the click happen synchronously after the branch, not inside the load callback.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.local_notifications.MutualLocalNotification;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.notifications.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.MutualNotificationView;

class GameActivity$22 implements LocalNotificationView.OnNotificationClickListener {
    final GameActivity gameActivity;
    final MutualNotificationView notificationView;
    final MutualLocalNotification notification;

    public GameActivity$22(GameActivity activity, MutualNotificationView view, MutualLocalNotification notification) {
        this.gameActivity = activity;
        this.notificationView = view;
        this.notification = notification;
    }

    @Override
    public void onNotificationActionViewClick() {
        gameActivity.mNotificationContainer.removeCallbacks(gameActivity.mDefaultHideNotificationRunnable);
        notificationView.setOnRedirectClickListener(null);
        gameActivity.resetDelayBetweenNotifications();

        // The success callback reads the activity through this reference and returns early if it
        // has been cleared.
        WeakReference<GameActivity> reference = new WeakReference<>(gameActivity);

        // Priority promo users skip the user load and go straight to chat with the source
        // "priority_promo_feed_banner".
        if (notification.getUser().isPriorityPromo()) {
            Intent chatIntent = new Intent(notificationView.getContext(), ChatActivity.class);
            chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", notification.getUser().getId());
            chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "priority_promo_feed_banner");
            // Same advert gate as the new-message handler: the helper gets the intent and progress
            // callbacks and decides how the chat is opened.
            if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
                ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(chatIntent, gameActivity, () -> {
                    gameActivity.showProgress(gameActivity.getResources().getString(R.string.ad_preloader_text));
                    return null;
                }, () -> {
                    gameActivity.hideProgress();
                    return null;
                });
            } else {
                gameActivity.startActivityWithReferrer(chatIntent);
            }
        } else {
            // Navigation for non-promo users happens only inside onSuccess, once the fresh user
            // data is available.
            gameActivity.loadUser(notification.getUser().getId(), new OapiRequest.OapiCallbackObject() {
                @Override
                public void onSuccess(@NonNull JsonObject object) {
                    GameActivity activity = reference.get();
                    if (activity == null) {
                        return;
                    }

                    // Builds the model from the response. getAsJsonObject on a JsonObject returns
                    // that same object.
                    UserModel userModel = new UserModel(object.getAsJsonObject());

                    // Unlike the chat branch, the SNOW_PLOW click event here goes out only after a
                    // successful load, still gated by "localNotificationStat".
                    if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {
                        HashMap<String, Object> payload = new HashMap<>();
                        payload.put("type", notification.getType().name());

                        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "LOCAL_NOTIFICATIONS", "on_click", (Map) payload);
                    }

                    // The mutual intent is built from the loaded model, which is also put under
                    // "MutualActivity.PARAM_USER" together with source "feed_local_notification".
                    Intent mutualIntent = MutualModernActivity.getMutualIntent(activity, userModel);
                    mutualIntent.putExtra("MutualActivity.PARAM_USER", userModel);
                    mutualIntent.putExtra("source", "feed_local_notification");
                    activity.startActivityWithReferrer(mutualIntent);
                }

                @Override
                public void onError(@Nullable OapiRequest.OapiError error) {}
            });
        }

        // Runs on both branches, independent of the load outcome.
        notificationView.hide();
        gameActivity.mIsLocalNotificationVisible = false;

        // STATISTIC
        HashMap<String, String> statParams = new HashMap<>();
        statParams.put("name", "counter");
        statParams.put("place", "local_notification_click");
        // Counter parameters match the new-message handler: "user_id_second" is present only when
        // secondUserId is set, and the type is lowercased.
        if (notification.secondUserId != null) {
            statParams.put("user_id_second", notification.secondUserId);
        }
        statParams.put("type", notification.getType().name().toLowerCase());
        Statistic.getInstance().incrementEvent(statParams);
    }
}
