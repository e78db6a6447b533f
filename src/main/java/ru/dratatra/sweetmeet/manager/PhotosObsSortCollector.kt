/*
 * Forwards each wrapped photo list downstream, sorted by Photo's natural ordering.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.models.Photo
import ru.dratatra.sweetmeet.utils.DataWrapper

internal class PhotosObsSortCollector(private val dstFlowCollector: FlowCollector<List<Photo>>) : FlowCollector<DataWrapper<List<Photo>>> {
    override suspend fun emit(value: DataWrapper<List<Photo>>) {
        // sorted() builds a new list, so the order of the wrapped list stays unchanged.
        val list = value.data.sorted()
        dstFlowCollector.emit(list)
    }
}
