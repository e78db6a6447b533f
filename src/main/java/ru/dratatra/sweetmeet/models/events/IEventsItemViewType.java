package ru.dratatra.sweetmeet.models.events;

/**
 * A row of the events list; the adapter picks its delegate by the row's type.
 */
public interface IEventsItemViewType {

    enum EVENTS_TYPE {
        USER_SINGLE,
        USER_MULTI,
        POPULARITY_BANNER
    }

    EVENTS_TYPE getViewType();
}
