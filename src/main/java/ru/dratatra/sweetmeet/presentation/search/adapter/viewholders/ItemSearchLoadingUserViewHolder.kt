/*
 * Creates the placeholder row that the shared list adapter shows while search users are loading.
 * It inflates a fixed layout and binds no data.
 */
package ru.dratatra.sweetmeet.presentation.search.adapter.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterViewHolderDelegate
import ru.dratatra.sweetmeet.presentation.search.adapter.CommonAdapterViewType

class ItemSearchLoadingUserViewHolder constructor(
) : CommonAdapterViewHolderDelegate {
    override fun onCreateViewHolder(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup?.context)
                .inflate(R.layout.view_paid_search_loading_user_one_item, viewGroup, false)

        return ViewHolder(view)
    }

    /**
     * Binding does nothing because the loading layout shows no per-item data. Item and position
     * are ignored.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, item: CommonAdapterViewType?, position: Int) {}

    class ViewHolder constructor(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}
