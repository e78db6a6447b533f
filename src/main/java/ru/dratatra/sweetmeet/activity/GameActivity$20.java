/*
 * Turns a tap on a new-message local notification into opening the sender's chat. It first cancels
 * the pending auto-hide, detaches the redirect listener and resets the gap between notifications.
 * It then starts ChatActivity, either directly or through the fullscreen advert helper. Finally it
 * hides the view, clears the activity's visibility flag and records the click in two statistics
 * channels. The three fields are set at construction and read only when the click arrives.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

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

// Local notifications for new message
class GameActivity$20 implements LocalNotificationView.OnNotificationClickListener {
    final GameActivity gameActivity;
    final NewMessageNotificationView notificationView;
    final NewMessageLocalNotification notification;

    /**
     * Static entry that runs hideAdPreloader on the given instance and passes back its result,
     * which is null.
     */
    public static Unit $r8$lambda$SX6EXX0SmzyuzjIZuQ8LEiIFQ2g(GameActivity$20 o) {
        return o.hideAdPreloader();
    }

    public static Unit $r8$lambda$tLbdcxmyEaVoZQHT1PuzqXYq_Lo(GameActivity$20 o) {
        return o.showAdPreloader();
    }

    public GameActivity$20(GameActivity activity, NewMessageNotificationView view, NewMessageLocalNotification notification) {
        this.gameActivity = activity;
        this.notificationView = view;
        this.notification = notification;
    }

    /**
     * The Unit return type lets this serve as a function-style callback; it returns null rather
     * than a Unit instance.
     */
    private Unit showAdPreloader() {
        gameActivity.showProgress(gameActivity.getResources().getString(R.string.ad_preloader_text));
        return null;
    }

    private Unit hideAdPreloader() {
        gameActivity.hideProgress();
        return null;
    }



    @Override
    public void onNotificationActionViewClick() {
        // Removing the default hide runnable first keeps the container's timer from hiding this
        // view while the click is being handled.
        gameActivity.mNotificationContainer.removeCallbacks(gameActivity.mDefaultHideNotificationRunnable);
        notificationView.setOnRedirectClickListener(null);
        gameActivity.resetDelayBetweenNotifications();

        // The SNOW_PLOW click event is sent only when the "localNotificationStat" preference is
        // true. With the false default, nothing is sent if the key was never written. The payload
        // carries the notification type's enum name as is.
        if (SharedPrefs.getInstance().getBoolean("localNotificationStat", false)) {
            HashMap<String, Object> payload = new HashMap<>();
            payload.put("type", notification.getType().name());

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "LOCAL_NOTIFICATIONS", "on_click", (Map) payload);
        }

        Intent chatIntent = new Intent(notificationView.getContext(), ChatActivity.class);
        // The chat screen gets the sender's id and the fixed source tag "feed_local_notification".
        chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", notification.getUser().getId());
        chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "feed_local_notification");

        // When the on-start advert setting is on, the helper receives the intent plus show and
        // hide progress callbacks and handles starting the chat itself; otherwise the chat starts
        // at once.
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

        // The view is hidden right after navigation is requested, without waiting for any advert
        // the helper may show.
        notificationView.hide();
        gameActivity.mIsLocalNotificationVisible = false;

        // STATISTIC
        HashMap<String, String> statParams = new HashMap<>();
        statParams.put("name", "counter");
        statParams.put("place", "local_notification_click");
        // The key is added only when secondUserId is set, so counter events otherwise lack
        // "user_id_second".
        if (notification.secondUserId != null) {
            statParams.put("user_id_second", notification.secondUserId);
        }
        // The same enum name as in the SNOW_PLOW payload, but lowercased here.
        statParams.put("type", notification.getType().name().toLowerCase());
        Statistic.getInstance().incrementEvent(statParams);
    }
}
