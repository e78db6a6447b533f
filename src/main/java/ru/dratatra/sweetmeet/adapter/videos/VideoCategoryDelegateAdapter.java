/*
 * Drives a RecyclerView whose items of type T are rendered by pluggable delegates, keyed by the
 * ordinal of each item's view type. Callers register delegates with addDelegate, then supply items
 * through setItems or addNewItems; both trigger a full refresh. Attach, detach and recycle events
 * for ContentVideoDelegate holders are forwarded to those holders, and each lifecycle callback is
 * logged.
 */
package ru.dratatra.sweetmeet.adapter.videos;

import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.dratatra.sweetmeet.adapter.videos.viewholders.ContentVideoDelegate;
import ru.dratatra.sweetmeet.models.videos.IVideoContentViewType;

public class VideoCategoryDelegateAdapter<T extends IVideoContentViewType> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items = new ArrayList<>();
    private SparseArray<IVideoContentViewHolderDelegate> delegates = new SparseArray<>();

    public VideoCategoryDelegateAdapter<T> addDelegate(
            IVideoContentViewType.TYPE viewType,
            IVideoContentViewHolderDelegate delegate) {

        // Delegates are keyed by ordinal, which getItemViewType also returns, so RecyclerView
        // hands the same key back to onCreateViewHolder. Registering a type twice replaces the
        // earlier delegate.
        delegates.put(viewType.ordinal(), delegate);

        return this;
    }

    public VideoCategoryDelegateAdapter<T> setItems(List<T> newItems) {
        // The contents are copied into the adapter's own list, so a later change to newItems does
        // not reach the adapter until setItems or addNewItems is called again.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();

        return this;
    }

    public VideoCategoryDelegateAdapter<T> addNewItems(List<T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();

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

    @Override
    public void onAttachedToRecyclerView(@NonNull @NotNull RecyclerView recyclerView) {
        Log.e("Exo", "onAttachedToRecyclerView");
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = items.get(position).getViewType().ordinal();

        // Binding skips a type that has no delegate. onCreateViewHolder uses the delegate
        // directly, though, so every type present in items must have one registered.
        if (delegates.get(viewType) != null) {
            delegates.get(viewType).onBindViewHolder(viewHolder, items.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IVideoContentViewHolderDelegate delegate = delegates.get(viewType);

        return delegates.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull @NotNull RecyclerView recyclerView) {
        Log.e("Exo", "onDetachedFromRecyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull @NotNull RecyclerView.ViewHolder holder) {
        Log.e("Exo", "onViewAttachedToWindow");
        super.onViewAttachedToWindow(holder);
        // Only ContentVideoDelegate holders receive onAttach, onDetach and onRecycled; other
        // holder types get just the base behaviour.
        if (holder instanceof ContentVideoDelegate.ViewHolder) {
            ((ContentVideoDelegate.ViewHolder) holder).onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull @NotNull RecyclerView.ViewHolder holder) {
        Log.e("Exo", "onViewDetachedFromWindow");
        if (holder instanceof ContentVideoDelegate.ViewHolder) {
            ((ContentVideoDelegate.ViewHolder) holder).onDetach();
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull @NotNull RecyclerView.ViewHolder holder) {
        Log.e("Exo", "onViewRecycled");
        super.onViewRecycled(holder);
        if (holder instanceof ContentVideoDelegate.ViewHolder) {
            ((ContentVideoDelegate.ViewHolder) holder).onRecycled();
        }
    }
}
