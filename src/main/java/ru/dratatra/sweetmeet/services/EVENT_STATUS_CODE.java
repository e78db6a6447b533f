package ru.dratatra.sweetmeet.services;

/**
 *
 *  Статусы событий для внутренней шины событий приложения
 *
 *
 * @property ERROR событие произошло с ошибкой
 * @property OK событие произошло без ошибок
 *
 */
public enum EVENT_STATUS_CODE {
    /**
     * Sent for an SMS timeout with message "Timeout".
     */
    ERROR,
    OK
}
