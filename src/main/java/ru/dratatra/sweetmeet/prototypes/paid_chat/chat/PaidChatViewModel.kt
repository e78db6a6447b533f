/*
 * Wraps a NotificationsRepository for the paid chat screen. It connects when created, disconnects
 * in onCleared, and exposes the repository's notification flow as LiveData with nulls and some
 * senders dropped.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlin.Pair
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.prototypes.base.repository.NotificationsRepository
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView

class PaidChatViewModel(private val notificationsRepository: NotificationsRepository) : ViewModel() {

    /**
     * The activity calls this after each notification it receives while paid chatters are enabled.
     */
    fun handleNotification() {
        notificationsRepository.handleNotification()
    }

    // Notifications from Sweety are skipped
    val notifications: LiveData<Pair<LocalNotificationView.State, SimpleUserModel>> = notificationsRepository
        .notificationFlow
        .filterNotNull()
        .filter { !SweetMeet.isSweety(it.second.id.toString()) }
        .asLiveData()

    init {
        // Paired with disconnect in onCleared, once per view model instance.
        notificationsRepository.connect()
    }

    override fun onCleared() {
        super.onCleared()
        notificationsRepository.disconnect()
    }
}
