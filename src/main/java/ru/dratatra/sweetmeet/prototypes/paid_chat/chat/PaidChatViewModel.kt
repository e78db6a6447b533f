package ru.dratatra.sweetmeet.prototypes.paid_chat.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlin.Pair
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.prototypes.base.repository.NotificationsRepository
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView

class PaidChatViewModel(private val notificationsRepository: NotificationsRepository) : ViewModel() {

    /**
     * The activity calls this after each delivered notification, shown or not.
     */
    fun handleNotification() {
        notificationsRepository.handleNotification()
    }

    // Only the first notification is taken, and ones from Sweety are skipped
    val notifications: LiveData<Pair<LocalNotificationView.State, SimpleUserModel>> = notificationsRepository
        .notificationFlow
        .take(1)
        .filter { !SweetMeet.isSweety(it.second.id.toString()) }
        .asLiveData()

    /**
     * Connects once per ViewModel, so the connection outlives configuration changes.
     */
    init {
        notificationsRepository.connect()
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with connect in init.
        notificationsRepository.disconnect()
    }
}
