/*
 * Gives every item the same inset on all four sides, so neighbours end up twice the space apart,
 * e.g. space 8 leaves 16 between items and 8 at the outer edges.
 */
package ru.dratatra.sweetmeet.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceBetweenDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceBetweenDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;
    }
}
