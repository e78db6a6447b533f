/*
 * One-argument function that casts its argument to the type the chosen handler takes, then passes
 * it with the fragment and the captured text and message.
 */
package ru.dratatra.sweetmeet.fragment

import ru.dratatra.sweetmeet.models.messages.UserMessage

import kotlin.jvm.functions.Function1

internal class BaseModernChatFragmentExternalSyntheticLambda55(
	private val fragment: BaseModernChatFragment,
	private val text: String,
	private val message: UserMessage,
	private val classId: Int,
) : Function1<Any?, Any?> {
	override fun invoke(obj: Any?): Any {
		// Any id but 0 expects an Int and id 0 a List; null passes either cast, while a non-null
		// value of another type throws ClassCastException.
		if (classId != 0) {
			return BaseModernChatFragment.`processMessageStatusChange$lambda-76`(
				fragment, text, message,
				obj as Int?,
			)
		}
		return BaseModernChatFragment.`processMessageStatusChange$lambda_77`(
			fragment, text, message,
			obj as List<*>?,
		)
	}
}
