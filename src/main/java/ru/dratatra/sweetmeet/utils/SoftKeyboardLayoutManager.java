package ru.dratatra.sweetmeet.utils;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Detects the soft keyboard from large height changes of the decor view between measure passes.
 */
public class SoftKeyboardLayoutManager {

    private int newSpec;
    private int oldSpec;
    private boolean keyboardShown = false;

    private ChangeType keyboardChangeType = ChangeType.NONE;
    private boolean beforeMeasureCalled = false;

    // Our decor view
    private View view;

    private OnSoftKeyboardListener onSoftKeyboardListener;

    // Minimum size difference to consider a keyboard show/hide event
    private int requiredSizeForChange = 0;

    public SoftKeyboardLayoutManager(@NonNull View decorView) {
        view = decorView;

        // Use a 100dp height change as the threshold for a keyboard show/hide event
        requiredSizeForChange = (int) (100 * view.getResources().getDisplayMetrics().density);
    }

    /**
     * Call this method in your Activity's/Fragment's onMeasure() method
     */
    public void beforeMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If we don't have any decorView then return
        if (view == null) {
            return;
        }

        this.beforeMeasureCalled = true;

        // Get the new height specification
        newSpec = View.MeasureSpec.getSize(heightMeasureSpec);

        // Get the old height specification
        oldSpec = view.getMeasuredHeight();

        // Reset the change type
        keyboardChangeType = ChangeType.NONE;

        // Check if the keyboard is being shown
        if (Math.abs(oldSpec - newSpec) > requiredSizeForChange) {

            // keyboardShown is updated on every large change, but the change type is set only on a
            // transition, so repeated shrinks report SHOWN once.
            if (oldSpec > newSpec) {
                // Area got smaller, keyboard is being shown
                if (!keyboardShown) {
                    // Check if we are already shown
                    keyboardChangeType = ChangeType.SHOWN;
                }

                keyboardShown = true;
            } else if (oldSpec < newSpec) {
                // Area got bigger, keyboard is being hidden
                if (keyboardShown) {
                    // If we haven't already hidden the keyboard
                    keyboardChangeType = ChangeType.HIDDEN;
                }

                keyboardShown = false;
            }
        }
    }

    /**
     * Call this method in your Activity's/Fragment's onMeasure() method
     */
    public void afterMeasure() {
        // Make sure beforeMeasure() was called
        if (beforeMeasureCalled == false) {
            // Each beforeMeasure allows exactly one afterMeasure, since the flag is cleared at the
            // end.
            throw new IllegalStateException(this.getClass().getSimpleName() + "afterMeasure can only be called after beforeMeasure");
        }

        // Check if we need to perform any callbacks
        if (onSoftKeyboardListener != null) {
            // NONE needs no case, so no callback fires for it.
            switch (keyboardChangeType) {
                case SHOWN:
                    onSoftKeyboardListener.onSoftKeyboardShow(oldSpec, newSpec);
                    break;
                case HIDDEN:
                    onSoftKeyboardListener.onSoftKeyboardHide(oldSpec, newSpec);
                    break;
            }
        }

        // Up until this point we could have shown or hidden the keyboard
        // Reset the change type so the ensuing draws don't keep calling the callbacks
        keyboardChangeType = ChangeType.NONE;
        beforeMeasureCalled = false;
    }

    /**
     * Returns true the last time we detected that the keyboard is shown
     */
    public boolean isSoftKeyboardShown() {
        return keyboardShown;
    }

    /**
     * Set the keyboard listener to get callbacks when we detect the keyboard is shown or hidden
     */
    public void setOnSoftKeyboardListener(OnSoftKeyboardListener listener) {
        onSoftKeyboardListener = listener;
    }

    public interface OnSoftKeyboardListener {
        void onSoftKeyboardShow(int oldHeightSpec, int newHeightSpec);

        void onSoftKeyboardHide(int oldHeightSpec, int newHeightSpec);
    }

    public enum ChangeType {
        NONE,
        SHOWN,
        HIDDEN
    }
}
