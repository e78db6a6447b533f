/*
 * Callback with no arguments that runs one of six fragment observeState handlers, picked by
 * classId, and returns that handler's result.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import kotlin.jvm.functions.Function0

class GameFragmentLambda8(private val fragment: GameFragment, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Ids 0 to 4 map one to one; any other id runs observeState$lambda$7.
        return when (classId) {
            0 -> fragment.`observeState$lambda$2`()

            1 -> fragment.`observeState$lambda$3`()

            2 -> fragment.`observeState$lambda$4`()

            3 -> fragment.`observeState$lambda$5`()

            4 -> fragment.`observeState$lambda$6`()

            else -> fragment.`observeState$lambda$7`()
        }
    }
}
