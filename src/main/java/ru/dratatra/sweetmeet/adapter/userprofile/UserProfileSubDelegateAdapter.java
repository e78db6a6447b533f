/*
 * Shows the nested list inside a profile card with delegates keyed by the ISubUserProfileViewType
 * enum ordinal, added through chainable addDelegate. getItemViewType returns that ordinal, and
 * onCreateViewHolder and onBindViewHolder forward to the matching delegate. Every view type
 * present in the items needs a delegate registered before setItems, because onCreateViewHolder
 * calls the looked-up delegate without a null check.
 */
package ru.dratatra.sweetmeet.adapter.userprofile;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.models.userprofile.pojo.ISubUserProfileViewType;

/** Адаптер для вложенного списка внутри карточки профиля */

public class UserProfileSubDelegateAdapter<T extends ISubUserProfileViewType> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SparseArray<IUserProfileSubViewHolderDelegate> delegates = new SparseArray<>();
    private List<T> items = new ArrayList<>();

    public UserProfileSubDelegateAdapter<T>  addDelegate(ISubUserProfileViewType.TYPE type,
                                                         IUserProfileSubViewHolderDelegate delegate)
    {
        // Adding the same type again overwrites the earlier delegate.
        delegates.put(type.ordinal(), delegate);
        return this;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The lookup result is used directly, so an unregistered type fails here with a
        // NullPointerException.
        return delegates.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        int viewType = items.get(position).getViewType().ordinal();

        if (delegates.get(viewType) != null) {
            delegates.get(viewType)
                    .onBindViewHolder(holder, items.get(position), position);
        }
    }

    /**
     * The adapter keeps its own copy of the items and redraws every row.
     */
    public UserProfileSubDelegateAdapter<T> setItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
        return this;
    }
}
