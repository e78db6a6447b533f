/*
 * Handles a tap on the action view of a sympathy-gift local notification by opening ChatActivity
 * for the notification's user. It first cancels the activity's pending auto-hide runnable and
 * detaches the view's redirect listener, then builds the chat intent. The intent is either routed
 * through ShowOnStartChatFullscreenAdvertHelper with callbacks that show and hide progress, or
 * started directly. Last, it hides the view and clears the activity's visibility flag.
 */
package ru.dratatra.sweetmeet.activity;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper;
import ru.dratatra.sweetmeet.models.local_notifications.SympathyGiftLocalNotification;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.widget.notifications.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.notifications.SympathyGiftNotificationView;

class GameListActivity$13 implements LocalNotificationView.OnNotificationClickListener {
    final GameListActivity gameListActivity;
    final SympathyGiftLocalNotification notification;
    final SympathyGiftNotificationView notificationView;

    public GameListActivity$13(GameListActivity gameListActivity, SympathyGiftNotificationView sympathyGiftNotificationView, SympathyGiftLocalNotification sympathyGiftLocalNotification) {
        this.gameListActivity = gameListActivity;
        this.notificationView = sympathyGiftNotificationView;
        this.notification = sympathyGiftLocalNotification;
    }

    @Override
    public void onNotificationActionViewClick() {
        // Removing the default hide callback stops it from firing later against a view that this
        // handler hides itself.
        this.gameListActivity.mNotificationContainer.removeCallbacks(this.gameListActivity.mDefaultHideNotificationRunnable);
        // With the redirect listener cleared, further taps on the view do nothing while it is
        // being hidden.
        this.notificationView.setOnRedirectClickListener(null);
        Intent chatIntent = new Intent(this.notificationView.getContext(), ChatActivity.class);
        // The extras carry the user's id and the source tag feed_crush_notification. The
        // new-message handler sends feed_local_notification instead.
        chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", this.notification.getUser().getId());
        chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "feed_crush_notification");
        // When the ad-on-chat-start setting is on, the helper receives the intent and the
        // activity, and this code does not start the chat itself. The helper's first callback
        // shows a progress overlay with the ad preloader text and the second hides it.
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled()) {
            ShowOnStartChatFullscreenAdvertHelper.Companion.tryShow(chatIntent, this.gameListActivity, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    GameListActivity$13.this.gameListActivity.showProgress(GameListActivity$13.this.gameListActivity.getResources().getString(R.string.ad_preloader_text));
                    return null;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    GameListActivity$13.this.gameListActivity.hideProgress();
                    return null;
                }
            });
        } else {
            this.gameListActivity.startActivityWithReferrer(chatIntent);
        }

        // The view is hidden and mIsLocalNotificationVisible is reset after either branch, whether
        // or not the ad path was taken.
        this.notificationView.hide();
        this.gameListActivity.mIsLocalNotificationVisible = false;
    }
}
