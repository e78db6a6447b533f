package ru.dratatra.sweetmeet.presentation.chat

import kotlinx.coroutines.flow.FlowCollector
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.presentation.pojo.SimpleUserModel

// Passes on only notifications whose user is not a sweety account
class PaidChatFilterCollector<T>(private val collector: FlowCollector<T>): FlowCollector<T> {

    /**
     * Every value must be a Pair with a SimpleUserModel second item; anything else throws a
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        if (!SweetMeet.isSweety(
                (value as Pair<*, SimpleUserModel>).second
                    .id.toString()
            )
        )
            collector.emit(value)
    }
}
