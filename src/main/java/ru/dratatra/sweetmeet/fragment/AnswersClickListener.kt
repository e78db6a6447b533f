/*
 * Relays answer events from the chat answers adapter to the owning fragment. A tapped text answer
 * hides the answer container and the skip and save buttons, then sends the text, while a tapped
 * position is handed to the fragment. Wheel and tag selections only store the pending answer in
 * mAnswerToSend; a tag selection also relabels and rewires the save button.
 */
package ru.dratatra.sweetmeet.fragment

import android.view.View

import java.util.Locale

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.adapter.ModernChatAnswersAdapter

class AnswersClickListener(
    private val fragment: BaseModernChatFragment
) : ModernChatAnswersAdapter.OnAnswerClick {
    /**
     * Hides the answers UI exactly as onClick(text) does before sending, so the save button path
     * and the direct tap path leave the screen in the same state.
     */
    private fun clearAnswersAndSend(text: String, view: View) {
        fragment.mAnswersContainer.setVisibility(View.GONE)
        fragment.isPreAnswersContainerShown = false
        if (fragment.mAnswerSkipBtn != null) {
            fragment.mAnswerSkipBtn.setVisibility(View.GONE)
        }
        if (fragment.mAnswerSaveBtn != null) {
            fragment.mAnswerSaveBtn.setVisibility(View.GONE)
        }
        fragment.sendMessage(text)
    }

    public override fun onClick(position: Int) {
        fragment.handleAnswerClick(position)
    }

    override fun onTagsSelected(text: String, tagsCount: Int) {
        fragment.mAnswerToSend = text
        val disableString: String = fragment.getString(R.string.chat_select_tags_empty)
        // With tagsCount 3 the label becomes the save string followed by " (3/5)"; with 0 the
        // empty-selection string is shown instead.
        val savePattern: String =
            String.format(Locale.getDefault(), "%s (%d/5)", fragment.getString(R.string.btn_save), tagsCount)
        if (fragment.mAnswerSaveBtn != null) {
            fragment.mAnswerSaveBtn.setText(if (tagsCount > 0) savePattern else disableString)
            // The listener is attached for any tag count, but sends nothing when no tag is
            // selected. The button stays enabled, as the next question reuses it.
            fragment.mAnswerSaveBtn
                .setOnClickListener { view -> if (tagsCount > 0) clearAnswersAndSend(text, view) }
        }
    }

    override fun showInput() {
    }

    /**
     * Only stores the choice; nothing is sent until another action reads mAnswerToSend.
     */
    override fun onWheelItemSelected(text: String) {
        fragment.mAnswerToSend = text
    }

    override fun onClick(text: String) {
        fragment.mAnswersContainer.setVisibility(View.GONE)
        fragment.isPreAnswersContainerShown = false
        if (fragment.mAnswerSaveBtn != null) {
            fragment.mAnswerSaveBtn.setVisibility(View.GONE)
        }
        if (fragment.mAnswerSkipBtn != null) {
            fragment.mAnswerSkipBtn.setVisibility(View.GONE)
        }
        fragment.sendMessage(text)
    }
}
