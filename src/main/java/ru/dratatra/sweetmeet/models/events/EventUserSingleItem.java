/*
 * Wraps a single user event in one events list row; the event is parsed once in the constructor.
 */
package ru.dratatra.sweetmeet.models.events;

import com.google.gson.JsonObject;

/**
 * A row with a single event.
 */
public class EventUserSingleItem implements IEventsItemViewType {

    private final EventUserItem item;

    public EventUserSingleItem(JsonObject event) {
        item = new EventUserItem(event);
    }

    public EventUserItem getItem() {
        return item;
    }

    @Override
    public EVENTS_TYPE getViewType() {
        return EVENTS_TYPE.USER_SINGLE;
    }
}
