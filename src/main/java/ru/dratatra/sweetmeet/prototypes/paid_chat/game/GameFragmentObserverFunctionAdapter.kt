/*
 * Wraps a Kotlin function as a LiveData Observer whose identity follows the wrapped function, so
 * wrapping the same function twice gives observers that compare equal.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.game

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class GameFragmentObserverFunctionAdapter<T>(private val function: (T) -> Any?) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate; hashCode below
     * uses the same delegate to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
