/*
 * Collecting this flow collects the photo-list source through PhotosObsMapCollector, so each
 * upstream list reaches subscribers as the result of transform.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.models.Photo

internal class PhotosObsMapFlow<R>(private val flow: Flow<List<Photo>>, private val transform: (List<Photo>) -> R) : Flow<R> {
    override suspend fun collect(collector: FlowCollector<R>) {
        flow.collect(PhotosObsMapCollector(collector, transform))
    }
}
