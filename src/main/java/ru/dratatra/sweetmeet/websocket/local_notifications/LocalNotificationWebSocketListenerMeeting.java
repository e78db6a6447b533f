/*
 * Turns click events from the clicks feed into local notifications: a mutual click yields a mutual
 * notification, and a one-sided click whose answer is 2 or 3 yields a wanna-meet notification.
 * Both kinds take the sending user from data.user_from and the whole raw event as the second user.
 * They are handed to the listener set through setLocalNotificationListener; with no listener set
 * nothing is delivered.
 */
package ru.dratatra.sweetmeet.websocket.local_notifications;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.models.local_notifications.MutualLocalNotification;
import ru.dratatra.sweetmeet.models.local_notifications.WannaMeetLocalNotification;
import ru.dratatra.sweetmeet.models.user.LocalNotificationUserModel;
import ru.dratatra.sweetmeet.utils.LocalNotificationManager;
import ru.dratatra.sweetmeet.websocket.WebSocketListener;

public final class LocalNotificationWebSocketListenerMeeting implements WebSocketListener {

    /**
     * Null until set; each branch checks it before building a notification.
     */
    private LocalNotificationManager.OnLocalNotificationListener mNotificationListener;

    @Override
    public void onWebSocketMessage(JsonObject json) {
        if (json.has("feed") && json.has("type")) {
            int feed = json.get("feed").getAsInt();

            // 32 matches WebSocketMeeting.FEED_CLICKS; events from any other feed are ignored.
            if (feed == 32) {
                String type = json.get("type").getAsString();

                switch (type) {
                    case "click": {
                        final JsonObject dataObject = json.getAsJsonObject("data");
                        // These reads and the isMutual and answer reads below sit outside the try,
                        // so a missing data, user_from, isMutual or answer field throws out of
                        // this method.
                        final JsonObject userFromObject = dataObject.get("user_from").getAsJsonObject();

                        // Mutual wins over answer: isMutual 1 gives a mutual notification and
                        // answer is never read; isMutual 0 with answer "3" gives wanna-meet, and
                        // with answer "1" gives nothing.
                        if (dataObject.get("isMutual").getAsInt() == 1) {
                            if (mNotificationListener != null) {
                                // Any exception while building or delivering the notification is
                                // dropped silently.
                                try {
                                    MutualLocalNotification mutualNotification = new MutualLocalNotification();
                                    mutualNotification.setUser(new LocalNotificationUserModel(userFromObject));
                                    mutualNotification.setSecondUser(json);

                                    mNotificationListener.onReceiveNotification(mutualNotification);
                                } catch (Exception ignored) {}
                            }
                        } else if (dataObject.get("answer").getAsString().equals("2")
                                || dataObject.get("answer").getAsString().equals("3")) {
                            if (mNotificationListener != null) {
                                try {
                                    WannaMeetLocalNotification wannaMeetNotification = new WannaMeetLocalNotification();
                                    wannaMeetNotification.setUser(new LocalNotificationUserModel(userFromObject));
                                    wannaMeetNotification.setSecondUser(json);

                                    mNotificationListener.onReceiveNotification(wannaMeetNotification);
                                } catch (Exception ignored) {}
                            }
                        }
                        break;
                    }
                }
            }
        }
    }

    public void setLocalNotificationListener(LocalNotificationManager.OnLocalNotificationListener notificationListener) {
        this.mNotificationListener = notificationListener;
    }
}
