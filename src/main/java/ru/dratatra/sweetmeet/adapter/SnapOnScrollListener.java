/*
 * Reports which adapter position a SnapHelper has snapped to, and calls the listener only when
 * that position differs from the last one reported. The check runs on each scroll-state change,
 * not on every scrolled pixel, so the listener hears at most one update per state change.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class SnapOnScrollListener extends RecyclerView.OnScrollListener {

    public interface OnSnapPositionChangeListener {
        void onSnapChangePosition(int position);
    }

    private OnSnapPositionChangeListener mListener;
    private SnapHelper mHelper;

    /**
     * Starts as NO_POSITION, so the first real snap position found is always reported.
     */
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapOnScrollListener(SnapHelper snapHelper, OnSnapPositionChangeListener listener) {
        mHelper = snapHelper;
        mListener = listener;
    }

    private int getSnapPosition(RecyclerView recyclerView, SnapHelper snapHelper) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // NO_POSITION comes back when there is no layout manager or no snapped view, and a change
        // to it reaches the listener like any other position.
        if (layoutManager == null) return RecyclerView.NO_POSITION;

        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) return RecyclerView.NO_POSITION;
        return layoutManager.getPosition(snapView);
    }

    private void notifySnapPositionChange(RecyclerView recyclerView) {
        int snapPosition = getSnapPosition(recyclerView, mHelper);
        if (snapPosition != this.snapPosition) {
            mListener.onSnapChangePosition(snapPosition);
            this.snapPosition = snapPosition;
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        notifySnapPositionChange(recyclerView);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {}
}
