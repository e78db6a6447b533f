/*
 * Models a card for an incoming message. parseData builds the sender's UserModel and, when
 * present, reads the message's time id and emoji-converted text. There are two ways to reply:
 * sendMessageToUser sends typed text and autoReplyClick sends a prompted "hello". Each one logs a
 * statistics event and sends an OAPI request with no retry. On success, each reports the dialog
 * status to the BI dashboard unless the user is excluded, then opens the chat through
 * activityListener. Swipes in either direction only log one shared statistics event.
 */
package ru.dratatra.sweetmeet.models.gamecard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.adapter.cards.viewholders.IGameCardViewType;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.oapi.OapiRequest;
import ru.dratatra.sweetmeet.utils.GlobalCounterProvider;
import ru.dratatra.sweetmeet.utils.Smile;
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class GameCardIncomeMessage extends GameCard {

    private String timeId;
    private String messageText;
    private UserModel user;
    private String type;

    public GameCardIncomeMessage(IGameCardViewType.CardType type, JsonElement data) {
        super(type, data);
    }

    @Override
    public void parseData(JsonElement dataElement) {
        JsonObject data = dataElement.getAsJsonObject();
        // A payload without "user" falls back to an empty object, so user is still assigned to a
        // new UserModel.
        JsonObject userData = (data.has("user")) ? data.getAsJsonObject("user") : new JsonObject();
        this.user = new UserModel(userData);
        // Without a "message" object, timeId and messageText keep their previous values, which are
        // null on a fresh card.
        if (data.has("message")) {
            parseMessageObject(data.get("message").getAsJsonObject());
        }
    }

    private void parseMessageObject(JsonObject message) {
        if (message.has("data")) {
            final JsonObject msgData = message.get("data").getAsJsonObject();
            if (msgData.has("time_id")) {
                this.timeId = msgData.get("time_id").getAsString();
            }

            // Empty text is skipped, so messageText stays null rather than becoming an empty
            // string; non-empty text goes through Smile's convertEmoji.
            if (msgData.has("text") && !msgData.get("text").getAsString().isEmpty()) {
                messageText = Smile.getInstance().convertEmoji(msgData.get("text").getAsString());
            }
        }
    }

    @Override
    public void onDestroy() {
        if (activityListener != null) {
            // Evicts the sender's medium avatar from the listener's cache when the card goes away.
            activityListener.removeFromCache(user.getAvatar().getMedium());
        }
    }

    public String getTimeId() {
        return timeId;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getType() {
        return type;
    }

    public UserModel getUser() {
        return user;
    }

    public void sendMessageToUser(String text, String source) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "income_message_on_send_message");
        String local_source;
        if (source != null) {
            // Builds the source tag from the card type id: id 5 with source "keyboard" gives
            // "card_5_keyboard", and a null source gives "card_5".
            local_source = String.format(Locale.getDefault(), "card_%d_%s", getCardType().id, source);
        } else {
            local_source = String.format(Locale.getDefault(), "card_%d", getCardType().id);
        }

        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", user.getId());
        params.put("text", text);
        params.put("online_status", user.getOnlineState());
        params.put("source", local_source);

        OapiRequest request = new OapiRequest("messages.sendMessage", params, 2);
        // Because of setNoRetry, the request is tried once; a failure goes to the empty onError,
        // so the chat is not opened and selectRight is not called.
        request.setNoRetry().send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject result) {
                // The sent-messages counter is bumped on every successful send, before and
                // regardless of the dialog status checks.
                GlobalCounterProvider.getInstance().incrementStat("c_sended_messages");

                if (result.has("dialogStatus")) {
                    JsonElement tmp = result.get("dialogStatus");
                    // The status is reported only when dialogStatus is a JSON object; any other
                    // shape skips reporting but still opens the chat below.
                    if (tmp instanceof JsonObject) {
                        JsonObject dialogStatusObject = result.get("dialogStatus").getAsJsonObject();
                        String status = (dialogStatusObject.has("status")) ? dialogStatusObject.get("status").getAsString() : null;
                        // isFake is true only when the key exists and holds boolean true; in that
                        // case appId is replaced by the fixed "_system.cc" value whatever the
                        // user's BI app id is.
                        boolean isFake = dialogStatusObject.has("user_render_type_2") && dialogStatusObject.get("user_render_type_2").getAsBoolean();
                        String userId = user.getId();
                        String appId = (user.getBiAppId() != null) ? user.getBiAppId() : null;
                        if (isFake) {
                            appId = "_system.cc";
                        }
                        // Users matching isSupportUser or isSweety are left out of the BI event.
                        if (!SweetMeet.isSupportUser(user.getId()) && !SweetMeet.isSweety(user.getId()))
                            new BIDashboardEvents().sendApChatSendMessage(status, userId, appId);
                    }
                }

                // The chat opens after status reporting, and the right-hand selection follows it.
                openChat();
                if (activityListener != null) {
                    activityListener.selectRight();
                }
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError oapiError) {

            }
        });
    }

    @Override
    public void onClick() {
        //nothing
    }

    public void openChat() {
        if (activityListener != null) {
            activityListener.onOpenChat(user);
        }
    }

    public void autoReplyClick(String title) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "income_message_on_prompt_click");
        OapiRequest.Parameters params = new OapiRequest.Parameters();
        params.put("uid", user.getId());
        params.put("type", "hello");
        params.put("online_status", user.getOnlineState());

        // Unlike sendMessageToUser, this sends no text or source, does not bump the sent-messages
        // counter, and calls selectRight before reporting the status.
        OapiRequest request = new OapiRequest("messages.sendPrompted", params, 1);
        request.setNoRetry().send(new OapiRequest.OapiCallbackObject() {
            @Override
            public void onSuccess(@NonNull JsonObject result) {
                if (activityListener != null) {
                    activityListener.selectRight();
                }
                if (result.has("dialogStatus")) {
                    JsonElement tmp = result.get("dialogStatus");
                    if (tmp instanceof JsonObject) {
                        JsonObject dialogStatusObject = result.get("dialogStatus").getAsJsonObject();
                        String status = (dialogStatusObject.has("status")) ? dialogStatusObject.get("status").getAsString() : null;
                        boolean isFake = dialogStatusObject.has("user_render_type_2") && dialogStatusObject.get("user_render_type_2").getAsBoolean();
                        String userId = user.getId();
                        String appId = (user.getBiAppId() != null) ? user.getBiAppId() : null;
                        if (isFake) {
                            appId = "_system.cc";
                        }
                        if (!SweetMeet.isSupportUser(user.getId()) && !SweetMeet.isSweety(user.getId()))
                            new BIDashboardEvents().sendApChatSendMessage(status, userId, appId);
                    }
                }

                openChat();
            }

            @Override
            public void onError(@Nullable OapiRequest.OapiError oapiError) {

            }
        });
    }

    @Override
    public void onYes() {
        // onNo logs this same event, so the statistics cannot tell the two swipe directions apart.
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "income_message_on_swipe");
    }

    @Override
    public void onNo() {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_MEETING", "income_message_on_swipe");
    }
}
