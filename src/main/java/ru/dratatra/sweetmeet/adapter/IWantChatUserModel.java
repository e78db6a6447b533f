package ru.dratatra.sweetmeet.adapter;

import ru.dratatra.sweetmeet.models.user.UserModel;

/**
 * Модель пользователя и тип его диалога
 */
public interface IWantChatUserModel
{
    /**
     * Pairs a user with the conversation type of that user's dialog.
     */
    UserModel getUserModel();
    ConversationsType getConversationType();
}
