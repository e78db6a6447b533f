/*
 * Item decoration that insets only items of one chosen view type, leaving the first item and every
 * other type flush.
 */
package ru.dratatra.sweetmeet.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SinglePhotoPAItemDecoration extends RecyclerView.ItemDecoration {

    private int start;
    private int end;
    private int bottom;
    private int specificViewType;

    public SinglePhotoPAItemDecoration(int start, int end, int bottom, int specificViewType) {
        this.start = start;
        this.end = end;
        this.bottom = bottom;
        this.specificViewType = specificViewType;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }

        int currentPosition = parent.getChildLayoutPosition(view);
        int currentType = adapter.getItemViewType(currentPosition);
        // Position 0 is excluded even when its type matches; start goes to the left edge and end
        // to the right, whatever the layout direction.
        if (currentPosition > 0 && specificViewType == currentType) {
            outRect.left = start;
            outRect.right = end;
            outRect.bottom = bottom;
        }
    }
}
