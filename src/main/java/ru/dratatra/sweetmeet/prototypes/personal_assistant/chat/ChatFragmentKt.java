/*
 * Holds one shared string constant, PARAM_USER_ID, used as a key for a user id.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat;

import org.jetbrains.annotations.NotNull;

public final class ChatFragmentKt {
    @NotNull
    public static final String PARAM_USER_ID = "ChatFragment.PARAM_USER_ID";
}
