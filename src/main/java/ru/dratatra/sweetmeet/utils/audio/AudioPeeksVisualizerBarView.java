/*
 * Draws a peak array as vertical bars mirrored about the view's horizontal midline. Bars up to the
 * playback fraction use the highlight color and the rest use the unselected color. setData
 * supplies an array whose element 0 is the bar count, followed by one normalized height per bar,
 * as calculatePeaks builds it. onLayout caches the measured size that onDraw uses, and
 * updatePlayerPercent stores the fraction and asks for a redraw.
 */
package ru.dratatra.sweetmeet.utils.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public class AudioPeeksVisualizerBarView extends View {

    private float[] mData;
    private int mWidth;
    private int mHeight;
    private Paint mUnselectedStatePaint = new Paint();
    private Paint mHighlightedStatePaint = new Paint();
    private Paint mMiddleLinePaint = new Paint();
    private float mPlayerDurationPercent;
    private int mUnselectedColor;
    private int mHighlightedColor;

    public AudioPeeksVisualizerBarView(Context context) {
        super(context);
        init();
    }

    public AudioPeeksVisualizerBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mData = null;
        // Default colors come from app resources; setHighlightedColor and setUnselectedColor
        // replace them at runtime.
        mUnselectedColor = ContextCompat.getColor(SweetMeet.getAppContext(), R.color.sm_white);
        mHighlightedColor = ContextCompat.getColor(SweetMeet.getAppContext(), R.color.color_accent);
        int linesColor = ContextCompat.getColor(SweetMeet.getAppContext(), R.color.gray);
        mUnselectedStatePaint.setStrokeWidth(1);
        mUnselectedStatePaint.setAntiAlias(true);
        mUnselectedStatePaint.setColor(mUnselectedColor);

        mHighlightedStatePaint.setStrokeWidth(1);
        mHighlightedStatePaint.setAntiAlias(true);
        mHighlightedStatePaint.setColor(mHighlightedColor);

        mMiddleLinePaint.setStrokeWidth(1);
        mMiddleLinePaint.setAntiAlias(true);
        mMiddleLinePaint.setColor(linesColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until data is set and layout has recorded a width.
        if (mData == null || mWidth == 0) {
            return;
        }
        float left = 0;
        float currentRight = 0;
        // Each bar gets an equal share of the width minus a 2 px gap: 300 px and 100 bars give 1
        // px bars advancing 3 px. A non-positive width is clamped to 0.1 px, so bars still advance
        // 2.1 px each.
        float widthPerEntry = (mWidth / mData[0]) - 2.0f;
        if (widthPerEntry <= 0) {
            widthPerEntry = 0.1f;
        }
        currentRight += widthPerEntry;

        // Integer division, so an odd height rounds the midline down.
        float yMiddle = mHeight / 2;
        // Rounded up: a fraction of 0.005 over 100 bars highlights 1 bar, and 0 highlights none.
        int playedTotalBars = (int) (Math.ceil(mPlayerDurationPercent * mData[0]));
        for (int i = 0; i < mData[0]; i++) {
            // Half the height goes on each side of the midline, so a value of 1.0 spans the full
            // view height.
            float v = mHeight * mData[i + 1] / 2.0f;
            canvas.drawRect(left, yMiddle - v, currentRight, yMiddle + v, playedTotalBars <= i ? mUnselectedStatePaint : mHighlightedStatePaint);
            left += widthPerEntry + 2;
            currentRight += widthPerEntry + 2;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mWidth = this.getMeasuredWidth();
        mHeight = this.getMeasuredHeight();
    }

    /**
     * The array reference is stored and no redraw is requested; it shows on the next draw, such as
     * after updatePlayerPercent.
     */
    public void setData(float[] data) {
        this.mData = data;
    }

    public void setHighlightedColor(int highlightedColor) {
        mHighlightedColor = highlightedColor;
        mHighlightedStatePaint.setColor(mHighlightedColor);
    }

    public void setUnselectedColor(int unselectedColor) {
        mUnselectedColor = unselectedColor;
        mUnselectedStatePaint.setColor(mUnselectedColor);
    }

    /**
     * A fraction of the bar count: 0.5 highlights half the bars, and 1 or more highlights all of
     * them.
     */
    public void updatePlayerPercent(float percent) {
        this.mPlayerDurationPercent = percent;
        invalidate();
    }
}
