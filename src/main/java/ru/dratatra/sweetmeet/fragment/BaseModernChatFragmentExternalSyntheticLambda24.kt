/*
 * Click listener that hands the fragment, a captured chat tooltip and the clicked view to one of
 * two showQuestionHelperTooltip handlers.
 */
package ru.dratatra.sweetmeet.fragment

import android.view.View

import ru.dratatra.sweetmeet.utils.chat.ChatTooltip

internal class BaseModernChatFragmentExternalSyntheticLambda24(
	private val fragment: BaseModernChatFragment,
	private val tooltip: ChatTooltip,
	private val classId: Int,
) : View.OnClickListener {
	override fun onClick(view: View) {
		// Only id 0 reaches `showQuestionHelperTooltip$lambda-106`; any other id takes this first
		// branch.
		if (classId != 0) {
			BaseModernChatFragment.`showQuestionHelperTooltip$lambda-111`(fragment, tooltip, view)
			return
		}
		BaseModernChatFragment.`showQuestionHelperTooltip$lambda-106`(fragment, tooltip, view)
	}
}
