/*
 * Forwards only wrapped values whose data is a non-empty collection; null or empty data is
 * dropped, and other types fail the casts.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.utils.DataWrapper

internal class PhotoManagerSpecialFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if(!((value as DataWrapper<*>).data as Collection<*>?).isNullOrEmpty()) {
            collector.emit(value)
        }
    }
}
