/*
 * Base of conversation list rows; getType lets a list tell user rows from ad rows.
 */
package ru.dratatra.sweetmeet.models.conversation;

public abstract class ConversationItem {

    public abstract ConversationItemType getType();

}
