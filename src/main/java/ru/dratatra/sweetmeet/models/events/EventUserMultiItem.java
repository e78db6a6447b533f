/*
 * Groups several user events into one events list row; each JSON event is parsed when added, and
 * getItems keeps the order of the addUserEvent calls.
 */
package ru.dratatra.sweetmeet.models.events;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A row grouping several events of one type.
 */
public class EventUserMultiItem implements IEventsItemViewType {

    private final List<EventUserItem> items = new ArrayList<>();

    public void addUserEvent(JsonObject event) {
        items.add(new EventUserItem(event));
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<EventUserItem> getItems() {
        return items;
    }

    @Override
    public EVENTS_TYPE getViewType() {
        return EVENTS_TYPE.USER_MULTI;
    }
}
