/*
 * Makes a GridView show whole-row header and footer views around the items of a caller's adapter.
 * Each added view is wrapped in a FullWidthLayout row and kept in a header list or a footer list.
 * setAdapter wraps the caller's adapter in HeaderViewGridAdapter, which uses the current column
 * count to map grid positions to header cells, item cells and footer cells. A header or footer
 * fills the first cell of its row, and FullWidthLayout widens that cell to the grid's inner width.
 * Adding or removing a row, or any change in the caller's adapter, refreshes the grid through the
 * wrapper.
 */
package ru.dratatra.sweetmeet.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header and footer views above and below the items; each header or footer
 * takes a whole row. Headers and footers must be added before setAdapter.
 */
public class HeaderGridView extends GridView {

    /**
     * These lists hold the wrapping rows, not the views callers passed in; remove matches a view
     * by the row's first child.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    /**
     * Null until setAdapter gets a non-null adapter; notifyWrapper skips it while it is null.
     */
    private HeaderViewGridAdapter mWrapper;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(wrap(view));
        notifyWrapper();
    }

    public void addFooterView(View view) {
        mFooterViews.add(wrap(view));
        notifyWrapper();
    }

    public boolean removeHeaderView(View view) {
        return remove(mHeaderViews, view);
    }

    public boolean removeFooterView(View view) {
        return remove(mFooterViews, view);
    }

    public int getHeaderViewCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewCount() {
        return mFooterViews.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter also clears the wrapper, so later header or footer changes notify nothing
        // until an adapter is set again.
        mWrapper = adapter == null ? null : new HeaderViewGridAdapter(adapter);
        super.setAdapter(mWrapper);
    }

    private View wrap(View view) {
        FrameLayout row = new FullWidthLayout(getContext());
        // A null view still gives an empty row that takes a full row in the grid.
        if (view != null) {
            // A view can have only one parent. Detaching it first keeps addView from throwing when
            // the view was already placed elsewhere.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            row.addView(view);
        }
        return row;
    }

    private boolean remove(List<View> rows, View view) {
        for (int i = 0; i < rows.size(); i++) {
            FrameLayout row = (FrameLayout) rows.get(i);
            // Compares the row's child by identity. Only the first matching row is removed, and
            // false means the view was never added.
            if (row.getChildCount() > 0 && row.getChildAt(0) == view) {
                // Detaching the child lets the same view be added again later.
                row.removeAllViews();
                rows.remove(i);
                notifyWrapper();
                return true;
            }
        }
        return false;
    }

    private void notifyWrapper() {
        if (mWrapper != null) {
            mWrapper.notifyDataSetChanged();
        }
    }

    private int getColumns() {
        // Falls back to 1 when getNumColumns reports zero or less, so the adapter's cell
        // arithmetic never divides by zero.
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    /**
     * A row that spans the whole grid, whatever width the column gives it.
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // This is the grid's inner width. Before the grid has been measured it is 0 or less,
            // and the column's own width spec is kept.
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // GridView places the row at its column's left. The shift puts the row's left edge at
            // the grid's left padding plus the row's own padding, wherever the column starts.
            int realLeft = HeaderGridView.this.getPaddingLeft() + getPaddingLeft();
            if (realLeft != left) {
                offsetLeftAndRight(realLeft - left);
            }
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * Puts the header rows first and the footer rows last. A header or footer fills the first cell
     * of its row; the other cells of the row are empty views as tall as it.
     */
    private class HeaderViewGridAdapter extends BaseAdapter {

        private final ListAdapter mAdapter;

        HeaderViewGridAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // Forwards changes of the caller's adapter so the grid recounts its cells and redraws.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int headerCells() {
            // Each header takes a full row of cells, so 2 headers in 3 columns use 6 cells.
            return mHeaderViews.size() * getColumns();
        }

        private int itemCells() {
            int columns = getColumns();
            int count = mAdapter.getCount();
            // With footers, the items are padded up to a full row so the first footer starts at
            // column 0: 7 items in 3 columns give (7 + 2) / 3 * 3 = 9 cells. Without footers, 7
            // stays 7.
            return mFooterViews.isEmpty() ? count : (count + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            // With 2 headers, 7 items, 1 footer and 3 columns this is 6 + 9 + 3 = 18.
            return headerCells() + itemCells() + mFooterViews.size() * getColumns();
        }

        @Override
        public Object getItem(int position) {
            // Header, padding and footer cells have no item: they get null here, -1 as their id,
            // and they are disabled.
            int itemPosition = position - headerCells();
            if (itemPosition >= 0 && itemPosition < mAdapter.getCount()) {
                return mAdapter.getItem(itemPosition);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            int itemPosition = position - headerCells();
            if (itemPosition >= 0 && itemPosition < mAdapter.getCount()) {
                return mAdapter.getItemId(itemPosition);
            }
            return -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False makes the grid ask isEnabled for each position, so header, footer and padding
            // cells cannot be clicked or selected.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int itemPosition = position - headerCells();
            return itemPosition >= 0 && itemPosition < mAdapter.getCount() && mAdapter.isEnabled(itemPosition);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int itemPosition = position - headerCells();
            if (itemPosition >= 0 && itemPosition < mAdapter.getCount()) {
                return mAdapter.getItemViewType(itemPosition);
            }
            // IGNORE_ITEM_VIEW_TYPE keeps the grid from recycling header, footer and spacer cells
            // into item positions.
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int columns = getColumns();
            int headerCells = headerCells();

            if (position < headerCells) {
                // position / columns picks the header row and position % columns picks the cell in
                // it. For example, position 4 in 3 columns is header 1, column 1, which is an
                // empty spacer.
                return rowCell(mHeaderViews.get(position / columns), position % columns, parent);
            }

            int itemPosition = position - headerCells;
            if (itemPosition < mAdapter.getCount()) {
                // Only item cells pass convertView on; the other cells ignore it.
                return mAdapter.getView(itemPosition, convertView, parent);
            }

            int itemCells = itemCells();
            if (itemPosition < itemCells) {
                // This is a padding cell after the last item, and it has no height of its own.
                return emptyCell(null, parent);
            }

            int footerCell = itemPosition - itemCells;
            // Footer cells are counted from the end of the padded item cells, then split into row
            // and column as headers are.
            return rowCell(mFooterViews.get(footerCell / columns), footerCell % columns, parent);
        }

        private View rowCell(View row, int column, ViewGroup parent) {
            // Column 0 returns the same row view every time it is asked for.
            return column == 0 ? row : emptyCell(row, parent);
        }

        private View emptyCell(View row, ViewGroup parent) {
            View empty = new View(parent.getContext());
            empty.setVisibility(INVISIBLE);
            // A spacer as tall as the row keeps the grid row at that height; the row reports 0
            // until it has been laid out.
            empty.setMinimumHeight(row == null ? 0 : row.getHeight());
            return empty;
        }
    }
}
