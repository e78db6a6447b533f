/*
 * A ViewPager whose height follows the tallest child page, plus a PageTransformer that fades and
 * shrinks pages and partly slides them back as they move away from the centre.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class LoginSlider extends ViewPager {
    public static class PageTransformer implements ViewPager.PageTransformer {

        private static final float MOVE_COUNTERACT = 0.5f;

        private final static float MIN_SCALE = 0.7f;

        @Override
        public void transformPage(View page, float position) {
            // Pages more than one page width away are fully transparent.
            if (position < -1) {
                page.setAlpha(0);
            } else {
                if (position > 1) {
                    page.setAlpha(0);
                } else {
                    float alpha;
                    float translation;
                    float scale;

                    // For width 1000 and position 0.5, alpha is 0.5, translation is 1000 × -0.5 ×
                    // 0.5 × 0.5 = -125 and scale is 0.7 + 0.5 × 0.3 = 0.85. At position 0 the page
                    // is unchanged.
                    alpha = 1 - Math.abs(position);
                    translation = page.getWidth() * -position * MOVE_COUNTERACT;
                    translation *= Math.abs(position);

                    page.setAlpha(alpha);
                    page.setTranslationX(translation);
                    scale = MIN_SCALE
                            + (1 - Math.abs(position)) * (1.0f - MIN_SCALE);
                    // A NaN position fails both range checks and reaches here, where scale falls
                    // back to 1.
                    if (Float.isNaN(scale)) {
                        scale = 1;
                    }
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            }
        }
    }

    public LoginSlider(Context context) {
        super(context);
    }

    public LoginSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Each child is measured with the pager's width spec and an unbounded height, and with no
        // children the height is 0.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }
        // For children 300 and 420 pixels tall, the pager becomes exactly 420 tall, whatever
        // height its parent offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
