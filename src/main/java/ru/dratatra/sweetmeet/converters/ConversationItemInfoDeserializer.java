/*
 * Builds the last-message summary of a conversation in two passes. A plain Gson first fills the
 * fields whose names match. Then a "data" object, when present, overrides sender, recipient, time
 * id and text, and yields a short label for the first recognised attachment. The labels are read
 * from string resources through SweetMeet.getAppContext(), so that context must be available
 * before parsing starts.
 */
package ru.dratatra.sweetmeet.converters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.models.conversation.ConversationItemInfo;

public class ConversationItemInfoDeserializer implements JsonDeserializer<ConversationItemInfo> {

    @Override
    public ConversationItemInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Gson gson = new Gson();
        // A fresh default Gson is used instead of the context, because calling the context for
        // this same type would enter this deserializer again.
        ConversationItemInfo info = gson.fromJson(json, ConversationItemInfo.class);
        // The instanceof test skips "data" when it is JSON null, a string or an array, so the
        // result then holds only what the plain pass mapped.
        if (json.getAsJsonObject().has("data")
                && json.getAsJsonObject().get("data") instanceof JsonObject) {
            JsonObject data = json.getAsJsonObject().get("data").getAsJsonObject();
            // Once "data" is an object, "from", "to", "time_id" and "text" are required. A missing
            // key makes get return null, and getAsString then throws NullPointerException.
            info.setFrom(data.get("from").getAsString());
            info.setTo(data.get("to").getAsString());
            info.setTimeId(data.get("time_id").getAsString());

            String text = data.get("text").getAsString();
            // Any text containing "[gift:" is stored as an empty string, and the attachment label
            // takes its place.
            info.setText(text.contains("[gift:") ? "" : text);

            // Stays empty if no attachment key has a known prefix, and that empty string is still
            // stored.
            String textInfo = "";
            // If "attachments" is present but not an object, including JSON null, getAsJsonObject
            // throws ClassCastException.
            JsonObject attachments = data.has("attachments") ? data.getAsJsonObject("attachments") : null;
            if (attachments != null) {
                // Every matching branch breaks, so only the first key with a photo:, sticker: or
                // gift: prefix decides the label. Entries are visited in the order Gson parsed
                // them.
                for (Map.Entry<String, JsonElement> element : attachments.entrySet()) {
                    if (element.getKey().startsWith("photo:")) {
                        textInfo = SweetMeet.getAppContext().getResources().getString(R.string.conversation_item_text_photo);
                        break;
                    } else if (element.getKey().startsWith("sticker:")) {
                        textInfo = SweetMeet.getAppContext().getResources().getString(R.string.conversation_item_text_sticker);
                        break;
                    } else if (element.getKey().startsWith("gift:")) {
                        // For a gift whose action_data type is "bot_answers", its own "message" is
                        // used if present, otherwise the enter-message prompt. Here action_data
                        // must be an object with a "type" string, or this test throws.
                        if (element.getValue().getAsJsonObject().has("action_data")
                                && element.getValue().getAsJsonObject().get("action_data").getAsJsonObject().get("type").getAsString()
                                        .equals("bot_answers")) {
                            textInfo = element.getValue().getAsJsonObject().has("message") ?
                                    element.getValue().getAsJsonObject().get("message").getAsString() :
                                    SweetMeet.getAppContext().getResources().getString(R.string.chat_enter_your_message);
                            break;
                        } else if (element.getValue().getAsJsonObject().has("action_data")) {
                            textInfo = SweetMeet.getAppContext().getResources().getString(R.string.chat_enter_your_message);
                            break;
                        } else {
                            textInfo = SweetMeet.getAppContext().getResources().getString(R.string.conversation_item_text_gift);
                            break;
                        }
                    }
                }
                // The label is set only when attachments exist, so without them the field keeps
                // whatever the plain Gson pass gave it.
                info.setAttachmentsTextInfo(textInfo);
            }
        }

        return info;
    }
}
