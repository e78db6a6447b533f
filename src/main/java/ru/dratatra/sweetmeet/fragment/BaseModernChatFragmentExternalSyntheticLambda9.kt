/*
 * One-argument function that casts its argument to the type the chosen onResume handler takes and
 * returns that handler's result, so one class serves five differently typed callbacks.
 */
package ru.dratatra.sweetmeet.fragment

import kotlin.jvm.functions.Function1

import ru.dratatra.sweetmeet.services.SweetMeetEventObject
import ru.dratatra.sweetmeet.websocket.ReadData

internal class BaseModernChatFragmentExternalSyntheticLambda9(
	private val fragment: BaseModernChatFragment,
	private val classId: Int,
) : Function1<Any?, Any?> {
	override fun invoke(obj: Any?): Any {
		// Id 0 expects SweetMeetEventObject, 1 String, 2 Boolean, 3 ReadData and any other id Int;
		// a non-null value of the wrong type throws ClassCastException.
		when (classId) {
			0 -> return BaseModernChatFragment.`onResume$lambda-38`(
				fragment,
				obj as SweetMeetEventObject?,
			)
			1 -> return BaseModernChatFragment.`onResume$lambda-39`(
				fragment,
				obj as String?,
			)
			2 -> return BaseModernChatFragment.`onResume$lambda-40`(
				fragment,
				obj as Boolean?,
			)
			3 -> return BaseModernChatFragment.`onResume$lambda-41`(
				fragment,
				obj as ReadData?,
			)
			else -> return BaseModernChatFragment.`onResume$lambda_37`(
				fragment,
				obj as Int?,
			)
		}
	}
}
