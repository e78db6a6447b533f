/*
 * Shows a mixed list in a RecyclerView by handing each item to a delegate chosen by the ordinal of
 * its item type. All items sit in one list. setData appends pages, and in loading mode it appends
 * one placeholder that the next non-loading call removes before adding the real items. Every type
 * present in data needs a delegate registered with addDelegate before views are created.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CommonDelegateAdapter<T: CommonAdapterViewType>: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var loading: Boolean = false

    /**
     * Keyed by CommonAdapterItemType ordinal, matching what getItemViewType returns.
     */
    private var delegates = mutableMapOf<Int, CommonAdapterViewHolderDelegate>()
    private var data: MutableList<T> = mutableListOf<T>()

    fun addDelegate(
        type: CommonAdapterItemType,
        delegate: CommonAdapterViewHolderDelegate,
    ): CommonDelegateAdapter<T> {
        delegates[type.ordinal] = delegate
        return this
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].viewType.ordinal
    }

    fun isLoading() = loading

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates[getItemViewType(position)]?.onBindViewHolder(holder, data[position], position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Throws if no delegate was registered for this view type.
        return delegates[viewType]!!.onCreateViewHolder(parent, viewType)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

    }

    fun removeLoadingItem() {
        data = data.filter {
            it.viewType != CommonAdapterItemType.LOADING_USER
        }.toMutableList()
    }

    fun setData(
        data: List<T>,
        loadingItem: T,
        loading: Boolean,
    ) {

        var lastPosition = this.data.size
        // Count 1 covers the single placeholder. With 10 items, loading mode inserts the
        // placeholder at 10; the next page of 8 removes it and inserts 8 items at 10.
        var count = 1

        this.loading = loading

        if(!loading){
            // Placeholder positions are taken before removal and notified in reverse, for example
            // 5 then 3, so earlier indices stay valid.
            val loadingPositions = this.data.indices.filter { this.data[it].viewType == CommonAdapterItemType.LOADING_USER }
            removeLoadingItem()
            loadingPositions.asReversed().forEach { notifyItemRemoved(it) }
            lastPosition = this.data.size
            this.data.addAll(data)

            count = data.size
        } else {
            this.data.add(loadingItem)
        }

        notifyItemRangeInserted(lastPosition, count)
    }

    fun setItemBy(index: Int, item: T) {
        // An index with no item inserts there; an existing one is replaced.
        if (data.getOrNull(index) == null) {
            data.add(index, item)
        } else {
            data[index] = item
        }

        notifyDataSetChanged()
    }

    fun setData(data: List<T>) {
        this.data.addAll(data)
        notifyDataSetChanged()
    }


    fun setSelected(
        selected: Boolean,
        selectedPosition: Int,
    ) {

        // The previously selected item is cleared and refreshed along with the new one.
        val selectedItemPosition = data.indexOfFirst {
            if (it is CommonAdapterViewSelectable) {
                it.getSelected()
            } else false

        }

        if (selectedItemPosition >= 0) {
            (data[selectedItemPosition] as? CommonAdapterViewSelectable)?.setSelected(false)
        }

        if (data[selectedPosition] is CommonAdapterViewSelectable)
            (data[selectedPosition] as CommonAdapterViewSelectable).setSelected(selected)

        if (selectedItemPosition >= 0) {
            notifyItemChanged(selectedItemPosition)
        }
        notifyItemChanged(selectedPosition)

    }
}
