/*
 * Turns repository notifications into LiveData for the UI, with the repository connected from
 * creation until the view model is cleared.
 */
package ru.dratatra.sweetmeet.presentation.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.presentation.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.presentation.repository.NotificationsRepository
import ru.dratatra.sweetmeet.presentation.view.LocalNotificationView

class PaidChatViewModel(private val notificationsRepository: NotificationsRepository): ViewModel() {

    /**
     * Null emissions are dropped, and any pair whose user id, as a string, satisfies
     * SweetMeet.isSweety never reaches observers.
     */
    val notifications: LiveData<Pair<LocalNotificationView.State, SimpleUserModel>> = notificationsRepository.notificationFlow
        .filterNotNull()
        .filter { !SweetMeet.isSweety(it.second.id.toString()) }
        .asLiveData()

    /**
     * Runs once per instance, on construction.
     */
    init {
        notificationsRepository.connect()
    }
    fun handleNotification() = notificationsRepository.handleNotification()

    override fun onCleared() {
        super.onCleared()
        // Pairs with connect() in init.
        notificationsRepository.disconnect()
    }
}
