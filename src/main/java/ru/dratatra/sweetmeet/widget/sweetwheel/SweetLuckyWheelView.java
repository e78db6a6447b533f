/*
 * Hosts a lucky wheel. A SweetPieView that spins and a SweetSectorAnimationView that zooms in on a
 * won item are inflated from layout_sweet_pie, and fixed drawables (background, cursor shadow,
 * cursor, center) are painted over them in onDraw. spinWheel spins the pie, resetting the sector
 * view first if it is visible. The pie reports its result through onRotateResult, which notifies
 * the outside listener and shows the sector view for that item. When the sector view calls
 * onZoomOut, the pie spins toward mWinIndex, or without a target when mWinIndex is -1.
 */
package ru.dratatra.sweetmeet.widget.sweetwheel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.List;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.sweetwheel.model.SweetLuckyWheelItem;

public class SweetLuckyWheelView
        extends RelativeLayout
        implements SweetPieView.SweetPieViewlListener,
        SweetSectorAnimationView.OnSweetWheelSectorZoomInOutCallback {

    private SweetPieView mPieView;
    private SweetSectorAnimationView mSectorView;
    /**
     * Stroke-only paint that outlines the view's bounds at the end of every onDraw.
     */
    private Paint debugPaint;

    private Drawable mBackgroundWheelImage;
    private Drawable mCenterWheelImage;
    private Drawable mCursorImage;
    private Drawable mCursorShadowImage;

    /**
     * Vertical pixel offset of the cursor shadow, 10dp converted in init; the cursor itself is
     * drawn at y 0, so the shadow sits that much lower.
     */
    private float mCursorShadowTopOffset;

    private SweetLuckyWheelListener mListener;

    /**
     * Target index for the spin started from onZoomOut, or -1 for an untargeted spin. It starts at
     * 0, not -1, so an onZoomOut before any spinWheel call or result aims at index 0.
     */
    private int mWinIndex;

    public SweetLuckyWheelView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SweetLuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SweetLuckyWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * The background is drawn at its intrinsic size from the top-left corner and is not stretched
     * to the view's size.
     */
    private void drawBackgroundImage(final Canvas canvas) {
        Bitmap background = Bitmap.createScaledBitmap(
                SweetWheelUtils.drawableToBitmap(mBackgroundWheelImage),
                mBackgroundWheelImage.getIntrinsicWidth(),
                mBackgroundWheelImage.getIntrinsicHeight(),
                false
        );
        canvas.drawBitmap(background, 0, 0, null);
    }

    /**
     * The center image is centered in the measured size: with a 600x600 view and a 200x200 bitmap,
     * x = 300 - 100 = 200, so it lands at (200, 200).
     */
    private void drawCenterImage(final Canvas canvas) {
        Bitmap center = Bitmap.createScaledBitmap(
                SweetWheelUtils.drawableToBitmap(mCenterWheelImage),
                mCenterWheelImage.getIntrinsicWidth(),
                mCenterWheelImage.getIntrinsicHeight(),
                false
        );
        canvas.drawBitmap(
                center,
                (getMeasuredWidth() / 2f) - (center.getWidth() / 2f),
                (getMeasuredHeight() / 2f) - (center.getHeight() / 2f),
                null
        );
    }

    private void drawCursorImage(final Canvas canvas) {
        Bitmap cursor = Bitmap.createScaledBitmap(
                SweetWheelUtils.drawableToBitmap(mCursorImage),
                mCursorImage.getIntrinsicWidth(),
                mCursorImage.getIntrinsicHeight(),
                false
        );
        // The cursor is centered horizontally and pinned to the top edge.
        canvas.drawBitmap(
                cursor,
                (getMeasuredWidth() / 2f) - (cursor.getWidth() / 2f),
                0,
                null
        );
    }

    private void drawCursorShadowImage(final Canvas canvas) {
        Bitmap cursorShadow = Bitmap.createScaledBitmap(
                SweetWheelUtils.drawableToBitmap(mCursorShadowImage),
                mCursorShadowImage.getIntrinsicWidth(),
                mCursorShadowImage.getIntrinsicHeight(),
                false
        );
        canvas.drawBitmap(
                cursorShadow,
                (getMeasuredWidth() / 2f) - (cursorShadow.getWidth() / 2f),
                mCursorShadowTopOffset,
                null
        );
    }


    private void init(Context context, AttributeSet attrs, int defStyle) {
        debugPaint = new Paint();
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setColor(ContextCompat.getColor(context, R.color.debug_wheel_color));
        // The layout is inflated without attaching, so its children can be looked up and wired to
        // this class before addView adds it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_sweet_pie, this, false);

        mBackgroundWheelImage = ContextCompat.getDrawable(context, R.drawable.ic_sweet_wheel_background);
        mCenterWheelImage = ContextCompat.getDrawable(context, R.drawable.ic_sweet_wheel_center);
        mCursorImage = ContextCompat.getDrawable(context, R.drawable.ic_sweet_wheel_cursor);
        mCursorShadowImage = ContextCompat.getDrawable(context, R.drawable.ic_sweet_wheel_cursor_shadow);
        mCursorShadowTopOffset = SweetWheelUtils.convertDpToPixel(10, context);

        mPieView = rootView.findViewById(R.id.sweet_pie);
        mSectorView = rootView.findViewById(R.id.sweet_sector);

        // Pie results and sector zoom callbacks both come back to this class, which chains them
        // into the spin cycle.
        mPieView.setSweetPieViewListener(this);
        mSectorView.setZoomInOutCallback(this);

        addView(rootView);
    }

    /**
     * The item count is copied from the pie before the item is set and the scale-in animation
     * starts; nothing happens if the sector view was not found.
     */
    private void showSectorView(SweetLuckyWheelItem sweetItem) {
        if (mSectorView != null) {
            mSectorView.setItemsCountInWheel(mPieView.getItemsSize());
            mSectorView.setItem(sweetItem);
            mSectorView.startScaleInAnimation();
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Order matters because each image paints over the previous ones, so the center image ends
        // up above the background and cursor, and the debug outline comes last.
        drawBackgroundImage(canvas);
        drawCursorShadowImage(canvas);
        drawCursorImage(canvas);
        drawCenterImage(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), debugPaint);
    }

    public void setWheelItems(List<SweetLuckyWheelItem> items) {
        if (mPieView != null) {
            mPieView.setWheelItems(items);
        }
    }

    @Override
    public void onRotateResult(int index) {
        // mWinIndex is reset before the listener runs, so a spinWheel(index) call made from it
        // keeps its target.
        mWinIndex = -1;
        if (mListener != null) {
            mListener.onRotateResult(index);
        }
        // The item is looked up after the listener has run; if getWheelItem returns null, no
        // sector view is shown.
        SweetLuckyWheelItem sweetItem = mPieView.getWheelItem(index);
        if (sweetItem != null)
            showSectorView(sweetItem);
    }

    /**
     * While the sector view is visible it is reset first. With cheat false it is hidden and the
     * pie spins without a target; with cheat true it stays visible and no spin starts here.
     * mWinIndex is left unchanged.
     */
    public void spinWheel(boolean cheat) {
        if (mSectorView != null && mSectorView.getVisibility() == View.VISIBLE) {
            mSectorView.resetView(cheat);
            mSectorView.setVisibility(cheat ? View.VISIBLE : View.INVISIBLE);
            if (cheat) {
                return;
            }
        }

        mPieView.spin();
    }

    public void spinWheel(int index, boolean cheat) {
        // The target is stored before the visibility check, so even when cheat returns early, a
        // later onZoomOut still spins toward this index.
        mWinIndex = index;

        if (mSectorView != null && mSectorView.getVisibility() == View.VISIBLE) {
            mSectorView.resetView(cheat);
            mSectorView.setVisibility(cheat ? View.VISIBLE : View.INVISIBLE);
            if (cheat) {
                return;
            }
        }

        mPieView.spin(index);
    }

    @Override
    public void onZoomIn() {

    }

    @Override
    public void onZoomOut() {
        if (mPieView != null) {
            // A value of -1, set in onRotateResult, means no pending target, so the spin()
            // overload without an index is used.
            if (mWinIndex == -1) {
                mPieView.spin();
            } else {
                mPieView.spin(mWinIndex);
            }
        }
    }

    public void setSweetLuckyWheelListener(SweetLuckyWheelListener listener) {
        mListener = listener;
    }

    public interface SweetLuckyWheelListener {
        void onRotateResult(int result);
    }

}
