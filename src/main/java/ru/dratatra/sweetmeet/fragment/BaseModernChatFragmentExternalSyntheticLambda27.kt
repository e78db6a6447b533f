/*
 * Runnable that passes the fragment and a captured CrushGiftData to one of two static handlers
 * when run.
 */
package ru.dratatra.sweetmeet.fragment

import ru.dratatra.sweetmeet.models.messages.CrushGiftData

internal class BaseModernChatFragmentExternalSyntheticLambda27(
	private val fragment: BaseModernChatFragment,
	private val data: CrushGiftData,
	private val classId: Int,
) : Runnable {
	override fun run() {
		// Id 0 runs the onSuccessCrushGift handler; any other id runs the onCrushGiftSelect one.
		if (classId != 0) {
			BaseModernChatFragment.`onCrushGiftSelect$lambda-18$lambda-17`(fragment, data)
			return
		}
		BaseModernChatFragment.`onSuccessCrushGift$lambda-13$lambda-12`(fragment, data)
	}
}
