/*
 * Row kinds matching the two ConversationItem subclasses.
 */
package ru.dratatra.sweetmeet.models.conversation;

public enum ConversationItemType {
    USER,
    AD
}
