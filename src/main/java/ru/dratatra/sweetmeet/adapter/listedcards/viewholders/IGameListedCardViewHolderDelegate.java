/*
 * Contract for one listed-card type: creates that type's RecyclerView holder and binds an item to
 * it, with an active flag.
 */
package ru.dratatra.sweetmeet.adapter.listedcards.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IGameListedCardViewHolderDelegate {
    void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object obj, boolean isActive);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
