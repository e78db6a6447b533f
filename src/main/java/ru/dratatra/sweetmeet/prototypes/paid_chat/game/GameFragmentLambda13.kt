/*
 * Callback that passes an observed value to one of two fragment state handlers, chosen by classId,
 * and returns that handler's result.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import kotlin.jvm.functions.Function1

class GameFragmentLambda13(private val fragment: GameFragment, private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // The cast must match the id: 0 expects a CardsPoolUiState and every other id a Boolean; a
        // mismatch throws ClassCastException.
        return when (classId) {
            0 -> fragment.`observeStates$lambda$15`(
                p1 as CardsPoolUiState,
            )

            else -> fragment.`observeStates$lambda$16`(
                p1 as Boolean,
            )
        }
    }
}
