/*
 * An EditText that tells an optional listener whenever a Delete key is released.
 * onCreateInputConnection wraps the connection built by the superclass in SweetInputConnection;
 * when the input method sends a key event through it, a KEYCODE_DEL ACTION_UP notifies the
 * listener and the event is then forwarded unchanged. With no listener set, the notification is
 * dropped.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class SweetEditText extends AppCompatEditText {
    public interface OnDelKeyEventListener {
        void onDelKeyEvent();
    }

    public class SweetInputConnection extends InputConnectionWrapper {

        public SweetInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Matching only ACTION_UP means one press, a down followed by an up, notifies once.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                sendOnDelKeyEvent();
            }
            // Forwarding keeps the normal deletion; the result is whatever the wrapped connection
            // returns.
            return super.sendKeyEvent(event);
        }
    }

    private OnDelKeyEventListener mOnDelKeyEventListener;

    public SweetEditText(Context context) {
        super(context, null);
    }

    public SweetEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SweetEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void sendOnDelKeyEvent(){
        if (mOnDelKeyEventListener != null){
            mOnDelKeyEventListener.onDelKeyEvent();
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Passing true as mutable allows the wrapped target to be replaced later through
        // setTarget.
        return new SweetInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnDelKeyEventListener(OnDelKeyEventListener onDelKeyEventListener) {
        this.mOnDelKeyEventListener = onDelKeyEventListener;
    }
}
