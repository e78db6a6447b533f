/*
 * Computes per-item offsets so grid cells get equal spacing, assuming items fill a RecyclerView
 * grid row by row with mSpanCount columns. The column comes from the adapter position, and each
 * column's left and right insets are sized so that every gap between cells, and the outer edges
 * when mIncludeEdge is set, add up to mSpacing. mSpanCount must be nonzero because it is used as a
 * divisor.
 */
package ru.dratatra.sweetmeet.widget.decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration
{

	private int mSpanCount;
	private int mSpacing;
	private boolean mIncludeEdge;


	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
	{
		mSpanCount = spanCount;
		mSpacing = spacing;
		mIncludeEdge = includeEdge;
	}


	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		int position = parent.getChildAdapterPosition(view);
		int column = position % mSpanCount;

		if (mIncludeEdge)
		{
			// With 3 spans and spacing 30, columns get left/right of 30/10, 20/20 and 10/30, so
			// every neighbouring pair adds to 30 and both outer edges are 30.
			outRect.left = mSpacing - column * mSpacing / mSpanCount;
			outRect.right = (column + 1) * mSpacing / mSpanCount;

			if (position < mSpanCount)
			{
				outRect.top = mSpacing;
			}

			outRect.bottom = mSpacing;
		}
		else
		{
			// With 3 spans and spacing 30, columns get 0/20, 10/10 and 20/0: inner gaps are still
			// 30 and the outer edges are 0; only rows after the first get a top inset.
			outRect.left = column * mSpacing / mSpanCount;
			outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;

			if (position >= mSpanCount)
			{
				outRect.top = mSpacing;
			}
		}
	}

}
