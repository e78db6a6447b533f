package ru.dratatra.sweetmeet.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given margin between the items of a vertical list: above each item but the first.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public MarginItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mSpace;
        }
    }
}
