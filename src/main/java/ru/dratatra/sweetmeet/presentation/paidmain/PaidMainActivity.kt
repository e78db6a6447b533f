/*
 * Hosts a four-tab screen (search, messenger, WWM, feed) inside one activity, with the selected
 * tab held as state in PaidMainViewModel. Tab clicks and launch-intent extras only call
 * viewModel.setState. The state observer then swaps the fragment in main_content, recolours the
 * tab icons, sets the title, avatar and search visibility, and sends analytics. The user-info
 * response drives the toolbar avatar, the no-photo upload popup and any pending photo decision.
 * Photo decisions and moderation updates trigger a user refetch. Photo picking returns through a
 * static listener on MultipickerWrapper, which onCompleted and onCancelled consume and then clear.
 */
package ru.dratatra.sweetmeet.presentation.paidmain

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.sylerex.photopicker.activity.ImagePickerActivity
import java.util.ArrayList
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.activity.AvatarModerationActivity
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.data.websocket.PhotoDecisionModel
import ru.dratatra.sweetmeet.data.websocket.PhotoModerationModel
import ru.dratatra.sweetmeet.databinding.ActivityPaidGameBinding
import ru.dratatra.sweetmeet.databinding.FragmentModernGameHelperUploadAvatarBinding
import ru.dratatra.sweetmeet.fragment.dialog.PopupStartCoinsPack
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.models.Photo
import ru.dratatra.sweetmeet.models.user.UserModelCurrent
import ru.dratatra.sweetmeet.presentation.conversations.ExtConversationsFragment
import ru.dratatra.sweetmeet.presentation.game.GameFragment
import ru.dratatra.sweetmeet.presentation.repository.CountersRepository
import ru.dratatra.sweetmeet.presentation.repository.NotificationsRepository
import ru.dratatra.sweetmeet.presentation.repository.PhotoModerationRepository
import ru.dratatra.sweetmeet.presentation.repository.UserRepository
import ru.dratatra.sweetmeet.presentation.search.SearchFragment
import ru.dratatra.sweetmeet.presentation.utils.createVM
import ru.dratatra.sweetmeet.presentation.utils.observeApiResponse
import ru.dratatra.sweetmeet.presentation.wwm.WWMFragment
import ru.dratatra.sweetmeet.utils.LocationUtils
import ru.dratatra.sweetmeet.utils.MultipickerWrapper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.OnLocationCallback
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.Utils
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.MetricaManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable

class PaidMainActivity : ImagePickerActivity(), OnLocationCallback, OnFileSelectedListener {
    private var searchItem: MenuItem? = null

    /**
     * Built on first access through createVM, so the repositories below are created once per
     * ViewModel rather than once per activity instance.
     */
    private val viewModel: PaidMainViewModel by viewModels {
        createVM(
            PaidMainViewModel(
                UserRepository(),
                NotificationsRepository("PAID_MESSAGING_LOCAL_NOTIFICATIONS_MAIN"),
                CountersRepository(),
                PhotoModerationRepository()
            )
        )
    }
    /**
     * Inflated on first access. onCreate's setContentView is the first use, so every later access
     * reaches the same attached view tree.
     */
    private val bindingDelegate = lazy { ActivityPaidGameBinding.inflate(layoutInflater) }
    private val binding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewInit, because the listeners and observers set up there attach to
        // views in this tree.
        setContentView(binding.root)

        // Makes paidToolbar the action bar, so the menu inflated in onCreateOptionsMenu, including
        // the search item, appears in it.
        setSupportActionBar(binding.paidToolbar)

        Utils.setStatusBarElementColor(
            window.decorView,
            resources.getBoolean(R.bool.window_light_status_bar)
        )

        viewInit()
        requestPushNotificationsPermission()

        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "PAID_MAIN_ACTIVITY",
            "on_start"
        )

        // Open the screen requested by the launching intent
        intent?.apply {
            // "profile" opens ProfileActivity without changing the tab. "search" only selects the
            // search tab. "messenger" opens the chat when a user id is present and then selects
            // the messenger tab. Any other value changes nothing, but the extras are still cleared
            // below.
            getStringExtra("PAID_MAIN_ACTIVITY_SCREENTYPE")?.let { screenType ->
                when (screenType) {
                    "profile" -> getStringExtra("ModernChatFragment.PARAM_USER_ID")?.let {
                        navigateToProfile(it)
                    }

                    "search" -> viewModel.setState(PaidMainViewModel.State.SEARCH)
                    "messenger" -> {
                        getStringExtra("ModernChatFragment.PARAM_USER_ID")?.let {
                            // open_keyboard defaults to false when the extra is absent.
                            openChat(it, getBooleanExtra("open_keyboard", false))
                        }
                        // The tab is set after the chat is started, so the conversations list is
                        // the screen under the chat when it closes.
                        viewModel.setState(PaidMainViewModel.State.MESSENGER)
                    }
                }

                extras?.clear()
                // The activity keeps its launching intent across recreation, so removing the key
                // stops the same screen from being opened again.
                removeExtra("PAID_MAIN_ACTIVITY_SCREENTYPE")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Location is checked on every resume with this activity as the callback;
        // onLocationReceived does nothing with the result.
        LocationUtils.getInstance().checkLocation(this, this)
    }

    private fun viewInit() {
        // Each tab click only sets state. The state observer, through setState, does all the UI
        // work, so a click and a programmatic navigateToTab behave the same.
        binding.mainBnv.paidGameSearchTab.setOnClickListener {
            viewModel.setState(PaidMainViewModel.State.SEARCH)
        }
        binding.mainBnv.paidGameMessengerTab.setOnClickListener {
            viewModel.setState(
                PaidMainViewModel.State.MESSENGER
            )
        }
        binding.mainBnv.paidGameWwmTab.setOnClickListener {
            viewModel.setState(PaidMainViewModel.State.WWM)
        }
        binding.mainBnv.paidGameFeedTab.setOnClickListener {
            viewModel.setState(
                PaidMainViewModel.State.GAME
            )
        }
        binding.paidMyProfile.setOnClickListener { handleMyProfileClick() }
        binding.requestError.buttonRetry.setOnClickListener { viewModel.emitRetryClicked() }

        // Runs for each successful user response. It first stores the user on the ViewModel,
        // because enableAvatar, checkUserAvatarForPopup and handleDeclinePhoto all read
        // viewModel.user.
        observeApiResponse(viewModel.myUserModelLiveData) {
            viewModel.user = UserModelCurrent(it)

            // Holds the default Drawable, not a URL. It is loaded when the avatar is neither
            // accepted nor on moderation.
            val url = ContextCompat.getDrawable(this, R.drawable.ic_my_profile_default)
            val isOnModeration = viewModel.user?.isAvatarOnModeration == true
            val isAccepted = viewModel.user?.isAvatarAccepted == true

            // The real avatarUrl is shown when accepted or on moderation. For example,
            // onModeration=true and accepted=false still loads avatarUrl; both false loads the
            // default icon.
            Glide.with(this)
                .load(if (isAccepted || isOnModeration) viewModel.user?.avatarUrl else url)
                .placeholder(R.drawable.ic_my_profile_default)
                .into(binding.paidMyProfile)

            checkUserAvatarForPopup()
            enableAvatar()
            handlePhotoDecision(viewModel.photoDecisionModel)
        }

        // The decision is kept on the ViewModel and the user is refetched; the actual handling
        // waits for the user response above.
        viewModel.photosDecisions.observe(this) {
            viewModel.photoDecisionModel = it
            viewModel.getMyUserInfo()
        }
        viewModel.loading.observe(this) { binding.paidLoader.isVisible = it }
        viewModel.error.observe(this) { binding.requestError.root.isVisible = it }
        viewModel.state.observe(this) { setState(it) }
        viewModel.wwmCounter.observe(this) {
            // The badge is hidden for zero or below, so a count of 0 never shows as "0".
            binding.mainBnv.tvWWMCounter.isVisible = it > 0
            binding.mainBnv.tvWWMCounter.text = it.toString()
        }
        viewModel.messagesCounter.observe(this) {
            binding.mainBnv.tvMessagesCounter.isVisible = it > 0
            binding.mainBnv.tvMessagesCounter.text = it.toString()
        }
        viewModel.popupsLiveData.observe(this) {
            if (it.needToShowCoinsStarterPack) {
                showCoinsStartPackPopup()
            }
        }

        binding.localNotification.setActivity(this)
        // The banner is tagged with the current tab name, falling back to "search" when no state
        // has been set yet. handleNotification is called after every shown notification.
        viewModel.notifications.observe(this) { notification ->
            binding.localNotification.show(
                getTabName(viewModel.state.value ?: PaidMainViewModel.State.SEARCH),
                notification
            )
            viewModel.handleNotification()
        }

        viewModel.photoModeration.observe(this) {
            // Only Update refetches the user, but every emission is passed to
            // handlePhotoModeration.
            if (it.state == PhotoModerationModel.State.Update) {
                viewModel.getMyUserInfo()
            }

            viewModel.handlePhotoModeration()
        }
    }

    /**
     * All four icons are reset to white first and then only the selected one is tinted red, so
     * exactly one tab is highlighted.
     */
    private fun setState(state: PaidMainViewModel.State) {
        with(binding) {
            mainBnv.paidGameMessengerTab.setColorFilter(
                ContextCompat.getColor(
                    this@PaidMainActivity,
                    R.color.sm_absolute_white
                )
            )
            mainBnv.paidGameWwmTab.setColorFilter(
                ContextCompat.getColor(
                    this@PaidMainActivity,
                    R.color.sm_absolute_white
                )
            )
            mainBnv.paidGameFeedTab.setColorFilter(
                ContextCompat.getColor(
                    this@PaidMainActivity,
                    R.color.sm_absolute_white
                )
            )
            mainBnv.paidGameSearchTab.setColorFilter(
                ContextCompat.getColor(
                    this@PaidMainActivity,
                    R.color.sm_absolute_white
                )
            )
        }

        // These defaults are always overwritten, because the when below covers all four states.
        var fragment: Fragment = SearchFragment()
        var title = getString(R.string.menu_search)

        when (state) {
            PaidMainViewModel.State.SEARCH -> {
                binding.mainBnv.paidGameSearchTab.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.interface_red
                    )
                )
                fragment = SearchFragment()
                title = getString(R.string.menu_search)
            }

            PaidMainViewModel.State.MESSENGER -> {
                binding.mainBnv.paidGameMessengerTab.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.interface_red
                    )
                )
                fragment = ExtConversationsFragment()
                title = getString(R.string.conversations_modern_toolbar_title)
            }

            PaidMainViewModel.State.WWM -> {
                binding.mainBnv.paidGameWwmTab.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.interface_red
                    )
                )
                fragment = WWMFragment()
                title = getString(R.string.title_fragment_they_want_to_meet_you)
            }

            PaidMainViewModel.State.GAME -> {
                binding.mainBnv.paidGameFeedTab.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.interface_red
                    )
                )
                fragment = GameFragment()
                title = getString(R.string.app_name)
            }
        }

        // Expanding the search action hides this container, so it is shown again on every tab
        // switch.
        if (binding.toolbarTitleContainer.visibility != View.VISIBLE) {
            binding.toolbarTitleContainer.visibility = View.VISIBLE
        }

        binding.tvTitle.text = title

        // Both helpers read viewModel.state.value rather than the argument. Called from the state
        // observer, that value already equals state.
        enableAvatar()
        enableSearchView()

        // A new fragment instance replaces the current one on every state emission, even when the
        // same tab is selected again.
        supportFragmentManager.beginTransaction().replace(R.id.main_content, fragment).commit()

        MetricaManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.YA_METRICS,
            "PAID_MAIN_ACTIVITY",
            "on_tab_click",
            hashMapOf("tab_name" to getTabName(state))
        )
        Statistic.getInstance().incrementEvent(
            hashMapOf(
                "name" to "click",
                "target" to "tab_menu",
                "place" to getTabName(state)
            )
        )

        // The navigation event is sent only when a previous state exists, with the new tab name
        // first and the previous one second.
        viewModel.lastState?.let { lastState ->
            BIDashboardEvents().sendApNavigate(
                getTabName(state),
                getTabName(lastState)
            )
        }

        // Re-evaluated here because the no-photo popup is shown only on some tabs.
        checkUserAvatarForPopup()
    }

    /**
     * GAME maps to "feed". These strings are used for analytics, notification banners and the
     * upload source tag.
     */
    private fun getTabName(state: PaidMainViewModel.State): String {
        return when (state) {
            PaidMainViewModel.State.SEARCH -> "search"
            PaidMainViewModel.State.MESSENGER -> "messenger"
            PaidMainViewModel.State.WWM -> "wwm"
            PaidMainViewModel.State.GAME -> "feed"
        }
    }

    /**
     * Visible only when the user is loaded and the tab is SEARCH or GAME; for example, MESSENGER
     * with a loaded user hides it.
     */
    private fun enableAvatar() {
        with(binding.paidMyProfile) {
            isVisible = viewModel.user != null &&
                    (viewModel.state.value == PaidMainViewModel.State.SEARCH || viewModel.state.value == PaidMainViewModel.State.GAME)
        }
    }

    /**
     * searchItem is null until the menu is created, so this does nothing before
     * onCreateOptionsMenu. The item is visible only on MESSENGER and is collapsed on every switch.
     */
    private fun enableSearchView() {
        searchItem?.apply {
            isVisible = viewModel.state.value == PaidMainViewModel.State.MESSENGER
            collapseActionView()
        }
    }

    /**
     * Null means no pending decision. Declined and Approved are reset after handling, so a later
     * user refetch does not replay them; other states are left pending.
     */
    private fun handlePhotoDecision(decision: PhotoDecisionModel?) {
        decision ?: return
        when (decision.state) {
            PhotoDecisionModel.PhotoState.Declined -> {
                handleDeclinePhoto(decision.rejected!!)
                viewModel.resetPhotoDecision()
            }

            PhotoDecisionModel.PhotoState.Approved -> {
                handleApprovePhoto()
                viewModel.resetPhotoDecision()
            }

            else -> {}
        }
    }

    private fun handleMyProfileClick() {
        startActivity(Intent(this, MyProfileActivity::class.java))
    }

    /**
     * The container is emptied first, so repeated calls never stack popups. With no user loaded,
     * nothing is shown.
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
        // Only SEARCH and GAME show the popup; a fresh view is inflated for each call.
        if (viewModel.state.value == PaidMainViewModel.State.SEARCH || viewModel.state.value == PaidMainViewModel.State.GAME) {
            val binding: FragmentModernGameHelperUploadAvatarBinding by lazy {
                FragmentModernGameHelperUploadAvatarBinding.inflate(layoutInflater)
            }
            binding.buttonUpload.setOnClickListener { startUploadPhoto(it) }
            this.binding.paidPopupsNotificationView.addView(binding.root)
        }

    }

    private fun removeHasNoPhotoPopup() {
        // Removes every child of the container, not just the upload popup.
        this.binding.paidPopupsNotificationView.removeAllViews()
    }

    private fun startUploadPhoto(view: View?) {
        Statistic.getInstance().increment(1017)
        MetricaManager.getInstance().send(
            "PAID_MAIN_ACTIVITY",
            "helper_upload_photo_box_open_dialog"
        )
        // The listener is stored by MultipickerWrapper and called back from onCompleted with the
        // picked uris.
        MultipickerWrapper.goToPickPhotoActivity(
            this,
            object : OnFileSelectedListener {
                override fun onFilesSelected(files: MutableList<Uri>?) {
                    if (files?.isNotEmpty() == true) {
                        // Only the first picked uri is uploaded. The third argument is true when
                        // the user has no avatar yet, and the upload is tagged with the current
                        // tab name as its source.
                        removeHasNoPhotoPopup()
                        val hasAvatar = viewModel.user?.hasAvatar() == true
                        val observable = PhotoManager.getInstance().uploadPhoto(
                            files[0],
                            null,
                            !hasAvatar,
                            hashMapOf("source" to getTabName(viewModel.state.value!!))
                        )
                        // A successful upload refetches the user so the avatar and popup update;
                        // errors are ignored.
                        observable.subscribe({ viewModel.getMyUserInfo() }, {})
                    }
                }
            },
            1
        )
    }

    private fun showCoinsStartPackPopup() {
        PopupStartCoinsPack.newInstance()
            .show(
                supportFragmentManager,
                PopupStartCoinsPack::class.java.canonicalName
            )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_paid_activity, menu)

        val searchActionView = menu.findItem(R.id.action_search)
        // Cached so enableSearchView can toggle and collapse the item on later tab switches.
        searchItem = searchActionView
        val searchView = searchActionView.actionView as SearchView
        searchView.findViewById<EditText>(R.id.search_src_text).apply {
            hint = getString(R.string.menu_search)
            setHintTextColor(Color.LTGRAY)
            setTextColor(Color.WHITE)
        }

        // Shown on the MESSENGER tab alone, as enableSearchView does: the tab may have been set
        // before this menu was made.
        searchItem?.isVisible = viewModel.state.value == PaidMainViewModel.State.MESSENGER
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Every text change is forwarded to the ViewModel. Submit is consumed without
                // doing anything more.
                viewModel.setSearchStringText(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }
        })

        searchView.setOnCloseListener {
            // Closing clears the filter with null. Returning false lets SearchView run its default
            // close behaviour.
            viewModel.setSearchStringText(null)
            false
        }

        searchItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(p0: MenuItem): Boolean {
                // The title container is hidden while the search field is expanded and shown again
                // on collapse; setState also restores it.
                binding.toolbarTitleContainer.visibility = View.GONE
                return true
            }

            override fun onMenuItemActionCollapse(p0: MenuItem): Boolean {
                binding.toolbarTitleContainer.visibility = View.VISIBLE
                return true
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Lets code outside this class switch tabs through the same state path as the tab clicks.
     */
    fun navigateToTab(state: PaidMainViewModel.State) = viewModel.setState(state)

    private fun handleApprovePhoto() {
        removeHasNoPhotoPopup()
    }

    private fun handleDeclinePhoto(declined: List<Photo>) {
        // Opens the moderation screen with the first declined photo's URL. The popup is added only
        // when the user is known to have no avatar.
        AvatarModerationActivity.show(this, listOf(declined[0].url))

        if (viewModel.user?.hasAvatar() == false) {
            showHasNoPhotoPopup()
        }
    }

    override fun onLocationReceived() {
    }

    private fun requestPushNotificationsPermission() {
        // The runtime prompt applies only from API 33; below that no request is made.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                101
            )
        }
    }

    override fun onCompleted(list: List<Uri>, fromCamera: Boolean) {
        val uris = ArrayList(list)
        // Results go to the listener registered in startUploadPhoto only when the list is
        // non-empty. The listener is then cleared, so a later picker result cannot reach it.
        if (list.size > 0 && MultipickerWrapper.mListener != null) {
            MultipickerWrapper.mListener?.onFilesSelected(uris)
            MultipickerWrapper.mListener = null
        }
    }

    override fun onCancelled(fromCamera: Boolean) {
        // Cancelling drops the pending listener, so the next pick must register a new one.
        if (MultipickerWrapper.mListener != null) MultipickerWrapper.mListener = null
    }

    private fun navigateToProfile(userId: String) {
        val intentProfile = Intent(this, ProfileActivity::class.java)
        // The profile is opened with source "push", matching the launch-intent path that calls it.
        intentProfile.putExtra("ProfileActivity.PARAM_USER_ID", userId)
        intentProfile.putExtra("source", "push")
        startActivity(intentProfile)
    }

    private fun openChat(userId: String, openKeyboard: Boolean) {
        val chatIntent = Intent(this, ChatActivity::class.java)
        // The chat is opened with source "push" and the keyboard flag passed through from the
        // launching intent.
        chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", userId)
        chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "push")
        chatIntent.putExtra("open_keyboard", openKeyboard)
        startActivity(chatIntent)
    }
}
