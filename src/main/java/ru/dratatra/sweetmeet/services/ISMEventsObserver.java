package ru.dratatra.sweetmeet.services;

/**
 * Интерфейс наблюдателя сервиса событий шины событий.
 * Все подписчики должны его поддерживать.
 *
 *
 */
public interface ISMEventsObserver {
    /**
     * One method handles all event types, so implementations should check getType() first.
     */
    void notify(SweetMeetEventObject o);
}
