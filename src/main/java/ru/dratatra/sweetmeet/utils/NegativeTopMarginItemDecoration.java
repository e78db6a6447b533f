/*
 * Sets the top offset of the one RecyclerView item at a fixed layout position to the given space
 * and leaves every other item's offsets unchanged. A negative space pulls that item up over the
 * item before it.
 */
package ru.dratatra.sweetmeet.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NegativeTopMarginItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int position;

    public NegativeTopMarginItemDecoration(int space, int position) {
        this.space = space;
        this.position = position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);
        if(position == itemPosition) {
            outRect.top = space;
        }
    }
}
