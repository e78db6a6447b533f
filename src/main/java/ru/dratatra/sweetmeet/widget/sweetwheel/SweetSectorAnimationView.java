/*
 * Draws one wheel sector enlarged to fill the view, opening upward around 270 degrees, with a dark
 * inset mask over its color, the item's icon and optionally its count, and scales it in and out
 * with overshoot animations. setItem and setItemsCountInWheel must both be called before it draws,
 * because onDraw reads the item and divides by the count. startScaleInAnimation shows the view and
 * raises its scale by 0.1; resetView lowers the scale by 0.2, then snaps it back to 1 and hides
 * the view, notifying the callback at each stage.
 */
package ru.dratatra.sweetmeet.widget.sweetwheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.sweetwheel.model.SweetLuckyWheelItem;

public class SweetSectorAnimationView extends View {

    /**
     * Added to both scales by startScaleInAnimation, taking 1 to 1.1.
     */
    private final float SCALE_SECTOR_FACTOR = 0.1f;

    private SweetLuckyWheelItem mItem;

    private Paint mArcPaint;
    private Paint mDebugPaint;
    private Paint mTextPaint;

    /**
     * Reset to the full view bounds on every onDraw, because the mask step shrinks it in place.
     */
    private RectF mSectorRect;

    private int mDefaultItemBackgroundColor;
    private int mSectorBlackMaskColor;
    /**
     * 10 dp in pixels, the unit for the mask inset, the icon top (3x) and the text offset (7x).
     */
    private float mRectExtendValue;
    /**
     * Sector count of the whole wheel; it sets the sector angle and icon size and must be
     * positive, since the icon size uses integer division by it.
     */
    private int mItemsCountInWheel;

    private OnSweetWheelSectorZoomInOutCallback mCallback;

    public interface OnSweetWheelSectorZoomInOutCallback {

        void onZoomIn();

        void onZoomOut();
    }

    public SweetSectorAnimationView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SweetSectorAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SweetSectorAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Order matters: the colored arc first, then the mask over it, then icon and text on top. The
     * arc is centered on 270 degrees (straight up), so 8 items give 247.5 to 292.5.
     */
    private void drawSweetWheelItem(Canvas canvas) {
        float sweetWheelSectorAngle = 360f / mItemsCountInWheel;

        //draw sector with background color
        mArcPaint.setStyle(Paint.Style.FILL);
        mArcPaint.setColor(mItem.getBackgroundColor() == 0 ? mDefaultItemBackgroundColor : mItem.getBackgroundColor());
        canvas.drawArc(mSectorRect, 270 - sweetWheelSectorAngle / 2, sweetWheelSectorAngle, true, mArcPaint);

        drawSweetWheelItemMask(canvas);
        drawWheelItemImage(canvas, 270, mItem);

        if (mItem.isTextVisible()) {
            drawWheelText(canvas, 270, mItem);
        }
    }

    /**
     * Shrinks mSectorRect in place on top, left and right but not bottom, so the darker sector
     * sits inside the colored one; the change lasts until the next onDraw resets the rect.
     */
    private void drawSweetWheelItemMask(Canvas canvas) {
        float sweetWheelSectorAngle = 360f / mItemsCountInWheel;

        //draw black mask on sector
        mArcPaint.setStyle(Paint.Style.FILL);
        mArcPaint.setColor(mSectorBlackMaskColor);
        mSectorRect.top += mRectExtendValue;
        mSectorRect.left += mRectExtendValue;
        mSectorRect.right -= mRectExtendValue;
        canvas.drawArc(mSectorRect, 270 - sweetWheelSectorAngle / 2, sweetWheelSectorAngle, true, mArcPaint);
    }

    /**
     * Icon width is center*3/n in integer math, so a 400 px wide view with 8 items gives 75 px;
     * the icon is centered horizontally with its top 3 units down.
     */
    private void drawWheelItemImage(Canvas canvas, float currentSectorStartAngle, SweetLuckyWheelItem item) {
        int width = getWidth();
        int center = width / 2;
        float imgWidth = center * 3 / mItemsCountInWheel;
        float x = center - imgWidth / 2;
        float y = mRectExtendValue * 3;
        RectF rectF = new RectF(x, y, x + imgWidth, y + imgWidth);

        Bitmap resultBitmap = SweetWheelUtils.drawableToBitmap(item.getIcon());
        canvas.drawBitmap(resultBitmap, null, rectF, null);

    }

    /**
     * The count is centered horizontally with its baseline 7 units above the view's middle.
     */
    private void drawWheelText(Canvas canvas, float angle, SweetLuckyWheelItem item) {
        int width = getWidth();
        int center = width / 2;

        Typeface boldFont =
                Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mTextPaint.setTypeface(boldFont);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(item.getTextColor());
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));

        canvas.drawText(String.valueOf(item.getCount()), center, center - mRectExtendValue * 7, mTextPaint);

    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mSectorRect = new RectF();

        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setDither(true);
        mArcPaint.setStyle(Paint.Style.FILL);
        mArcPaint.setColor(ContextCompat.getColor(context, R.color.debug_wheel_color));

        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));

        mDebugPaint = new Paint();
        mDebugPaint.setStyle(Paint.Style.STROKE);
        mDebugPaint.setColor(ContextCompat.getColor(context, R.color.debug_wheel_color));
        mDebugPaint.setStrokeWidth(3);

        mDefaultItemBackgroundColor = ContextCompat.getColor(context, R.color.online);
        mSectorBlackMaskColor = ContextCompat.getColor(context, R.color.sector_black_mask);
        mRectExtendValue = SweetWheelUtils.convertDpToPixel(10, context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float layoutWidth = getWidth();
        float layoutHeight = getHeight();

        // Sector bounds cover the whole view, so the sector apex lies at its center.
        mSectorRect.left = 0;
        mSectorRect.top = 0;
        mSectorRect.right = layoutWidth;
        mSectorRect.bottom = layoutHeight;

        drawSweetWheelItem(canvas);

    }

    /**
     * Lowers both scales by 0.2 from their current value (1.1 after scale-in becomes 0.9), then
     * restores 1 and hides the view so the next scale-in starts from 1; onZoomOut fires only when
     * requested.
     */
    public void resetView(boolean isNeedCallbackAnimation) {
        animate()
                .setInterpolator(new OvershootInterpolator())
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setScaleX(1);
                        setScaleY(1);
                        setVisibility(INVISIBLE);
                        if (mCallback != null && isNeedCallbackAnimation) {
                            mCallback.onZoomOut();
                        }
                    }
                })
                .scaleXBy(-0.2f)
                .scaleYBy(-0.2f)
                .start();
    }

    public void setItem(SweetLuckyWheelItem item) {
        mItem = item;
        invalidate();
    }

    public void setItemsCountInWheel(int itemsCountInWheel) {
        // No redraw is triggered here, so this must be set before setItem or the next draw.
        mItemsCountInWheel = itemsCountInWheel;
    }

    public void setZoomInOutCallback(OnSweetWheelSectorZoomInOutCallback callback) {
        mCallback = callback;
    }

    /**
     * The view becomes visible and onZoomIn fires as the animation starts, then both scales rise
     * by 0.1 from their current value.
     */
    public void startScaleInAnimation() {
        animate()
                .setInterpolator(new OvershootInterpolator())
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        setVisibility(VISIBLE);
                        if (mCallback != null) {
                            mCallback.onZoomIn();
                        }
                    }
                })
                .scaleXBy(SCALE_SECTOR_FACTOR)
                .scaleYBy(SCALE_SECTOR_FACTOR)
                .start();
    }
}
