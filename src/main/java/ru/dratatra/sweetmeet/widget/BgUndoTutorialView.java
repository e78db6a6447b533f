/*
 * Draws a single large filled circle in the app's red colour, anchored near the top-right corner
 * of the view. Every constructor calls init to set the padding and paint before any drawing
 * happens.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import ru.dratatra.sweetmeet.R;

public class BgUndoTutorialView extends View {
    private Paint mPaint;
    private int mPadding;

    public BgUndoTutorialView(Context context) {
        super(context);
        init();
    }

    public BgUndoTutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BgUndoTutorialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        // Padding is 40dp in pixels. For example, with density 3.0 it is 120px.
        mPadding = (int) (40 * density);

        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.sm_red));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The centre sits one padding in from the right and top edges, and the radius equals the
        // full measured width, so the circle covers most of the view and is clipped at its bounds.
        // For example, with width 1080 and padding 120 the centre is (960, 120) and the radius is
        // 1080.
        canvas.drawCircle(getMeasuredWidth() - mPadding, mPadding, getMeasuredWidth(), mPaint);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BgUndoTutorialView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
