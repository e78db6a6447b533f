/*
 * Builds a chat message model from server JSON and passes it between Android components as a
 * Parcelable. The JSON constructor hands the object to parseData, which reads flags from the outer
 * object and content from its nested "data" object. It then walks the attachments and sets the
 * message Type, the preview and full-size URLs, and per-type payloads such as gift actions, bot
 * answers, audio and compatibility results. handleBotAnswer, handleAudioData and
 * getPlaceTypeFromString fill fields from an action object. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order, with enums sent as ordinals.
 */
package ru.dratatra.sweetmeet.models.messages;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.user.UserModel;
import ru.dratatra.sweetmeet.utils.DateTime;
import ru.dratatra.sweetmeet.utils.Smile;

/**
 * One message in a chat, in one of three states: built from JSON, built empty with a time-based
 * id, or restored from a Parcel. Many fields are public and read directly by callers, so parsing
 * writes them in place rather than through setters.
 */
public class UserMessage extends Message implements Parcelable {

    /**
     * Display text after emoji conversion. The message kind can replace it with a localized
     * placeholder, clear it for stickers, or set it to the gift or bot message.
     */
    public String                   text;
    /**
     * Set from the outer "time" value after DateTime.getNormalizedSeconds, and written to the
     * Parcel as a long.
     */
    public long                     time;

    /**
     * Copied from the action's "answer_type" by handleBotAnswer and passed on to the question item
     * it builds. It stays null when no answers were sent.
     */
    private String                  mBotAnswerType;
    private boolean                 unread;
    public boolean                  isMy;
    public boolean                  isSystem;
    /**
     * Starts as TEXT during parsing. Each attachment can overwrite it, so the last attachment that
     * sets a kind decides it. It is null only when parsing found no "data" object, or when a null
     * was parceled.
     */
    public Type                     type;
    /**
     * Not set anywhere in this class. It only travels through the Parcel.
     */
    public boolean                  updated = false;

    /**
     * True only for messages from the other user whose "is_private_photo" is true or a non-zero
     * number. Own messages always get false.
     */
    private boolean isPrivatePhoto = false;

    private long photoId = 0;
    private String photoContentType = "";

    private AssistQuestionItem      questionItem;
    /**
     * Read from a photo attachment's "rewardUnlockSecondsLeft". If that key is missing, the read
     * fails silently and the earlier value (0 or a prior photo's value) stays.
     */
    public Long                     rewardUnlockSecondsLeft = 0L;

    public ArrayList<String>        attachmentUrls = new ArrayList<>();
    /**
     * Full-size photo URLs. Filled only by photo attachments, from "url_max" when present, else
     * "url_m".
     */
    public ArrayList<String>        attachmentFullUrls = new ArrayList<>();
    /**
     * Every attachment object with a non-zero "id", kept as raw JSON. It is parceled as JSON
     * strings and parsed back with Gson.
     */
    public ArrayList<JsonObject>    attachmentRaw = new ArrayList<>();
    /**
     * Up to three blurred photo URLs, taken from the action keys "photo_1" to "photo_3" in that
     * order.
     */
    public ArrayList<String>        vipBlurredUsers = new ArrayList<>();

    public boolean _showPersonalDataAlert;

    private String audioUrl;

    private String vipSaleProductId;
    private PLACE redirectPlace;
    /**
     * Bot answers with HTML markup turned into plain text. Version 1 answers are appended here;
     * version 2 leaves the list untouched.
     */
    private ArrayList<String> mAnswersForBot = new ArrayList<>();
    private CrushNotificationData crushNotificationData;
    private CrushMutualData crushMutualData;
    /**
     * Photos that can be unlocked with coins, read from the "photos" array of a
     * "paid_coins_photos" action. It stays null for other kinds.
     */
    private List<UnlockablePhotoModel> coinsLockedPhotos;
    private CrushGiftData crushGiftData;
    private CrushRecommendationData crushRecommendationData;
    public String compatibility_description;
    public String compatibility_title;
    public String compatibility_result;
    public String compatibility_icon;
    public String compatibility_bg1;
    public String compatibility_bg2;
    /**
     * Audio length copied from the action's "duration" by handleAudioData. It stays 0 when absent.
     */
    private int duration;
    private float[] visualizationData;

    /**
     * Set from a photo attachment's "need_blur" when it is non-zero and the message is not the
     * user's own.
     */
    private boolean isHasMatureContent;

    /**
     * The other user's profile, parsed from a JSON string held in the action's "user" key. It is
     * also parceled.
     */
    private UserModel otherProfile;
    private SystemAgreementData systemAgreementData;

    @Override
    public boolean showPersonalDataAlert() {
        return _showPersonalDataAlert;
    }

    @Override
    public long getTime() {
        return this.time;
    }

    @Override
    public String getText() {
        return this.text;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    public boolean isHasMatureContent() {
        return isHasMatureContent;
    }

    /**
     * Returns the stored unread flag as it is.
     */
    public boolean getIsRead() {
        return unread;
    }

    /**
     * Clears the unread flag. setIsUnread sets it again.
     */
    public void setIsRead() {
        unread = false;
    }

    public void setIsUnread() { unread = true; }

    @Override
    public boolean isMy() {
        return isMy;
    }

    /**
     * A message marked system in the JSON still counts as not system when its type is GIFT.
     */
    @Override
    public boolean isSystem() {
        return isSystem && getType() != Type.GIFT;
    }

    /**
     * Only these four types count as system notifications, whatever the isSystem flag says.
     */
    @Override
    public boolean isSystemNotification() {
        return type == Type.CRUSH_MUTUAL
                || type == Type.CRUSH_RECOMMENDATION
                || type == Type.DONT_LOSE_CONNECTION
                || type == Type.SYSTEM_AGREEMENT;
    }

    public void setSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }

    public Type getType() {
        return type;
    }

    public List<String> getAnswers() {
        return mAnswersForBot;
    }

    @Nullable
    public String getBotAnswerType() {
        return mBotAnswerType;
    }

    /**
     * True only when a "bot_answers" gift action was parsed.
     */
    public boolean isHasBotAnswers() {
        return type != null && type == Type.ANSWERS;
    }

    public ArrayList<String> getAttachmentUrls() {
        return this.attachmentUrls;
    }

    public int getAudioDuration() {
        return duration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    /**
     * Maps the server's place name to a PLACE. Unknown names fall back to CARD_ACTIVITY, and
     * "game_activity" also maps there. For example, "support_chat" gives SUPPORT_CHAT and "home"
     * gives CARD_ACTIVITY.
     */
    private PLACE getPlaceTypeFromString(String place) {
        PLACE redirectPlace;

        switch (place) {
            case "likes_activity":
                redirectPlace = PLACE.LIKES_ACTIVITY;
                break;
            case "other_profile_activity":
                redirectPlace = PLACE.OTHER_PROFILE_ACTIVITY;
                break;
            case "feed_activity":
                redirectPlace = PLACE.FEED_ACTIVITY;
                break;
            case "game_activity":
                redirectPlace = PLACE.CARD_ACTIVITY;
                break;
            case "wanna_meet_activity":
                redirectPlace = PLACE.WANNA_MEET_ACTIVITY;
                break;
            case "settings_activity":
                redirectPlace = PLACE.SETTINGS_ACTIVITY;
                break;
            case "add_coins_activity":
                redirectPlace = PLACE.ADD_COINS_ACTIVITY;
                break;
            case "support_chat":
                redirectPlace = PLACE.SUPPORT_CHAT;
                break;
            case "my_profile_activity":
                redirectPlace = PLACE.MY_PROFILE_ACTIVITY;
                break;
            default:
                redirectPlace = PLACE.CARD_ACTIVITY;
        }
        return redirectPlace;
    }

    /**
     * Does nothing unless json has an object under "data". Ids, flags and time come from the outer
     * object, and the content comes from "data". The branches for gift, redirect and attachments
     * exclude each other, so a "gift" or "redirect" data type skips attachment parsing entirely.
     */
    private void parseData(JsonObject json) {
        if (json != null) {
            boolean contains = json.has("data");
            if (contains) {
                JsonElement dataElement = json.get("data");
                if (dataElement instanceof JsonObject) {
                    JsonObject data = json.get("data").getAsJsonObject();

                    // Falls back to id 0 when "time_id" is missing.
                    setId(json.has("time_id") ? json.get("time_id").getAsLong() : 0);
                    isMy = json.has("isMy") && json.get("isMy").getAsBoolean();
                    isSystem = json.has("isSystem") && json.get("isSystem").getAsBoolean();
                    time = DateTime.getNormalizedSeconds(json.get("time").getAsLong());
                    unread = json.has("unread") && json.get("unread").getAsBoolean();
                    _showPersonalDataAlert = data.has("showPersonalDataAlert") && data.get("showPersonalDataAlert").getAsBoolean();
                    // "text2" takes precedence over "text" when present
                    text = (data.has("text2") ? data.get("text2") : data.get("text")).getAsString().trim();
                    // Applied before any type-specific replacement, so placeholder texts set later
                    // are not converted.
                    text = Smile.getInstance().convertEmoji(text);

                    // Accepts a boolean or a number, where any non-zero number means private. Any
                    // exception during parsing leaves the flag false rather than failing the whole
                    // message.
                    try {
                        if (data.has("is_private_photo")) {
                            JsonElement isPrivateElement = data.get("is_private_photo");

                            if (isPrivateElement instanceof JsonPrimitive) {
                                JsonPrimitive isPrivateJsonPrimitive = data.get("is_private_photo").getAsJsonPrimitive();
                                isPrivatePhoto = isPrivateJsonPrimitive.isBoolean() ? isPrivateJsonPrimitive.getAsBoolean() : isPrivateJsonPrimitive.getAsInt() != 0;
                                isPrivatePhoto = isPrivatePhoto && !isMy;
                            }
                        }
                    } catch (Exception e) {
                        isPrivatePhoto = false;
                    }

                    // The photo type is kept only when it is a primitive. Otherwise it becomes the
                    // empty string, so the getter never returns null after parsing.
                    try {
                        if (data.has("photo_type")) {
                            JsonElement photoTypeElement = data.get("photo_type");

                            if (photoTypeElement instanceof JsonPrimitive) {
                                photoContentType = data.get("photo_type").getAsString();
                            } else {
                                photoContentType = "";
                            }
                        } else {
                            photoContentType = "";
                        }
                    } catch (Exception e) {
                        photoContentType = "";
                    }

                    // A missing, non-primitive or unparseable "photo_id" gives 0.
                    try {
                        if (data.has("photo_id")) {
                            JsonElement photoIdElement = data.get("photo_id");

                            if (photoIdElement instanceof JsonPrimitive) {
                                photoId = data.get("photo_id").getAsLong();
                            } else {
                                photoId = 0;
                            }
                        } else {
                            photoId = 0;
                        }
                    } catch (Exception e) {
                        photoId = 0;
                    }

                    // Screen density picks the image variant for stickers and photos further down.
                    type = Type.TEXT;
                    int dpi = SweetMeet.getAppContext().getResources().getDisplayMetrics().densityDpi;
                    // The type stays TEXT here, and only the text is replaced by the sent-by-me or
                    // sent-by-other string.
                    if (data.has("type") && data.get("type").getAsString().equals("gift")) {
                        // a plain gift message only gets a placeholder text
                        int resId = R.string.chat_gift_sent_other;
                        if (isMy) {
                            resId = R.string.chat_gift_sent_me;
                        }
                        text = SweetMeet.getAppContext().getResources().getString(resId);
                    } else if (data.has("type") && data.get("type").getAsString().equals("redirect")) {
                        type = Type.REDIRECT;
                        // Reads "place" without a presence check and maps it through
                        // getPlaceTypeFromString.
                        String place = data.get("place").getAsString();
                        redirectPlace = getPlaceTypeFromString(place);
                    } else if (data.has("attachments")) {
                        JsonObject attachments_all = data.get("attachments").getAsJsonObject();
                        Set<Map.Entry<String,JsonElement>> attachments_entries = attachments_all.entrySet();

                        // Attachments come as an object keyed by name, not as an array, and are
                        // handled in the order they appear.
                        for (Map.Entry<String,JsonElement> entry : attachments_entries) {
                            JsonObject attachment =  entry.getValue().getAsJsonObject();
                            int attachment_id = attachment.has("id") ? attachment.get("id").getAsInt() : 0;

                            // An attachment with no "id" or an id of 0 is skipped completely and
                            // is not kept in attachmentRaw.
                            if (attachment_id == 0) continue;

                            attachmentRaw.add(attachment);
                            String attachment_type = attachment.get("type").getAsString();
                            JsonObject attachment_static = attachment.has("static") ? attachment.get("static").getAsJsonObject() : null;

                            switch (attachment_type) {
                                // With "static" data, the sticker image becomes the preview and
                                // the text is cleared. Without it, the text becomes a localized
                                // "sticker sent" line.
                                case "sticker":
                                    if (attachment_static != null) {
                                        JsonObject sticker_static = attachment.get("static").getAsJsonObject();
                                        // Densities at or above DENSITY_HIGH (240 dpi) use the
                                        // "retina" image. Lower densities use "img".
                                        String urlKey = dpi >= DisplayMetrics.DENSITY_HIGH ? "retina" : "img";
                                        if (sticker_static.has(urlKey)) {
                                            String url = sticker_static.get(urlKey).getAsString();
                                            if (url.startsWith("//")) {
                                                url = "https:" + url;
                                            }
                                            attachmentUrls.add(url);
                                        }
                                        text = "";
                                    } else {
                                        int resId = R.string.chat_sticker_sent_other;
                                        if (isMy) {
                                            resId = R.string.chat_sticker_sent_me;
                                        }
                                        text = SweetMeet.getAppContext().getResources().getString(resId);
                                    }
                                    break;
                                case "photo":
                                    // Uses a strict comparison, unlike the sticker branch. At
                                    // exactly 240 dpi a photo uses "url", while a sticker already
                                    // uses "retina".
                                    String urlKey = dpi > DisplayMetrics.DENSITY_HIGH ? "url_m" : "url";

                                    // Stops this photo when the chosen size key is missing, so no
                                    // URL is added and the type is not set to PHOTOS.
                                    if (attachment.get(urlKey) == null) {
                                        break;
                                    }

                                    try {
                                        rewardUnlockSecondsLeft = attachment.get("rewardUnlockSecondsLeft").getAsLong();
                                    } catch (Exception ex){}

                                    String url = attachment.get(urlKey).getAsString();
                                    isHasMatureContent = attachment.has("need_blur") && attachment.get("need_blur").getAsInt() != 0 && !isMy;

                                    if (url.startsWith("//")) {
                                        url = "https:" + url;
                                    }
                                    attachmentUrls.add(url);
                                    // The full-size URL prefers "url_max" and falls back to
                                    // "url_m". It is added in step with the preview, so both lists
                                    // stay index-aligned for photos.
                                    String full_url = attachment.get(attachment.has("url_max") ? "url_max" : "url_m").getAsString();
                                    if (full_url.startsWith("//")) {
                                        full_url = "https:" + full_url;
                                    }
                                    attachmentFullUrls.add(full_url);
                                    type = Type.PHOTOS;

                                    break;
                                // Gift images prefer "img_150" over "img". A gift without usable
                                // static images gets the localized "gift" text and no URL.
                                case "gift":
                                    String gift_url = "";
                                    if (attachment_static != null) {
                                        JsonObject gift = attachment_static;
                                        if (gift.has("img_150") || gift.has("img")) {
                                            gift_url = gift.has("img_150") ? attachment_static.get("img_150").getAsString() :
                                                    attachment_static.get("img").getAsString();
                                            // For gifts with "data-from" equal to "sweetmeet", the
                                            // "x1.png" name is swapped by density. At 480 dpi or
                                            // more "x1.png" becomes "x3.png", and from 320 dpi it
                                            // becomes "x2.png".
                                            if (attachment.has("data-from") && attachment.get("data-from").getAsString().equals("sweetmeet")) {
                                                if(dpi >= DisplayMetrics.DENSITY_XXHIGH) {
                                                    gift_url = gift_url.replace("x1.png", "x3.png");
                                                } else if(dpi >= DisplayMetrics.DENSITY_XHIGH) {
                                                    gift_url = gift_url.replace("x1.png", "x2.png");
                                                }
                                            }
                                            if (gift_url.startsWith("//")) {
                                                gift_url = "https:" + gift_url;
                                            }

                                            // message
                                            text = (attachment.has("message") && !(attachment.get("message") instanceof JsonNull)) ? attachment.get("message").getAsString() : "";

                                            // if there is action data url is different
                                            if (attachment.has("action_data") && attachment.get("action_data") instanceof JsonObject) {
                                                JsonObject actionData = attachment.getAsJsonObject("action_data");
                                                if (actionData.has("url")) {
                                                    gift_url = actionData.get("url").getAsString();
                                                }
                                            }
                                            // The URL from "action_data" replaces the image URL
                                            // when present. The post-action step below can still
                                            // clear this list again.
                                            attachmentUrls.add(gift_url);
                                        } else {
                                            text = SweetMeet.getAppContext().getResources().getString(R.string.gift);
                                        }
                                    } else {
                                        text = SweetMeet.getAppContext().getResources().getString(R.string.gift);
                                    }
                                    // Set before the action is read, so a gift with no usable
                                    // action stays GIFT.
                                    type = Type.GIFT;
                                    if (attachment.get("action_data") != null && attachment.get("action_data") instanceof JsonObject) {
                                        JsonObject actionData = attachment.getAsJsonObject("action_data");
                                        // The action applies only when "data" has "from" and the
                                        // action has "type". Otherwise the message stays a plain
                                        // gift.
                                        String f = data.get("from") != null ? data.get("from").getAsString() : null;
                                        if(f != null && actionData.get("type") != null) {
                                            String action_type = actionData.get("type").getAsString();
                                            switch (action_type) {
                                                case "gift":
                                                    type = Type.GIFT;
                                                    // Returns from parseData right away, skipping later
                                                    // attachments and the post-action step, so the gift
                                                    // image URL added above is kept.
                                                    return;
                                                case "vip_sale":
                                                    type = Type.VIP_SALE;
                                                    break;
                                                case "redirect":
                                                    type = Type.REDIRECT;

                                                    break;
                                                case "wink":
                                                    type = Type.WINK;
                                                    break;
                                                case "crush_notification_feed":
                                                    type = Type.CRUSH_NOTIFICATION;
                                                    // Reads "user" here as a JSON object.
                                                    UserModel user = new UserModel(actionData.getAsJsonObject("user"));
                                                    crushNotificationData = new CrushNotificationData(action_type, user);
                                                    break;
                                                case "crush_mutual":
                                                    type = Type.CRUSH_MUTUAL;
                                                    crushMutualData = new Gson().fromJson(actionData, CrushMutualData.class);
                                                    break;
                                                case "crush_recommendation":
                                                    type = Type.CRUSH_RECOMMENDATION;
                                                    crushRecommendationData = new  Gson().fromJson(actionData, CrushRecommendationData.class);
                                                    break;
                                                case "crush_inapp_message":
                                                    type = Type.CRUSH_GIFT;
                                                    crushGiftData = new Gson().fromJson(actionData, CrushGiftData.class);
                                                    break;
                                                case "paid_coins_photos":
                                                    type = Type.PAID_COINS_PHOTOS;
                                                    // Gson reads the "photos" array into a list of
                                                    // UnlockablePhotoModel through a TypeToken, because
                                                    // a generic list type cannot be passed as a plain
                                                    // class.
                                                    coinsLockedPhotos = new Gson().fromJson(actionData.get("photos"), new TypeToken<List<UnlockablePhotoModel>>(){}.getType());
                                                    break;
                                                case "bot_answers":
                                                    // The visible text is the attachment's "message". A
                                                    // JSON null gives the empty string. The answers
                                                    // themselves are read after the switch.
                                                    type = Type.ANSWERS;

                                                    text = (attachment.has("message") && !(attachment.get("message") instanceof JsonNull)) ? attachment.get("message").getAsString() : "";
                                                    break;
                                                case "audio_message":
                                                    type = Type.AUDIO;
                                                    break;
                                                case "compatibility_test":
                                                    type = Type.COMPATIBILITY_TEST;
                                                    compatibility_description = actionData.get("text").getAsString();
                                                    if (actionData.has("title")) {
                                                        compatibility_title = actionData.get("title").getAsString();
                                                    }
                                                    // The score is turned into a percent string, for
                                                    // example compare_result 87 gives "87%".
                                                    compatibility_result = actionData.get("compare_result").getAsInt() + "%";
                                                    if (actionData.has("icon")) {
                                                        compatibility_icon = actionData.get("icon").getAsString();
                                                    }
                                                    if (actionData.has("bg_color_1")) {
                                                        compatibility_bg1 = actionData.get("bg_color_1").getAsString();
                                                    }
                                                    if (actionData.has("bg_color_2")) {
                                                        compatibility_bg2 = actionData.get("bg_color_2").getAsString();
                                                    }
                                                    break;
                                                case "system_agreement":
                                                    type = Type.SYSTEM_AGREEMENT;
                                                    systemAgreementData = new Gson().fromJson(actionData.get("agreementData"), SystemAgreementData.class);
                                                    break;
                                                // An unknown action type turns the gift into a plain
                                                // TEXT message, while the shared steps below still
                                                // run.
                                                default:
                                                    type = Type.TEXT;
                                                    break;
                                            }
                                            // These steps run for every action type except "gift".
                                            // Any of them can fill fields even when they don't
                                            // match the chosen type, as long as the key is
                                            // present.
                                            if (actionData.get("answers") != null) {
                                                if (actionData.has("answers_version")) {
                                                    // A missing "answers_version" counts as version 1.
                                                    handleBotAnswer(actionData, actionData.get("answers_version").getAsInt());
                                                } else {
                                                    handleBotAnswer(actionData, 1);
                                                }
                                            }
                                            if (actionData.get("audioUrl") != null) {
                                                handleAudioData(actionData);
                                            }
                                            if (actionData.get("product_id") != null) {
                                                vipSaleProductId = actionData.get("product_id").getAsString();
                                            }
                                            if (actionData.get("place") != null) {
                                                String place = actionData.get("place").getAsString();
                                                redirectPlace = getPlaceTypeFromString(place);
                                            }
                                            if (actionData.get("photo_1") != null) {
                                                vipBlurredUsers.add(actionData.get("photo_1").getAsString());
                                            }
                                            if (actionData.get("photo_2") != null) {
                                                vipBlurredUsers.add(actionData.get("photo_2").getAsString());
                                            }
                                            if (actionData.get("photo_3") != null) {
                                                vipBlurredUsers.add(actionData.get("photo_3").getAsString());
                                            }
                                            // Drops every preview and full-size URL gathered so
                                            // far, including those from earlier attachments. Only
                                            // the other user's avatar is added back.
                                            attachmentUrls.clear();
                                            attachmentFullUrls.clear();
                                            if (actionData.get("user") != null) {
                                                // Here "user" must be a string containing JSON,
                                                // which is parsed again into an object.
                                                String userString = actionData.get("user").getAsString();
                                                UserModel userFromString = new UserModel(JsonParser.parseString(userString).getAsJsonObject());
                                                otherProfile = userFromString;
                                                attachmentUrls.add(userFromString.getAvatar().getMedium());
                                            }
                                        }
                                    }
                                    break;
                                case "music":
                                    // The title is used only when it is a primitive. Otherwise an
                                    // empty title fills the format string.
                                    text = SweetMeet.getAppContext().getResources().getString(isMy ? R.string.chat_music_sent_me : R.string.chat_music_sent_other,
                                            attachment.get("title") instanceof JsonPrimitive ? attachment.get("title").getAsString() : "");
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives a locally created message a unique-looking id from the current time in milliseconds.
     */
    public UserMessage() {
        this.setId(System.currentTimeMillis());
    }

    /**
     * Each field is set only when its key holds the expected JSON kind, so absent or mismatched
     * keys leave earlier values. For example, a visualization array [0.1, 0.5] gives a float array
     * of length 2.
     */
    private void handleAudioData(JsonObject action) {
        if (action.has("audioUrl") && action.get("audioUrl") instanceof JsonPrimitive) {
            audioUrl = action.get("audioUrl").getAsString();
        }
        if (action.has("duration") && action.get("duration") instanceof JsonPrimitive) {
            duration = action.get("duration").getAsInt();
        }
        if (action.has("visualization") && action.get("visualization") instanceof JsonArray) {
            JsonArray jsonArray = action.get("visualization").getAsJsonArray();
            visualizationData = new float[jsonArray.size()];

            for (int i = 0; i < jsonArray.size(); i++) {
                visualizationData[i] = jsonArray.get(i).getAsFloat();
            }
        }
    }

    /**
     * Reads "answer_type" first so the version 1 item gets it. Version 1 builds the item from the
     * answer strings after stripping HTML. Version 2 builds it from the whole action object. Any
     * other version leaves questionItem unset.
     */
    private void handleBotAnswer(JsonObject action, int version) {
        JsonArray answers;
        if (action.has("answer_type")) {
            mBotAnswerType = action.get("answer_type").getAsString();
        }

        switch (version) {
            case 1: {
                answers = action.getAsJsonArray("answers");
                questionItem = new AssistQuestionItem();
                questionItem.setSkippable(false);
                questionItem.setType(mBotAnswerType);
                final List<String> answersFormatted = new ArrayList<>();
                for (int i = 0; i < answers.size(); ++i) {
                    String originalString = answers.get(i).getAsString();
                    // Turns markup into plain text, for example "<b>Yes</b>" becomes "Yes" and
                    // "&amp;" becomes "&".
                    String finalAnswer = Html.fromHtml(originalString, Html.FROM_HTML_MODE_COMPACT).toString();
                    mAnswersForBot.add(finalAnswer);
                }

                // Hands the answers to the item only when at least one was read. An empty array
                // leaves the item with no answers.
                if (mAnswersForBot != null && mAnswersForBot.size() > 0) {
                    questionItem.transformV1Answers(mAnswersForBot);
                }
                break;
            }
            case 2: {
                questionItem = new AssistQuestionItem(action);
            }
        }
    }

    /**
     * Unlocks only the first locked photo with the same photo id. Other photos and unmatched ids
     * are left as they are.
     */
    public void unlockPhoto(UnlockablePhotoModel photo) {
        for (UnlockablePhotoModel locked : coinsLockedPhotos) {
            if (locked.getPhotoId() == photo.getPhotoId()) {
                locked.setLocked(false);
                break;
            }
        }
    }

    public String getVipSaleProductId() {
        return vipSaleProductId;
    }

    public boolean getIsPrivatePhoto() {
        return isPrivatePhoto;
    }

    public String getPhotoContentType() {
        return photoContentType;
    }

    public long getPhotoId() {
        return photoId;
    }

    public AssistQuestionItem getQuestionItem() {
        return questionItem;
    }

    public PLACE getRedirectPlace() {
        return redirectPlace;
    }

    public SystemAgreementData getSystemAgreementData() {
        return systemAgreementData;
    }

    public List<UnlockablePhotoModel> getCoinsLockedPhotos() {
        return coinsLockedPhotos;
    }

    public CrushNotificationData getCrushNotificationData() {
        return crushNotificationData;
    }

    public CrushMutualData getCrushMutualData() {
        return crushMutualData;
    }

    public UserModel getOtherProfile() {
        return otherProfile;
    }

    public CrushRecommendationData getCrushRecommendationData() {
        return crushRecommendationData;
    }

    public CrushGiftData getCrushGiftData() {
        return crushGiftData;
    }

    public void setCrushGiftData(CrushGiftData crushGiftData) {
        this.crushGiftData = crushGiftData;
    }

    public void setSystemAgreementData(SystemAgreementData systemAgreementData) {
        this.systemAgreementData = systemAgreementData;
    }

    public float[] getVisualizationData() {
        return visualizationData;
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the read order in UserMessage(Parcel), so both must change together.
     * Fields left out here, such as audio, bot answers and crush data, come back at their default
     * values after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.getId());
        dest.writeString(this.text);
        dest.writeLong(this.time);
        dest.writeByte(this.unread ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSystem ? (byte) 1 : (byte) 0);
        // Sends the type as its ordinal, with -1 for null. Reordering Type changes how parceled
        // values are read back.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeByte(this.updated ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.attachmentUrls);
        dest.writeStringList(this.attachmentFullUrls);
        // JsonObject is not Parcelable, so each raw attachment is sent as its JSON string.
        ArrayList<String> rawJsonStrings = new ArrayList<>();
        for (JsonObject object : attachmentRaw) {
            rawJsonStrings.add(object.toString());
        }
        dest.writeStringList(rawJsonStrings);
        dest.writeInt(this.redirectPlace == null ? -1 : this.redirectPlace.ordinal());
        dest.writeParcelable(this.otherProfile, flags);
        dest.writeString(this.vipSaleProductId);
        dest.writeByte(this._showPersonalDataAlert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPrivatePhoto ? (byte) 1 : (byte) 0);
        dest.writeString(this.photoContentType);
        dest.writeLong(this.photoId);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reading out of order would
     * mix up fields or fail.
     */
    public UserMessage(Parcel in) {
        this.setId(in.readLong());
        this.text = in.readString();
        this.time = in.readLong();
        this.unread = in.readByte() != 0;
        this.isMy = in.readByte() != 0;
        this.isSystem = in.readByte() != 0;
        int tmpType = in.readInt();
        // A -1 value brings back a null type. Any other value indexes Type.values(), so it depends
        // on the constant order at write time.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        this.updated = in.readByte() != 0;
        this.attachmentUrls = in.createStringArrayList();
        this.attachmentFullUrls = in.createStringArrayList();
        // Rebuilds each raw attachment object from its JSON string with Gson.
        ArrayList<String> rawJsonStrings = in.createStringArrayList();
        Gson gson = new Gson();
        for (String rawString: rawJsonStrings) {
            attachmentRaw.add(gson.fromJson(rawString, JsonObject.class));
        }
        int tmpRedirectPlace = in.readInt();
        this.redirectPlace = tmpRedirectPlace == -1 ? null : PLACE.values()[tmpRedirectPlace];
        this.otherProfile = in.readParcelable(UserModel.class.getClassLoader());
        this.vipSaleProductId = in.readString();
        this._showPersonalDataAlert = in.readByte() != 0;
        this.isPrivatePhoto = in.readByte() != 0;
        this.photoContentType = in.readString();
        this.photoId = in.readLong();
    }

    /**
     * Required by Parcelable so Android can rebuild messages and arrays of messages from a Parcel.
     */
    public static final Creator<UserMessage> CREATOR = new Creator<UserMessage>() {
        @Override
        public UserMessage createFromParcel(Parcel source) {
            return new UserMessage(source);
        }

        @Override
        public UserMessage[] newArray(int size) {
            return new UserMessage[size];
        }
    };

    /**
     * Only JSON with an object under "data" fills the message. Otherwise every field keeps its
     * default and no id is set.
     */
    public UserMessage(JsonObject json) {
        parseData(json);
    }


    /**
     * Sent across Parcels as an ordinal, so constants should only be added at the end to keep
     * parceled values readable.
     */
    public enum Type {
        TEXT,
        GIFT,
        PHOTOS,
        VIP_SALE,
        REDIRECT,
        ANSWERS,
        AUDIO,
        CRUSH_GIFT,
        CRUSH_NOTIFICATION,
        CRUSH_MUTUAL,
        CRUSH_RECOMMENDATION,
        PAID_COINS_PHOTOS,
        WINK,
        DONT_LOSE_CONNECTION,
        UNLOCKABLE_PHOTO,
        COMPATIBILITY_TEST,
        SYSTEM_AGREEMENT
    }

    /**
     * Sent across Parcels as an ordinal, so the constant order must not change. Several server
     * place names can map to the same constant.
     */
    public enum PLACE {
        CARD_ACTIVITY,
        WANNA_MEET_ACTIVITY,
        LIKES_ACTIVITY,
        FEED_ACTIVITY,
        SETTINGS_ACTIVITY,
        SUPPORT_CHAT,
        MY_PROFILE_ACTIVITY,
        OTHER_PROFILE_ACTIVITY,
        ADD_COINS_ACTIVITY,
    }


}
