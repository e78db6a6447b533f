/*
 * Forwards a view click to one of the fragment's static onViewCreated handlers, chosen by the
 * integer fixed at construction, so one listener class can serve many buttons. The fragment and
 * the clicked view are passed through unchanged.
 */
package ru.dratatra.sweetmeet.fragment

import android.view.View

internal class BaseModernChatFragmentExternalSyntheticLambda0(
	private val fragment: BaseModernChatFragment,
	private val classId: Int,
) : View.OnClickListener {
	override fun onClick(view: View) {
		// Ids 0 through 14 each map to exactly one handler; for example id 10 calls
		// `onViewCreated$lambda-7`. Every other id, negative or above 14, falls to
		// `onViewCreated$lambda_105`.
		when (classId) {
			0 -> BaseModernChatFragment.`onViewCreated$lambda-113`(fragment, view)
			1 -> BaseModernChatFragment.`onViewCreated$lambda-66`(fragment, view)
			2 -> BaseModernChatFragment.`onViewCreated$lambda-53`(fragment, view)
			3 -> BaseModernChatFragment.`onViewCreated$lambda-58`(fragment, view)
			4 -> BaseModernChatFragment.`onViewCreated$lambda-60`(fragment, view)
			5 -> BaseModernChatFragment.`onViewCreated$lambda-68`(fragment, view)
			6 -> BaseModernChatFragment.`onViewCreated$lambda-71`(fragment, view)
			7 -> BaseModernChatFragment.`onViewCreated$lambda-76`(fragment, view)
			8 -> BaseModernChatFragment.`onViewCreated$lambda-84`(fragment, view)
			9 -> BaseModernChatFragment.`onViewCreated$lambda-86`(fragment, view)
			10 -> BaseModernChatFragment.`onViewCreated$lambda-7`(fragment, view)
			11 -> BaseModernChatFragment.`onViewCreated$lambda-79`(fragment, view)
			12 -> BaseModernChatFragment.`onViewCreated$lambda-92`(fragment, view)
			13 -> BaseModernChatFragment.`onViewCreated$lambda-96`(fragment, view)
			14 -> BaseModernChatFragment.`onViewCreated$lambda-98`(fragment, view)
			else -> BaseModernChatFragment.`onViewCreated$lambda_105`(fragment, view)
		}
	}
}
