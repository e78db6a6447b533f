/*
 * Collecting this flow collects the source through AvatarObsMapCollector, so subscribers receive
 * each wrapper's data instead of the wrapper itself.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.utils.DataWrapper

internal class AvatarObsMapFlow<T>(private val flow: Flow<DataWrapper<T>>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(AvatarObsMapCollector(collector))
    }
}
