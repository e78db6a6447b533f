/*
 * Sets the same offset on all four sides of each item, so two neighbouring items end up twice the
 * space apart while the outer edge of the grid gets it once.
 */
package ru.dratatra.sweetmeet.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a grid the same space on all sides.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpacesItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With a space of 8 px, neighbouring items sit 16 px apart and the outermost items sit 8
        // px from the list's bounds.
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.top = mSpace;
        outRect.bottom = mSpace;
    }
}
