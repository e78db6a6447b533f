// Stand-in for the MaterialRangeBar library (not served): only the members this app calls.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar with two pins on ticks from tickStart to tickEnd (the layout's mrb_tickStart and
 * mrb_tickEnd, as the library reads them); a seek bar once a single pin is set.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }

    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private int leftIndex = 0;
    private int rightIndex = 5;
    private boolean seekBar;
    private boolean draggingLeft;
    private OnRangeBarChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(Color.rgb(233, 30, 99));
        rangePaint.setStrokeWidth(4 * density);
        setMinimumHeight((int) (40 * density));
        // Only mrb_tickStart and mrb_tickEnd are read from the layout in this stub; the real bar
        // also reads attributes such as mrb_tickInterval, mrb_rangeBar and its colours, which are
        // ignored here, so the interval stays 1 and the bar starts in range mode.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("mrb_tickStart".equals(attrs.getAttributeName(i))) {
                tickStart = attrs.getAttributeFloatValue(i, tickStart);
            } else if ("mrb_tickEnd".equals(attrs.getAttributeName(i))) {
                tickEnd = attrs.getAttributeFloatValue(i, tickEnd);
            }
        }
        rightIndex = tickCount();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        resetPins();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    public void setTickInterval(float tickInterval) {
        this.tickInterval = tickInterval;
        resetPins();
    }

    public float getTickStart() {
        return tickStart;
    }

    public float getTickEnd() {
        return tickEnd;
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        leftIndex = indexOf(leftPinValue);
        rightIndex = Math.max(leftIndex, indexOf(rightPinValue));
        changed();
    }

    public void setSeekPinByValue(float pinValue) {
        seekBar = true;
        leftIndex = 0;
        rightIndex = indexOf(pinValue);
        changed();
    }

    public String getLeftPinValue() {
        return valueText(leftIndex);
    }

    public String getRightPinValue() {
        return valueText(rightIndex);
    }

    private int tickCount() {
        return Math.max(0, Math.round((tickEnd - tickStart) / tickInterval));
    }

    private void resetPins() {
        leftIndex = 0;
        rightIndex = tickCount();
        invalidate();
    }

    private int indexOf(float value) {
        int index = Math.round((value - tickStart) / tickInterval);
        return Math.max(0, Math.min(tickCount(), index));
    }

    private String valueText(int index) {
        float value = tickStart + index * tickInterval;
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getLeftPinValue(), getRightPinValue());
        }
    }

    private float xOf(int index) {
        float left = getPaddingLeft() + getHeight() / 4f;
        float right = getWidth() - getPaddingRight() - getHeight() / 4f;
        int count = tickCount();
        return count == 0 ? left : left + (right - left) * index / count;
    }

    private int indexAt(float x) {
        float left = xOf(0);
        float right = xOf(tickCount());
        if (right <= left) {
            return 0;
        }
        return Math.max(0, Math.min(tickCount(), Math.round((x - left) / (right - left) * tickCount())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        // Pins here are plain circles in one fixed colour, whereas the real bar draws pin labels
        // showing their values and takes its colours from attributes.
        float radius = getHeight() / 5f;
        canvas.drawLine(xOf(0), y, xOf(tickCount()), y, trackPaint);
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, rangePaint);
        if (!seekBar) {
            canvas.drawCircle(xOf(leftIndex), y, radius, rangePaint);
        }
        canvas.drawCircle(xOf(rightIndex), y, radius, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = !seekBar && Math.abs(index - leftIndex) < Math.abs(index - rightIndex);
                if (listener != null) {
                    listener.onTouchStarted(this);
                }
                moveTo(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(index);
                if (listener != null) {
                    listener.onTouchEnded(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(int index) {
        if (draggingLeft) {
            index = Math.min(index, rightIndex);
            if (index != leftIndex) {
                leftIndex = index;
                changed();
            }
        } else {
            index = Math.max(index, leftIndex);
            if (index != rightIndex) {
                rightIndex = index;
                changed();
            }
        }
    }
}
