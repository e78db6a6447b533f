/*
 * Reports changes in whether the system allows this app's notifications, and does so only while a
 * current user exists. The last reported state is kept in shared preferences under one key. When
 * that key is missing or differs from the current system value, the new value is saved first. It
 * is then sent both as a counted event and to the SnowPlow provider, so an unchanged state sends
 * nothing.
 */
package ru.dratatra.sweetmeet.utils;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashMap;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class NotificationStats {

    public static void trySendStats() {
        if (CurrentUserManager.getInstance().exists()) {
            try {
                Context context = SweetMeet.getAppContext();
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                boolean isEnabled = notificationManager.areNotificationsEnabled();
                if (!SharedPrefs.getInstance().contains("notifications_enabled_state") ||
                    SharedPrefs.getInstance().getBoolean("notifications_enabled_state") != isEnabled) {

                    // Because the state is saved before the stats calls, a failure in them does
                    // not cause a resend on the next check.
                    SharedPrefs.getInstance().edit().putBoolean("notifications_enabled_state", isEnabled).apply();

                    HashMap<String, String> options = new HashMap<>();
                    options.put("name", "notifications_enabled_new");
                    options.put("enabled", String.valueOf(isEnabled));
                    options.put("sync_time", String.valueOf(System.currentTimeMillis()));

                    Statistic.getInstance().incrementEvent(options);

                    HashMap<String, Object> stats = new HashMap<>();
                    stats.put("enabled", String.valueOf(isEnabled));

                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "NOTIFICATIONS", "notifications_receive_state", stats);
                }
            } catch (Exception e) {
                // Any exception in the block, including one from reading the system setting, is
                // reported as a separate error event with its localized message.
                HashMap<String, String> options = new HashMap<>();
                options.put("name", "notifications_enabled_error");
                options.put("error", e.getLocalizedMessage());
                options.put("sync_time", String.valueOf(System.currentTimeMillis()));

                Statistic.getInstance().incrementEvent(options);
            }
        }
    }
}
