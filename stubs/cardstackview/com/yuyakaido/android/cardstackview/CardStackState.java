// Stand-in for the CardStackView library (not served): the position of the top card, as the app reads it.
package com.yuyakaido.android.cardstackview;

public class CardStackState {
    public int topPosition = 0;
}
