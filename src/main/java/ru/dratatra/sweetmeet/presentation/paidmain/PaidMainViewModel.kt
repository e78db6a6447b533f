/*
 * Holds the state of the paid main screen: the selected tab, search text, loading and error flags,
 * the current user response, and signals for adverts and the no-photo motivator. Notification,
 * photo moderation and counter flows from the repositories are exposed as LiveData with nulls
 * removed. Construction starts the user fetch, posts the first tab, connects the three
 * repositories and posts popup state. onCleared disconnects the same three repositories.
 * startInlineJob runs a repeating loader until stopInlineJob or clearing cancels it.
 */
package ru.dratatra.sweetmeet.presentation.paidmain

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

import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.data.websocket.PhotoDecisionModel
import ru.dratatra.sweetmeet.data.websocket.PhotoModerationModel
import ru.dratatra.sweetmeet.models.user.UserModelCurrent
import ru.dratatra.sweetmeet.presentation.network.ApiResponse
import ru.dratatra.sweetmeet.presentation.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.presentation.repository.CountersRepository
import ru.dratatra.sweetmeet.presentation.repository.NotificationsRepository
import ru.dratatra.sweetmeet.presentation.repository.PhotoModerationRepository
import ru.dratatra.sweetmeet.presentation.repository.UserRepository
import ru.dratatra.sweetmeet.presentation.view.LocalNotificationView
import ru.dratatra.sweetmeet.providers.NavigationConfigProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider

class PaidMainViewModel(private val myUserModelRepository: UserRepository, private val notificationsRepository: NotificationsRepository, private val countersRepository: CountersRepository, private val photoModerationRepository: PhotoModerationRepository) : ViewModel() {
    private val _searchString = MutableLiveData<String?>()
    /**
     * The same object as _searchString, so getSearchString hands callers a LiveData they can also
     * write to.
     */
    private val searchString = _searchString

    /**
     * The notifications filter reads this on each incoming item, so changing it affects only items
     * that arrive afterwards.
     */
    var isNotificationMuted = false

    // Notifications from sweety users or while muted are dropped
    private val notifications = notificationsRepository.notificationFlow
        .filterNotNull()
        .filter { !SweetMeet.isSweety(it.second.id.toString()) && !isNotificationMuted }.asLiveData()

    /**
     * asLiveData collects the repository flow only while this LiveData has active observers.
     */
    private val photoModeration = photoModerationRepository.photoModerationFlow.filterNotNull().asLiveData()

    private val photosDecisions = photoModerationRepository.photosDecisionFlow.filterNotNull().asLiveData()

    var isPhotoUploadedAfterRegistration = false


    /**
     * Refresh loop started by startInlineJob; its isActive flag decides whether a new start is
     * ignored.
     */
    private var inlineJob: Job? = null

    private val _inlineAdvertActions = MutableLiveData<InlineAdAction>()
    private val _noPhotoMotivatorActions = MutableLiveData<NoPhotoMotivatorAction>()
    private val _preloadAdvert = MutableLiveData<PreloadAdvertType>()

    /**
     * Computed once on first access. With tab navigation it allows six states, otherwise only
     * SEARCH and GAME, and later navigation type changes are not picked up.
     */
    val validAvatarStates by lazy {
        return@lazy if(NavigationConfigProvider.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs))
             mutableListOf(State.SEARCH, State.WWM, State.GAME, State.EVENTS, State.MESSENGER, State.MY_PROFILE)
        else
            mutableListOf(State.SEARCH, State.GAME)
    }

    /**
     * A one-shot pulse: emitRetryClicked sets it to true and then straight back to false.
     */
    private val retryClick: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    private val state = MutableLiveData<State>()
    /**
     * Tab shown before the latest setState call, captured from state.value at that moment.
     */
    private var lastState: State? = null
    private val popupsLiveData = MutableLiveData<PopupsShowState>();

    private val messagesCounter = countersRepository.messagesFlow.filterNotNull().asLiveData()

    private val wwmCounter = countersRepository.wwmFlow.filterNotNull().asLiveData()

    private val eventsCounter = countersRepository.eventsFlow.filterNotNull().asLiveData()


    private val loading = MutableLiveData<Boolean>()
    private val error = MutableLiveData<Boolean>()
    var isNeedShowTabAdvert = false
    private val _myUser = MutableLiveData<ApiResponse<JsonObject>>()
    private val myUserModelLiveData: MutableLiveData<ApiResponse<JsonObject>> = _myUser
    private var user: UserModelCurrent? = null
    fun getUser(): UserModelCurrent? {
        return user
    }

    fun setUser(user: UserModelCurrent?) {
        this.user = user
    }

    private var photoDecisionModel: PhotoDecisionModel? = null



    init {
        getMyUserInfo()
        // The first tab is GAME with tab navigation and SEARCH otherwise. Because postValue is
        // used, state.value stays null until the main thread delivers it.
        state.postValue(if(NavigationConfigProvider.isNavigationTypeIs(NavigationConfigProvider.NAVIGATION_TYPE.tabs)) State.GAME else State.SEARCH);
        notificationsRepository.connect()
        photoModerationRepository.connect()
        countersRepository.connect()
        checkShowPopupsShowStates()
    }

    fun getSearchString(): MutableLiveData<String?> {
        return searchString
    }

    fun getNotifications(): LiveData<kotlin.Pair<LocalNotificationView.State, SimpleUserModel>> {
        return notifications
    }

    fun getPhotoModeration(): LiveData<PhotoModerationModel> {
        return photoModeration
    }

    fun getPhotosDecisions(): LiveData<PhotoDecisionModel> {
        return photosDecisions
    }

    fun getInlineAdvertActions(): LiveData<InlineAdAction>{
        return _inlineAdvertActions
    }
    fun getNoPhotoMotivatorAction(): LiveData<NoPhotoMotivatorAction>{
        return _noPhotoMotivatorActions
    }

    fun getPreloadAdvert(): LiveData<PreloadAdvertType>{
        return _preloadAdvert
    }


    fun getInlineJob(): Job? {
        return inlineJob
    }

    fun setInlineJob(inlineJob: Job?) {
        this.inlineJob = inlineJob
    }

    fun handleNotification() {
        notificationsRepository.handleNotification()
    }

    fun handlePhotoModeration() {
        photoModerationRepository.handlePhotoModeration()
    }

    /**
     * Both writes run on the main thread in order, so active observers see true and then false. An
     * observer attached later only receives false.
     */
    fun emitRetryClicked() {
        viewModelScope.launch(Dispatchers.Main) {
            retryClick.value = true
            retryClick.value = false
        }
    }


    fun getRetryClick(): MutableLiveData<Boolean?> {
        return retryClick
    }

    fun setSearchStringText(str: String?) {
        _searchString.postValue(str)
    }

    fun getState(): MutableLiveData<State> {
        return state
    }

    fun getLastState(): State? {
        return lastState
    }

    fun setLastState(lastState: State?) {
        this.lastState = lastState
    }

    fun getPopupsLiveData(): LiveData<PopupsShowState>{
        return popupsLiveData;
    }
    fun getMessagesCounter(): LiveData<Int>{
        return messagesCounter
    }

    fun getWwmCounter(): LiveData<Int> {
        return wwmCounter
    }

    fun getEventsCounter(): LiveData<Int> {
        return eventsCounter
    }

    /**
     * lastState comes from state.value, which a pending post has not yet changed. If the state is
     * SEARCH and setState(GAME) and setState(WWM) run before delivery, lastState is SEARCH both
     * times and observers may only see WWM.
     */
    fun setState(s: State, showTabAdvert: Boolean = false){
        lastState = state.value
        state.postValue(s)
        isNeedShowTabAdvert = showTabAdvert
    }

    /**
     * postValue can be called from any thread; if several posts happen before delivery, only the
     * last value reaches observers.
     */
    fun setLoading(state: Boolean){
        loading.postValue(state)
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun setError(state: Boolean){
        error.postValue(state)
    }

    fun getError(): MutableLiveData<Boolean> {
        return error
    }

    fun getPhotoDecisionModel(): PhotoDecisionModel? {
        return photoDecisionModel
    }

    fun setPhotoDecisionModel(photoDecisionModel: PhotoDecisionModel?) {
        this.photoDecisionModel = photoDecisionModel
    }

    /**
     * Undoes the three connect calls made in init.
     */
    override fun onCleared(){
        super.onCleared()
        notificationsRepository.disconnect()
        countersRepository.disconnect()
        photoModerationRepository.disconnect()
    }

    fun getMyUserModelLiveData(): MutableLiveData<ApiResponse<JsonObject>> {
        return myUserModelLiveData
    }


    /**
     * Each emission of the repository flow is posted to _myUser from the IO dispatcher. Calling
     * this again starts another collector alongside the first, and both live until viewModelScope
     * is cancelled.
     */
    fun getMyUserInfo(){
        viewModelScope.launch(Dispatchers.IO) {
            myUserModelRepository.getMyUser().collect{
                _myUser.postValue(it)
            }
        }
    }

    fun resetPhotoDecision(){
        photoDecisionModel = null
    }

    /**
     * Commands posted through setInlineAction for the inline advert.
     */
    enum class InlineAdAction{
        SHOW,
        INIT,
        HIDE
    }
    enum class NoPhotoMotivatorAction{
        SHOW,
        HIDE
    }

    /**
     * Advert kinds posted through setPreloadAdvertByType for preloading.
     */
    enum class PreloadAdvertType{
        FULLSCREEN,
        CARDS,
        REWARDED,
        CHAT_EXIT,
        EMBBEDED
    }

    enum class State {
        SEARCH,
        MESSENGER,
        WWM,
        GAME,
        EVENTS,
        MY_PROFILE
    }

    /**
     * The config is read only once, at construction, so later changes to it are not reposted.
     */
    private fun checkShowPopupsShowStates(){
        var shouldShowFreeCoinsPopup = PaidChattersConfigProvider.shouldShowFreeCoinsPopup()
        popupsLiveData.postValue(PopupsShowState(shouldShowFreeCoinsPopup))
    }

     /**
      * Maps a tab to its name string, with GAME becoming "feed". The default argument uses the
      * current state value.
      */
     fun getTabName(state: State = this.state.value!!): String{
        return when(state){
            State.SEARCH -> "search"
            State.MESSENGER -> "messenger"
            State.WWM -> "wwm"
            State.GAME -> "feed"
            State.EVENTS -> "events"
            State.MY_PROFILE -> "my_profile"
        }
    }

    fun startInlineJob(refreshTime:Long, inlineLoader: () -> Unit){
        // A second call while the loop is running is ignored, including its refreshTime and
        // loader.
        if(inlineJob?.isActive == true) return
        // Runs in viewModelScope, so onCleared stops it, as do stopInlineJob and
        // cancelling the returned Job. The loader runs on the main thread at once, then every
        // refreshTime milliseconds.
        inlineJob = viewModelScope.launch(Dispatchers.IO) {
            // delay is cancellable, so cancelling the job ends the loop while it waits; isActive
            // ends it between iterations.
            while (isActive){
                // The loader always runs on the main thread, while the waiting happens on IO.
                withContext(Dispatchers.Main){
                    inlineLoader.invoke()
                }
                delay(refreshTime)
            }
        }
    }

    fun stopInlineJob() {
        // The Job reference is kept after cancelling, but its isActive becomes false, so
        // startInlineJob can launch a new loop.
        inlineJob?.cancel()
    }

    /**
     * Posted rather than set, so this can be called off the main thread. Rapid repeated actions
     * may merge into the last one.
     */
    fun setInlineAction(action: InlineAdAction){
        _inlineAdvertActions.postValue(action)
    }
    fun setNoPhotoMotivatorAction(action: NoPhotoMotivatorAction){
        _noPhotoMotivatorActions.postValue(action)
    }
    /**
     * Like the other setters, several types posted before delivery collapse to the last one.
     */
    fun setPreloadAdvertByType(type: PreloadAdvertType){
        _preloadAdvert.postValue(type)
    }

}
