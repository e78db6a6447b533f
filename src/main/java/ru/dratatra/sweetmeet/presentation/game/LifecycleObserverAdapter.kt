/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value to that function.
 */
package ru.dratatra.sweetmeet.presentation.game

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two adapters are equal when they wrap the same function, so an observer rebuilt from one
     * lambda matches the registered one; hashCode uses the same delegate.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
