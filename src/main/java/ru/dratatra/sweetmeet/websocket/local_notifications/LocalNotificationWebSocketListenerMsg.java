/*
 * Turns chat_message events into local notifications for the registered listener and logs an
 * incoming-message statistic. The body comes from data.messages, its author is looked up in
 * data.users by author_id, and the attachment under gift:1 decides the kind. A crush
 * recommendation is dropped entirely, and a crush gift becomes a sympathy-gift notification.
 * Anything else becomes a new-message notification, with audio messages shown as a fixed localized
 * text. New-message notifications are held back while WebSocketMsg reports FCM-only chat messages;
 * sympathy-gift notifications are not.
 */
package ru.dratatra.sweetmeet.websocket.local_notifications;

import android.text.Html;

import com.google.gson.JsonObject;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.local_notifications.NewMessageLocalNotification;
import ru.dratatra.sweetmeet.models.local_notifications.SympathyGiftLocalNotification;
import ru.dratatra.sweetmeet.models.user.LocalNotificationUserModel;
import ru.dratatra.sweetmeet.utils.LocalNotificationManager;
import ru.dratatra.sweetmeet.utils.Smile;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.websocket.WebSocketListener;
import ru.dratatra.sweetmeet.websocket.WebSocketMsg;

public final class LocalNotificationWebSocketListenerMsg implements WebSocketListener {

    /**
     * Null until setLocalNotificationListener runs; chat_message then builds no notification.
     */
    private LocalNotificationManager
            .OnLocalNotificationListener mNotificationListener;

    @Override
    public void onWebSocketMessage(JsonObject notificationJSONObject) {
        // Events without an object data field are ignored; type is read without a has check, so a
        // data object with no type throws.
        if (notificationJSONObject.has("data") && notificationJSONObject.get("data").isJsonObject()) {
            final String type = notificationJSONObject.get("type").getAsString();
            final JsonObject data = notificationJSONObject.get("data").getAsJsonObject();

            switch (type) {
                case "chat_message": {
                    if (mNotificationListener != null) {
                        // The author id is also the key into data.users used below.
                        final String userId = data.getAsJsonObject().get("messages")
                                .getAsJsonObject().get("author_id").getAsString();

                        final JsonObject messages = data.getAsJsonObject().get("messages")
                                .getAsJsonObject();

                        String messageText;

                        // text2 is preferred when present; otherwise text must exist or this
                        // throws.
                        if (messages.has("text2")) {
                            messageText = messages.get("text2").getAsString();
                        } else {
                            messageText = messages.get("text").getAsString();
                        }

                        // All three flags come from the same attachment type string, so at most
                        // one of them is true.
                        final boolean isAudioMessage = hasAudioMessage(messages);
                        final boolean isCrushGiftMessage = hasCrushGift(messages);
                        final boolean isCrushRecommendationMessage = hasCrushRecommendation(messages);

                        // Returning here also skips the statistics call at the end, unlike the
                        // normal path.
                        if (isCrushRecommendationMessage) {
                            return;
                        }

                        // The audio label replaces whatever text the message carried.
                        if (isAudioMessage) {
                            messageText = SweetMeet.getAppContext()
                                    .getString(R.string.audio_message_type_text);
                        }

                        final JsonObject users = data.get("users").getAsJsonObject();

                        // An author missing from users yields no notification, but the statistic
                        // is still sent.
                        if (users.has(userId)) {
                            final JsonObject userObject = users.get(userId).getAsJsonObject();

                            // Exceptions from building or delivering either notification are
                            // dropped.
                            try {
                                if (!isCrushGiftMessage) {
                                    final NewMessageLocalNotification localNotification = new NewMessageLocalNotification();
                                    localNotification.setSecondUser(notificationJSONObject);
                                    localNotification.setUser(new LocalNotificationUserModel(userObject));
                                    // Html.fromHtml in compact mode reduces the HTML text to plain
                                    // characters, for example "&amp;" becomes "&", before
                                    // Smile.convertEmoji processes it.
                                    localNotification.setMessage(Smile.getInstance().convertEmoji(Html.fromHtml(messageText, Html.FROM_HTML_MODE_COMPACT).toString()));

                                    // The notification is still built when suppressed; only
                                    // delivery is skipped.
                                    if (!WebSocketMsg.getInstance().isFcmOnlyChatMessages()) {
                                        mNotificationListener.onReceiveNotification(localNotification);
                                    }
                                } else {
                                    final LocalNotificationUserModel user = new LocalNotificationUserModel(userObject);
                                    // The author's name is inserted into the localized crush text.
                                    final String text = SweetMeet.getAppContext().getString(R.string.crush_notification_feed_text, user.getName());
                                    String actionText = SweetMeet.getAppContext().getString(R.string.crush_notification_feed_btn);

                                    final SympathyGiftLocalNotification sympathyGiftLocalNotification = new SympathyGiftLocalNotification(text, actionText);
                                    sympathyGiftLocalNotification.setSecondUser(notificationJSONObject);
                                    sympathyGiftLocalNotification.setUser(user);
                                    mNotificationListener.onReceiveNotification(sympathyGiftLocalNotification);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    // Runs whether or not a listener is set, so statistics count messages even
                    // when no notification is shown.
                    StatisticsManager.getInstance().send("NOTIFICATIONS", "income_message");
                    break;
                }
            }
        }
    }

    public void setLocalNotificationListener(LocalNotificationManager.OnLocalNotificationListener notificationListener) {
        this.mNotificationListener = notificationListener;
    }

    /**
     * Looks only at attachments["gift:1"].action_data.type; any missing level or non-object
     * returns false. Example: a type of crush_inapp_message gives true, and audio_message gives
     * false.
     */
    private boolean hasCrushGift(JsonObject messages) {
        if (messages.has("attachments") && messages.get("attachments").isJsonObject()) {
            final JsonObject attachments = messages.get("attachments").getAsJsonObject();

            if (attachments.has("gift:1") && attachments.get("gift:1").isJsonObject()) {
                final JsonObject gift = attachments.get("gift:1").getAsJsonObject();

                if (gift.has("action_data") && gift.get("action_data").isJsonObject()) {
                    JsonObject actionData = gift.get("action_data").getAsJsonObject();

                    if (actionData.has("type") && actionData.get("type").getAsString().equals("crush_inapp_message")) {
                        return true;
                    }
                }
            }
        }

        return false;

    }

    /**
     * Same walk as hasCrushGift, true only for type audio_message.
     */
    private boolean hasAudioMessage(JsonObject messages) {
        if (messages.has("attachments") && messages.get("attachments").isJsonObject()) {
            final JsonObject attachments = messages.get("attachments").getAsJsonObject();

            if (attachments.has("gift:1") && attachments.get("gift:1").isJsonObject()) {
                final JsonObject gift = attachments.get("gift:1").getAsJsonObject();

                if (gift.has("action_data") && gift.get("action_data").isJsonObject()) {
                    JsonObject actionData = gift.get("action_data").getAsJsonObject();

                    if (actionData.has("type") && actionData.get("type").getAsString().equals("audio_message")) {
                        return true;
                    }
                }
            }
        }

        return false;

    }

    /**
     * Same walk again, true only for type crush_recommendation, which makes the caller drop the
     * message.
     */
    private boolean hasCrushRecommendation(JsonObject messages) {
        if (messages.has("attachments") && messages.get("attachments").isJsonObject()) {
            final JsonObject attachments = messages.get("attachments").getAsJsonObject();

            if (attachments.has("gift:1") && attachments.get("gift:1").isJsonObject()) {
                final JsonObject gift = attachments.get("gift:1").getAsJsonObject();

                if (gift.has("action_data") && gift.get("action_data").isJsonObject()) {
                    JsonObject actionData = gift.get("action_data").getAsJsonObject();

                    if (actionData.has("type") && actionData.get("type").getAsString().equals("crush_recommendation")) {
                        return true;
                    }
                }
            }
        }

        return false;

    }
}
