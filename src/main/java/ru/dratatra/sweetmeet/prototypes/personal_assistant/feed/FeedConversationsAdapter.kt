/*
 * Pages conversations into a RecyclerView and binds each row through ConversationsViewHolder,
 * passing a flag for the last row and the click callback. Items are matched by their user model's
 * id, and contents never compare equal, so DiffUtil rebinds every matched row on each update.
 * updateItems and updatePrevious force rebinds outside paging updates.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.feed

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import ru.dratatra.sweetmeet.models.conversation.ConversationModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.feed.vh.ConversationsViewHolder

class FeedConversationsAdapter(val onChatClicked: ((ConversationModel) -> Unit))
    : PagingDataAdapter<ConversationModel, ConversationsViewHolder>(POST_COMPARATOR) {

    /**
     * For each id, every loaded position is scanned and each row whose user id matches is
     * notified; ids with no match do nothing.
     */
    fun updateItems(ids: ArrayList<String>) {
        ids.forEach { id ->
            for (i in 0 until itemCount) {
                val item = getItem(i)
                if (item?.userModel?.id == id) {
                    notifyItemChanged(i)
                }
            }
        }
    }

    fun updatePrevious() {
        // With 5 items, positions 4 and 3 are rebound, which recomputes the last-row flag for
        // each; with two or fewer items nothing happens.
        if (itemCount > 2) {
            notifyItemChanged(itemCount - 1)
            notifyItemChanged(itemCount - 2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationsViewHolder {
        return ConversationsViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ConversationsViewHolder, position: Int) {
        val item = getItem(position)
        val lastPosition = position == itemCount - 1

        holder.bind(item, lastPosition, onChatClicked)
    }

    /**
     * Payloads are ignored, so every partial change becomes a full bind.
     */
    override fun onBindViewHolder(holder: ConversationsViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    /**
     * A single constant view type means all rows share one holder pool.
     */
    override fun getItemViewType(position: Int): Int {
        return -1
    }

    companion object {
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<ConversationModel>() {

            override fun areItemsTheSame(oldItem: ConversationModel,
                                         newItem: ConversationModel) =
                oldItem.userModel.id == newItem.userModel.id

            // Always false, so every item found again by DiffUtil counts as changed and is rebound
            // without a payload.
            override fun areContentsTheSame(oldItem: ConversationModel,
                                            newItem: ConversationModel) = false

            override fun getChangePayload(oldItem: ConversationModel, newItem: ConversationModel): Any? {
                return null
            }
        }
    }
}
