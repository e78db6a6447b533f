package ru.dratatra.sweetmeet.fragment

import kotlin.jvm.functions.Function0

class NoOpChatCallback(val actionId: Int) : Function0<Any> {
    fun lambdaFirst() {

    }

    fun lambdaSecond() {
    }

    /**
     * actionId 0 runs lambdaFirst; any other value runs lambdaSecond.
     */
    override fun invoke(): Any {
        return when (actionId) {
            0 -> lambdaFirst()
            else -> lambdaSecond()
        }
    }

}
