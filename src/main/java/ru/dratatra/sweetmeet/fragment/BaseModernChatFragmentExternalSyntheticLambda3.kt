/*
 * No-argument function that calls one of four fragment handlers by id and returns whatever that
 * handler returns.
 */
package ru.dratatra.sweetmeet.fragment

import kotlin.jvm.functions.Function0

internal class BaseModernChatFragmentExternalSyntheticLambda3(
	private val fragment: BaseModernChatFragment,
	private val classId: Int,
) : Function0<Any?> {
	override fun invoke(): Any? {
		// Ids 0, 1 and 2 are matched exactly; every other id goes to `onViewCreated$lambda_110`.
		when (classId) {
			0 -> return BaseModernChatFragment.`onViewCreated$lambda_111`(fragment)
			1 -> return BaseModernChatFragment.`onViewCreated$lambda_112`(fragment)
			2 -> return BaseModernChatFragment.`onViewCreated$lambda_67`(fragment)
			else -> return BaseModernChatFragment.`onViewCreated$lambda_110`(fragment)
		}
	}
}
