/*
 * Row for system messages. create inflates the system layout without attaching it to the parent,
 * and bind ignores the item, so the row shows the layout as inflated.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ListItemModernChatSystemBinding
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem

class SystemMessageViewHolder(
    view: View
) : BaseMessageViewHolder(view) {
    /**
     * Bound lazily from itemView; bind never reads it.
     */
    private val viewBinding by viewBinding {
        ListItemModernChatSystemBinding.bind(it.itemView)
    }

    companion object {
        fun create(parent: ViewGroup): SystemMessageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_modern_chat_system, parent, false)

            return SystemMessageViewHolder(view)
        }
    }

    override fun bind(item: ChatAdapterItem?) {}
}
