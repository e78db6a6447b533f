package ru.dratatra.sweetmeet.prototypes.personal_assistant.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.dratatra.sweetmeet.data.websocket.PhotoDecisionModel
import ru.dratatra.sweetmeet.models.user.UserModelCurrent
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.base.repository.NotificationsRepository
import ru.dratatra.sweetmeet.prototypes.base.repository.PhotoModerationRepository
import ru.dratatra.sweetmeet.prototypes.base.repository.UserRepository
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.CountersRepository

/**
 * Main view model which manages state of activity with [PersonalAssistantMainActivity]
 */
class PersonalAssistantViewModel(
    private val myUserModelRepository: UserRepository,
    private val notificationsRepository: NotificationsRepository,
    private val photoModerationRepository: PhotoModerationRepository,
    private val countersRepository: CountersRepository,
) : ViewModel() {

    /**
     * Previous state of activity screen
     */
    var lastState: State? = null

    /**
     * States of activity screen
     */
    enum class State {
        /**
         * getTabName has no else branch, so a new constant needs its own label there.
         */
        ASSISTANT, FEED, MY_PROFILE
    }

    var isNeedShowTabAdvert = false

    /**
     * Flow of notification events
     */
    val notifications = notificationsRepository.notificationFlow
        .filterNotNull()
        .asLiveData()

    /**
     * Photo moderation events for receiving
     */
    val photoModeration = photoModerationRepository.photoModerationFlow
        .flow
        .map {
            it.data
        }
        .filterNotNull()
        .asLiveData()

    /**
     * Photo moderation decision for receiving
     */
    val photosDecisions = photoModerationRepository.photosDecisionFlow
        .flow
        .map {
            it.data
        }
        .filterNotNull()
        .asLiveData()

    private val _retryClick = MutableLiveData<Boolean>()

    /**
     * Flow which tells [PersonalAssistantMainActivity] that retry button in top has been clicked
     */
    val retryClick = _retryClick

    private val _state =
        MutableLiveData<State>()

    /**
     * Current state of activity screen
     */
    val state = _state

    private val _loading = MutableLiveData<Boolean>()

    /**
     * Current state of activity loading
     */
    val loading = _loading

    private val _error = MutableLiveData<Boolean>()

    /**
     * Current state of activity error
     */
    val error = _error

    /**
     * Main user model that changes because of getMyUserInfo
     */
    private val _myUser = MutableLiveData<ApiResponse<JsonObject>>()

    /**
     * Main user model
     */
    val myUserModelLiveData = _myUser

    //region TabCounters
    val assistantCounter = countersRepository.assistantFlow
        .asLiveData()

    val messagesCounter = countersRepository.messagesFlow
        .asLiveData()
    //endregion

    var photoDecisionModel: PhotoDecisionModel? = null
    var isPhotoUploadedAfterRegistration = false
    var user: UserModelCurrent? = null

    /**
     * Tell [PersonalAssistantMainActivity] to retry request on top
     */
    fun emitRetryClicked() {
        // The trailing false leaves the stored value reset once the click has been delivered.
        viewModelScope.launch(Dispatchers.Main) {
            _retryClick.value = true
            _retryClick.value = false
        }
    }

    init {
        getMyUserInfo()
        // Posted, not set, so _state.value stays null until the main thread runs it; getTabName()
        // without an argument throws before then.
        state.postValue(State.ASSISTANT)

        // Photo moderation is tied to viewModelScope, so its work is cancelled when the view model
        // is cleared.
        notificationsRepository.connect()
        photoModerationRepository.connect(viewModelScope)
        countersRepository.connect()
    }

    /**
     * Get main user on initialization
     */
    fun getMyUserInfo() {
        // Runs on IO, which is why results go through postValue rather than setValue. Every call
        // starts another collector and leaves earlier ones running.
        viewModelScope.launch(Dispatchers.IO) {
            myUserModelRepository.getMyUser()
                .collect {
                    _myUser.postValue(it)
                }
        }
    }

    /**
     * Label for BI that corresponds to current state of activity screen
     * @param state State of activity from [PersonalAssistantMainActivity]
     * @return String label for state
     */
    fun getTabName(state: State = _state.value!!): String {
        return when (state) {
            State.FEED -> {
                "feed"
            }
            State.ASSISTANT -> {
                "assistant"
            }
            State.MY_PROFILE -> {
                "my_profile"
            }
        }
    }

    /**
     * Tell notification repository to handle notification
     */
    fun handleNotification() {
        notificationsRepository.handleNotification()
    }

    /**
     * Tell photo moderation repository to handle photo moderation decision (approve / reject)
     */
    fun handlePhotoModeration() {
        photoModerationRepository.handlePhotoModeration()
    }

    override fun onCleared() {
        super.onCleared()
        notificationsRepository.disconnect()
        photoModerationRepository.disconnect()
    }

    fun resetPhotoDecision() {
        photoDecisionModel = null
    }

    /**
     * error status setter
     * @param isError
     */
    fun setError(isError: Boolean) {
        // Posting lets any thread call this; several calls before the main thread runs leave only
        // the last value.
        _error.postValue(isError)
    }

    /**
     * loading status setter
     * @param state
     */
    fun setLoading(state: Boolean) {
        _loading.postValue(state)
    }

    /**
     * [State] of activity setter
     * @param s
     */
    fun setState(s: State, isNeedShowTabAdvert: Boolean = false) {
        // Reads the last delivered value, so a state still pending from an earlier post is not
        // what lastState receives.
        lastState = _state.value
        _state.postValue(s)
        // Overwritten on every call, so a setState without the flag clears it back to false.
        this.isNeedShowTabAdvert = isNeedShowTabAdvert
    }
}
