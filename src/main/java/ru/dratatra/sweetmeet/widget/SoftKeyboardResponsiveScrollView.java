/*
 * A framework ScrollView that hands keyboard tracking to a SoftKeyboardLayoutManager built on
 * itself in every constructor. Each measure pass is wrapped in the manager's beforeMeasure and
 * afterMeasure calls, and the keyboard state query and listener registration are forwarded to it.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager;

/**
 * ScrollView, отслеживающий скрытие\открытие клавиатуры через SoftKeyboardLayoutManager
 */
public class SoftKeyboardResponsiveScrollView extends android.widget.ScrollView implements SoftKeyboardResponsiveLayout {

    /**
     * Assigned in each constructor with this view as its argument, so every method here can use it
     * without a null check.
     */
    private SoftKeyboardLayoutManager softKeyboardLayoutManager;

    public SoftKeyboardResponsiveScrollView(Context context) {
        super(context);
        softKeyboardLayoutManager = new SoftKeyboardLayoutManager(this);
    }

    public SoftKeyboardResponsiveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        softKeyboardLayoutManager = new SoftKeyboardLayoutManager(this);
    }

    public SoftKeyboardResponsiveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        softKeyboardLayoutManager = new SoftKeyboardLayoutManager(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SoftKeyboardResponsiveScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        softKeyboardLayoutManager = new SoftKeyboardLayoutManager(this);
    }

    @Override
    public boolean isSoftKeyboardShown() {
        // Delegates entirely; the scroll view stores no keyboard state itself.
        return softKeyboardLayoutManager.isSoftKeyboardShown();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The manager receives the raw specs before ScrollView measures its child and is called
        // again after the measured size is known; keep these calls around super in this order.
        softKeyboardLayoutManager.beforeMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        softKeyboardLayoutManager.afterMeasure();
    }

    @Override
    public void setOnSoftKeyboardListener(SoftKeyboardLayoutManager.OnSoftKeyboardListener listener) {
        softKeyboardLayoutManager.setOnSoftKeyboardListener(listener);
    }
}
