/*
 * Unwraps each DataWrapper emission and forwards only its data to the destination collector, one
 * value per upstream value.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.utils.DataWrapper

internal class AvatarObsMapCollector<T>(private val dstFlowCollector: FlowCollector<T>) : FlowCollector<DataWrapper<T>> {
    override suspend fun emit(value: DataWrapper<T>) {
        dstFlowCollector.emit(value.data)
    }
}
