/*
 * Collecting this flow collects the wrapped photo-list source through PhotosObsSortCollector, so
 * subscribers get each list unwrapped and sorted.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.models.Photo
import ru.dratatra.sweetmeet.utils.DataWrapper

internal class PhotosObsSortFlow(private val flow: Flow<DataWrapper<List<Photo>>>) : Flow<List<Photo>> {
    override suspend fun collect(collector: FlowCollector<List<Photo>>) {
        flow.collect(PhotosObsSortCollector(collector))
    }
}
