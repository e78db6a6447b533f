/*
 * Holds the key name for the AI assistant chat test.
 */
package ru.dratatra.sweetmeet.utils.tests;

import org.jetbrains.annotations.NotNull;

public final class AiAssistantChatTestKt {

    @NotNull
    public static final String KEY_AI_ASSISTANT_CHAT_TEST = "AiAssistantChatTest";
}
