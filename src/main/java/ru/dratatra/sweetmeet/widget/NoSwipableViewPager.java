/*
 * A ViewPager whose own onTouchEvent handles nothing: every event is reported as unhandled and
 * ViewPager's implementation is never called.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSwipableViewPager extends ViewPager{

    public NoSwipableViewPager(Context context) {
        super(context);
    }

    public NoSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false tells the dispatcher the event was not consumed; page changes made from code
     * are not affected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
