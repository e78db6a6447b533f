/*
 * Callbacks for a game card click and a left swipe.
 */
package ru.dratatra.sweetmeet.adapter.cards;

public interface OnGameCardItemListener {

    void onItemClicked(Object obj);

    void swipeCardLeft();
}
