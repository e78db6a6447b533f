/*
 * Mirrors counter updates from CountersManager into two state flows, each starting at 0, between
 * connect and disconnect.
 */
package ru.dratatra.sweetmeet.presentation.repository

import kotlinx.coroutines.flow.MutableStateFlow

import ru.dratatra.sweetmeet.manager.CountersManager

import rx.Subscription

class CountersRepository {

    val messagesFlow = MutableStateFlow(0)
    val wwmFlow = MutableStateFlow(0)

    private var sub: Subscription? = null

    fun connect(){
        sub = CountersManager.getInstance().countersDataObs().subscribe {
            messagesFlow.value = it.messages
            wwmFlow.value = it.wwm
        }
    }

    /**
     * After unsubscribing, the flows keep their last values rather than resetting.
     */
    fun disconnect(){
        sub?.unsubscribe()
    }
}
