/*
 * Enum with five constants: WANT_CHAT, USER and three banner kinds.
 */
package ru.dratatra.sweetmeet.adapter;

public enum ConversationsType {
    WANT_CHAT,
    USER,
    BANNER,
    EMAIL_BANNER,
    EMAIL_CONFIRM_BANNER
}
