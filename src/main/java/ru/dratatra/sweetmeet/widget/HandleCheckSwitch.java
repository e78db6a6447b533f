/*
 * A SwitchCompat whose checked state does not change from the user's touch: moves are swallowed
 * and the click toggle is undone. A finger lift is reported to a Listener instead. When the switch
 * is on, it first sends private mode (0, 0) to InvisibleModeManager, so the owner decides whether
 * the state changes.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

import ru.dratatra.sweetmeet.utils.InvisibleModeManager;

public class HandleCheckSwitch extends SwitchCompat {
    public interface Listener {
        void onModeDeactivated();
        void onCheckSwitch();
    }

    public HandleCheckSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HandleCheckSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public HandleCheckSwitch(Context context) {
        super(context, null);
        init();
    }

    public void init() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read before super handles the UP, so isChecked is the state before the click. The report
        // happens on any lift, whether inside the view or not.
        if(event.getActionMasked() == MotionEvent.ACTION_UP) {
            if(isChecked()) {
                InvisibleModeManager.getInstance().sendPrivateMode(0, 0);
                if(mListener != null) {
                    mListener.onModeDeactivated();
                }
            } else {
                if(mListener != null) {
                    mListener.onCheckSwitch();
                }
            }
        }

        if(event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Returning false without calling super means the thumb is never dragged.
            return false;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean retValue = super.performClick();
        // Undo the toggle done by super so the checked state is not changed by the click itself
        toggle();

        return retValue;
    }

    /**
     * Optional; with null, a lift on a checked switch still sends the private mode change but
     * notifies nobody.
     */
    Listener mListener;
    public void setListener(Listener listener) {
        mListener = listener;
    }
}
