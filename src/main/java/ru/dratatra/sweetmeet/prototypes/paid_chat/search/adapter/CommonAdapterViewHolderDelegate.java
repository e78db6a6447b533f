/*
 * Contract for creating and binding RecyclerView view holders for CommonAdapterViewType models.
 * onCreateViewHolder must return a non-null holder, while the parent, holder and model passed in
 * may be null.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CommonAdapterViewHolderDelegate {
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@Nullable ViewGroup parent, int viewType);

    public void onBindViewHolder(@Nullable RecyclerView.ViewHolder viewHolder, @Nullable CommonAdapterViewType model, int position);
}
