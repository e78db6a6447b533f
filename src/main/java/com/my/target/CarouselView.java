/*
 * Shows items in a snapping RecyclerView and tells a listener which positions are on screen. The
 * constructor joins one ControlledLinearLayoutManager, a MoveStopRecyclerView and a
 * GravitySnapHelper, and registers this view as listener on the first two. Layout-manager
 * callbacks recompute the snap gravity from item width. Those callbacks and stopped moves both end
 * in reportVisibleItems, which drops mostly hidden edge items before calling the listener.
 */
package com.my.target;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class CarouselView extends FrameLayout implements VisibleItemsReporter, ControlledLinearLayoutManager.LayoutManagerListener, MoveStopRecyclerView.MoveStopListener {
    public final LinearLayoutManager layoutManager;
    public final MoveStopRecyclerView recyclerView;
    public final GravitySnapHelper snapHelper;
    /**
     * Null until setListener is called; reportVisibleItems does nothing while it is null.
     */
    public VisibleItemsReporter.VisibleItemsListener listener;

    public CarouselView(Context context) {
        super(context);
        this.recyclerView = new MoveStopRecyclerView(context);
        ControlledLinearLayoutManager linearLayoutManager = new ControlledLinearLayoutManager(context);
        // Registered so the manager can call updateSnapGravity on this view.
        linearLayoutManager.setLayoutManagerListener(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.layoutManager = linearLayoutManager;
        GravitySnapHelper snapHelper = new GravitySnapHelper(17);
        this.snapHelper = snapHelper;
        snapHelper.attachToRecyclerView(this.recyclerView);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setMoveStopListener(this);
        addView(this.recyclerView, new LayoutParams(-1, -1));
    }

    public void setAdapter(@NonNull ItemAdapter itemAdapter) {
        this.recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void setListener(@NonNull VisibleItemsReporter.VisibleItemsListener visibleItemsListener) {
        this.listener = visibleItemsListener;
    }

    @Override
    public void onMoveStopped() {
        reportVisibleItems();
    }

    @Override
    public boolean isItemCompletelyVisible(int i) {
        // Both bounds come from the layout manager. When no item is fully shown both are -1, so
        // only -1 passes and any real position returns false.
        return i >= this.layoutManager.findFirstCompletelyVisibleItemPosition() && i <= this.layoutManager.findLastCompletelyVisibleItemPosition();
    }

    @Override
    public void updateSnapGravity() {
        int findFirstCompletelyVisibleItemPosition = this.layoutManager.findFirstCompletelyVisibleItemPosition();
        View view = null;
        if (findFirstCompletelyVisibleItemPosition >= 0) {
            view = this.layoutManager.findViewByPosition(findFirstCompletelyVisibleItemPosition);
        }
        GravitySnapHelper gravitySnapHelper = this.snapHelper;
        // Center snapping only while an item takes up most of the width; otherwise snap to start
        int i = 17;
        // Example: a 1000 px carousel whose first fully visible item is 500 px wide gives 1000 >
        // 850, so it snaps to start. A 700 px item gives 1000 > 1190, which is false, so centering
        // stays. No children or no fully visible item also falls back to start.
        if (this.recyclerView.getChildCount() == 0 || view == null || ((double) getWidth()) > 1.7d * ((double) view.getWidth())) {
            i = 8388611;
        }
        gravitySnapHelper.setGravity(i);
        // Every gravity update is followed by a visibility report, so layout changes reach the
        // listener as well as stopped moves.
        reportVisibleItems();
    }

    public final void reportVisibleItems() {
        int[] iArr;
        if (this.listener != null) {
            int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
            int findLastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
            // Either position is negative when nothing is laid out, and then nothing is reported.
            if (findFirstVisibleItemPosition >= 0 && findLastVisibleItemPosition >= 0) {
                // Edge items under half visible are dropped. With first 2 and last 5, item 2 at
                // 30% and item 5 at 80%, the range becomes 3 to 5 and the listener gets {3, 4, 5}.
                if (isMostlyHidden(this.layoutManager.findViewByPosition(findFirstVisibleItemPosition))) {
                    findFirstVisibleItemPosition++;
                }
                if (isMostlyHidden(this.layoutManager.findViewByPosition(findLastVisibleItemPosition))) {
                    findLastVisibleItemPosition--;
                }
                // A single mostly hidden item is trimmed from both ends, leaving first above last,
                // so no call is made.
                if (findFirstVisibleItemPosition <= findLastVisibleItemPosition) {
                    if (findFirstVisibleItemPosition == findLastVisibleItemPosition) {
                        iArr = new int[]{findFirstVisibleItemPosition};
                    } else {
                        int[] iArr2 = new int[((findLastVisibleItemPosition - findFirstVisibleItemPosition) + 1)];
                        for (int i = 0; i < iArr2.length; i++) {
                            iArr2[i] = findFirstVisibleItemPosition;
                            findFirstVisibleItemPosition++;
                        }
                        iArr = iArr2;
                    }
                    this.listener.onVisibleItemsChanged(iArr);
                }
            }
        }
    }

    @Override
    public void snapToPosition(int i) {
        this.snapHelper.scrollToPosition(i);
    }

    // Less than half of the item is on screen
    public final boolean isMostlyHidden(View view) {
        return ViewVisibilityUtils.getVisiblePercent(view) < 50.0f;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The event goes to DetectTouchUtils first. Its result is not used, and normal dispatch
        // decides the return value.
        DetectTouchUtils.viewOnTouch("com.my.target", this, motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(i, i2);
        }
    }
}
