/*
 * Turns Firebase Cloud Messaging data pushes into app notifications. The payload map is copied
 * into a Bundle, and the Bundle overload builds one NotifyModel. That model gets common fields
 * from payload keys, plus sound and vibration flags resolved from stored preferences. A switch on
 * the numeric "type" then adds extras and sends it. Pushes are dropped when there is no session
 * token, and some types are dropped while the app is visible, where they only bump counters.
 * Several types first load the sender via "meeting.getUser" and send only in the success callback.
 * Subclasses hook in through the empty guest, WWM and statistics methods.
 */
package ru.dratatra.sweetmeet.fcm;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.fragment.settings.SettingPushFragment;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.models.NavigationPushModel;
import ru.dratatra.sweetmeet.models.NotifyModel;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.oapi.OapiSession;
import ru.dratatra.sweetmeet.utils.BucketUtils;
import ru.dratatra.sweetmeet.utils.LifecycleHandler;
import ru.dratatra.sweetmeet.utils.Notify;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationNew;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;

public abstract class BaseFcmListener extends FirebaseMessagingService {

    /**
     * Notification channel identifiers exposed as shared constants; nothing in this class reads
     * them.
     */
    public static final String CHANNEL_COMMON_ID = "common";
    public static final String CHANNEL_ID = "main";

    /**
     * Push types listed in SYSTEM_NOTIFICATION_TYPES and handled by processSystemNotification
     * after the main switch, which has no case for them.
     */
    public static final int TYPE_SYSTEM_DELETE_ALL_FROM_USER = 1001;
    public static final int SEND_BUCKET_STATS = 1002;

    public static final int TYPE_VIP_TRIAL_ACTIVATED = 21;
    public static final int TYPE_OFFERS_VIP_ACTIVATED = 25;
    public static final int TYPE_PHOTO_NOT_MODERATED = 27;
    public static final int TYPE_OFFERS_AVAILABLE = 28;
    public static final int TYPE_OFFERS_VIDEO_AVAILABLE = 29;
    public static final int TYPE_VIP_DISCOUNT_ACTIVATED = 30;

    public static final int TYPE_MESSAGE_FIRST = 36;

    public static final int TYPE_FREE_GIFT_AVAILABLE = 40;

    public static final int TYPE_CHANGE_YOUR_PHOTO = 42;
    public static final int TYPE_PHOTO_NONE_2 = 43;
    public static final int TYPE_PHOTO_NONE_3 = 44;
    public static final int TYPE_PHOTO_NONE_4 = 45;

    public static final int TYPE_NEW_USERS = 46;

    public static final int TYPE_UPDATE_PROFILE = 50;

    /**
     * Stored preference values that isEnabled compares against: always on, on only between 9:00
     * and 21:59, or off.
     */
    public static final String NOTIFY_MODE_ALWAYS = "0";
    public static final String NOTIFY_MODE_DAYTIME = "1";
    public static final String NOTIFY_MODE_NEVER = "2";

    /**
     * Both defaults equal NOTIFY_MODE_DAYTIME, so with no stored preference, sound and vibration
     * are on only in daytime hours.
     */
    public static final String DEFAULT_MODE_VIBRO = "1";
    public static final String DEFAULT_MODE_SOUND = "1";

    /**
     * Membership list scanned linearly by processSystemNotification; a type must be added here and
     * to its switch to be handled as a system push.
     */
    public static final int[] SYSTEM_NOTIFICATION_TYPES = new int[] {
        TYPE_SYSTEM_DELETE_ALL_FROM_USER,
        SEND_BUCKET_STATS
    };

    /**
     * Entry point from Firebase: flattens the string data map into a Bundle so all parsing below
     * works on Bundle lookups, then delegates to the Bundle overload.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d("Process", "onMessageReceived");
        Map<String, String> data = message.getData();
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e: data.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
        }
        onMessageReceived(bundle);
    }

    /**
     * Returns an empty string instead of null when the payload has no "text" key, so setText calls
     * below get a value even for pushes without a body.
     */
    public String getNotifyText(Bundle data) {
        return data.containsKey("text")
            ? data.getString("text")
            : "";
    }

    /**
     * Compares the CRC32 of the stored registration id with the payload's "gcm_id_crc32". An
     * absent or zero value skips the check and returns true, and a missing stored token returns
     * false. On mismatch it sends "push.unsubscribe" with an empty token plus the received
     * checksum and returns false. The token bytes come from the platform default charset, so the
     * checksum depends on that encoding.
     */
    private boolean checkGcmId(Bundle data) {
        long crc = Long.parseLong(data.getString("gcm_id_crc32", "0"));
        if (crc > 0) {
            String push_token = SharedPrefs.getInstance().getRegistrationId();
            if (push_token == null) {
                return false;
            }
            CRC32 checksum = new CRC32();
            checksum.update(push_token.getBytes());
            if (crc != checksum.getValue()) {
                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("app_id", SweetMeet.getAppId());
                params.put("push_token", "");
                params.put("push_token_crc", crc);
                new OapiRequest("push.unsubscribe", params)
                    .dontRestoreTokenWithWebView()
                    .send();
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the device's local hour; 9 through 21 count as daytime, e.g. 21:59 is daytime and 22:00
     * is not.
     */
    private boolean isDayTime() {
        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return (h >= 9 && h < 22);
    }

    /**
     * Any stored value other than "0" or "1", including "2", disables the feature. "1" defers to
     * the current hour.
     */
    private boolean isEnabled(String name, String def) {
        switch (SharedPrefs.getInstance().getString(name, def)) {
            case NOTIFY_MODE_ALWAYS: return true;
            case NOTIFY_MODE_DAYTIME: return isDayTime();
            case NOTIFY_MODE_NEVER:
            default: return false;
        }
    }

    /**
     * Empty hooks for subclasses. The statistics hook runs at the end of processing; the guest
     * hook runs for types 37 and 306, and the WWM hook for 19 and 304.
     */
    public void onMessageReceivedUpdateStatistic(NotifyModel notify) { }
    public void onReceiveWWM(Bundle bundle, Bundle bundleUser, NotifyModel notify) {}
    public void onReceiveGuest(Bundle bundle, Bundle bundleUser, NotifyModel notify) {}

    /**
     * Returns true only when the type is in SYSTEM_NOTIFICATION_TYPES. For example, "1001" with
     * subtype_id "55" removes the notifications tied to "55", then tries to send bucket stats and
     * returns true. "1002" goes straight to the stats send, and "7" returns false.
     */
    public boolean processSystemNotification(Bundle data) {
        int type = Integer.parseInt(data.getString("type", "0"));
        for (int t : SYSTEM_NOTIFICATION_TYPES) {
            if (type == t) {
                switch (type) {
                    case TYPE_SYSTEM_DELETE_ALL_FROM_USER: {
                        if (data.containsKey("subtype_id")) {
                            try {
                                String user_id = data.getString("subtype_id", "");
                                // Errors while removing are swallowed so the bucket stats send
                                // below still runs.
                                Notify.removeAll(user_id, true);
                            } catch (Exception e) { }
                        }
                        break;
                    }
                    case SEND_BUCKET_STATS: {
                        break;
                    }
                    default: {
                        return true;
                    }
                }
                BucketUtils.trySendBucketStats();
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a push that was dropped while the app was visible to a Statistic counter. 12 and 305 go
     * to 101; 302, 303, 321, 36 and 14 go to 105; 19 and 304 go to 109. Other types, such as 306,
     * 307 and 23, are dropped without counting.
     */
    private void onlineIgnoredPushStats(int type) {
        switch (type) {
            case 12:
            case 305:
                Statistic.getInstance().increment(101);
                break;
            case 302:
            case 303:
            case 321:
            case TYPE_MESSAGE_FIRST:
                Statistic.getInstance().increment(105);
                break;
            case 14:
                Statistic.getInstance().increment(105);
                break;
            case 19:
            case 304:
                Statistic.getInstance().increment(109);
                break;
            default:
                break;
        }
    }

    /**
     * Builds and dispatches the notification for one push. Common payload fields are applied
     * first, then the type switch decides extras and whether to send. For some types the send
     * happens later, in a network callback.
     */
    public void onMessageReceived(Bundle data) {

        // A missing "type" becomes 0, which has no case in the switch, so such a push shows
        // nothing.
        int type = Integer.parseInt(data.getString("type", "0"));
        String action = data.getString("action", "");
        // The raw Bundle value is compared to the string "true"; any other value, or an absent
        // key, leaves forced content off.
        boolean forceText = data.get("force_text") != null && data.get("force_text").equals("true");
        String statEventId = data.getString("stat_event_id", null);

        // не можем отобразить уведомление без авторизации
        if (OapiSession.getInstance().getToken() == null) {
            return;
        }
        // When the app is in the foreground, types 302, 321, 303, 306, 307 and 304 are always
        // swallowed. Types 14, 23 and 36 are swallowed only while LocalNotificationNew is enabled.
        // For example, type 14 in the foreground with it disabled still produces a notification.
        boolean isApplicationVisible = LifecycleHandler.isApplicationVisible();

        if (isApplicationVisible && (type == 302
                || type == 321
                || type == 303
                || type == 306
                || type == 307
                || type == 304
                || (LocalNotificationNew.Companion.getEnabled() &&
                        (
                            type == 14
                            || type == 23
                            || type == 36
                        )))
        ) {
            onlineIgnoredPushStats(type);
            return;
        }


        // Sent before the notification is built, so the event is logged even if that type's case
        // later fails to show anything.
        if (type == 36 || type == 14 || type == 302 || type == 303 || type == 321) {
            StatisticsManager.getInstance().send("NOTIFICATIONS", "income_message");
        }

        // Runs for every push that gets past the checks above, whenever a current user exists.
        if (CurrentUserManager.getInstance().exists()) {
            SharedPrefs.getPersistInstance().lock("international_set_from_query");
        }

        // Only the exact string "1" enables these flags; absence or any other value yields false.
        boolean tabNavigationEnabled = data.getString("tabsNavigationEnabled", "0").equals("1");
        boolean womenAssistantEnabled = data.getString("womenAssistantEnabled", "0").equals("1");

        // Sound and vibration are resolved once, at receipt time. With no stored preference, a
        // push arriving at 23:00 is built silent and without vibration.
        NotifyModel notify = new NotifyModel()
            .setType(type)
            .setFromPush()
            .setForcedContent(forceText)
            .setTabNavigationEnabled(tabNavigationEnabled)
            .setWomenAssistantEnabled(womenAssistantEnabled)
            .setSound(isEnabled(SettingPushFragment.SettingsPushType.SOUND.key, DEFAULT_MODE_SOUND))
            .setVibrate(isEnabled(SettingPushFragment.SettingsPushType.VIBRO.key, DEFAULT_MODE_VIBRO))
            .setStatEventId(statEventId);

        // Empty subtype ids are ignored. Parse or lookup errors in these optional blocks are
        // swallowed so one bad key does not stop the notification.
        if (data.containsKey("subtype_id")) {
            try {
                String user_id = data.getString("subtype_id", "");
                if (!user_id.equals("")) {
                    notify.setStatSubType(user_id);
                }
            } catch (Exception e) {
            }
        }

        if (data.containsKey("push_uid")) {
            try {
                String push_uid = data.getString("push_uid", "");
                if (!push_uid.equals("")) {
                    notify.setUID(push_uid);
                }
            } catch (Exception e) {
            }
        }

        // A non-numeric test_id throws inside the try, so the compatibility test id is simply not
        // set.
        if (data.containsKey("test_id")) {
            try {
                int test_id = Integer.parseInt(data.getString("test_id", "-1"));
                notify.setCompatibilityTestId(test_id);
            } catch (Exception e) {
            }
        }

        if (data.containsKey("user_id_second")) {
            try {
                String ttest = data.getString("user_id_second", "");
                if (ttest != null && !ttest.isEmpty()) {
                    notify.setUserIdSecond(ttest);
                }
            } catch (Exception e) {
            }
        }

        // Computed once and captured by the network callbacks below, which is why it must stay
        // effectively final.
        String text = getNotifyText(data);

        // With forced text, title and body are applied here for every type. Cases that call
        // setText later overwrite the body with the same value.
        if (forceText) {
            String title = data.getString("title", null);
            if (title != null && !TextUtils.isEmpty(title)) {
                notify.setContentTitle(title);
            }
            notify.setText(text);
        }

        // Falls back to the device clock. A missing "timestamp" also lands here, because parsing
        // null throws NumberFormatException.
        long timestamp = System.currentTimeMillis();
        try {
            timestamp = Long.parseLong(data.getString("timestamp"));
        }
        catch (NumberFormatException e) {
        }
        notify.setServerTimestamp(timestamp);

        // optional params
        if (data.containsKey("large_icon")) {
            notify.setLargeIconUrl(data.getString("large_icon"));
        }

        // Stats flags are true only for the literal "true"; a present key with any other value
        // sets them to false.
        if (data.containsKey("stats")) {
            notify.setStats(
                data.getString("stats", "").equals("true")
            );
        }

        if (data.containsKey("stats3")) {
            notify.setStats3(
                    data.getString("stats3", "").equals("true")
            );
        }

        if (data.containsKey("user_name")) {
            notify.setUserName(data
                .getString("user_name", "User"));
        }

        if (data.containsKey("user_gender")) {
            notify.setUserGender(Integer
                .parseInt(data.getString("user_gender", "1")));
        }

        // The "navigate" value is parsed as JSON into NavigationPushModel. Malformed JSON leaves
        // the model without navigation data.
        if (data.containsKey("navigate")) {
            try {
                JsonElement jsonElement = JsonParser.parseString(data.get("navigate").toString());
                NavigationPushModel navigationPushModel = new Gson().fromJson(jsonElement, NavigationPushModel.class);
                notify.setNavigationPushModel(navigationPushModel);
            } catch (Exception e) {
            }
        }

        if (data.containsKey("template_id")) {
            try {
                notify.setNotifyTemplate(Integer.parseInt(data.getString("template_id", "0")));
            } catch (Exception e) {
            }
        }

        if (data.containsKey("multi_mode")) {
            try {
                notify.setMultiMode(data.getString("multi_mode", "0"));
            } catch (Exception e) {
            }
        }

        if (data.containsKey("title")) {
            try {
                notify.setTitleText(data.getString("title", ""));
            } catch (Exception e) {
            }
        }

        if (data.containsKey("button")) {
            try {
                notify.setButtonText(data.getString("button", "Open"));
            } catch (Exception e) {
            }
        }

        // Expects a JSON object of string keys to string values; anything else is ignored and no
        // multi-text map is set.
        if (data.containsKey("text_multi")) {
            try {
                TypeToken<HashMap<String, String>> token = new TypeToken<HashMap<String, String>>() {};
                HashMap<String, String> textMulti = new Gson().fromJson(data.getString("text_multi", ""), token.getType());
                notify.setTextMulti(textMulti);
            } catch (Exception e) {
            }
        }

        // Stored on the model; the local "action" read earlier is what the 37 and 306 case checks.
        if (data.containsKey("action")) {
            notify.setAction(data.getString("action"));
        }

        if (data.containsKey("user_id")) {
            notify.setUserId(data.getString("user_id"));
        }

        // updateStatistics records whether a case handled the type. bundleUser holds per-type
        // extras and is shared with the asynchronous callbacks, which add the loaded user to it.
        boolean updateStatistics = false;
        Bundle bundleUser = new Bundle();

        // Unknown types, including 0 and the system types, reach the default branch and show
        // nothing here.
        switch (type) {
            // These types are sent with only the common fields set above.
            case 7:
            case 8: {
                notify.send();
                updateStatistics = true;
                break;
            }
            // Count and names are added only when both keys are present; count must be numeric.
            case 18:
            case 38: {
                bundleUser.putString(
                    "user_id", data.getString("user_id")
                );

                if (data.containsKey("count") && data.containsKey("names")) {
                    bundleUser.putInt(
                            "count", Integer.parseInt(data.getString("count"))
                    );
                    bundleUser.putString(
                            "names", data.getString("names")
                    );
                }

                notify.setText(text).setExtra(bundleUser).send();

                updateStatistics = true;
                break;
            }
            // The guest hook runs first and may act on the notification itself. Here, the
            // notification is sent only when action is "profile", after the user loads; on a
            // request error nothing is shown. Statistics are still flagged before the response
            // arrives.
            case 37:
            case 306: {
                onReceiveGuest(data, bundleUser, notify);

                if (data.containsKey("user_id")) {
                    notify.setSubType(data.getString("user_id"));
                }

                if (action.equals("profile")) {
                    OapiRequest.Parameters params = new OapiRequest.Parameters();
                    params.put("user_id", data.getString("user_id"));
                    new OapiRequest("meeting.getUser", params)
                        .dontRestoreTokenWithWebView()
                        .send(new OapiRequest.OapiCallbackObject() {
                            @Override
                            public void onSuccess(@NonNull JsonObject data) {
                                UserModel userModel = new UserModel(data.getAsJsonObject());
                                bundleUser.putParcelable("user", userModel);
                                notify.setText(text).setExtra(bundleUser).send();
                            }

                            @Override
                            public void onError(@Nullable OapiRequest.OapiError error) {
                            }
                        });
                }

                updateStatistics = true;
                break;
            }
            // These types tag the notification with the sender's user id as subtype and show the
            // payload text.
            case 12:
            case 14:
            case 302:
            case 303:
            case 305:
            case 321:
            case 322:
            case 1124:
            case 1125: {
                if (data.containsKey("user_id")) {
                    notify.setSubType(data.getString("user_id"));
                }

                notify.setText(text).send();
                updateStatistics = true;
                break;
            }
            // A non-empty payload title replaces the default content title before sending.
            case 313:
            case 314: {
                String title = data.getString("title", null);
                if (title != null && !TextUtils.isEmpty(title)) {
                    notify.setContentTitle(title);
                }

                if (data.containsKey("user_id")) {
                    notify.setSubType(data.getString("user_id"));
                }

                notify.setText(text).send();
                updateStatistics = true;
                break;
            }
            // Name, gender and id are copied into the extras, then the full user is fetched. The
            // notification is sent only from the success callback.
            case 41: {
                bundleUser.putString("user_name", data.getString("user_name"));
                bundleUser.putString("user_gender", data.getString("user_gender"));
                bundleUser.putString("user_id", data.getString("user_id"));
                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("user_id", data.getString("user_id"));
                new OapiRequest("meeting.getUser", params)
                    .dontRestoreTokenWithWebView()
                    .send(new OapiRequest.OapiCallbackObject() {
                        @Override
                        public void onSuccess(@NonNull JsonObject data) {
                            UserModel userModel = new UserModel(data.getAsJsonObject());
                            bundleUser.putParcelable("user", userModel);
                            notify.setText(text).setExtra(bundleUser).send();
                        }

                        @Override
                        public void onError(@Nullable OapiRequest.OapiError error) {
                        }
                    });
                updateStatistics = true;
                break;
            }

            // Gift id and time are added only when both exist; each is parsed as a decimal
            // integer.
            case 23: {
                bundleUser.putString("user_id", data.getString("user_id"));
                String gift_id  = data.getString("gift_id");
                String time = data.getString("time");

                if (gift_id != null && time != null) {
                    bundleUser.putInt("gift_id", Integer.parseInt(gift_id, 10));
                    bundleUser.putInt("time", Integer.parseInt(time, 10));
                }

                notify.setText(text).setExtra(bundleUser).send();
                updateStatistics = true;
                break;
            }

            case TYPE_MESSAGE_FIRST: {
                if (data.containsKey("user_id")) {
                    notify.setSubType(data.getString("user_id"));
                }
                notify.setText(text).send();
                updateStatistics = true;
                break;
            }
            // Reads text and title directly with null defaults, so a push without "text" passes
            // null here instead of the empty string from getNotifyText.
            case 316:
            case 317:
            case 318:
            case 319: {
                if (data.containsKey("user_id")) {
                    notify.setSubType(data.getString("user_id"));
                }
                notify.setText(data.getString("text", null))
                    .setContentTitle(data.getString("title", null))
                    .send();

                updateStatistics = true;
                break;
            }
            // Showing is left to the WWM hook; the base class only updates the first-day and
            // first-session counters.
            case 19: {
                onReceiveWWM(data, bundleUser, notify);
                updateStatistics = true;
                if (Statistic.getInstance().isFirstDay()) {
                    Statistic.getInstance().increment(2122);
                }
                if (Statistic.getInstance().isFirstSession()) {
                    Statistic.getInstance().increment(2123);
                }
                break;
            }
            // Same as type 19, but the subtype is set before the hook so it can use it.
            case 304: {
                if (data.containsKey("user_id")) {
                    notify.setSubType(data.getString("user_id"));
                }
                onReceiveWWM(data, bundleUser, notify);
                updateStatistics = true;
                if (Statistic.getInstance().isFirstDay()) {
                    Statistic.getInstance().increment(2122);
                }
                if (Statistic.getInstance().isFirstSession()) {
                    Statistic.getInstance().increment(2123);
                }
                break;
            }
            // Same gift extras as type 23, plus the sender id as subtype.
            case 307: {
                bundleUser.putString("user_id", data.getString("user_id"));
                String giftId  = data.getString("gift_id");
                String time = data.getString("time");
                if (data.containsKey("user_id")) {
                    notify.setSubType(data.getString("user_id"));
                }
                if (giftId != null && time != null) {
                    bundleUser.putInt("gift_id", Integer.parseInt(giftId, 10));
                    bundleUser.putInt("time", Integer.parseInt(time, 10));
                }

                notify.setText(text).setExtra(bundleUser).send();
                updateStatistics = true;
                break;
            }

            // Skipped entirely, with no statistics, once "vip_trial_lock" is locked in persistent
            // prefs.
            case TYPE_VIP_TRIAL_ACTIVATED: {
                if (!SharedPrefs.getPersistInstance().isLock("vip_trial_lock")) {
                    notify.send();
                    updateStatistics = true;
                }
                break;
            }
            case 26:
            case TYPE_OFFERS_AVAILABLE:
            case TYPE_OFFERS_VIDEO_AVAILABLE:
            case TYPE_VIP_DISCOUNT_ACTIVATED:
            case TYPE_PHOTO_NOT_MODERATED: {
                notify.send();
                updateStatistics = true;
                break;
            }
            case TYPE_OFFERS_VIP_ACTIVATED: {
                // обновляем vipEnd
                if (CurrentUserManager.getInstance().exists() && data.getString("vip_end") != null) {
                    // The stored current user is updated with the pushed vipEnd and written back
                    // before the notification is sent.
                    int vipEnd = Integer.parseInt(data.getString("vip_end", "0"));
                    UserModelCurrent user = CurrentUserManager.getInstance().get();
                    user.setVipEnd(vipEnd);
                    CurrentUserManager.getInstance().set(user);
                }

                notify.send();
                updateStatistics = true;
                break;
            }

            // Sends the text with the still-empty extras bundle.
            case -1: {
                notify.setText(text).setExtra(bundleUser).send();
                updateStatistics = true;
                break;
            }
            case TYPE_NEW_USERS: {
                notify.setText(text).send();
                updateStatistics = true;
                break;
            }
            case TYPE_FREE_GIFT_AVAILABLE: {
                notify.send();
                updateStatistics = true;
                break;
            }
            case TYPE_PHOTO_NONE_2:
            case TYPE_PHOTO_NONE_3:
            case TYPE_PHOTO_NONE_4:
            case 300: {
                notify.send();
                updateStatistics = true;
                break;
            }
            case TYPE_CHANGE_YOUR_PHOTO: {
                notify.send();
                updateStatistics = true;
                break;
            }
            case TYPE_UPDATE_PROFILE: {
                notify.send();
                updateStatistics = true;
                break;
            }
            // Only 31 and 32 get the subtype; all five types then share the user fetch.
            case 31:
            case 32:
                if (data.containsKey("user_id")) {
                    notify.setSubType(data.getString("user_id"));
                }
                // continues with the common user loading below
            case 33:
            case 34:
            case 35: {
                // The notification for these types appears only after "meeting.getUser" succeeds;
                // an error means no notification.
                bundleUser.putString("user_id", data.getString("user_id"));
                //необходимо для показа individual нотификации с аватарками
                OapiRequest.Parameters params = new OapiRequest.Parameters();
                params.put("user_id", data.getString("user_id"));
                new OapiRequest("meeting.getUser", params)
                    .dontRestoreTokenWithWebView()
                    .send(new OapiRequest.OapiCallbackObject() {
                        @Override
                        public void onSuccess(@NonNull JsonObject data) {
                            UserModel userModel = new UserModel(data.getAsJsonObject());
                            bundleUser.putParcelable("user", userModel);
                            notify.setText(text).setExtra(bundleUser).send();
                        }
                        @Override
                        public void onError(@Nullable OapiRequest.OapiError error) {
                        }
                    });

                // Set right away, so the statistics hook below runs even if the request later
                // fails.
                updateStatistics = true;

                break;
            }
            case 49:
            case 51:
            case 52:
            case 53:
            case 54:
            case 56:
            case 57: {
                notify.setText(text).send();
                updateStatistics = true;
                break;
            }
            // Only the user id is passed as extra; no profile request is made.
            case 55: {
                bundleUser.putString("user_id", data.getString("user_id"));
                notify.setText(text).setExtra(bundleUser).send();
                updateStatistics = true;
                break;
            }
            case 301: {
                notify.send();
                updateStatistics = true;
                break;
            }

            default:
                break;
        }

        // Checked after the switch for every push. The system types have no switch case, so here
        // they trigger the statistics hook even though updateStatistics is false. Other types
        // return false and continue.
        if (processSystemNotification(data)) {
            onMessageReceivedUpdateStatistic(notify);
            return;
        }

        if (updateStatistics) {
            onMessageReceivedUpdateStatistic(notify);
        }
    }

    /**
     * Stores the refreshed Firebase token under "fcm_token"; no request to the server is made
     * here.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        SharedPrefs.getInstance().set("fcm_token", token);
    }



}
