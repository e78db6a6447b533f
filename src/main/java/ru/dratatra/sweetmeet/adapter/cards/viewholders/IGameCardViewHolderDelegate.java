/*
 * Splits card-list rendering by card kind: one method builds a kind's view holder, the other fills
 * it from an untyped card object.
 */
package ru.dratatra.sweetmeet.adapter.cards.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IGameCardViewHolderDelegate {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
    void onBindViewHolder(Context context, RecyclerView.ViewHolder holder, Object card);
}
