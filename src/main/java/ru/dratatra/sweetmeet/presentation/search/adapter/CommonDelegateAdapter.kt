/*
 * A RecyclerView adapter that keeps a list of items and hands view-holder creation and binding to
 * delegates registered per item type, keyed by the type's ordinal. Items are only ever added by
 * appending. The paged setData appends a loading placeholder while a page loads. When loading
 * ends, it removes placeholders and appends the fetched page, sending fine-grained change
 * notifications. setSelected clears the first selected item and then sets the flag on the target.
 */
package ru.dratatra.sweetmeet.presentation.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CommonDelegateAdapter<T : CommonAdapterViewType> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data: List<T> = listOf()

    var isLoading: Boolean = false
        private set

    private var delegates = mutableMapOf<Int, CommonAdapterViewHolderDelegate>()

    fun addDelegate(type: CommonAdapterItemType, delegate: CommonAdapterViewHolderDelegate): CommonDelegateAdapter<T> {
        // Registering the same type again replaces the earlier delegate; returning this allows
        // calls to be chained.
        delegates[type.ordinal] = delegate

        return this
    }

    fun setData(
        data: List<T>,
        loadingItem: T,
        isLoading: Boolean
    ) {
        var insertCount = 0
        var insertPosition = this.data.size
        this.isLoading = isLoading
        if (!isLoading) {
            // Indices are recorded before filtering so each removed row can be notified; going in
            // reverse keeps the remaining indices valid as rows disappear.
            val loadingIndices = this.data.indices.filter { this.data[it].getViewType() == CommonAdapterItemType.LOADING_USER }
            removeLoadingItem()
            loadingIndices.asReversed().forEach { notifyItemRemoved(it) }
            // The position is taken after removal: three users plus one loading row becomes three
            // users, so the page is inserted from 3.
            insertPosition = this.data.size
            this.data += data
            insertCount = data.size
        } else {
            this.data += loadingItem
            insertCount = 1
        }

        notifyItemRangeInserted(insertPosition, insertCount)
    }

    fun setData(
        data: List<T>
    ) {
        this.data += data

        notifyDataSetChanged()
    }

    fun setSelected(isSelected: Boolean, position: Int) {
        // Only one item can be selected at a time: clear the previous selection first
        var selectedItemIndex = data.indexOfFirst { it is CommonAdapterViewSelectable && it.selected }
        if (selectedItemIndex >= 0) {
            (this.data.get(selectedItemIndex) as CommonAdapterViewSelectable).selected = false
        }

        val selectedItem = data.get(position)
        if (selectedItem is CommonAdapterViewSelectable) {
            selectedItem.selected = isSelected
        }

        if (selectedItemIndex >= 0) {
            notifyItemChanged(selectedItemIndex)
        }

        notifyItemChanged(position)
    }

    fun removeLoadingItem() {
        data = data.filter { it.getViewType() != CommonAdapterItemType.LOADING_USER }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // A view type with no registered delegate throws here, whereas onBindViewHolder simply
        // skips binding.
        val delegate = delegates.get(viewType)!!

        return delegate.onCreateViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val delegate = delegates.get(viewType)

        delegate?.onBindViewHolder(holder, data[position], position)
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].getViewType().ordinal
    }

}
