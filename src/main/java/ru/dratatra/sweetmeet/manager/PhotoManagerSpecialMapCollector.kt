/*
 * Emits each value's wrapped data, which may be null; a value that is not a DataWrapper throws a
 * ClassCastException.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.utils.DataWrapper

internal class PhotoManagerSpecialMapCollector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as DataWrapper<*>).data)
    }
}
