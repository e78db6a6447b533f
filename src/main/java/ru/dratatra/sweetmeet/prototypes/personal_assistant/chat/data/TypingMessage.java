/*
 * Message subclass whose methods return fixed values: empty text, a setText that ignores its
 * input, the current time in seconds, and false for all four sender and system flags. isTyping
 * always returns true.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.dratatra.sweetmeet.models.messages.Message;

public final class TypingMessage extends Message {
    public TypingMessage() { }
    public final boolean isTyping() {
        return true;
    }
    @NotNull
    public String getText() {
        return "";
    }

    public void setText(@Nullable String value) { }

    public long getTime() {
        // Integer division turns milliseconds into whole seconds, so 12,345 ms gives 12. Each call
        // reads the clock again, so the value moves forward over time.
        return System.currentTimeMillis() / 1000;
    }

    public boolean showPersonalDataAlert() {
        return false;
    }

    public boolean isSystemNotification() {
        return false;
    }

    public boolean isSystem() {
        return false;
    }

    public boolean isMy() {
        return false;
    }
}
