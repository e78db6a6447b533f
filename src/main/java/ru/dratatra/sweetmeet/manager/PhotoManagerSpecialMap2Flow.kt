/*
 * Collecting this flow collects the source through PhotoManagerSpecialMap2Collector, so every
 * emitted list is narrowed to its main photos.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.models.Photo

internal class PhotoManagerSpecialMap2Flow(private val flow: Flow<List<Photo>>) : Flow<List<Photo>> {
    override suspend fun collect(collector: FlowCollector<List<Photo>>) {
        flow.collect(PhotoManagerSpecialMap2Collector(collector))
    }
}
