/*
 * A GridView that measures itself at the height of all its rows instead of a bounded viewport, so
 * a parent sees its full content height.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewEx extends GridView {

    public GridViewEx(Context context) {
        super(context);
    }

    public GridViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest allowed height so every row is laid out
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The size field of a MeasureSpec holds 30 bits, hence MAX_VALUE >> 2. AT_MOST lets
        // GridView report its whole content height up to that limit.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
