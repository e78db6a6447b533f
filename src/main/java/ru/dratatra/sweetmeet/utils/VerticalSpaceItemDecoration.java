/*
 * Adds the space only below each item, the last one included, so the list also ends with a gap of
 * that size.
 */
package ru.dratatra.sweetmeet.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space below every item of a vertical list.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mVerticalSpace;

    public VerticalSpaceItemDecoration(int verticalSpace) {
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // RecyclerView clears outRect before this call, so the other sides stay zero.
        outRect.bottom = mVerticalSpace;
    }
}
