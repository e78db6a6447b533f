/*
 * Turns parsed server pushes into effects in the app: updates to the photo, counter, feed and user
 * managers, event-bus notifications, and local push notifications. onWebSocketMessage first
 * matches two string types (chat_message, women_like_promo), then branches on a numeric feed of 4
 * or 32 with a type subfield. Before building a NotifyModel, each path that sends a push checks
 * the last opened activity name, the ignorePushFromWebsocket preference, the socket's deny-push
 * list and the paid-chatters setting. The context is held weakly and used only for localized
 * strings, with English literals as a fallback once it is gone.
 */
package ru.dratatra.sweetmeet.websocket;

import android.content.Context;
import android.text.Html;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.CountersManager;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.manager.FeedManager;
import ru.dratatra.sweetmeet.manager.InterviewPopupManager;
import ru.dratatra.sweetmeet.manager.NewMessageFeedManager;
import ru.dratatra.sweetmeet.manager.PhotoManager;
import ru.dratatra.sweetmeet.manager.SimpleUser;
import ru.dratatra.sweetmeet.models.InterviewDataModel;
import ru.dratatra.sweetmeet.models.NotifyModel;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.models.user.UserModelBase;
import ru.dratatra.sweetmeet.models.user.UserModelCurrent;
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider;
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider;
import ru.dratatra.sweetmeet.services.EVENT_STATUS_CODE;
import ru.dratatra.sweetmeet.services.EVENT_TYPE;
import ru.dratatra.sweetmeet.services.SweetMeetEventBus;
import ru.dratatra.sweetmeet.services.SweetMeetEventObject;
import ru.dratatra.sweetmeet.utils.LifecycleHandler;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationNew;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class WebSocketListenerMeeting implements WebSocketListener {
    /**
     * Weak so that this listener does not keep the context alive; get() may return null at any
     * time.
     */
    private WeakReference<Context> mWeakContext;

    public WebSocketListenerMeeting(Context ctx) {
        mWeakContext = new WeakReference<>(ctx);
    }

    /**
     * Returns true only when attachments."gift:1".action_data.type equals "audio_message". Each
     * level is checked with instanceof, so a missing key or a non-object at any depth gives false
     * rather than an exception.
     */
    private boolean hasAudioMessage(JsonObject message) {
        if (message.has("attachments")) {
            final JsonElement jsonElement = message.get("attachments");
            if (jsonElement instanceof JsonObject) {
                final JsonObject attachments = message.get("attachments").getAsJsonObject();
                if (attachments.has("gift:1")) {
                    final JsonElement giftAttachment = attachments.get("gift:1");
                    if (giftAttachment instanceof JsonObject) {
                        final JsonObject giftAttachmentObject = attachments.get("gift:1").getAsJsonObject();
                        if (giftAttachmentObject.has("action_data")) {
                            final JsonElement actionData = giftAttachmentObject.get("action_data");
                            if (actionData instanceof JsonObject) {
                                final JsonObject actionDataObject = giftAttachmentObject.get("action_data").getAsJsonObject();
                                if (actionDataObject.has("type")
                                        && actionDataObject.get("type").getAsString().equals("audio_message")) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onWebSocketMessage(JsonObject message) {
        // These two string types are handled before the feed check, so they need no feed field.
        if (message.has("type") && message.get("type").getAsString().equals("chat_message")) {
            processChatMessage(message);
            return;
        }

        if (message.has("type") && message.get("type").getAsString().equals("women_like_promo")) {
            // The author of a like promo is recorded through BaseActivity.addOpenLike;
            // data.author_id must be present, or Gson throws.
            final String authorId = message.getAsJsonObject("data").get("author_id").getAsString();
            BaseActivity.addOpenLike(authorId);
            return;
        }

        // Every other message needs both feed and type, and is ignored if it lacks either.
        if (!message.has("feed") || !message.has("type")) {
            return;
        }

        // Under feed 4 the type is read as a number, while under feed 32 it is read as a string.
        if (message.get("feed").getAsInt() == 4) {
            switch (message.get("type").getAsInt()) {
                case 3: {
                    //photo approved
                    JsonObject data = message.getAsJsonObject("data");
                    long photoId = data.get("photo_id").getAsLong();

                    PhotoManager.getInstance().setAccepted(photoId);

                    // The user is refreshed only while the cached profile still reports an
                    // unaccepted avatar, so that flag can catch up after an approval.
                    if (CurrentUserManager.getInstance().exists()
                            && !CurrentUserManager.getInstance().get().isAvatarAccepted()) {
                        CurrentUserManager.getInstance().refresh();
                    }
                    break;
                }

                case 4: {
                    //photo declined
                    JsonObject data = message.getAsJsonObject("data");
                    long photoId = data.get("photo_id").getAsLong();
                    PhotoManager.getInstance().setDeclined(photoId);
                    break;
                }

                case 9:
                    //new feed item
                    if (!LifecycleHandler.sLastOpenedActivityName.equals("ActivityFeedActivity")) {
                        CountersManager.Companion.getInstance().change(2, 1, true);
                    }
                    FeedManager.getInstance().gotNewItem();
                    break;

                case 1000:
                    //new message
                    try {
                        // Any missing field or mapping error in this branch is caught and ignored,
                        // so a malformed message has no effect.
                        final JsonObject data = message.getAsJsonObject("data");
                        // Only data.type 1001 is mapped by Gson into a SimpleUser and passed to
                        // the new-message feed manager.
                        if (data.has("type") && data.get("type").getAsInt() == 1001) {
                            final Gson gson = new Gson();
                            final SimpleUser simpleUser = gson.fromJson(data, SimpleUser.class);
                            NewMessageFeedManager.Companion.getInstance().gotNewItem(simpleUser);
                        }
                    } catch (Exception e) {

                    }
                    break;

                default:
                    break;
            }
        } else if (message.get("feed").getAsInt() == 32) {

            switch (message.get("type").getAsString()) {
                case "verification_approve":
                    // The user is reloaded first, and the OK approval event is posted only from
                    // the refresh callback on the main scope.
                    CurrentUserManager.getInstance().refreshWithMainScope(WebSocketListenerMeeting::handleVerificationApprove);
                    break;

                case "verification_decline":
                    // A decline is reported with ERROR status on the same VERIFICATION_APPROVE
                    // event type.
                    SweetMeetEventBus.Companion.getInstance().notify(new SweetMeetEventObject(EVENT_STATUS_CODE.ERROR,
                            EVENT_TYPE.VERIFICATION_APPROVE, null, null));
                    break;

                case "interview":
                    final JsonObject data = message.getAsJsonObject("data");
                    final InterviewDataModel interviewData = new InterviewDataModel(data);
                    // The interview popup is updated only when the chat screen is not the last
                    // opened activity; otherwise the missed display is counted in both statistics
                    // systems.
                    if (!LifecycleHandler.sLastOpenedActivityName.equals("ChatActivity")) {
                        InterviewPopupManager.getInstance().update(interviewData);
                    } else {
                        final HashMap<String, Object> map = new HashMap<>();
                        map.put("name", "interview");
                        map.put("type", "cant_show");
                        Statistic.getInstance().incrementEvent(map);
                        StatisticsManager.getInstance().send(
                                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                "INTERVIEW_POPUP",
                                "on_cant_show"
                        );
                    }
                    break;

                case "meeting-counters":
                    //update counters
                    final int wwm = message.getAsJsonObject("data").get("wwm").getAsInt();
                    // The three values go to counter indices 0, 1 and 4 with the flag false,
                    // unlike the relative increment under feed 4, which passes true.
                    final int messages = message.getAsJsonObject("data").get("messages").getAsInt();
                    final int feeds = message.getAsJsonObject("data").get("events").getAsInt();
                    CountersManager.Companion.getInstance().change(0, wwm, false);
                    CountersManager.Companion.getInstance().change(1, messages, false);
                    CountersManager.Companion.getInstance().change(4, feeds, false);
                    break;

                case "click":
                    final JsonObject clickData = message.getAsJsonObject("data");
                    // user_from supplies the UserModel as well as the name, id and avatar used in
                    // the notifications.
                    final JsonObject userFrom = clickData.get("user_from").getAsJsonObject();
                    final UserModelBase userModel = new UserModel(userFrom);
                    final String clickerName = userFrom.get("name").getAsString();
                    final boolean isAgeGenderAdvertEnabled = AdvertSettingsProvider.getInstance().isEnabledAdWWMAge();
                    boolean isPixelate = false;

                    // popup mutual reward section
                    if (clickData.get("isMutual").getAsInt() != 1 && userModel.isUserReal()) {
                        // Reached only for non-mutual clicks from real users, and only answers "2"
                        // and "3" can open the reward popup.
                        final String answer = clickData.get("answer").getAsString();
                        if (answer.equals("2") || answer.equals("3")) {
                            final long currentTimestamp = System.currentTimeMillis();
                            final long lastTimestamp = SharedPrefs.getInstance().getLong(
                                    "lastTimestampMutualPopupRewardInFeed", 0L
                            );

                            // Throttle check: the configured lock time must have passed since the
                            // stored timestamp, reward-in-WWM must be on, and the age advert must
                            // be off. With a lock of 3,600,000 ms and the last popup at 1,000,000,
                            // a click at 4,000,000 is skipped and a click at 4,600,000 shows it. A
                            // timestamp that was never stored reads as 0, so the first eligible
                            // click passes for any realistic lock time.
                            if ((currentTimestamp - lastTimestamp) >= AdvertSettingsProvider.getInstance().getPopupMutualRewardInFeedLockTime()
                                    && AdvertSettingsProvider.getInstance().isShowRewardInWWM() && !isAgeGenderAdvertEnabled) {
                                final HashMap<String, Object> stringObjectHashMap = new HashMap<>();
                                stringObjectHashMap.put("user", userModel);
                                final SweetMeetEventObject sweetMeetEventObject = new SweetMeetEventObject(
                                        EVENT_STATUS_CODE.OK,
                                        EVENT_TYPE.POPUP,
                                        "mutualPopup",
                                        stringObjectHashMap
                                );

                                SweetMeetEventBus.Companion.getInstance().notify(sweetMeetEventObject);
                                // The timestamp is written only after the event is posted, which
                                // starts a new lock period.
                                SharedPrefs.getInstance().set(
                                        "lastTimestampMutualPopupRewardInFeed",
                                        System.currentTimeMillis()
                                );
                            }
                        }
                    }

                    final String authorId = clickData.get("author_id").getAsString();

                    // A mutual click may send the regular push, and a non-mutual click with answer
                    // "2" or "3" may send the unpaid variant; in either case the popup section
                    // above may already have fired.
                    if (clickData.get("isMutual").getAsInt() == 1) {
                        // No push while the conversations or game screen is the last opened
                        // activity, or when socket pushes are turned off in preferences.
                        if (!LifecycleHandler.sLastOpenedActivityName.equals("ConversationsActivity") &&
                                !LifecycleHandler.sLastOpenedActivityName.equals("GameActivity")
                                && !SharedPrefs.getInstance().getBoolean("ignorePushFromWebsocket", false)) {

                            // Both ids 12 and 305 must be absent from the deny list, since
                            // sendRegularPush uses one of them depending on the paid-chatters
                            // setting.
                            if (!WebSocketMeeting.getInstance().isDenyPushListContainId(12) &&
                                    !WebSocketMeeting.getInstance().isDenyPushListContainId(305)) {
                                // With paid chatters on and the app visible, handling ends without
                                // a push.
                                if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()
                                        && SweetMeet.IsApplicationVisible()) {
                                    return;
                                }

                                sendRegularPush(
                                        userFrom,
                                        authorId,
                                        clickerName
                                );

                            }
                        }
                    } else if (clickData.get("answer").getAsString().equals("2")
                            || clickData.get("answer").getAsString().equals("3")) {

                        if (!LifecycleHandler.sLastOpenedActivityName.equals("WhoWannaMeetActivity")
                                && !LifecycleHandler.sLastOpenedActivityName.equals("GameActivity")
                                && CurrentUserManager.getInstance().exists()
                                && !SharedPrefs.getInstance().getBoolean("ignorePushFromWebsocket", false)) {
                            // A denied 19 or 304 ends handling here; those are the two ids
                            // sendRegularPushToUnPaidUsers can use.
                            if (WebSocketMeeting.getInstance().isDenyPushListContainId(19) ||
                                    WebSocketMeeting.getInstance().isDenyPushListContainId(304)) return;

                            if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() && SweetMeet.IsApplicationVisible()) {
                                return;
                            }

                            // The sender's avatar is pixelated unless the age advert setting is
                            // on.
                            isPixelate = !AdvertSettingsProvider.getInstance().isEnabledAdWWMAge();

                            sendRegularPushToUnPaidUsers(
                                    userFrom,
                                    isPixelate,
                                    authorId,
                                    clickerName
                            );
                        }
                    }

                default:
                    break;
            }
        }
    }

    /**
     * Callback for refreshWithMainScope, typed to return Kotlin Unit. It posts the OK verification
     * event without looking at the refreshed user.
     */
    private static Unit handleVerificationApprove(UserModelCurrent user) {
        SweetMeetEventBus.Companion.getInstance().notify(new SweetMeetEventObject(EVENT_STATUS_CODE.OK,
                EVENT_TYPE.VERIFICATION_APPROVE, null, null));
        return null;
    }

    /**
     * Sends the mutual-click notification with type 305 when paid chatters are on, or 12
     * otherwise. The sender id becomes the subtype and the xs avatar the large icon; userFrom must
     * contain id and avatar.xs, or Gson throws.
     */
    private void sendRegularPush(
            JsonObject userFrom,
            String authorId,
            String clickerName
    ) {
        final NotifyModel notifyModel = new NotifyModel();
        notifyModel
                .setType(
                        PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() ?
                                305 :
                                12
                )
                .setUserName(clickerName)
                .setSubType(userFrom.get("id").getAsString())
                .setLargeIconUrl(userFrom.get("avatar").getAsJsonObject().get("xs").getAsString())
                .setUserIdSecond(authorId)
                .send();
    }

    /**
     * Like sendRegularPush but uses type 304 or 19, sets no subtype, and can pixelate the large
     * icon.
     */
    private void sendRegularPushToUnPaidUsers(
            JsonObject userFrom,
            boolean isPixelate,
            String authorId,
            String clickerName
    ) {
        final JsonObject user = userFrom;

        final NotifyModel notifyModel = new NotifyModel();
        notifyModel
                .setType(
                        PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() ?
                                304 :
                                19
                )
                .setUserName(clickerName)
                .setLargeIconUrl(user.get("avatar").getAsJsonObject().get("xs").getAsString())
                .setPixelateLargeIcon(isPixelate)
                .setUserIdSecond(authorId)
                .send();
    }

    /**
     * Builds a local notification from one chat message and its attachments, then sends it when
     * the author is listed in data.users and no opt-out applies. Messages whose data is not an
     * object are ignored.
     */
    private void processChatMessage(JsonObject message) {
        String type;
        JsonObject data;
        if (!message.get("data").isJsonObject()) return;

        type = message.get("type").getAsString();
        data = message.get("data").getAsJsonObject();

        switch (type) {
            case "chat_message":
                // data.messages holds a single message object. Its author_id picks the contact in
                // data.users, while the top-level data.author_id becomes the second user id.
                final JsonObject oneMessage = data.get("messages").getAsJsonObject();
                final String userId = oneMessage.get("author_id").getAsString();
                final String authorId = data.get("author_id").getAsString();


                //Do not send local push while one of these activities is opened
                if (LifecycleHandler.sLastOpenedActivityName.equals("ConversationsActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("ChatActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("GameActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("WelcomeActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("SignUpActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("SignInActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("SignInHubActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("AuthMainActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("AuthVideoMainActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("SimpleAuthVideoMainActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("SignInWithToolbarActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("SignUpLightActivity") ||
                        LifecycleHandler.sLastOpenedActivityName.equals("OnboardingActivity")
                ) {
                    break;
                }

                String text;
                // text2 takes precedence over text when both are present.
                if (oneMessage.has("text2")) {
                    text = oneMessage.get("text2").getAsString();
                } else {
                    text = oneMessage.get("text").getAsString();
                }

                // Read once; if it is null, English literals replace the string resources below.
                Context context = mWeakContext.get();

                boolean hasAudioMessage = hasAudioMessage(oneMessage);

                JsonObject attachments = oneMessage.has("attachments") && oneMessage.get("attachments").isJsonObject()
                        ? oneMessage.getAsJsonObject("attachments") : null;
                boolean hasPhoto = false;

                //If there are attachments in the message, it is necessary to change or add text for the push notification
                if (attachments != null) {
                    // Only the first key that matches photo:, gift: or sticker: counts, because
                    // each match breaks the loop. Gson keeps keys in insertion order, so with
                    // sticker:7 before photo:2 the text becomes the sticker label and hasPhoto
                    // stays false.
                    for (Map.Entry<String, JsonElement> entry : attachments.entrySet()) {
                        if (entry.getKey().startsWith("photo:")) {
                            // A photo keeps the message text; that text is replaced later only if
                            // it is blank.
                            hasPhoto = true;
                            break;
                        }

                        if (entry.getKey().startsWith("gift:")) {
                            if (context != null) {
                                text = context.getString(R.string.conversation_item_text_gift);
                            } else {
                                text = "Gift";
                            }
                            break;
                        }

                        if (entry.getKey().startsWith("sticker:")) {
                            if (context != null) {
                                text = context.getString(R.string.conversation_item_text_sticker);
                            } else {
                                text = "Sticker";
                            }
                            break;
                        }
                    }
                    // An audio gift overrides any gift or sticker label. It reads from the
                    // application context, so it does not depend on the weak reference.
                    if (hasAudioMessage) {
                        text = SweetMeet.getAppContext().getString(R.string.audio_message_type_text);
                    }
                }

                // Example: a photo sent with text "  " trims to length 0 and gets the photo label,
                // while "Look" is kept.
                if (hasPhoto && text.trim().length() == 0) {
                    if (context != null) {
                        text = context.getString(R.string.message_photo_text);
                    } else {
                        text = "Photo";
                    }
                }

                // No push unless the author is listed in data.users, which supplies the name and
                // avatar.
                if (message.get("data").getAsJsonObject().get("users").getAsJsonObject().has(userId)) {
                    if (!SharedPrefs.getInstance().getBoolean("ignorePushFromWebsocket", false)) {
                        // Both chat ids, 14 and 303, must be allowed, matching the two types
                        // chosen below.
                        if (!WebSocketMeeting.getInstance().isDenyPushListContainId(14) &&
                                !WebSocketMeeting.getInstance().isDenyPushListContainId(303)) {

                            JsonObject contact = message.get("data")
                                    .getAsJsonObject().get("users")
                                    .getAsJsonObject().get(userId)
                                    .getAsJsonObject();

                            final NotifyModel notifyModel = new NotifyModel();
                            // Chat pushes use the m avatar size, while click pushes use xs.
                            String urlAvatar = contact.get("avatar")
                                    .getAsJsonObject()
                                    .get("m")
                                    .getAsString();

                            //Nothing is sent while LocalNotificationNew is enabled
                            if (LocalNotificationNew.Companion.getEnabled()) {
                                return;
                            }

                            if (PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable()
                                    && SweetMeet.IsApplicationVisible()) {
                                return;
                            }

                            // The text is the name, a colon, then the message. For example, name
                            // "A&amp;B" with text "Hi" gives "A&B: Hi", because Html.fromHtml
                            // decodes the name and concatenation uses its plain text.
                            notifyModel
                                    .setType(
                                            PaidChattersConfigProvider.INSTANCE.isPaidChattersEnable() ?
                                                    303 :
                                                    14
                                    )
                                    .setSubType(userId)
                                    .setUserName(contact.get("name").getAsString())
                                    .setText(Html.fromHtml(contact.get("name").getAsString()) + ": " + text)
                                    .setUserIdSecond(authorId)
                                    .setLargeIconUrl(urlAvatar)
                                    .send();
                        }
                    }
                }

                break;
            default:
                break;
        }
    }
}
