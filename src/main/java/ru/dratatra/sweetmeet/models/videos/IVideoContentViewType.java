/*
 * Items report one of two kinds, VIDEO or ADVERT, through getViewType.
 */
package ru.dratatra.sweetmeet.models.videos;

public interface IVideoContentViewType {

    TYPE getViewType();

    enum TYPE {
        VIDEO,
        ADVERT
    }
}
