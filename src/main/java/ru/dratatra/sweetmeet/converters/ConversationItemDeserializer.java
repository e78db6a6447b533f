/*
 * Turns one conversation-list JSON object into a ConversationItemUser by pairing the other user
 * with the last message. The "uInfo" object goes to the UserModel constructor. The "eInfo" element
 * goes through a Gson that routes ConversationItemInfo to ConversationItemInfoDeserializer.
 */
package ru.dratatra.sweetmeet.converters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.dratatra.sweetmeet.models.conversation.ConversationItemInfo;
import ru.dratatra.sweetmeet.models.conversation.ConversationItemUser;
import ru.dratatra.sweetmeet.models.user.UserModel;

public class ConversationItemDeserializer implements JsonDeserializer<ConversationItemUser> {

    @Override
    public ConversationItemUser deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A new Gson is built on every call, so ConversationItemInfo always passes through its
        // custom deserializer and never through plain field mapping.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(ConversationItemInfo.class, new ConversationItemInfoDeserializer())
                .create();
        ConversationItemUser conversationItem = new ConversationItemUser();
        //собеседник
        UserModel user = new UserModel(json.getAsJsonObject().get("uInfo").getAsJsonObject());
        conversationItem.setUser(user);

        //последнее сообщение
        ConversationItemInfo info = gson.fromJson(json.getAsJsonObject().get("eInfo"), ConversationItemInfo.class);
        conversationItem.setInfo(info);

        return conversationItem;
    }
}
