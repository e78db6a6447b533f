/*
 * Shows a chat timestamp row: create inflates the time row layout without attaching it to the
 * parent, and bind copies a TimeItem's ts string into the date view.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ListItemModernChatTimeBinding
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.TimeItem

class TimeMessageViewHolder(
	view: View
) : BaseMessageViewHolder(view) {

	private val viewBinding by viewBinding(ListItemModernChatTimeBinding::bind)

	override fun bind(item: ChatAdapterItem?) {
		// Any other item type, including null, returns early and leaves the view as it was last
		// bound, so a recycled holder keeps its old text.
		if (item !is TimeItem) return

		viewBinding.date.text = item.ts
	}

	companion object {

		fun create(parent: ViewGroup): TimeMessageViewHolder {
			val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_modern_chat_time, parent, false)
			return TimeMessageViewHolder(view)
		}
	}
}
