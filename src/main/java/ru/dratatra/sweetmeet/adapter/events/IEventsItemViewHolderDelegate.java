/*
 * Contract for one kind of row in EventsDelegateAdapter: create a holder for a view type and fill
 * it from an item.
 */
package ru.dratatra.sweetmeet.adapter.events;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.dratatra.sweetmeet.models.events.IEventsItemViewType;

public interface IEventsItemViewHolderDelegate {
    /**
     * EventsDelegateAdapter passes the view type, the enum ordinal, in this parameter, not a list
     * position.
     */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position);
    void onBindViewHolder(RecyclerView.ViewHolder holder, IEventsItemViewType item, int position);
}
