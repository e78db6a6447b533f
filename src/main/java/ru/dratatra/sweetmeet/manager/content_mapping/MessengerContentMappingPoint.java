/*
 * Builds image keys for the avatars in the chat list and in the horizontal list, then passes both
 * lists to update under id 4. It does nothing if either input is null. Each key is "avatar-" plus
 * the user id plus "-600", so user 42 gives "avatar-42-600". Keys keep the input order, and
 * duplicates are kept.
 */
package ru.dratatra.sweetmeet.manager.content_mapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.dratatra.sweetmeet.adapter.IWantChatUserModel;
import ru.dratatra.sweetmeet.models.conversation.ConversationModel;

public interface MessengerContentMappingPoint extends ContentMappingPoint {
    default void updateContentMappingData(@Nullable List<? extends ConversationModel> chats, @Nullable ArrayList<IWantChatUserModel>hChats) {
        if (chats == null || hChats == null) return;

        ArrayList<String> chatsImgUrls = new ArrayList<>();

        for (ConversationModel conversation : chats) {
            chatsImgUrls.add("avatar-" + conversation.getUserModel().getId() + "-600");
        }

        ArrayList<String> horizontalImgUrls = new ArrayList<>();

        for (IWantChatUserModel friend : hChats) {
            horizontalImgUrls.add("avatar-" + friend.getUserModel().getId() + "-600");
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("chats_list_img_urls", chatsImgUrls);
        data.put("horizontal_list_img_urls", horizontalImgUrls);
        update(4, data);
    }
}
