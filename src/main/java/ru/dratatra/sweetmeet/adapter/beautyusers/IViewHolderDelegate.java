/*
 * The adapter hands the creation and binding of view holders for one item type to a delegate
 * through this contract.
 */
package ru.dratatra.sweetmeet.adapter.beautyusers;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface IViewHolderDelegate {

    void onBindViewHolder(RecyclerView.ViewHolder holder, IViewType item, int position);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
