/*
 * Reads a chat message body in two passes. A plain Gson maps the matching top-level fields, then a
 * nested "messages" object, if present, overwrites text, flags, author, recipient, time and
 * message id.
 */
package ru.dratatra.sweetmeet.converters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.dratatra.sweetmeet.models.messages.WsChatMessageInfo;

public class WsChatMessageBodyDeserializer implements JsonDeserializer<WsChatMessageInfo> {

    @Override
    public WsChatMessageInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Gson gson = new Gson();
        WsChatMessageInfo info = gson.fromJson(json, WsChatMessageInfo.class);

        // "messages" must be an object, and every key read below except the id is required; a
        // missing key throws NullPointerException.
        if (json.getAsJsonObject().has("messages")) {
            JsonObject data = json.getAsJsonObject().get("messages").getAsJsonObject();
            info.setText(data.get("text").getAsString());
            // The integer flags become booleans where only 1 means true, so 0, 2 or -1 all give
            // false.
            info.setUnread(data.get("unread").getAsInt() == 1);
            info.setSystem(data.get("is_system").getAsInt() == 1);
            info.setAuthorId(data.get("author_id").getAsString());
            info.setToUserId(data.get("to_user").getAsString());
            info.setTime(data.get("time").getAsString());
            // The id is read from "messege_id" first, then from "mess_id". With neither key, the
            // value from the plain pass is kept.
            if (data.has("messege_id")) {
                info.setMessageId(data.get("messege_id").getAsString());
            } else if (data.has("mess_id")) {
                info.setMessageId(data.get("mess_id").getAsString());
            }
        }

        return info;
    }
}
