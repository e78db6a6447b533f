package ru.dratatra.sweetmeet.models.events;

/**
 * The popularity boost banner placed among the events.
 */
public class EventPopularityBannerItem implements IEventsItemViewType {

    @Override
    public EVENTS_TYPE getViewType() {
        return EVENTS_TYPE.POPULARITY_BANNER;
    }
}
