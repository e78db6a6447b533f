// Stand-in for the Rambler swipe-layout library (not served): only the members this app calls.
package ru.rambler.libs.swipe_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row whose centre view (the first child as wide as the parent, else the first child) can be
 * dragged sideways to show the children before it (on its left) or after it (on its right). A
 * released drag settles closed or fully open on the side nearest.
 */
public class SwipeLayout extends ViewGroup {

    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }

    public View centerView;
    public ViewDragHelper dragHelper;
    private OnSwipeListener swipeListener;
    private boolean movingRight;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setOnSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /** Moves every child but skip by dx pixels. */
    public void offsetChildren(int dx, View skip) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != skip) {
                child.offsetLeftAndRight(dx);
            }
        }
        invalidate();
    }

    private int centerIndex() {
        // The centre child is the first child whose width is match-parent. The library instead
        // chooses the centre, left and right children from each child's gravity attribute, which
        // this class never reads.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getLayoutParams().width == LayoutParams.MATCH_PARENT) {
                return i;
            }
        }
        return 0;
    }

    /** Width of the children on the centre's left (before it) or right (after it). */
    private int sideWidth(boolean left) {
        int center = centerIndex();
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (left ? i < center : i > center) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int center = centerIndex();
        int offset = centerView != null && centerView == getChildAt(center) ? centerView.getLeft() - getPaddingLeft() : 0;
        centerView = getChildAt(center);
        int top = getPaddingTop();
        int centerLeft = getPaddingLeft() + offset;
        centerView.layout(centerLeft, top, centerLeft + centerView.getMeasuredWidth(), top + centerView.getMeasuredHeight());
        int left = centerLeft;
        for (int i = center - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.layout(left - child.getMeasuredWidth(), top, left, top + child.getMeasuredHeight());
            left -= child.getMeasuredWidth();
        }
        int right = centerLeft + centerView.getMeasuredWidth();
        for (int i = center + 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(right, top, right + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            right += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == centerView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return sideWidth(true) + sideWidth(false);
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The drag is limited to the summed widths of the side children. The library takes
            // this limit from each side child's clamp attribute (parent, self or a size), which is
            // ignored here.
            int min = getPaddingLeft() - sideWidth(false);
            int max = getPaddingLeft() + sideWidth(true);
            int clamped = Math.max(min, Math.min(max, left));
            if (clamped != left && swipeListener != null && child.getLeft() != clamped) {
                swipeListener.onSwipeClampReached(SwipeLayout.this, dx > 0);
            }
            return clamped;
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING && swipeListener != null) {
                swipeListener.onBeginSwipe(SwipeLayout.this, movingRight);
            }
            if (state == ViewDragHelper.STATE_IDLE && centerView != null && swipeListener != null) {
                int position = centerView.getLeft() - getPaddingLeft();
                if (position > 0) {
                    swipeListener.onLeftStickyEdge(SwipeLayout.this, movingRight);
                } else if (position < 0) {
                    swipeListener.onRightStickyEdge(SwipeLayout.this, movingRight);
                }
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (dx != 0) {
                movingRight = dx > 0;
            }
            offsetChildren(dx, changedView);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int position = releasedChild.getLeft() - getPaddingLeft();
            int target = 0;
            if (position > 0 && position > sideWidth(true) / 2) {
                target = sideWidth(true);
            } else if (position < 0 && -position > sideWidth(false) / 2) {
                target = -sideWidth(false);
            }
            dragHelper.settleCapturedViewAt(getPaddingLeft() + target, releasedChild.getTop());
            invalidate();
        }
    }
}
