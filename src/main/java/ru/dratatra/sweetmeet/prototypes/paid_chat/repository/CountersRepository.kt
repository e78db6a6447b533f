/*
 * Exposes four integer counters as flows, each made by mapping
 * CountersManager.getInstance().countersDataObs() to one field of its emitted data.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.dratatra.sweetmeet.manager.CountersManager

class CountersRepository {

    fun connect() {
    }

    /**
     * Built on first read, so CountersManager is not reached until this counter is used; every
     * later read returns the same Flow.
     */
    val messagesFlow: Flow<Int> by lazy {
        CountersManager.getInstance().countersDataObs().map { it.messages }
    }

    val wwmFlow: Flow<Int> by lazy {
        CountersManager.getInstance().countersDataObs().map { it.wwm }
    }

    val eventsFlow: Flow<Int> by lazy {
        CountersManager.getInstance().countersDataObs().map { it.events }
    }

    val assistantFlow: Flow<Int> by lazy {
        CountersManager.getInstance().countersDataObs().map { it.assistant }
    }
}
