// Stand-in for the hold-to-record button library (not served): only the members this app calls.
package com.talvonex.holdinglibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout that reports a press held on it: expand on touch down, the horizontal slide as an
 * offset of its width, and collapse on release. A slide of more than a third of the width counts
 * as cancelled.
 */
public class HoldingButtonLayout extends FrameLayout {

    private static final float CANCEL_OFFSET = 1f / 3f;

    private final List<HoldingButtonLayoutListener> listeners = new ArrayList<>();
    private float downX;
    private boolean expanded;
    private boolean cancelled;

    public HoldingButtonLayout(Context context) {
        super(context);
    }

    public HoldingButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoldingButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(HoldingButtonLayoutListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                cancelled = false;
                expanded = true;
                for (HoldingButtonLayoutListener listener : listeners) listener.onBeforeExpand();
                for (HoldingButtonLayoutListener listener : listeners) listener.onExpand();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (expanded && getWidth() > 0) {
                    float offset = Math.max(0f, (downX - event.getX()) / getWidth());
                    cancelled = offset > CANCEL_OFFSET;
                    for (HoldingButtonLayoutListener listener : listeners) listener.onOffsetChanged(offset, cancelled);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (expanded) {
                    expanded = false;
                    boolean isCancel = cancelled || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
                    for (HoldingButtonLayoutListener listener : listeners) listener.onBeforeCollapse();
                    for (HoldingButtonLayoutListener listener : listeners) listener.onCollapse(isCancel);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
