/*
 * Holds the latest SimpleUser passed to gotNewItem in a state flow that starts at null, shared
 * through one lazily created instance.
 */
package ru.dratatra.sweetmeet.manager

import kotlinx.coroutines.flow.MutableStateFlow

class NewMessageFeedManager {
    private val notificationFlow = MutableStateFlow<SimpleUser?>(null)

    fun newMessageFeedObs(): MutableStateFlow<SimpleUser?> {
        return notificationFlow
    }

    /**
     * Equal consecutive values are merged, so reporting the same user twice notifies collectors
     * once.
     */
    fun gotNewItem(user: SimpleUser?) {
        notificationFlow.value = user
    }

    companion object {

        private lateinit var sInstance: NewMessageFeedManager

        fun getInstance(): NewMessageFeedManager {
            if (!::sInstance.isInitialized) sInstance = NewMessageFeedManager()

            return sInstance
        }
    }
}
