/*
 * A ViewPager for gifts that also turns pages on taps. A touch listener, installed by both
 * constructors, treats a press that is released without any move as a tap. A tap in the left
 * quarter of the view goes back one page, and a tap in the right quarter goes forward one page.
 * Callers can also select a page by its adapter item object, which is resolved through the
 * adapter's getItemPosition. The nested PageTransformer shifts every page by half its width and
 * fades and shrinks pages as they move away from the centre.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class GiftPager extends ViewPager {
    /**
     * Both constructors share this one listener, and isDown is its only state, kept between
     * gestures.
     */
    private OnTouchListener onTouchListener = new OnTouchListener() {
        boolean isDown = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // DOWN and MOVE return false, so ViewPager's own onTouchEvent still receives them and
            // swiping works as usual, while any move cancels the pending tap.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    isDown = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                    if (!isDown) {
                        isDown = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isDown) {
                        isDown = false;
                        MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
                        // Pointer 0 is the first finger, and x is relative to this view. With
                        // width 1080, percent25 is 270, so x < 270 goes back a page and x > 810
                        // goes forward. ViewPager clamps out-of-range targets such as -1 to the
                        // first or last page.
                        event.getPointerCoords(0, pointerCoords);
                        int display_width = getWidth();
                        int percent25 = (Math.round(display_width * 0.25f));
                        if (pointerCoords.x < percent25) {
                            setCurrentItem(getCurrentItem() - 1, true);
                        } else if (pointerCoords.x > display_width - percent25) {
                            setCurrentItem(getCurrentItem() + 1, true);
                        }
                        // A tap is consumed even in the middle half, where it changes nothing, so
                        // ViewPager's own handling never sees that UP.
                        return true;
                    }
                    break;
            }

            return false;
        }
    };

    public GiftPager(Context context) {
        super(context);
        setOnTouchListener(onTouchListener);
    }

    public GiftPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(onTouchListener);
    }

    /**
     * Returns -2 (PagerAdapter.POSITION_NONE) when there is no adapter. The base adapter's default
     * answer is POSITION_UNCHANGED (-1), so the callers below treat both as not found and leave
     * the current page as it is.
     */
    private int getItemPosition(Object object)
    {
        int itemPosition = -2;
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            itemPosition = adapter.getItemPosition(object);
        }

        return itemPosition;
    }

    public void setCurrentItem(Object object, boolean smoothScroll) {
        int itemPosition = getItemPosition(object);
        if (itemPosition >= 0) {
            setCurrentItem(itemPosition, smoothScroll);
        }
    }

    public void setCurrentItem(Object object) {
        int itemPosition = getItemPosition(object);
        if (itemPosition >= 0) {
            setCurrentItem(itemPosition);
        }
    }

    public static class PageTransformer implements ViewPager.PageTransformer {

        private static final float MIN_SCALE = 0.5f;
        private static final float MIN_ALPHA = 0.1f;
        private static final float MIN_ALPHA_INVERSE = 0.9f;

        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();

            if (pageWidth > 0) {
                // Every page, including the centred one, is shifted right by half its width; a
                // page not yet laid out (width 0) is left unshifted.
                page.setTranslationX(pageWidth / 2f);
            }

            if (position * 2 < -1 || position * 2 > 1) { // position outside [-0.5, 0.5]
                // Alpha is 0.1 × (2 − 2|p|), which gives 0.1 at |p| = 0.5, 0.05 at 0.75 and 0 at
                // 1, while scale stays at the 0.5 minimum.
                page.setAlpha((1 - Math.abs(position * 2) + 1) * MIN_ALPHA);
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else {
                // Inside the band, alpha runs from 1.0 at p = 0 to 0.1 at |p| = 0.5 (0.55 at
                // 0.25), and scale runs from 1.0 down to 0.5 (0.75 at 0.25). Both meet the outer
                // formulas at the edge of the band.
                page.setAlpha(MIN_ALPHA +
                        MIN_ALPHA_INVERSE * (1 - Math.abs(position * 2)));
                page.setScaleX(MIN_SCALE +
                        (1 - Math.abs(position * 2)) * MIN_SCALE);
                page.setScaleY(MIN_SCALE +
                        (1 - Math.abs(position * 2)) * MIN_SCALE);
            }
        }
    }
}
