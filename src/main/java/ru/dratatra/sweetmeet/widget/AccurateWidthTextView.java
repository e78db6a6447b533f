/*
 * Measures as a normal text view first; then, for wrapped text whose width isn't fixed, it
 * measures again with the widest laid-out line plus the compound padding as an upper bound.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose width, when the text wraps, is that of its widest line instead of the whole
 * space it was offered.
 */
public class AccurateWidthTextView extends AppCompatTextView {
    public AccurateWidthTextView(Context context) {
        super(context);
    }

    public AccurateWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AccurateWidthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // Only wrapped text with a free width is narrowed. A single line already fits its text, an
        // EXACTLY width must be kept, and a null layout has no lines to measure.
        if (layout == null || layout.getLineCount() < 2 || View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            return;
        }
        float maxLineWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            maxLineWidth = Math.max(maxLineWidth, layout.getLineWidth(i));
        }
        // Example: lines of 180.4 and 150 px with 16 px of padding on each side give ceil(180.4) +
        // 32 = 213. The second pass runs only when that is below the first width, so the view
        // never grows.
        int width = (int) Math.ceil(maxLineWidth) + getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (width < getMeasuredWidth()) {
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), heightMeasureSpec);
        }
    }
}
