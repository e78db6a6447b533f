/*
 * Measures as a single pixel and tracks whether it is attached to a window and whether that window
 * has focus, reporting the combination to an optional StateListener. Attach and detach go through
 * setAttached, which also re-reads hasWindowFocus. Focus changes set the flag directly. Both paths
 * end in dispatchVisibility.
 */
package com.my.target;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class WindowVisibilityView extends View {
    public boolean attached;
    public boolean focused;

    public StateListener stateListener;

    public interface StateListener {
        void onStateChanged(boolean z);
    }

    // Reports visibility, but skips the hidden state while the window still has focus
    public final void dispatchVisibility() {
        StateListener stateListener = this.stateListener;
        if (stateListener != null) {
            boolean isVisible = isAttachedAndFocused();
            // Attached and focused reports true; attached but unfocused reports false; detached
            // and unfocused reports false; detached while still focused is skipped.
            if (isVisible || !this.focused) {
                stateListener.onStateChanged(isVisible);
            }
        }
    }

    public final void setAttached(boolean z) {
        this.attached = z;
        this.focused = hasWindowFocus();
        dispatchVisibility();
    }

    public WindowVisibilityView(Context context) {
        super(context);
    }

    public boolean isAttachedAndFocused() {
        return this.attached && this.focused;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAttached(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setAttached(false);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        this.focused = z;
        dispatchVisibility();
    }

    @Override
    public void onMeasure(int i, int i2) {
        // Both measure specs are ignored, so the parent always gets a one-pixel square.
        setMeasuredDimension(1, 1);
    }

    public void setStateChangedListener(@Nullable StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.viewOnTouch("com.my.target", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
