/*
 * Backs a tabbed main screen by holding the selected tab and turning repository flows for
 * notifications, photo moderation, counters and the user's own profile into LiveData. UI signals
 * for ads, loading, errors, retry and popups are relayed through private MutableLiveData that the
 * setters fill. Most setters use postValue, so a new value reaches `.value` and observers only
 * after the main thread handles it. Construction fetches the user, posts the first tab and
 * connects four repositories, and onCleared disconnects three of them. The inline-ad refresh loop
 * runs in its own scope and is started and stopped by the screen.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.data.websocket.PhotoDecisionModel
import ru.dratatra.sweetmeet.data.websocket.PhotoModerationModel
import ru.dratatra.sweetmeet.models.user.UserModelCurrent
import ru.dratatra.sweetmeet.prototypes.base.network.ApiResponse
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.prototypes.base.repository.CustomNotificationRepository
import ru.dratatra.sweetmeet.prototypes.base.repository.NotificationsRepository
import ru.dratatra.sweetmeet.prototypes.base.repository.PhotoModerationRepository
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView
import ru.dratatra.sweetmeet.prototypes.base.repository.UserRepository
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.CountersRepository
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider

/**
 * Repositories are injected, and the init block starts connections and requests on them as soon as
 * the instance is built.
 */
class PaidMainViewModel(
        private val myUserModelRepository: UserRepository,
        private val notificationsRepository: NotificationsRepository,
        private val customNotificationsRepository: CustomNotificationRepository,
        private val countersRepository: CountersRepository,
        private val photoModerationRepository: PhotoModerationRepository) :
    ViewModel() {

    /**
     * getTabName maps every constant to an analytics-style name, and validAvatarStates lists which
     * of them are valid for the current navigation type.
     */
    enum class State { SEARCH, MESSENGER, WWM, GAME, EVENTS, MY_PROFILE }

    enum class NoPhotoMotivatorAction { SHOW, HIDE }

    enum class PreloadAdvertType { FULLSCREEN, CARDS, REWARDED, CHAT_EXIT, EMBBEDED }

    enum class InlineAdAction { SHOW, INIT, HIDE }

    var user: UserModelCurrent? = null

    /**
     * Cleared only by resetPhotoDecision; nothing in this class assigns it a non-null value.
     */
    var photoDecisionModel: PhotoDecisionModel? = null

    private val _searchString = MutableLiveData<String?>()
    val searchString: MutableLiveData<String?>
        get() = _searchString

    // Notifications are dropped while muted or when the sender is recognised by SweetMeet.isSweety
    val notifications: LiveData<Pair<LocalNotificationView.State, SimpleUserModel>> =
        notificationsRepository.notificationFlow.filterNotNull().filter {
            // isNotificationMuted is read as each item arrives, so muting affects later
            // notifications only and does not hold back ones already delivered.
            !SweetMeet.isSweety(it.second.id.toString()) && !isNotificationMuted
        }.asLiveData()
    /**
     * The flow's items are wrappers whose data may be null; those emissions are dropped instead of
     * reaching observers.
     */
    val photoModeration: LiveData<PhotoModerationModel> =
        photoModerationRepository.photoModerationFlow.flow.map {
            it.data
        }.filterNotNull().asLiveData()
    val photosDecisions: LiveData<PhotoDecisionModel> =
        photoModerationRepository.photosDecisionFlow.flow.map {
            it.data
        }.filterNotNull().asLiveData()

    /**
     * The second element of each emitted pair must be a SimpleUserModel, because the filter casts
     * it before checking the sender.
     */
    val customNotifications: LiveData<Pair<*, *>> =
        customNotificationsRepository.notificationFlow.filterNotNull().map { it as Pair<*, *> }.filter {
            !SweetMeet.isSweety((it.second as SimpleUserModel).id.toString()) && !isNotificationMuted
        }.asLiveData()

    /**
     * Computed once, on first access; with tab navigation it holds all six states, otherwise only
     * SEARCH and GAME.
     */
    val validAvatarStates: List<State> by lazy {
        if (NavigationConfigProvider.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs))
            mutableListOf(State.SEARCH, State.WWM, State.GAME, State.EVENTS, State.MESSENGER, State.MY_PROFILE)
        else
            mutableListOf(State.SEARCH, State.GAME)
    }

    private val _advertPreloaderData = MutableLiveData<Boolean?>()

    private val _inlineAdvertActions = MutableLiveData<InlineAdAction>()

    private val _noPhotoMotivatorActions = MutableLiveData<NoPhotoMotivatorAction>()

    private val _preloadAdvert = MutableLiveData<PreloadAdvertType>()

    private val _retryClick = MutableLiveData<Boolean>()
    /**
     * Pulsed true then false by emitRetryClicked, so it works as a one-shot signal.
     */
    val retryClick: MutableLiveData<Boolean>
        get() = _retryClick

    private val _state = MutableLiveData<TabStateUIModel>()
    val state: MutableLiveData<TabStateUIModel>
        get() = _state

    private val _popupsLiveData = MutableLiveData<PopupsShowState>()

    val messagesCounter: LiveData<Int> =
        countersRepository.messagesFlow.asLiveData()

    val wwmCounter: LiveData<Int> =
        countersRepository.wwmFlow.asLiveData()

    val eventsCounter: LiveData<Int> =
        countersRepository.eventsFlow.asLiveData()

    private val _loading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean>
        get() = _loading

    private val _error = MutableLiveData<Boolean>()
    val error: MutableLiveData<Boolean>
        get() = _error

    /**
     * Filled by every collector that getMyUserInfo starts.
     */
    internal val _myUser: MutableLiveData<ApiResponse<JsonObject>> = MutableLiveData()
    val myUserModelLiveData: MutableLiveData<ApiResponse<JsonObject>>
        get() = _myUser

    var isPhotoUploadedAfterRegistration = false
    /**
     * Holds the tab before the latest setState, taken from `_state.value`, which can lag behind a
     * setState call whose postValue is still pending.
     */
    var lastState : State? = null
    var isNotificationMuted = false

    var isNeedShowTabAdvert = false

    var inlineJob: Job? = null

    init {
        getMyUserInfo()
        // Tab navigation opens on GAME (the "feed" tab); any other navigation type opens on
        // SEARCH.
        val state = if (NavigationConfigProvider.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) State.GAME else State.SEARCH
        this.state.postValue(TabStateUIModel(state))
        notificationsRepository.connect()
        photoModerationRepository.connect(viewModelScope)
        customNotificationsRepository.connect()
        countersRepository.connect()
        // Reads the free-coins flag from config once, at construction.
        checkShowPopupsShowStates()
    }

    private fun checkShowPopupsShowStates() {
        val freeCoinsPopupShowState = PaidChattersConfigProvider.shouldShowFreeCoinsPopup()
        _popupsLiveData.postValue(PopupsShowState(freeCoinsPopupShowState))
    }

    /**
     * The default argument needs a state that has already been delivered; before the initial post
     * lands, `_state.value` is null and the `!!` throws.
     */
    fun getTabName(state: State = _state.value?.state!!): String {
        return when (state) {
            State.SEARCH -> "search"
            State.MESSENGER -> "messenger"
            State.WWM -> "wwm"
            State.GAME -> "feed"
            State.EVENTS -> "events"
            State.MY_PROFILE -> "my_profile"
        }
    }

    /**
     * isNeedShowTabAdvert is stored right away, while the new tab state appears only after the
     * posted value is dispatched.
     */
    fun setState(state: State, inlineAdvert: Boolean= false, isNeedShowTabAdvert : Boolean = false) {
        this.lastState = _state.value?.state
        _state.postValue(TabStateUIModel(state, inlineAdvert, isNeedShowTabAdvert))
        this.isNeedShowTabAdvert = isNeedShowTabAdvert
    }

    fun clearAdvertPreloader() {
        _advertPreloaderData.postValue(null)
    }

    /**
     * Both assignments run back to back on the main thread, so active observers get true and then
     * false, while an observer that attaches later sees only false.
     */
    fun emitRetryClicked() {
        viewModelScope.launch {
            _retryClick.value = true
            _retryClick.value = false
        }
    }

    val advertPreloaderData: LiveData<Boolean?> get() = _advertPreloaderData

    val inlineAdvertActions: LiveData<InlineAdAction> get() = _inlineAdvertActions

    val noPhotoMotivatorAction: LiveData<NoPhotoMotivatorAction> get() = _noPhotoMotivatorActions

    val popupsLiveData: LiveData<PopupsShowState> get() = _popupsLiveData

    val preloadAdvert: LiveData<PreloadAdvertType> get() = _preloadAdvert

    /**
     * Each call launches another collector on the IO dispatcher, and every response it collects is
     * posted to _myUser.
     */
    fun getMyUserInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            myUserModelRepository.getMyUser().collect { _myUser.postValue(it) }
        }
    }

    fun handleCustomNotification() {
        customNotificationsRepository.handleNotification()
    }

    fun handleNotification() {
        notificationsRepository.handleNotification()
    }

    fun handlePhotoModeration() {
        photoModerationRepository.handlePhotoModeration()
    }

    /**
     * Disconnects the notification, custom-notification and photo-moderation repositories.
     */
    override fun onCleared() {
        super.onCleared()
        notificationsRepository.disconnect()
        customNotificationsRepository.disconnect()
        photoModerationRepository.disconnect()
    }

    fun resetPhotoDecision() {
        photoDecisionModel = null
    }

    fun setError(isError: Boolean) {
        _error.postValue(isError)
    }

    fun setInlineAction(action: InlineAdAction) {
        _inlineAdvertActions.postValue(action)
    }

    fun setLoading(isLoading: Boolean) {
        _loading.postValue(isLoading)
    }

    fun setNoPhotoMotivatorAction(action: NoPhotoMotivatorAction) {
        _noPhotoMotivatorActions.postValue(action)
    }

    fun setPreloadAdvertByType(type: PreloadAdvertType) {
        _preloadAdvert.postValue(type)
    }

    fun setSearchStringText(text: String?) {
        _searchString.postValue(text)
    }

    fun showAdvertPreloader(isShown: Boolean) {
        _advertPreloaderData.postValue(isShown)
    }

    // Calls the loader on the main thread, then waits refreshTime ms, until the job is cancelled
    fun startInlineJob(refreshTime: Long, inlineLoader: () -> Unit) {
        // A call made while a loop is still running is ignored, so only one refresh loop runs at a
        // time.
        if (inlineJob?.isActive == true) return
        // The loop runs in its own CoroutineScope, not viewModelScope, so clearing the ViewModel
        // does not end it; only stopInlineJob cancels it.
        inlineJob = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                withContext(Dispatchers.Main) {
                    inlineLoader()
                }
                // With refreshTime 30000, the loader runs at about 0 s, 30 s and 60 s, and each
                // gap also includes however long the loader itself takes.
                delay(refreshTime)
            }
        }
    }

    fun stopInlineJob() {
        // Cancellation takes effect at the next delay or context switch. Afterwards isActive is
        // false, so a later startInlineJob can launch a new loop.
        inlineJob?.cancel()
    }

}
