/*
 * Collecting this flow runs the source through PhotoManagerSpecialMapCollector, turning typed
 * wrapped values into their untyped data.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoManagerSpecialMapFlow<T>(private val flow: Flow<T>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(PhotoManagerSpecialMapCollector(collector))
    }
}
