/*
 * One object implements three fragment callback interfaces, each forwarding its argument to a
 * static fragment handler. Only onCrushDataReceived reads the id; the other two callbacks ignore
 * it.
 */
package ru.dratatra.sweetmeet.fragment

import ru.dratatra.sweetmeet.fragment.dialog.CrushAnimationDialog
import ru.dratatra.sweetmeet.fragment.dialog.PopupNotEnoughCoinsForAction
import ru.dratatra.sweetmeet.fragment.gift.OnPresentCrushCallback
import ru.dratatra.sweetmeet.models.messages.CrushGiftData

internal class BaseModernChatFragmentExternalSyntheticLambda7(
	private val fragment: BaseModernChatFragment,
	private val classId: Int,
) : OnPresentCrushCallback, PopupNotEnoughCoinsForAction.OnNotEnoughCoinsListener,
	CrushAnimationDialog.OnCrushGiftDataReceivedCallback {
	override fun onCrushDataReceived(data: CrushGiftData) {
		// Id 1 routes received crush data to `showCrushPresent$lambda-7`; any other id routes it
		// to `onResume$lambda-0`.
		if (classId != 1) {
			BaseModernChatFragment.`onResume$lambda-0`(fragment, data)
			return
		}
		BaseModernChatFragment.`showCrushPresent$lambda-7`(fragment, data)
	}

	override fun onCrushGiftData(data: CrushGiftData) {
		BaseModernChatFragment.`onCrushGiftSelect$lambda-16`(fragment, data)
	}

	/**
	 * The string from the not-enough-coins popup is passed on unchanged.
	 */
	override fun onGetCoinsClick(str: String) {
		BaseModernChatFragment.`showRatePopup$lambda-0`(fragment, str)
	}
}
