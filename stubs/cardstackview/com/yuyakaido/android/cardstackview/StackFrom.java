// Stand-in for the CardStackView library (not served): only the members this app calls.
package com.yuyakaido.android.cardstackview;

/** Where the cards under the top one show; None lays them exactly under it. */
public enum StackFrom {
    None
}
