/*
 * Keeps a list of typed items and hands the creation and binding of each row to a delegate
 * registered for that item's TYPE. Each item's TYPE ordinal becomes the view-type id, and the same
 * id picks the delegate at creation and at binding, so a holder always goes back to the delegate
 * that built it. A delegate should be added for every type in the list before setData shows rows.
 */
package ru.dratatra.sweetmeet.adapter.beautyusers;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TopBeautyUsersAdapter<T extends IViewType> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> mItems;
    private SparseArray<IViewHolderDelegate> mDelegates;

    public TopBeautyUsersAdapter() {
        mItems = new ArrayList<>();
        mDelegates = new SparseArray<>();
    }

    /**
     * SparseArray.put replaces any delegate already registered for the same type.
     */
    public void addDelegate(IViewType.TYPE viewType, IViewHolderDelegate delegate) {
        mDelegates.put(viewType.ordinal(), delegate);
    }

    @Override
    public int getItemCount() {
        return mItems.isEmpty() ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = mItems.get(position).getType().ordinal();
        if (mDelegates.get((type)) != null) {
            mDelegates.get(type).onBindViewHolder(holder, mItems.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mDelegates.get(viewType).onCreateViewHolder(parent, viewType);
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the caller's list object itself
     * is kept.
     */
    public void setData(List<T> items) {
        if (items == null) {
            return;
        }
        mItems = items;
        notifyDataSetChanged();
    }
}
