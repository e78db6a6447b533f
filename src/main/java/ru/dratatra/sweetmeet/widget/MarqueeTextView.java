/*
 * A TextView that always reports itself as focused and never forwards a loss of view or window
 * focus, so TextView behaviour that depends on focus, such as marquee scrolling, keeps running
 * whichever view actually holds focus.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * с любым фокусом работает
 */
public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Answers true regardless of real focus, so any TextView code that asks isFocused treats this
     * view as focused.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Only focus gains reach TextView; a loss is dropped, so the view never runs its lose-focus
     * handling.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if(focused){
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }


    /**
     * Same rule for the window: losing window focus is never passed on to TextView.
     */
    @Override
    public void onWindowFocusChanged(boolean focused) {
        if(focused){
            super.onWindowFocusChanged(focused);
        }
    }
}
