/*
 * Shows a typing row whose bubble and text appear only after a random pause. Each bind hides both
 * views, cancels any earlier reveal, then starts a new main-thread coroutine that waits and shows
 * them again. The bound item itself is never read.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.vh

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.ranges.random
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.databinding.ListItemModernChatTypingBinding
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.data.ChatAdapterItem

class TypingMessageViewHolder(
    view: View
) : BaseMessageViewHolder(view) {
    
    private val viewBinding by viewBinding(ListItemModernChatTypingBinding::bind)

    private var revealJob: Job? = null

    override fun bind(item: ChatAdapterItem?) {
        viewBinding.bg.isGone = true
        viewBinding.message.isGone = true

        // Cancelling first means a rebind restarts the wait instead of letting an older timer
        // reveal the views early.
        revealJob?.cancel()
        revealJob = MainScope().launch {
        	// The pause is picked from the inclusive range, so it is between 1000 and 3000
        	// milliseconds.
        	delay((1000L..3000L).random())
        	viewBinding.bg.isVisible = true
        	viewBinding.message.isVisible = true
        }
    }

    companion object {

        fun create(parent: ViewGroup): TypingMessageViewHolder {
            val view = LayoutInflater
	            .from(parent.context)
                .inflate(R.layout.list_item_modern_chat_typing, parent, false)

            return TypingMessageViewHolder(view)
        }
    }
}
