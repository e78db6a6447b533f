/*
 * Handles a tap on a new-message local notification by opening ChatActivity for the sender. It
 * cancels the activity's pending auto-hide runnable, detaches the redirect listener and resets the
 * delay between notifications. It can send a click statistic, then starts the chat either through
 * the fullscreen-ad helper or directly. It finishes by hiding the view, clearing the activity's
 * visibility flag and incrementing a counter event.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.local_notifications.NewMessageLocalNotification;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;
import ru.dratatra.sweetmeet.widget.notifications.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.NewMessageNotificationView;

class GameListActivity$17 implements LocalNotificationView.OnNotificationClickListener {
    final GameListActivity gameListActivity;
    final NewMessageLocalNotification notification;
    final NewMessageNotificationView notificationView;

    public GameListActivity$17(GameListActivity gameListActivity, NewMessageNotificationView newMessageNotificationView, NewMessageLocalNotification newMessageLocalNotification) {
        this.gameListActivity = gameListActivity;
        this.notificationView = newMessageNotificationView;
        this.notification = newMessageLocalNotification;
    }

    @Override
    public void onNotificationActionViewClick() {
        this.gameListActivity.mNotificationContainer.removeCallbacks(this.gameListActivity.mDefaultHideNotificationRunnable);
        this.notificationView.setOnRedirectClickListener(null);
        // Unlike the sympathy-gift handler, this path also calls resetDelayBetweenNotifications on
        // the activity.
        this.gameListActivity.resetDelayBetweenNotifications();
        // The SNOW_PLOW click event is sent only when the localNotificationStat preference is
        // true, which defaults to false if it is unset. The type goes in its exact enum constant
        // name.
        if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {
            HashMap<String, Object> statParams = new HashMap<>();
            statParams.put("type", this.notification.getType().name());
            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCAL_NOTIFICATIONS", "on_click", (Map) statParams);
        }

        Intent chatIntent = new Intent(this.notificationView.getContext(), ChatActivity.class);
        chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", this.notification.getUser().getId());
        // This source tag, feed_local_notification, tells chats opened here apart from the
        // sympathy-gift path, which sends feed_crush_notification.
        chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "feed_local_notification");
        // When the ad setting is on, the helper gets the intent together with progress show and
        // hide callbacks, and the activity is not started here. Otherwise the chat starts
        // immediately.
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(chatIntent, this.gameListActivity, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    GameListActivity$17.this.gameListActivity.showProgress(GameListActivity$17.this.gameListActivity.getResources().getString(R.string.ad_preloader_text));
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    GameListActivity$17.this.gameListActivity.hideProgress();
                    return null;
                }
            });
        } else {
            this.gameListActivity.startActivityWithReferrer(chatIntent);
        }

        // Hiding and the flag reset run after either branch, so the visibility flag is cleared
        // even while an ad may still be loading.
        this.notificationView.hide();
        this.gameListActivity.mIsLocalNotificationVisible = false;
        // A second counter event is always built, whatever the preference says. Its fields are
        // name counter, place local_notification_click, and the type in lower case, so a constant
        // named ABC_DEF is sent as abc_def.
        HashMap<String, String> statParams = new HashMap<>();
        statParams.put("name", "counter");
        statParams.put("place", "local_notification_click");
        // user_id_second is added only when secondUserId is non-null, so events without a second
        // user omit the key instead of sending null.
        if (this.notification.secondUserId != null) {
            statParams.put("user_id_second", this.notification.secondUserId);
        }

        statParams.put("type", this.notification.getType().name().toLowerCase());
        Statistic.getInstance().incrementEvent(statParams);
    }
}
