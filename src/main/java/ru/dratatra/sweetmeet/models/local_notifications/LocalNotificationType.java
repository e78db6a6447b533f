/*
 * Kinds of local notification; each shown subclass returns one fixed value from getType.
 */
package ru.dratatra.sweetmeet.models.local_notifications;

public enum LocalNotificationType {
    NEW_MESSAGE,
    MUTUAL,
    WANNA_MEET,
    FILTER,
    SYMPATHY_GIFT
}
