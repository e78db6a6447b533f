/*
 * Applies transform to each emitted photo list and emits the result downstream, keeping upstream
 * order.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.models.Photo

internal class PhotosObsMapCollector<R>(
    private val dstFlowCollector: FlowCollector<R>,
    private val transform: (List<Photo>) -> R
) : FlowCollector<List<Photo>> {
    override suspend fun emit(value: List<Photo>) {
        dstFlowCollector.emit(transform(value))
    }
}
