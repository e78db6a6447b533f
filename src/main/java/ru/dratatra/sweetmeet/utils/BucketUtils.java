/*
 * Reports the app's standby bucket history for a signed-in user on Android 9 and later. It reads
 * the app's own usage events since the sync time saved in SharedPrefs and keeps the timestamp and
 * bucket of each bucket change. It then sends them as JSON in a statistics event and stores the
 * new sync time, so the next run starts where this one ended.
 */
package ru.dratatra.sweetmeet.utils;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.os.Build;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;

public class BucketUtils {
    public static void trySendBucketStats() {
        if (!CurrentUserManager.getInstance().exists()) {
            return;
        }

        try {
            // queryEventsForSelf and standby bucket events need API 28, so older devices send
            // nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                HashMap<Long, Integer> times = new HashMap<>();

                UsageStatsManager standbyBucketManager = (UsageStatsManager) SweetMeet.getAppContext().getSystemService(SweetMeet.getAppContext().USAGE_STATS_SERVICE);

                long currentTime = System.currentTimeMillis();
                // The first run has no saved time and reads from 0, so it gets every event the
                // system still holds.
                UsageEvents usageEvents = standbyBucketManager.queryEventsForSelf(
                        SharedPrefs.getInstance().getLong("standby_bucket_last_sync_time", 0),
                        currentTime
                );
                UsageEvents.Event usageEvent = new UsageEvents.Event();

                while (usageEvents.hasNextEvent()) {
                    usageEvents.getNextEvent(usageEvent);
                    if (usageEvent.getEventType() == UsageEvents.Event.STANDBY_BUCKET_CHANGED) {
                        // Once the map passes 100 entries, one key is dropped before each insert,
                        // so it holds at most 101 entries. The key removed is the first in HashMap
                        // iteration order.
                        if (times.size() > 100) {
                            Iterator<Long> iterator = times.keySet().iterator();
                            times.remove(iterator.next());
                        }
                        times.put(usageEvent.getTimeStamp(), usageEvent.getAppStandbyBucket());
                    }

                }

                HashMap<String, String> stat = new HashMap<>();
                stat.put("name", "app_standby_bucket_history");
                // With no bucket changes the event is still sent, carrying only name and
                // sync_time.
                if (times.size() > 0) {
                    stat.put("history", (new Gson()).toJson(times));
                }
                stat.put("sync_time", String.valueOf(currentTime));

                Statistic.getInstance().incrementEventWithoutDelay(stat);

                // Saved only after the event is handed over; if anything above throws, the
                // exception is swallowed and the same window is read again next time.
                SharedPrefs.getInstance().edit().putLong("standby_bucket_last_sync_time", currentTime).apply();
            }
        } catch (Exception e) {
        }
    }
}
