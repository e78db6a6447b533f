/*
 * On collection, routes source values through PhotoManagerSpecialFilterCollector, so only wrapped
 * non-empty collections reach the collector.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoManagerSpecialFilterFlow<T>(private val flow: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(PhotoManagerSpecialFilterCollector(collector))
    }
}
