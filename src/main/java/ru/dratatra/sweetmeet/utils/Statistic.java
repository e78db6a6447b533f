/*
 * Singleton statistics tracker that adds push-notification stat codes and a delayed check of
 * whether a push click happened while the app was in the foreground. The check runs 30 seconds
 * after the call on the inherited handler and records both a numeric counter and a named event,
 * but only if the app is visible when it fires.
 */
package ru.dratatra.sweetmeet.utils;

import java.util.HashMap;
import java.util.Timer;

public final class Statistic extends BaseStatistic {

    public static final int FIELD_PUSH_STATS_RECEIVE = 5100;
    public static final int FIELD_PUSH_STATS_CLICK = 5200;
    public static final int FIELD_PUSH_STATS_CLICK_ACT = 5300;

    public Statistic() {
        mTimer = new Timer();
    }

    public static synchronized Statistic getInstance() {
        if (instance == null) {
            instance = new Statistic();
        }
        return (Statistic) instance;
    }

    /**
     * Трек количества кликов на уведомлении, совершенных когда приложение активно.
     *
     * @param push_id id типа посланной PUSH нотификации
     * @param pushStatSubType подтип статистики PUSH нотификации
     * @param pushStatEventId id события статистики
     * @param userIdSecond id второго пользователя
     * @param pushUid uid PUSH нотификации
     */
    public void startPushActiveClickTrack(final int push_id, final String pushStatSubType, final String pushStatEventId, final String userIdSecond, final String pushUid) {
        mPushActiveClickHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!LifecycleHandler.isApplicationVisible()) {
                    return;
                }

                // Counter keys are CLICK_ACT plus the push id with an optional subtype suffix,
                // e.g. id 7 and subtype "a" give "5307_a"; ids above 100 record only the event
                // below.
                if (push_id <= 100) {
                    int pushStatType = FIELD_PUSH_STATS_CLICK_ACT + push_id;

                    String pushStatString = String.valueOf(pushStatType);

                    if (pushStatSubType != null) {
                        pushStatString += "_";
                        pushStatString += pushStatSubType;
                    }

                    getInstance().increment(pushStatString, 1, 0, pushStatEventId);
                }

                // Null user and push uids are left out of the map rather than stored as null.
                HashMap<String, String> map = new HashMap<>();
                map.put("name", "push_click_active");
                map.put("push_id", String.valueOf(push_id));
                if (userIdSecond != null) {
                    map.put("user_id_second", userIdSecond);
                }
                if (pushUid != null) {
                    map.put("push_uid", pushUid);
                }
                getInstance().incrementEvent(map);
            }
        }, 30000);
    }
}
