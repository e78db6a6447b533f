/*
 * Item kinds whose ordinals serve as the adapter's view-type ids.
 */
package ru.dratatra.sweetmeet.adapter.beautyusers;

public interface IViewType {

    TYPE getType();

    enum TYPE {
        USER,
        TEXT_HEADER,
        UNKNOWN
    }
}
