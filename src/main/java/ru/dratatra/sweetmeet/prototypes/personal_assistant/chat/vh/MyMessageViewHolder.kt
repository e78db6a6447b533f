/*
 * Row for the current user's own messages. It gives its message text, time and attachments views
 * to UserMessageViewHolder through the three getters, and bind adds read-state handling for
 * UserMessage items after the parent's bind. create inflates the layout and passes the user model
 * through to the parent.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import by.kirich1409.viewbindingdelegate.viewBinding

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ListItemModernChatMyPaBinding
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem
import ru.dratatra.sweetmeet.providers.ChatSettingProvider

class MyMessageViewHolder(
    view: View,
    mUser: UserModel
) : UserMessageViewHolder(view, mUser) {
    /**
     * Bound lazily from itemView, so the getters below can be called any time after construction.
     */
    private val viewBinding by viewBinding {
        ListItemModernChatMyPaBinding.bind(it.itemView)
    }

    override fun getMessage(): TextView {
        return viewBinding.message
    }

    override fun getTime(): TextView {
        return viewBinding.messageTime
    }

    /**
     * The attachments container is what the parent class receives as the bubble.
     */
    override fun getBubble(): LinearLayout {
        return viewBinding.attachments
    }

    companion object {
        fun create(parent: ViewGroup, mUser: UserModel): MyMessageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_modern_chat_my_pa, parent, false)

            return MyMessageViewHolder(view, mUser)
        }
    }

    override fun bind(item: ChatAdapterItem?) {
        // The parent's shared binding runs first and sees every item, including null.
        super.bind(item)

        // Only UserMessage carries isRead, so any other item stops after the shared binding.
        if (item == null || item !is UserMessage)
            return

        //Показываем состояние "Прочитано"
        viewBinding.messageNotRead.visibility = View.GONE
        // The read text is set only when the chat setting singleton allows it; messageNotRead is
        // already hidden in every case.
        if (ChatSettingProvider.getInstance().isShowReadState) {
            viewBinding.messageRead.text = if (item.isRead) {
                itemView.context.getText(R.string.chat_not_read) //Не прочитано
            } else {
                itemView.context.getText(R.string.chat_read) //Прочитано
            }
        }

        //TODO проверить, нужно ли будет использовать
        viewBinding.messageRead.visibility = View.GONE
    }
}
