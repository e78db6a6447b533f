/*
 * A card stack that claims quick horizontal flicks from its children, while leaving taps and
 * longer presses to the base class. onInterceptTouchEvent records the position and time of
 * ACTION_DOWN, then judges the gesture on ACTION_UP against a 100ms window.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.yuyakaido.android.cardstackview.CardStackView;

public class ExtendedCardStackView extends CardStackView {

    private boolean isDownPressed;

    public ExtendedCardStackView(Context context) {
        this(context, null);
    }

    public ExtendedCardStackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendedCardStackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean proceedUp = true;

    private boolean isCardBlocked = false;

    float downX, downY, upX, upY;
    long upTime = 0;
    long downTime;

    /**
     * Window in milliseconds that separates a quick gesture from a longer press.
     */
    int CLICK_DURATION = 100;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                upX = ev.getX();
                upY = ev.getY();
                upTime = System.currentTimeMillis();

                // A quick release at exactly the same point counts as a tap and goes to the base
                // class, so a child can still receive the click.
                if (downX == upX && downY == upY && (upTime - downTime) < CLICK_DURATION) {
                    return super.onInterceptTouchEvent(ev);
                }

                // Any press lasting 100ms or more is left to the base class, whatever the distance
                // moved.
                if (upTime - downTime >= CLICK_DURATION) {
                    return super.onInterceptTouchEvent(ev);
                }

                // A quick release with any horizontal movement is intercepted. For example, a DOWN
                // at x=100, t=0 and an UP at x=60, t=80 returns true. A quick, purely vertical
                // move reaches neither check and falls through to the base class.
                if (downX > upX) { //right to left
                    return true;
                }

                if (upX > downX) { //left to right
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception ex) {
        }
    }

    public void setIsCardBlocked(boolean isCardBlocked) {
        this.isCardBlocked = isCardBlocked;
    }

}
