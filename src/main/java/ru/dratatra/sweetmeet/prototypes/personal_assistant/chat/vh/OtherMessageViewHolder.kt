/*
 * Row for messages from the other side of the chat. It gives its text, time and attachments views
 * to UserMessageViewHolder through the three getters. bind runs the parent's bind and then passes
 * any Message item on to setData.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ListItemModernChatOtherPaBinding
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem

class OtherMessageViewHolder(
    view: View,
    mUser: UserModel
) : UserMessageViewHolder(view, mUser) {
    /**
     * Bound lazily from itemView on first access.
     */
    private val viewBinding by viewBinding {
        ListItemModernChatOtherPaBinding.bind(it.itemView)
    }

    companion object {
        fun create(parent: ViewGroup, mUser: UserModel): OtherMessageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_modern_chat_other_pa, parent, false)

            return OtherMessageViewHolder(view, mUser)
        }
    }

    override fun getMessage(): TextView {
        return viewBinding.message
    }

    override fun getTime(): TextView {
        return viewBinding.messageTime
    }

    override fun getBubble(): LinearLayout {
        return viewBinding.attachments
    }

    override fun bind(item: ChatAdapterItem?) {
        super.bind(item)

        // Items that are not Message get only the parent's handling.
        if (item == null || item !is Message)
            return

        setData(item)
    }

    /**
     * The override runs the parent's setData first, so anything specific to this row is applied on
     * top of the shared result.
     */
    override fun setData(msg: Message) {
        super.setData(msg)

        if (msg is UserMessage) {
        }
    }
}
