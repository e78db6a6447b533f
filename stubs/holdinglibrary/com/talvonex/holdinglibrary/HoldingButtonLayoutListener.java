// Stand-in for the hold-to-record button library (not served): only the members this app calls.
package com.talvonex.holdinglibrary;

public interface HoldingButtonLayoutListener {
    void onBeforeExpand();

    void onExpand();

    void onBeforeCollapse();

    void onCollapse(boolean isCancel);

    void onOffsetChanged(float offset, boolean isCancel);
}
