/*
 * Handles a tap on the action view of a sympathy-gift local notification shown over GameActivity.
 * It opens a chat with the notification's user and then dismisses the notification. It reads and
 * writes GameActivity fields directly: the notification container, its pending hide runnable, and
 * the flag that records whether a local notification is on screen.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.local_notifications.SympathyGiftLocalNotification;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.widget.notifications.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.SympathyGiftNotificationView;

class GameActivity$16 implements LocalNotificationView.OnNotificationClickListener {
    final GameActivity activity;
    final SympathyGiftNotificationView notificationView;
    final SympathyGiftLocalNotification notification;

    public GameActivity$16(GameActivity activity, SympathyGiftNotificationView notificationView, SympathyGiftLocalNotification notification) {
        this.activity = activity;
        this.notificationView = notificationView;
        this.notification = notification;
    }

    @Override
    public void onNotificationActionViewClick() {
        // Cancels the scheduled automatic hide first, so that runnable does not run later against
        // a notification this handler already dismisses.
        activity.mNotificationContainer.removeCallbacks(activity.mDefaultHideNotificationRunnable);


        // Detaches the redirect listener before navigating, so that listener no longer fires for
        // this view.
        notificationView.setOnRedirectClickListener(null);

        Intent intent = new Intent(notificationView.getContext(), ChatActivity.class);
        // The extras name the chat partner by user id and tag this notification as the source of
        // the visit.
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", notification.getUser().getId());
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "feed_crush_notification");

        // When the advert setting is on, the launch is handed to the fullscreen-ad helper along
        // with two callbacks: one shows a progress message while the advert loads and the other
        // hides it. Otherwise the chat starts at once through the referrer-aware launcher.
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(
                    intent,
                    activity,
                    () -> {
                        activity.showProgress(activity.getResources().getString(R.string.ad_preloader_text));
                        // Returns null because the helper expects a Kotlin function, and the
                        // result is not used here.
                        return null;
                    },
                    () -> {
                        activity.hideProgress();
                        return null;
                    }
            );
        } else {
            activity.startActivityWithReferrer(intent);
        }

        // Runs on both branches once the launch has been requested, keeping
        // mIsLocalNotificationVisible in step with the view.
        notificationView.hide();
        activity.mIsLocalNotificationVisible = false;
    }
}
