/*
 * Holds one page of feed entries and whether another page follows.
 */
package ru.dratatra.sweetmeet.models.activityfeed;

import java.util.List;

import ru.dratatra.sweetmeet.models.activityfeed.base.FeedItem;

public class Response {

    public List<FeedItem> feed;
    public boolean hasNext;
}
