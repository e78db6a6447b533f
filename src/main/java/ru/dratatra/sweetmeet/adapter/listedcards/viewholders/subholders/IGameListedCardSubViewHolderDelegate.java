/*
 * Contract for sub-card delegates: onCreateViewHolder inflates a holder for a view type, and
 * onBindViewHolder fills that holder from an untyped data object.
 */
package ru.dratatra.sweetmeet.adapter.listedcards.viewholders.subholders;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IGameListedCardSubViewHolderDelegate {
    void onBindViewHolder(Context context, RecyclerView.ViewHolder viewHolder, Object data);
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
