// Stand-in for the CardStackView library (not served): only the members this app calls.
package com.yuyakaido.android.cardstackview;

/** How the top card may leave: by swipe() and by hand, or not at all. */
public enum SwipeableMethod {
    AutomaticAndManual,
    None;

    boolean canSwipeAutomatically() {
        return this == AutomaticAndManual;
    }

    boolean canSwipeManually() {
        return this == AutomaticAndManual;
    }
}
