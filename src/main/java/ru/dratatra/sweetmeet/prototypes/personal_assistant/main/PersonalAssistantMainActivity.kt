/*
 * Hosts a three-tab screen (feed, assistant chat, own profile) whose selected tab is held by the
 * view model. Tab clicks and launch extras call viewModel.setState, and the state observer runs
 * the private setState, which recolors the tabs, swaps the fragment in main_content and sends
 * statistics. Photo moderation and photo decision events make the view model reload the user. Each
 * user result is stored in viewModel.user and then used to apply any pending photo decision. Photo
 * picking goes through MultipickerWrapper, whose static listener is invoked and cleared by
 * onCompleted or cleared by onCancelled.
 */
package ru.dratatra.sweetmeet.prototypes.personal_assistant.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import com.sylerex.photopicker.activity.ImagePickerActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.UploadPhotoActivity
import ru.dratatra.sweetmeet.activity.VipStatusActivity
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.data.websocket.PhotoDecisionModel
import ru.dratatra.sweetmeet.data.websocket.PhotoModerationModel
import ru.dratatra.sweetmeet.databinding.ActivityPersonalAssistantMainBinding
import ru.dratatra.sweetmeet.fragment.profile.ModernMyProfileFragment
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.models.Photo
import ru.dratatra.sweetmeet.models.user.UserModelCurrent
import ru.dratatra.sweetmeet.prototypes.base.repository.NotificationsRepository
import ru.dratatra.sweetmeet.prototypes.base.repository.PhotoModerationRepository
import ru.dratatra.sweetmeet.prototypes.base.repository.UserRepository
import ru.dratatra.sweetmeet.prototypes.base.utils.observeApiResponse
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.CountersRepository
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.ChatFragment
import ru.dratatra.sweetmeet.prototypes.personal_assistant.feed.FeedFragment
import ru.dratatra.sweetmeet.utils.MultipickerWrapper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.OnLocationCallback
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.referrer.ReferrerFragment
import ru.dratatra.sweetmeet.utils.referrer.startActivityWithReferrer
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.widget.CustomProgressDialog

/**
 * Intent extra key naming the screen to open on launch. onCreate handles the values feed,
 * assistant, chat_with_user, profile and my_profile, and reads the key through a literal string
 * equal to this value.
 */
const val PERSONAL_ASSISTANT_MAIN_ACTIVITY_SCREENTYPE =
    "PERSONAL_ASSISTANT_MAIN_ACTIVITY_SCREENTYPE"

/**
 * Intent extra key holding a user id, read only for the chat_with_user and profile screen types.
 */
const val PERSONAL_ASSISTANT_MAIN_ACTIVITY_USER_ID =
    "PERSONAL_ASSISTANT_MAIN_ACTIVITY_USER_ID"

/**
 * Also serves as the image picker activity and location callback; the picker results arrive
 * through onCompleted and onCancelled.
 */
class PersonalAssistantMainActivity : ImagePickerActivity(), OnLocationCallback, OnFileSelectedListener {
    /**
     * The view model is built through createVM with four fresh repositories; the notifications
     * repository gets a fixed key string.
     */
    private val viewModel: PersonalAssistantViewModel by viewModels {
        createVM(
            PersonalAssistantViewModel(
                UserRepository(),
                NotificationsRepository("PERSONAL_ASSISTANT_MESSAGING_LOCAL_NOTIFICATIONS_MAIN"),
                PhotoModerationRepository(),
                CountersRepository()
            )
        )
    }

    private val binding by lazy { ActivityPersonalAssistantMainBinding.inflate(layoutInflater) }
    /**
     * setState shifts the old current value into previous before recording the new state, so
     * previous is null until the second tab change.
     */
    private var previous: PersonalAssistantViewModel.State? = null
    private var current: PersonalAssistantViewModel.State? = null
    /**
     * At most one dialog is referenced here; showProgress hides the existing one before creating a
     * new one.
     */
    private var progressDialog: CustomProgressDialog? = null

    companion object {
        /**
         * Extra naming an extra screen to open over this one: "upload_photo" or "vip". Any other
         * value opens nothing but is still removed.
         */
        val INTENT_OPEN_ADDITIONAL_SCREEN = "intent_open_additional_screen"
        /**
         * Boolean extra copied into the view model on create; it is false when absent.
         */
        val INTENT_UPLOAD_PHOTO_DONE = "intent_upload_photo_done"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The light or dark status bar style comes from a boolean resource, so it can differ per
        // resource configuration.
        BaseUtils.setStatusBarElementColor(window.decorView, resources.getBoolean(R.bool.window_light_status_bar))

        viewInit()
        requestPushNotificationsPermission()
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "PERSONAL_ASSISTANT_MAIN_ACTIVITY",
            "on_start"
        )


        // Each extra group below is read once and then removed from this intent object, so later
        // reads of the same intent do not handle it again.
        if (intent != null) {
            val isPhotoUploadedAfterRegistration = intent.getBooleanExtra(INTENT_UPLOAD_PHOTO_DONE, false)
            viewModel.isPhotoUploadedAfterRegistration = isPhotoUploadedAfterRegistration
        }

        if (intent != null) {
            // The tab states go through the view model, so the state observer performs the actual
            // fragment switch.
            intent.getStringExtra("PERSONAL_ASSISTANT_MAIN_ACTIVITY_SCREENTYPE")?.let {
                when (it) {
                    "feed" -> {
                        viewModel.setState(PersonalAssistantViewModel.State.FEED)
                    }

                    "assistant" -> {
                        viewModel.setState(PersonalAssistantViewModel.State.ASSISTANT)
                    }

                    "chat_with_user" -> {
                        // Without the user id extra nothing is opened; the same holds for the
                        // profile branch.
                        intent.getStringExtra("PERSONAL_ASSISTANT_MAIN_ACTIVITY_USER_ID")?.let {
                            openChat(it)
                        }
                    }

                    "profile" -> {
                        intent.getStringExtra("PERSONAL_ASSISTANT_MAIN_ACTIVITY_USER_ID")?.let {
                            navigateToProfile(it)
                        }
                    }

                    "my_profile" -> {
                        viewModel.setState(PersonalAssistantViewModel.State.MY_PROFILE)
                    }
                }
                // Both extras are removed whenever a screen type was present, even for unknown
                // values.
                intent.removeExtra(PERSONAL_ASSISTANT_MAIN_ACTIVITY_SCREENTYPE)
                intent.removeExtra(PERSONAL_ASSISTANT_MAIN_ACTIVITY_USER_ID)
            }
        }

        if (intent != null) {
            val intentAction = intent.getStringExtra(INTENT_OPEN_ADDITIONAL_SCREEN)
            if (intentAction != null) {
                if (intentAction == "upload_photo") {
                    startActivityWithReferrer(Intent(
                            this,
                            UploadPhotoActivity::class.java
                        )
                    )
                } else if (intentAction == "vip") {
                    startActivityWithReferrer(Intent(
                            this,
                            VipStatusActivity::class.java
                        )
                    )
                }

                intent.removeExtra(INTENT_OPEN_ADDITIONAL_SCREEN)
            }
        }

        // The callback is enabled and its handler is empty, so system back presses are consumed
        // and do not close this activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            })

    }

    private fun navigateToProfile(id: String) {
        val intent = Intent(this, ProfileActivity::class.java)
        // The profile is opened with "push" as its source, whichever extra led here.
        intent.putExtra("ProfileActivity.PARAM_USER_ID", id)
        intent.putExtra("source", "push")
        startActivityWithReferrer(intent)
    }

    /**
     * Lets callers switch tabs through the view model, so the same observer path and statistics
     * run as for a tab click.
     */
    fun navigateToTab(state: PersonalAssistantViewModel.State) {
        viewModel.setState(state)
    }

    private fun requestPushNotificationsPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU); on older
        // versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), 101
                )
            }
        }
    }

    /**
     * The popup container is always cleared first. If the user is not loaded yet, it stays
     * cleared. Otherwise it is shown only when the user has no avatar.
     */
    private fun checkUserAvatarForPopup() {
        removeHasNoPhotoPopup()
        viewModel.user?.let {
            if (it.hasAvatar()) {
                removeHasNoPhotoPopup()
            } else {
                showHasNoPhotoPopup()
            }
        }
    }

    private fun showHasNoPhotoPopup() {
    }

    private fun removeHasNoPhotoPopup() {
        // Removes every child view of the notification container, whatever was added there.
        binding.personalAssistantNotificationView.removeAllViews()
    }

    private fun handleApprovePhoto() {
        removeHasNoPhotoPopup()
    }

    private fun handleDeclinePhoto(photos: List<Photo>) {
        val user = viewModel.user
        // The popup is considered only when the user is loaded and still has no avatar after the
        // decline.
        if (user != null && !user.hasAvatar()) {
            showHasNoPhotoPopup()
        }
    }

    /**
     * A null decision or any state besides Approved and Declined does nothing. The user-info
     * observer calls this on every result, so each handled decision is reset through the view
     * model after use.
     */
    private fun handlePhotoDecision(decision: PhotoDecisionModel?) {
        when (decision?.state) {
            PhotoDecisionModel.PhotoState.Approved -> {
                handleApprovePhoto()
                viewModel.resetPhotoDecision()
            }

            PhotoDecisionModel.PhotoState.Declined -> {
                // A Declined decision without a rejected list skips the popup check but is still
                // reset.
                decision.rejected?.let { handleDeclinePhoto(it) }
                viewModel.resetPhotoDecision()
            }

            else -> {}
        }
    }

    /**
     * Maps a state to its tab icon and tints it with the resolved color resource.
     */
    private fun setTabColorFilter(state: PersonalAssistantViewModel.State, @ColorRes res: Int) {
        when (state) {
            PersonalAssistantViewModel.State.FEED -> {
                binding.feedTab.setColorFilter(ContextCompat.getColor(this, res))
            }
            PersonalAssistantViewModel.State.MY_PROFILE -> {
                binding.myProfileTab.setColorFilter(ContextCompat.getColor(this, res))
            }
            PersonalAssistantViewModel.State.ASSISTANT -> {
                binding.assistantTab.setColorFilter(ContextCompat.getColor(this, res))
            }
        }
    }

    private fun setState(state: PersonalAssistantViewModel.State, place: String? = null) {
        previous = current
        current = state
        // All three tabs are reset to grey before the chosen one is tinted gold. For example,
        // switching to ASSISTANT greys feed, assistant and profile, then turns assistant gold.
        setTabColorFilter(PersonalAssistantViewModel.State.FEED, R.color.luxury_grey)
        setTabColorFilter(PersonalAssistantViewModel.State.ASSISTANT, R.color.luxury_grey)
        setTabColorFilter(PersonalAssistantViewModel.State.MY_PROFILE, R.color.luxury_grey)
        setTabColorFilter(state, R.color.luxury_gold)

        // A new fragment instance is created on every call, so a tab's fragment does not keep its
        // state across switches.
        val newFragment: ReferrerFragment = when (state) {
            PersonalAssistantViewModel.State.FEED -> {
                FeedFragment()
            }
            PersonalAssistantViewModel.State.ASSISTANT -> {
                ChatFragment()
            }
            PersonalAssistantViewModel.State.MY_PROFILE -> {
                ModernMyProfileFragment.newInstance(false)
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.main_content, newFragment, null)
        // commit schedules the replacement rather than running it immediately.
        transaction.commit()

        // getTabName() with no argument supplies the tab name; the same name also fills the
        // "place" of the tab_menu click event below.
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "PERSONAL_ASSISTANT_MAIN_ACTIVITY",
            "on_tab_click",
            hashMapOf(
                "tab_name" to viewModel.getTabName()
            )
        )

        Statistic.getInstance().incrementEvent(
            hashMapOf(
                "name" to "click",
                "target" to "tab_menu",
                "place" to viewModel.getTabName()
            )
        )

        // The navigation event is sent only when the view model has a lastState; it gets the
        // current tab name and that last tab's name.
        viewModel.lastState?.let {
            BIDashboardEvents().sendApNavigate(viewModel.getTabName(), viewModel.getTabName(it))
        }

        // Re-runs the avatar check after every tab change.
        checkUserAvatarForPopup()
    }

    private fun setupTabInteractions() {
        // A tab click records a "menu" click event here, and the resulting setState records a
        // separate "tab_menu" event.
        binding.feedTab.setOnClickListener {
            viewModel.setState(PersonalAssistantViewModel.State.FEED)
            sendTabAnalytics("feed")
        }

        binding.myProfileTab.setOnClickListener {
            viewModel.setState(PersonalAssistantViewModel.State.MY_PROFILE)
            sendTabAnalytics("my_profile")
        }

        binding.assistantTab.setOnClickListener {
            viewModel.setState(PersonalAssistantViewModel.State.ASSISTANT)
            sendTabAnalytics("assistant")
        }
    }

    private fun sendTabAnalytics(name: String) {
        val params = HashMap<String, String>().apply {
            put("name", "click")
            put("target", "menu")
            put("place", name)
        }
        Statistic.getInstance().incrementEvent(params)
    }

    /**
     * Does nothing once the activity is finishing or destroyed, so no dialog is attached to a dead
     * window.
     */
    private fun showProgress(message: String = getString(R.string.loading)) {
        if (!isDestroyed && !isFinishing) {
            hideProgress()
            progressDialog = CustomProgressDialog(this, message)
            progressDialog?.show()
        }
    }

    /**
     * The reference is cleared only when the dialog is showing; a dialog that is not showing stays
     * referenced until showProgress replaces it.
     */
    fun hideProgress() {
        if (!isDestroyed && !isFinishing) {
            progressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    progressDialog = null
                }
            }
        }
    }

    private fun startUploadPhoto(view: View) {
        Statistic.getInstance().increment(1017)
        StatisticsManager.getInstance()
            .send("PERSONAL_ASSISTANT_MAIN_ACTIVITY", "helper_upload_photo_box_open_dialog")
        MultipickerWrapper.goToPickPhotoActivity(
            this, object : OnFileSelectedListener {
                override fun onFilesSelected(files: MutableList<Uri>?) {
                    // A null or empty selection does nothing, and the no-photo popup stays as it
                    // was.
                    if (!files.isNullOrEmpty()) {
                        removeHasNoPhotoPopup()
                        val user = viewModel.user
                        // The photo becomes the avatar when the user has none or is not loaded
                        // yet: a null user gives !(false), which is true.
                        val shouldSetAvatar = !(user?.hasAvatar() ?: false)
                        val source = viewModel.getTabName(viewModel.state.value!!)
                        // Only the first selected file is uploaded. Each emission of the upload
                        // flow triggers a user reload, and the flow runs in the lifecycle scope,
                        // so it is cancelled when the activity is destroyed.
                        PhotoManager.getInstance()
                            .uploadPhoto(files[0], null, shouldSetAvatar, hashMapOf("source" to source))
                            .map { viewModel.getMyUserInfo() }
                            .launchIn(lifecycle.coroutineScope)


                    }
                }
            },
            1
        )
    }

    /**
     * Drops the static picker listener so a later picker result cannot reach this selection.
     */
    override fun onCancelled(flag: Boolean) {
        if (null != MultipickerWrapper.mListener) {
            MultipickerWrapper.mListener = null
        }
    }

    /**
     * An empty result leaves the listener registered. A non-empty one is delivered once, as a
     * copied list, and then the listener is cleared.
     */
    override fun onCompleted(files: List<Uri>, flag: Boolean) {
        var filesList = ArrayList<Uri>()
        for (file in files) {
            filesList.add(file)
        }
        if (files.isNotEmpty()) {
            if (null != MultipickerWrapper.mListener) {
                MultipickerWrapper.mListener!!.onFilesSelected(filesList)
                MultipickerWrapper.mListener = null
            }
        }
    }


    private fun viewInit() {
        setupTabInteractions()

        binding.requestError.buttonRetry.setOnClickListener {
            viewModel.emitRetryClicked()
        }

        // Each successful user result replaces viewModel.user before the pending photo decision is
        // applied, so the decision is checked against fresh avatar data.
        observeApiResponse(viewModel.myUserModelLiveData) { result ->
            viewModel.user = UserModelCurrent(result)
            handlePhotoDecision(viewModel.photoDecisionModel)
        }

        // A new decision is stored first and then a user reload is requested; the decision is
        // applied when that reload's result arrives.
        viewModel.photosDecisions.observe(this) {
            viewModel.photoDecisionModel = it
            viewModel.getMyUserInfo()
        }

        viewModel.loading.observe(this) {
            binding.loader.isVisible = it
        }

        viewModel.error.observe(this) {
            binding.requestError.root.isVisible = it
        }

        // LiveData also redelivers the latest state when the observer becomes active again, which
        // reruns setState and recreates that tab's fragment.
        viewModel.state.observe(this) {
            setState(it)
        }

        binding.localNotification.activity = this

        viewModel.notifications.observe(this) {
            // When no state has been set yet, the notification is shown under the FEED tab name.
            binding.localNotification.show(viewModel.getTabName(viewModel.state.value ?: PersonalAssistantViewModel.State.FEED), it)
            viewModel.handleNotification()
        }

        // Only Update events reload the user, but every moderation event is marked handled
        // afterwards.
        viewModel.photoModeration.observe(this) {
            when (it.state) {
                PhotoModerationModel.State.Update -> {
                    viewModel.getMyUserInfo()
                }
                else -> {}
            }
            viewModel.handlePhotoModeration()
        }

        // The badge shows only for positive counts; its text is set even when hidden. Feed
        // messages and assistant messages use separate counters.
        viewModel.assistantCounter.observe(this) { count ->
            setTabCounter(PersonalAssistantViewModel.State.ASSISTANT, count > 0, count)
        }

        viewModel.messagesCounter.observe(this) { count ->
            setTabCounter(PersonalAssistantViewModel.State.FEED, count > 0, count)
        }
    }

    /**
     * MY_PROFILE has no badge, so that branch leaves the views unchanged.
     */
    private fun setTabCounter(state: PersonalAssistantViewModel.State, isVisible: Boolean, count: Int) {
        when (state) {
            PersonalAssistantViewModel.State.FEED -> {
                binding.tvFeedCounter.isVisible = isVisible
                binding.tvFeedCounter.text = count.toString()
            }
            PersonalAssistantViewModel.State.ASSISTANT -> {
                binding.tvAssistantCounter.isVisible = isVisible
                binding.tvAssistantCounter.text = count.toString()
            }
            PersonalAssistantViewModel.State.MY_PROFILE -> {
            }
        }
    }

    /**
     * Required by OnLocationCallback; receiving a location has no effect on this screen.
     */
    override fun onLocationReceived() {
    }

    fun openChat(userId: String) {}
}
