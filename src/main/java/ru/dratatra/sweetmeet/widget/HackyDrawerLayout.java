/*
 * A DrawerLayout that records the last disallow-intercept request, so it can relax that request
 * for multi-finger events. It also catches exceptions thrown while dispatching or intercepting
 * touches instead of letting them propagate. requestDisallowInterceptTouchEvent keeps the flag in
 * step, and dispatchTouchEvent reads it on every event.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

public class HackyDrawerLayout extends DrawerLayout {

    /* Used to fix the multi touch bug within the DrawerLayout */
    private boolean mIsDisallowIntercept = false;

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Restoring with true afterwards sets mIsDisallowIntercept back and re-sends the
            // request to the parent, so the earlier state holds once this event is done.
            if (event.getPointerCount() > 1 && mIsDisallowIntercept) {
                // If we have 2 or more fingers on screen and interception is
                // disallowed, dispatch with interception temporarily allowed
                requestDisallowInterceptTouchEvent(false);
                boolean handled = super.dispatchTouchEvent(event);
                requestDisallowInterceptTouchEvent(true);
                return handled;
            } else {
                // Handle the event
                return super.dispatchTouchEvent(event);
            }
        } catch (Exception e) {
            // Any exception during dispatch is reported as handled, so the event is dropped
            // instead of crashing.
            return true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            // On an exception the layout declines to intercept and leaves the event to its
            // children.
            return false;
        }
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Kept in step with every request, including the temporary ones made in
        // dispatchTouchEvent.
        mIsDisallowIntercept = disallowIntercept;

        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HackyDrawerLayout(Context context) {
        super(context, null);
    }

}
