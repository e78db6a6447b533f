package ru.dratatra.sweetmeet.models.messages;

import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem;

/**
 * A chat list entry: a user message, the mutual header or a typing marker. The id comes from
 * ChatAdapterItem.
 */
public abstract class Message extends ChatAdapterItem {

    public abstract String getText();

    public abstract void setText(String text);

    public abstract long getTime();

    public abstract boolean isMy();

    public abstract boolean isSystem();

    public abstract boolean isSystemNotification();

    public abstract boolean showPersonalDataAlert();
}
