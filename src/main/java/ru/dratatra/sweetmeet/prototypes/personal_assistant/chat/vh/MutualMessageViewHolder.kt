/*
 * Holds a row inflated from the mutual chat layout. create builds the view for a parent, and bind
 * returns early on a null item.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ListItemModernChatMutualBinding
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem

class MutualMessageViewHolder(
    view: View
) : BaseMessageViewHolder(view) {
    /**
     * The binding is created lazily from itemView on first access, so it stays tied to this
     * holder's own inflated view.
     */
    private val viewBinding by viewBinding {
        ListItemModernChatMutualBinding.bind(it.itemView)
    }

    companion object {

        fun create(parent: ViewGroup): MutualMessageViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; attaching here
            // would add the view to the parent twice.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_modern_chat_mutual, parent, false)

            return MutualMessageViewHolder(view)
        }
    }

    override fun bind(item: ChatAdapterItem?) {
        if (item == null)
            return

        val isMyMessage = item is Message

    }
}
