/*
 * Records statistics when a push notification is opened, then passes the same arguments on to
 * BasePushOpenerActivity. Counters are keyed by push type, by the VIP flag for two types, and by
 * the open and opened flags. A push_click event carries the type plus optional user and push ids.
 */
package ru.dratatra.sweetmeet.activity;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import ru.dratatra.sweetmeet.utils.Statistic;

public final class PushOpenerActivity extends BasePushOpenerActivity {

    @Override
    public void onMessageReceivedUpdateStatistic(
            final int type,
            final String subtype,
            final boolean open,
            final boolean opened,
            final long timestamp,
            final String registerIds,
            final String userIdSecond,
            final String pushUid
    ) {
        pushReturnStats();

        // Only types up to 100 get a per-type counter, named type plus 5200 with an optional
        // subtype suffix. Type 7 with subtype "a" gives "5207_a", and with a null subtype it gives
        // "5207".
        if (type <= 100) {
            String pushClickNameStat = String.valueOf(type + 5200);

            if (subtype != null)
                pushClickNameStat += "_" + subtype;

            Statistic.getInstance().increment(pushClickNameStat, 1,
                    timestamp, registerIds);
        }

        // Double-brace initialisation builds an anonymous HashMap subclass. The optional keys are
        // added below only when their values are non-null.
        Map<String, String> params = new HashMap<String, String>() {{
            put("name", "push_click");
            put("push_id", String.valueOf(type));
        }};

        if (userIdSecond != null)
            params.put("user_id_second", userIdSecond);
        if (pushUid != null)
            params.put("push_uid", pushUid);

        Statistic.getInstance().incrementEvent(params);


        // Types 19 and 304 go to counter 608 or 609 depending on the "vip" extra, which getBoolean
        // reads as false when absent.
        if (type == 19 || type == 304) {
            Bundle extras = getIntent().getExtras();
            boolean vip = extras.getBoolean("vip");
            if (vip) {
                Statistic.getInstance().increment(608, 1, timestamp);
            } else {
                Statistic.getInstance().increment(609, 1, timestamp);
            }
        }
        if (open) {
            Statistic.getInstance().increment(603, 1, timestamp);
        }

        if (opened) {
            Statistic.getInstance().increment(641, 1, timestamp);
        }

        // The base implementation runs only after every counter above has been recorded.
        super.onMessageReceivedUpdateStatistic(type, subtype, open, opened, timestamp, registerIds,
                userIdSecond, pushUid);
    }

}
