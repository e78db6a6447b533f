/*
 * Defines the numeric push-message type codes and overrides BaseFcmListener hooks that record
 * statistics for each received message and build notifications for guest and want-to-meet
 * messages. onMessageReceivedUpdateStatistic reads the NotifyModel and feeds counters and a
 * "push_receive" event map into the Statistic singleton. Each onReceive hook fills the model,
 * using text from getNotifyText on the payload Bundle, and ends the chain with send(). TYPES
 * gathers the declared codes into one array.
 */
package ru.dratatra.sweetmeet.fcm;

import android.os.Bundle;

import java.util.HashMap;

import ru.dratatra.sweetmeet.models.NotifyModel;
import ru.dratatra.sweetmeet.utils.Statistic;

public class FcmListener extends BaseFcmListener {
    /**
     * The only negative code, and the only declared code left out of TYPES; being at most 100, it
     * would still get an unread counter key ("5099").
     */
    public static final int TYPE_OFFER_COMPLETED = -1;
    public static final int TYPE_PHOTO_NONE = 7;
    public static final int TYPE_GET_FREE_SHOWS = 8;
    public static final int TYPE_MUTUAL_NEW = 12;
    public static final int TYPE_MESSAGES_NEW = 14;
    public static final int TYPE_TODAY_IN_YOUR_CITY = 18;
    public static final int TYPE_WANT_MEET_NEW = 19;
    public static final int TYPE_VIP_TRIAL_ACTIVATED = 21;
    public static final int TYPE_GIFT_RECEIVED = 23;
    public static final int TYPE_OFFERS_VIP_ACTIVATED = 25;
    public static final int TYPE_PHOTO_SHOWS = 26;
    public static final int TYPE_PHOTO_NOT_MODERATED = 27;
    public static final int TYPE_OFFERS_AVAILABLE = 28;

    public static final int TYPE_MUTUAL_PHOTO_UPLOADED = 31;
    public static final int TYPE_MUTUAL_PROFILE_CHANGED = 32;
    public static final int TYPE_MUTUAL_ONLINE_DIALOG = 33;
    public static final int TYPE_MUTUAL_ONLINE_NO_DIALOG = 34;
    public static final int TYPE_MUTUAL_IG_CONNECTED = 35;
    public static final int TYPE_MESSAGE_FIRST = 36;
    public static final int TYPE_GUEST = 37;
    public static final int TYPE_TODAY_IN_YOUR_CITY2 = 38;
    public static final int TYPE_FREE_GIFT_AVAILABLE = 40;
    public static final int TYPE_JUST_WATCHED_YOU = 41;
    public static final int TYPE_CHANGE_YOUR_PHOTO = 42;
    public static final int TYPE_PHOTO_NONE_2 = 43;
    public static final int TYPE_PHOTO_NONE_3 = 44;
    public static final int TYPE_PHOTO_NONE_4 = 45;
    public static final int TYPE_NEW_USERS = 46;

    public static final int TYPE_FREE_SPIN = 49;
    public static final int TYPE_ONLINE_CONTINUE_CHAT = 51;
    public static final int TYPE_ADD_INFO = 52;
    public static final int TYPE_UPLOAD_NEW_PHOTO = 53;
    public static final int TYPE_COME_BACK_ADS = 54;
    public static final int TYPE_COME_BACK_SHE_LIKES_YOU = 55;
    public static final int TYPE_N_UNREAD_MESSAGES = 56;
    public static final int TYPE_SWIPE_LIMIT_RESET = 57;

    /**
     * Declared apart from the other codes below 100 but in the same range, so
     * onMessageReceivedUpdateStatistic gives them an unread counter too.
     */
    public static final int TYPE_OFFERS_VIDEO_AVAILABLE = 29;
    public static final int TYPE_VIP_DISCOUNT_ACTIVATED = 30;

    /**
     * These codes are above 100, so a received message of these types produces only the
     * push_receive event and the flag-driven counters, not the 51xx unread counter.
     */
    public static final int TYPE_WOMEN_ASSISTANT_NEW_RECOMMENDATIONS = 1124;
    public static final int TYPE_WOMEN_ASSISTANT_CHOICE_NOT_SET = 1125;

    /**
     * Declared in descending order; both exceed 100 and so skip the unread counter.
     */
    public static final int TYPE_MULTIPLE_UNREAD_MESSAGE = 314;
    public static final int TYPE_CERTAIN_UNREAD_MESSAGE = 313;

    public static final int TYPE_COMPATIBILITY_TEST_SENT = 319;
    public static final int TYPE_COMPATIBILITY_TEST_ANSWER_RECEIVED = 316;
    public static final int TYPE_COMPATIBILITY_TEST_CANCELLED = 317;
    public static final int TYPE_COMPATIBILITY_TEST_COMPLETED = 318;

    public static final int TYPE_FIRST_MESSAGE_REPEAT = 321;

    public static final int TYPE_MESSAGE_REPLY = 322;

    /**
     * Paid variants of lower free codes (for example 302 alongside 36); above 100, so they skip
     * the unread counter that their free counterparts get.
     */
    public static final int TYPE_PHOTO_NONE_PAID = 300;
    public static final int TYPE_PHOTO_NOT_MODERATED_PAID = 301;
    public static final int TYPE_MESSAGE_FIRST_PAID = 302;
    public static final int TYPE_MESSAGES_NEW_PAID = 303;
    public static final int TYPE_WANT_MEET_NEW_PAID = 304;
    public static final int TYPE_MUTUAL_NEW_PAID = 305;
    public static final int TYPE_GUEST_PAID = 306;
    public static final int TYPE_GIFT_RECEIVED_PAID = 307;

    /**
     * Holds every declared code except TYPE_OFFER_COMPLETED, with free and paid codes interleaved
     * and values unsorted, so code relying on this array must not assume sorted order.
     */
    public static final int[] TYPES = {
            TYPE_PHOTO_NONE,
            TYPE_PHOTO_NONE_PAID,
            TYPE_GET_FREE_SHOWS,
            TYPE_MUTUAL_NEW,
            TYPE_MUTUAL_NEW_PAID,
            TYPE_MESSAGES_NEW,
            TYPE_MESSAGES_NEW_PAID,
            TYPE_TODAY_IN_YOUR_CITY,
            TYPE_WANT_MEET_NEW,
            TYPE_WANT_MEET_NEW_PAID,
            TYPE_VIP_TRIAL_ACTIVATED,
            TYPE_GIFT_RECEIVED,
            TYPE_GIFT_RECEIVED_PAID,
            TYPE_OFFERS_VIP_ACTIVATED,
            TYPE_PHOTO_SHOWS,
            TYPE_PHOTO_NOT_MODERATED,
            TYPE_PHOTO_NOT_MODERATED_PAID,
            TYPE_OFFERS_AVAILABLE,
            TYPE_OFFERS_VIDEO_AVAILABLE,
            TYPE_VIP_DISCOUNT_ACTIVATED,
            TYPE_MUTUAL_PHOTO_UPLOADED,
            TYPE_MUTUAL_PROFILE_CHANGED,
            TYPE_MUTUAL_ONLINE_DIALOG,
            TYPE_MUTUAL_ONLINE_NO_DIALOG,
            TYPE_MUTUAL_IG_CONNECTED,
            TYPE_MESSAGE_FIRST,
            TYPE_MESSAGE_FIRST_PAID,
            TYPE_GUEST,
            TYPE_GUEST_PAID,
            TYPE_TODAY_IN_YOUR_CITY2,
            TYPE_FREE_GIFT_AVAILABLE,
            TYPE_JUST_WATCHED_YOU,
            TYPE_CHANGE_YOUR_PHOTO,
            TYPE_PHOTO_NONE_2,
            TYPE_PHOTO_NONE_3,
            TYPE_PHOTO_NONE_4,
            TYPE_NEW_USERS,
            TYPE_FREE_SPIN,
            TYPE_ONLINE_CONTINUE_CHAT,
            TYPE_ADD_INFO,
            TYPE_UPLOAD_NEW_PHOTO,
            TYPE_COME_BACK_SHE_LIKES_YOU,
            TYPE_COME_BACK_ADS,
            TYPE_N_UNREAD_MESSAGES,
            TYPE_SWIPE_LIMIT_RESET,
            TYPE_MULTIPLE_UNREAD_MESSAGE,
            TYPE_CERTAIN_UNREAD_MESSAGE,
            TYPE_COMPATIBILITY_TEST_SENT,
            TYPE_COMPATIBILITY_TEST_ANSWER_RECEIVED,
            TYPE_COMPATIBILITY_TEST_CANCELLED,
            TYPE_COMPATIBILITY_TEST_COMPLETED,
            TYPE_WOMEN_ASSISTANT_CHOICE_NOT_SET,
            TYPE_WOMEN_ASSISTANT_NEW_RECOMMENDATIONS,
            TYPE_FIRST_MESSAGE_REPEAT,
            TYPE_MESSAGE_REPLY
    };

    @Override
    public void onMessageReceivedUpdateStatistic(NotifyModel model) {
        // Only codes up to 100, negatives included, get this counter; the key is 5100 plus the
        // type, so type 14 gives "5114" and, with stat subtype "a", "5114_a".
        if (model.getType() <= 100) {
            String unreadStatType = String.valueOf(5000 + model.getType() + 100);
            if (model.getStatSubType() != null) unreadStatType += "_" + model.getStatSubType();

            // Counts one occurrence, tagged with the server timestamp and stat event id so the
            // Statistic side can associate it with the push.
            Statistic.getInstance().increment(
                    unreadStatType,
                    1,
                    model.getServerTimestamp(),
                    model.getStatEventId()
            );
        }

        // Built for every message whatever its type; optional keys are left out entirely when
        // their model value is null rather than stored as null.
        HashMap<String, String> statParams = new HashMap<>();
        statParams.put("name", "push_receive");
        statParams.put("push_id", String.valueOf(model.getType()));
        if (model.getUserIdSecond() != null) {
            statParams.put("user_id_second", model.getUserIdSecond());
        }
        if (model.getUID() != null) {
            statParams.put("push_uid", model.getUID());
        }

        Statistic.getInstance().incrementEvent(statParams);

        // The two flags are checked independently, so one message can increment both 602 and 640,
        // each with the same timestamp and event id.
        if (model.getStats()) {
            Statistic.getInstance().increment(
                    602,
                    1,
                    model.getServerTimestamp(),
                    model.getStatEventId()
            );
        }

        if (model.getStats3()) {
            Statistic.getInstance().increment(
                    640,
                    1,
                    model.getServerTimestamp(),
                    model.getStatEventId()
            );
        }
    }

    @Override
    public void onReceiveGuest(Bundle data, Bundle extra, NotifyModel model) {
        // Only the text is changed; the icon, extras and other settings stay as the model arrived.
        model
                .setText(getNotifyText(data))
                .send();
    }

    @Override
    public void onReceiveWWM(Bundle data, Bundle extra, NotifyModel model) {
        // True only when the "vip" value is exactly the string "true"; a missing key, "TRUE" or
        // "1" all give false.
        boolean isVip = data.containsKey("vip") && "true".equals(data.getString("vip"));

        // Written into extra before setExtra below so the flag travels with the notification.
        extra.putBoolean("vip", isVip);

        // Unlike any default the model may apply, the large icon is explicitly not pixelated for
        // this type.
        model
                .setPixelateLargeIcon(false)
                .setText(getNotifyText(data))
                .setExtra(extra)
                .send();

        // Counted after send(), choosing 606 for VIP senders and 607 for all others.
        if (isVip) Statistic.getInstance().increment(606);
        else Statistic.getInstance().increment(607);
    }
}
