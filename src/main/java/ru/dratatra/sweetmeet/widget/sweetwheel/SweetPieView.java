/*
 * Draws a square wheel cut into equal pie sectors, one per item, each with its color, an icon and
 * optionally the item's count, and spins the whole view so a chosen sector stops at the top.
 * onMeasure derives the size, radius and center, onLayout turns them into the wheel rectangle, and
 * onDraw paints from both, so drawing relies on a measure and layout pass having run first. Every
 * spin goes through rotateTo, which animates the view's rotation property, blocks new spins while
 * isRunning is set, and reports the landed position to the listener when the final animation ends.
 */
package ru.dratatra.sweetmeet.widget.sweetwheel;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Random;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.sweetwheel.model.SweetLuckyWheelItem;

public class SweetPieView extends View {

    public enum ORIENTATION {
        CLOCKWISE,
        COUNTERCLOCKWISE
    }

    private Paint mArcPaint;
    private Paint mDebugPaint;
    private TextPaint mTextPaint;

    /**
     * Bounds for every sector arc: a 2*radius square offset by the padding, filled in onLayout.
     */
    private RectF mWheelRect = new RectF();

    private List<SweetLuckyWheelItem> mItems;
    /**
     * Canvas angle where the first sector starts; it stays 0, so sector 0 begins at 3 o'clock and
     * sectors follow clockwise, which the target math in rotateTo assumes.
     */
    private float mStartAngle = 0;

    private int mRadius;
    private int mPadding;
    private int mDebugColor;
    private int mCenter;

    private int mDefaultItemBackgroundColor;
    private boolean isRunning;
    /**
     * Full turns added to each spin; counterclockwise spins raise it by one on every call and
     * nothing lowers it, so those spins keep getting longer.
     */
    private int mMockRoundNumbers = 1;

    private SweetPieViewlListener mListener;

    public SweetPieView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SweetPieView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SweetPieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, 0);
    }


    /**
     * Each sector spans 360/n degrees, so with 8 items sector i covers i*45 to i*45+45; an item
     * color of 0 means the default color is used.
     */
    private void drawSweetWheelItems(Canvas canvas) {
        float sectorAngle = 360f / getItemsSize();
        float mNewStartAngle = mStartAngle;
        for (int index = 0; index < getItemsSize(); index++) {
            SweetLuckyWheelItem item = mItems.get(index);
            mArcPaint.setStyle(Paint.Style.FILL);
            mArcPaint.setColor(item.getBackgroundColor() == 0 ? mDefaultItemBackgroundColor : item.getBackgroundColor());
            canvas.drawArc(mWheelRect, mNewStartAngle, sectorAngle, true, mArcPaint);
            drawWheelItemImage(canvas, mNewStartAngle, sectorAngle, item);
            if (item.isTextVisible()) {
                drawTopText(canvas, mNewStartAngle, sectorAngle, item);
            }
            mNewStartAngle += sectorAngle;
        }
    }

    /**
     * The value named textSize is the radius of the arc the text follows, minSize/5.5 (a 550 px
     * view gives 100 px); with center alignment the count sits in the middle of this sector's
     * stretch of that arc.
     */
    private void drawTopText(Canvas canvas, float startAngle, float sweepAngle, SweetLuckyWheelItem item) {
        Path path = new Path();
        float textSize = (mCenter * 2 / 5.5f);
        path.addArc(new RectF(mCenter - textSize, mCenter - textSize, mCenter + textSize, mCenter + textSize), startAngle, sweepAngle);
        Typeface boldFont =
                Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mTextPaint.setTypeface(boldFont);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(item.getTextColor());
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        canvas.drawTextOnPath(String.valueOf(item.getCount()), path, 0, 0, mTextPaint);
    }

    private void drawWheelItemImage(Canvas canvas, float startAngle, float sweepAngle, SweetLuckyWheelItem item) {
        // The icon center lies on the sector's middle ray at radius/1.3 when text is shown and
        // radius/1.5 otherwise; its size is radius*4/n in integer math, so radius 270 with 8 items
        // gives 135 px, and with 8 items the first sector's middle ray is at 22.5 degrees.
        float coefR = item.isTextVisible() ? 1.3f : 1.5f;
        int imgWidth = mRadius * 4 / getItemsSize();

        // middle of the sector in radians
        float angle = (float) ((360f / getItemsSize() / 2 + startAngle) * Math.PI / 180);
        int x = (int) (mCenter + mRadius / coefR * Math.cos(angle));
        int y = (int) (mCenter + mRadius / coefR * Math.sin(angle));
        Rect rect = new Rect(x - imgWidth / 2, y - imgWidth / 2, x + imgWidth / 2, y + imgWidth / 2);
        // The bitmap is rotated by the sector's middle angle plus 90 degrees, so each icon follows
        // its sector's direction.
        Bitmap resultBitmap = SweetWheelUtils.drawableToBitmapWithAngle(item.getIcon(), sweepAngle / 2 + startAngle + 90);
        canvas.drawBitmap(resultBitmap, null, rect, null);
    }

    /**
     * Start angle of the sector at this position, valid because mStartAngle is 0.
     */
    private float getAngleToTarget(int position) {
        return 360f / getItemsSize() * position;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setDither(true);

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));

        mDebugPaint = new Paint();
        mDebugPaint.setStyle(Paint.Style.STROKE);
        mDebugPaint.setColor(ContextCompat.getColor(context, R.color.debug_wheel_color));
        mDebugPaint.setStrokeWidth(3);

        mDefaultItemBackgroundColor = ContextCompat.getColor(context, R.color.online);
    }

    /**
     * Two phases: a leftover rotation from an earlier spin is wound off first, then a spin from
     * rotation 0 lands the target sector under the top of the wheel.
     */
    private void rotateTo(final int position, ORIENTATION orientation, boolean doInfinityRound) {
        if (isRunning) return;
        int rotateMultiplier = orientation == ORIENTATION.CLOCKWISE ? 1 : -1;

        // The leftover is reduced modulo 360 and animated to exactly 360 or 720 degrees (720 when
        // it is above 200), so resetting to 0 afterwards shows no jump.
        if (getRotation() != 0) {
            setRotation(getRotation() % 360);
            BaseInterpolator interpolator = doInfinityRound ? (new AccelerateInterpolator()) : new LinearInterpolator();
            float positionOfTheRotate = getRotation() > 200
                    ? 2
                    : 1;
            animate()
                    .setInterpolator(interpolator)
                    .setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            isRunning = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            isRunning = false;
                            setRotation(0);
                            // Rotation is now 0, so the repeated call takes the landing branch;
                            // doInfinityRound only changes the interpolator of the wind-off phase.
                            rotateTo(position, orientation, true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).rotation(positionOfTheRotate * 360 * rotateMultiplier).start();
            return;
        }

        // The multiplier has already made the turns negative for counterclockwise; the extra round
        // is added here.
        if (orientation != ORIENTATION.CLOCKWISE) {
            mMockRoundNumbers = mMockRoundNumbers + 1;
        }
        float rotationValue = mMockRoundNumbers * 360f * rotateMultiplier;
        float correctionAngleToffset = ((float) 360 / mItems.size()) / 2;
        // Sector middles start at position*360/n + 360/(2n), and rotating by 270 minus that middle
        // brings it to the top. With 8 items and position 2: 360 + 270 - 90 - 22.5 = 517.5, and
        // 112.5 + 517.5 = 630, which is 270 plus a full turn.
        float sweepAngle = rotationValue + 270 - getAngleToTarget(position) - correctionAngleToffset;
        animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(900 + mMockRoundNumbers * 1000)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        isRunning = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        isRunning = false;
                        // Keeps the angle within one turn (517.5 becomes 157.5), so the next
                        // rotateTo finds a nonzero rotation and winds it off first.
                        setRotation(getRotation() % 360);
                        if (mListener != null) {
                            mListener.onRotateResult(position);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .rotation(sweepAngle)
                .start();
    }

    public int getItemsSize() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Returns null when there is no list or the position is not below its size.
     */
    public SweetLuckyWheelItem getWheelItem(int position) {
        return mItems != null && !mItems.isEmpty() && mItems.size() > position
                ? mItems.get(position)
                : null;
    }

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is painted until setWheelItems supplies a list.
        if (mItems == null) return;

        drawSweetWheelItems(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // With padding 10 and radius 290 this spans 10 to 590, centered on mCenter 300.
        mWheelRect.left = mPadding;
        mWheelRect.top = mPadding;
        mWheelRect.right = mRadius * 2 + mPadding;
        mWheelRect.bottom = mRadius * 2 + mPadding;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Makes the view a square of the smaller side: 600x800 gives padding 10 (when start
        // padding is 0), radius (600-20)/2 = 290 and center 300.
        int minSize = Math.min(getMeasuredWidth(), getMeasuredHeight());

        if (getPaddingStart() == 0) {
            mPadding = 10;
        } else {
            mPadding = getPaddingStart();
        }

        mRadius = (minSize - mPadding * 2) / 2;
        mCenter = minSize / 2;

        setMeasuredDimension(minSize, minSize);
    }

    public void setSweetPieViewListener(SweetPieViewlListener listener) {
        mListener = listener;
    }

    public void setWheelItems(List<SweetLuckyWheelItem> items) {
        // The list is kept by reference, and the redraw shows the new sectors.
        mItems = items;
        invalidate();
    }

    public void spin() {
        // Needs at least one item, since Random.nextInt requires a positive bound.
        int position = new Random().nextInt(getItemsSize());
        rotateTo(position, ORIENTATION.CLOCKWISE, false);
    }

    public void spin(int id) {
        // Looks the id up among item ids; when no item matches, the id itself is used as the
        // sector index.
        int position = id;
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getId() == id) {
                position = i;
                break;
            }
        }

        rotateTo(position, ORIENTATION.CLOCKWISE, false);
    }

    public interface SweetPieViewlListener {

        /**
         * Called from the end of the landing animation with the index of the sector now at the
         * top.
         */
        void onRotateResult(int position);
    }
}
