package ru.dratatra.sweetmeet.services;

/**
 *  Типы событий для внутренней шины событий приложения
 *
 *  @property SMS событие получения СМС с кодом подтверждения
 */
public enum EVENT_TYPE {
    COMMON,
    /**
     * message holds the parsed code, or "Timeout" when the status is ERROR.
     */
    SMS,
    POPUP,
    CRUSH_GIFT,
    INVALIDATE_POOL,
    VERIFICATION,
    VERIFICATION_APPROVE,
    ADVERT_CARD_ON_TOP,
    ADVERT_ON_CHAT_EXIT
}
