/*
 * Contract for a per-type delegate: it creates view holders for one item type and binds a given
 * item to them.
 */
package ru.dratatra.sweetmeet.presentation.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface CommonAdapterViewHolderDelegate {

    fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder

    fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder?,
        item: CommonAdapterViewType?,
        position: Int
    )

}
