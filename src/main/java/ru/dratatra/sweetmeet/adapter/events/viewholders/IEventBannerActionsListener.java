/*
 * Callback for a click on the popularity banner in the events list.
 */
package ru.dratatra.sweetmeet.adapter.events.viewholders;

public interface IEventBannerActionsListener {
    void onPopularityBannerClick();
}
