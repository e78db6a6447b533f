/*
 * Re-emits each photo list with only the photos marked main, in their order; an empty result is
 * still emitted.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.models.Photo

internal class PhotoManagerSpecialMap2Collector(private val collector: FlowCollector<List<Photo>>) : FlowCollector<List<Photo>> {
    override suspend fun emit(value: List<Photo>) {
        collector.emit(
            value
                .filter { it.isMain }
        )
    }
}
