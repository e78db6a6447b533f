/*
 * Binds one conversation row of a RecyclerView. create inflates the row layout, and bind fills the
 * avatar, name, online dot, HTML preview text, unread counter and divider from a nullable
 * ConversationModel. Row taps are then routed to a callback.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.feed.vh

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ListItemConversatoinPaBinding
import ru.dratatra.sweetmeet.models.conversation.ConversationModel

class ConversationsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    //region Fields
    private val viewBinding: ListItemConversatoinPaBinding by viewBinding { bindView ->
        ListItemConversatoinPaBinding.bind(bindView.itemView)
    }
    //endregion

    //region Bind Method
    fun bind(
        model: ConversationModel?,
        isLast: Boolean,
        onChatClicked: (ConversationModel) -> Unit
    ) {
        // Avatar, name and online dot are written only when both the model and its user are
        // present.
        model?.userModel?.let { userModel ->
            Glide
                .with(itemView.context)
                .load(userModel.avatar.medium)
                .placeholder(R.drawable.ic_my_profile_default)
                .into(viewBinding.avatar)

            viewBinding.name.text = userModel.usernameAgeString
            viewBinding.online.visibility = if (userModel.isOnline) View.VISIBLE else View.GONE
        }

        // A missing preview text becomes an empty string, so the text view is cleared rather than
        // left untouched.
        viewBinding.text.text = Html.fromHtml(model?.info?.data?.text ?: "", Html.FROM_HTML_MODE_COMPACT)
        viewBinding.counter.text = "${model?.info?.newCount ?: 0}"
        // The counter shows only for a nonzero count: newCount 3 shows "3", while 0 or null hides
        // it.
        viewBinding.counter.visibility =
            if ((model?.info?.newCount ?: 0) != 0) View.VISIBLE else View.GONE
        viewBinding.border.visibility = if (!isLast) View.VISIBLE else View.GONE

        itemView.setOnClickListener {
            // A tap on a row with a null model does nothing.
            model?.let(onChatClicked)
        }
    }
    //endregion

    //region Companion Object
    companion object {
        fun create(parent: ViewGroup): ConversationsViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.list_item_conversatoin_pa, parent, false)
            return ConversationsViewHolder(view)
        }
    }
    //endregion
}
