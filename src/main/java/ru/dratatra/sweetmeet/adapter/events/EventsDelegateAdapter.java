/*
 * Generic RecyclerView adapter that routes each event item to a delegate chosen by the item's
 * EVENTS_TYPE. Delegates must be registered with addDelegate before items are shown, because the
 * enum ordinal is used both as the view type and as the key for finding the delegate. Creation and
 * binding are both forwarded to that delegate, and removeBanner drops the popularity banner in
 * place.
 */
package ru.dratatra.sweetmeet.adapter.events;

import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.dratatra.sweetmeet.models.events.EventPopularityBannerItem;
import ru.dratatra.sweetmeet.models.events.IEventsItemViewType;

public class EventsDelegateAdapter<T extends IEventsItemViewType> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> items = new ArrayList<>();
    /**
     * Keyed by EVENTS_TYPE ordinal, the same number getItemViewType returns, so viewType values
     * arriving in onCreateViewHolder find their delegate directly.
     */
    private SparseArray<IEventsItemViewHolderDelegate> delegates = new SparseArray<>();

    /**
     * Registering the same type twice replaces the earlier delegate; returns this so registrations
     * can be chained.
     */
    public EventsDelegateAdapter<T> addDelegate(IEventsItemViewType.EVENTS_TYPE type, IEventsItemViewHolderDelegate delegate) {
        delegates.put(type.ordinal(), delegate);
        return this;
    }

    public EventsDelegateAdapter<T> setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = items.get(position).getViewType().ordinal();
        // An item whose type has no delegate is not bound, so a recycled holder keeps whatever it
        // showed before.
        if (delegates.get(type) == null) {
            return;
        } else {
            delegates.get(type).onBindViewHolder(holder, items.get(position), position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        IEventsItemViewHolderDelegate view = delegates.get(viewType);

        Log.e("Events", "view: " + viewType + ", delegate: " + (view == null ? "null" : "found"));

        // If no delegate is registered for viewType, get returns null and this call throws
        // NullPointerException; the log line above records which case occurred.
        return delegates.get(viewType).onCreateViewHolder(parent, viewType);
    }

    /**
     * Removes only the first EventPopularityBannerItem found, then redraws the whole list even
     * when there was no banner.
     */
    public void removeBanner() {

        int index = -1;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof EventPopularityBannerItem) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            items.remove(index);
        }

        notifyDataSetChanged();
    }
}
