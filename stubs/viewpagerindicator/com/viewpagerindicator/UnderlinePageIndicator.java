// Stand-in for the ViewPagerIndicator library (served only as an apklib): only the members this app calls.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/** Underlines the pager's current page: one segment, 1/count of the width, that follows scrolling. */
public class UnderlinePageIndicator extends PagerIndicatorView {

    private static final int FADE_DELAY_MILLIS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean fades = true;
    private final Runnable fadeOut = new Runnable() {
        @Override
        public void run() {
            // The underline vanishes at once in this stub, unlike the library's
            // UnderlinePageIndicator, which fades it out in steps after the delay.
            paint.setAlpha(0);
            invalidate();
        }
    };

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(Color.WHITE);
    }

    public void setFades(boolean fades) {
        this.fades = fades;
        removeCallbacks(fadeOut);
        paint.setAlpha(255);
        if (fades) {
            postDelayed(fadeOut, FADE_DELAY_MILLIS);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (fades) {
            removeCallbacks(fadeOut);
            paint.setAlpha(255);
            postDelayed(fadeOut, FADE_DELAY_MILLIS);
        }
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + width * (currentPage + pageOffset);
        canvas.drawRect(left, getPaddingTop(), left + width, getHeight() - getPaddingBottom(), paint);
    }
}
