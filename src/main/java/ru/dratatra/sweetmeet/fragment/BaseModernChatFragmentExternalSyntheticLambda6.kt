/*
 * Runnable that calls one of seven no-argument fragment handlers, selected by the id fixed at
 * construction; only the fragment is passed.
 */
package ru.dratatra.sweetmeet.fragment

internal class BaseModernChatFragmentExternalSyntheticLambda6(
	private val fragment: BaseModernChatFragment,
	private val classId: Int,
) : Runnable {
	override fun run() {
		// Ids 0 to 5 each name one handler, so id 2 calls `showCrush$lambda_66`; any other id
		// calls `showHintsForNewUser$lambda_111`.
		when (classId) {
			0 -> BaseModernChatFragment.`scrollDownAfterCaution$lambda-130`(fragment)
			1 -> BaseModernChatFragment.`showActorActionAutoMessageFullScreen$lambda-106`(fragment)
			2 -> BaseModernChatFragment.`showCrush$lambda_66`(fragment)
			3 -> BaseModernChatFragment.`showCrush$lambda-34`(fragment)
			4 -> BaseModernChatFragment.`showCrush$lambda-95$lambda-94`(fragment)
			5 -> BaseModernChatFragment.`showHintsForNewUser$lambda-26$lambda-25$lambda-24`(fragment)
			else -> BaseModernChatFragment.`showHintsForNewUser$lambda_111`(fragment)
		}
	}
}
