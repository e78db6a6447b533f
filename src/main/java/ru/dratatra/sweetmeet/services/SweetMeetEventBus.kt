/*
 * Singleton event bus that hands each event first to the registered observers and then emits it
 * into two shared flows. Callers get the single instance from getInstance, register observers, and
 * call notify. Delivery happens later, in a coroutine on the main dispatcher.
 */
package ru.dratatra.sweetmeet.services

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SweetMeetEventBus private constructor()
{
    private lateinit var sweetBusQueue : MutableSharedFlow<SweetMeetEventObject>
    private val publishQueue = MutableSharedFlow<SweetMeetEventObject>()

    val busQueue: MutableSharedFlow<SweetMeetEventObject> get() = sweetBusQueue

    private val observers = mutableListOf<ISMEventsObserver>()


    fun notify(event: SweetMeetEventObject) {
        MainScope().launch {
            // Iterates over a copy so observers can register or remove themselves during delivery.
            // Both flows have no replay or buffer, so emit waits for the current collectors, and
            // an event with no collectors is dropped.
            for (observer in observers.toList()) {
                observer.notify(event)
            }
            sweetBusQueue.emit(event)
            publishQueue.emit(event)
        }
    }

    fun registerObserver(observer: ISMEventsObserver) {
        if (observers.contains(observer)) return
        observers.add(observer)
    }

    fun removeAll() {
        observers.clear()
    }

    fun removeObserver(observer: ISMEventsObserver) {
        if (!observers.contains(observer)) return
        observers.remove(observer)
    }

    init {
        sweetBusQueue = MutableSharedFlow()
    }

    fun clearQueue() {
    }

    companion object {
        //Singleton имплементация
        private var sInstance: SweetMeetEventBus? = null
        @JvmStatic
        @Synchronized
        fun getInstance(): SweetMeetEventBus {
            if (sInstance == null) {
                sInstance = SweetMeetEventBus()
            }
            return sInstance!!
        }
    }
}
