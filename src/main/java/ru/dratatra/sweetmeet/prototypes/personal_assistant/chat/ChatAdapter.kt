/*
 * Shows a paged chat list in a RecyclerView. Each ChatAdapterItem gets an ItemType code, that code
 * picks which view holder subclass to build, and every holder is then filled through the shared
 * bind call. Paging diffs match rows by id, and only UserMessage rows with the same text, read
 * flag and raw attachments count as unchanged. The owning user model goes to the my-message and
 * other-message holders, and the profile callback goes only to the recommendation holder.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.TimeItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.TypingMessage
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh.BaseMessageViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh.MutualMessageViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh.MyMessageViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh.OtherMessageViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh.SystemMessageViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh.TimeMessageViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh.TypingMessageViewHolder
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh.UserRecommendationsViewHolder

class ChatAdapter(private val mUser: UserModel, private val onOpenProfile: (UserModel) -> Unit) :
    PagingDataAdapter<ChatAdapterItem, BaseMessageViewHolder>(POST_COMPARATOR) {


    override fun getItemViewType(position: Int): Int {
        // A null item, which is a paging placeholder, yields -1. That is also TIME.pos, so such
        // rows get a TimeMessageViewHolder and bind receives null.
        val item = getItem(position) ?: return -1


        if (item is Message) {
            // A UserMessage counts as a recommendation only when its first raw attachment holds an
            // action_data object whose type string is exactly recommendation. This test runs
            // before the typing and system checks, so it wins over them.
            if (item is UserMessage && item.attachmentRaw.size > 0 && item.attachmentRaw[0].has(
                    "action_data"
                ) && item.attachmentRaw[0].getAsJsonObject("action_data").has("type")
                && item.attachmentRaw[0].getAsJsonObject("action_data").get("type")
                    .asString == "recommendation"
            )
                return ItemType.USER_RECOMMENDATIONS.pos

            // This check sits inside the Message branch, so a TypingMessage reaches it only if it
            // is also a Message.
            if (item is TypingMessage) {
                return ItemType.TYPING.pos
            }
            // System notifications win over ownership, so a system message with isMy set still
            // uses the system layout.
            return if((item as Message).isSystemNotification)
                ItemType.SYSTEM.pos
            else
                if ((item as Message).isMy)
                    ItemType.MY.pos
                else ItemType.OTHER.pos

        } else if (item is TimeItem)
            return ItemType.TIME.pos

        // Any item that is neither a Message nor a TimeItem also ends up with -1, the TIME code.
        return -1
    }

    /**
     * The pos values are the raw view-type ints passed from getItemViewType to onCreateViewHolder,
     * so each must stay distinct.
     */
    enum class ItemType(val pos: Int) {
        TIME(-1),
        MY(0),
        OTHER(1),
        MUTUAL(2),
        SYSTEM(3),
        USER_RECOMMENDATIONS(4),
        TYPING(5)
    }

    companion object {
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<ChatAdapterItem>() {
            // Returns false whenever either item is not a UserMessage, so same-id rows of any
            // other type are rebound on every diff.
            override fun areContentsTheSame(
                oldItem: ChatAdapterItem,
                newItem: ChatAdapterItem
            ): Boolean =
                oldItem is UserMessage && newItem is UserMessage && oldItem.text == newItem.text && oldItem.isRead == newItem.isRead && oldItem.attachmentRaw == newItem.attachmentRaw

            // Rows are matched across updates by id alone.
            override fun areItemsTheSame(
                oldItem: ChatAdapterItem,
                newItem: ChatAdapterItem
            ): Boolean = oldItem.id == newItem.id

            // The base class gives no payload here, so changed rows go through a full rebind.
            override fun getChangePayload(oldItem: ChatAdapterItem, newItem: ChatAdapterItem): Any? {
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMessageViewHolder {
        return when (viewType) {
            ItemType.TIME.pos -> {
                TimeMessageViewHolder.create(parent)
            }
            ItemType.MY.pos -> {
                MyMessageViewHolder.create(parent, mUser)
            }
            ItemType.OTHER.pos -> {
                OtherMessageViewHolder.create(parent, mUser)
            }
            ItemType.MUTUAL.pos -> {
                MutualMessageViewHolder.create(parent)
            }
            ItemType.SYSTEM.pos -> {
                SystemMessageViewHolder.create(parent)
            }
            ItemType.USER_RECOMMENDATIONS.pos -> {
                UserRecommendationsViewHolder.create(parent, onOpenProfile)
            }
            ItemType.TYPING.pos -> {
                TypingMessageViewHolder.create(parent)
            }
            else -> {
                SystemMessageViewHolder.create(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseMessageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Payloads are ignored, and partial updates redo the full bind.
     */
    override fun onBindViewHolder(
        holder: BaseMessageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        onBindViewHolder(holder, position)
    }
}
