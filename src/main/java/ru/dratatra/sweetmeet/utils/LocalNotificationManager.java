package ru.dratatra.sweetmeet.utils;

import ru.dratatra.sweetmeet.models.local_notifications.LocalNotification;
import ru.dratatra.sweetmeet.models.local_notifications.LocalNotificationType;
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting;
import ru.dratatra.sweetmeet.websocket.WebSocketMsg;
import ru.dratatra.sweetmeet.websocket.local_notifications.LocalNotificationWebSocketListenerMeeting;
import ru.dratatra.sweetmeet.websocket.local_notifications.LocalNotificationWebSocketListenerMsg;

/**
 * Brings the in-app notifications of the feed (likes, matches, messages from the sockets, and the
 * ones the app makes itself) to the one listener that shows them, and keeps the times that space
 * them out: the last show overall and per type, and the ban time of each type.
 */
public class LocalNotificationManager {

    private static final String CONTROLLER_MEETING = "local_notifications_meeting";
    private static final String CONTROLLER_MSG = "local_notifications_msg";
    private static final String PREFS_LAST_SHOW_TIME = "local_notification_last_show_time";
    private static final String PREFS_LAST_SHOW_TIME_BY_TYPE = "local_notification_last_show_time_";
    private static final String PREFS_BAN_TIME_BY_TYPE = "local_notification_ban_time_";

    private static LocalNotificationManager sInstance;

    private final LocalNotificationWebSocketListenerMeeting mMeetingListener = new LocalNotificationWebSocketListenerMeeting();
    private final LocalNotificationWebSocketListenerMsg mMsgListener = new LocalNotificationWebSocketListenerMsg();
    private OnLocalNotificationListener mNotificationListener;

    public interface OnLocalNotificationListener {
        void onReceiveNotification(LocalNotification notification);
    }

    public static synchronized LocalNotificationManager getInstance() {
        if (sInstance == null) {
            sInstance = new LocalNotificationManager();
        }

        return sInstance;
    }

    public void setNotificationListener(OnLocalNotificationListener listener) {
        mNotificationListener = listener;

        mMeetingListener.setLocalNotificationListener(listener);
        mMsgListener.setLocalNotificationListener(listener);
        WebSocketMeeting.getInstance().addListener(CONTROLLER_MEETING, mMeetingListener);
        WebSocketMsg.getInstance().addListener(CONTROLLER_MSG, mMsgListener);
    }

    public void destroy() {
        WebSocketMeeting.getInstance().removeListener(CONTROLLER_MEETING);
        WebSocketMsg.getInstance().removeListener(CONTROLLER_MSG);
        mMeetingListener.setLocalNotificationListener(null);
        mMsgListener.setLocalNotificationListener(null);
        mNotificationListener = null;
    }

    /**
     * Shows a notification made by the app itself, through the same listener as the socket ones.
     */
    public void sendLocalNotification(LocalNotification notification) {
        if (mNotificationListener != null) {
            mNotificationListener.onReceiveNotification(notification);
        }
    }

    /**
     * Keeps notifications of this type away for banTimeMs after their last show.
     */
    public void disableLocalNotification(LocalNotificationType type, long banTimeMs) {
        SharedPrefs.getInstance().set(getPrefBanTimeKeyByType(type), banTimeMs);
    }

    public String getPrefBanTimeKeyByType(LocalNotificationType type) {
        return PREFS_BAN_TIME_BY_TYPE + type.name();
    }

    public long getLastLocalNotificationShowTime() {
        return SharedPrefs.getInstance().getLong(PREFS_LAST_SHOW_TIME, 0L);
    }

    public void setLastLocalNotificationShowTime(long time) {
        SharedPrefs.getInstance().set(PREFS_LAST_SHOW_TIME, time);
    }

    public long getLastLocalNotificationShowTimeByType(LocalNotificationType type) {
        return SharedPrefs.getInstance().getLong(PREFS_LAST_SHOW_TIME_BY_TYPE + type.name(), 0L);
    }

    public void setLastNotificationShowTimeByType(LocalNotificationType type, long time) {
        SharedPrefs.getInstance().set(PREFS_LAST_SHOW_TIME_BY_TYPE + type.name(), time);
    }
}
