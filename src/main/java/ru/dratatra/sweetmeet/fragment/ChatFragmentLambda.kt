package ru.dratatra.sweetmeet.fragment

import kotlin.jvm.functions.Function0

class ChatFragmentLambda(val classId: Int) : Function0<Any> {
    fun lambdaFirst() {

    }

    fun lambdaSecond() {
    }

    /**
     * classId 0 runs lambdaFirst; any other value runs lambdaSecond.
     */
    override fun invoke(): Any {
        return when (classId) {
            0 -> lambdaFirst()
            else -> lambdaSecond()
        }
    }

}
