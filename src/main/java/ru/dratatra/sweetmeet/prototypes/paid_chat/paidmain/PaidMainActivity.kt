/*
 * Hosts the main tabbed screen: a bottom tab bar switches between game, conversations,
 * who-wants-to-meet, events, search and own-profile content, driven by the state LiveData of
 * PaidMainViewModel. Tab clicks, launch intents and popups call viewModel.setState; the state
 * observer then runs setState here, which recolours tabs, sets the toolbar, swaps the fragment in
 * main_content and logs navigation. User data, photo moderation decisions, counters, local
 * notifications and advert commands also arrive through view-model LiveData registered once in
 * viewInit. Adverts (fullscreen on tab switch, inline banner, preloads) are skipped for VIP users,
 * and the preloads also whenever paid chatters are enabled.
 */
package ru.dratatra.sweetmeet.prototypes.paid_chat.paidmain

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.AvatarModerationActivity
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.UploadPhotoActivity
import ru.dratatra.sweetmeet.activity.VipStatusActivity
import ru.dratatra.sweetmeet.activity.profile.MyProfileActivity
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.data.websocket.PhotoDecisionModel
import ru.dratatra.sweetmeet.data.websocket.PhotoModerationModel
import ru.dratatra.sweetmeet.databinding.ActionsPaidBottomMenuViewBinding
import ru.dratatra.sweetmeet.databinding.ActionsSecondaryBottomMenuViewBinding
import ru.dratatra.sweetmeet.databinding.ActivityPaidGameBinding
import ru.dratatra.sweetmeet.databinding.FragmentModernGameHelperUploadAvatarBinding
import ru.dratatra.sweetmeet.fragment.WhoWannaMeetFragment
import ru.dratatra.sweetmeet.fragment.dialog.PopupStartCoinsPack
import ru.dratatra.sweetmeet.fragment.profile.ModernMyProfileFragment
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.mediation.MediationPNDEvent
import ru.dratatra.sweetmeet.mediation.MediationPNDProvider
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase.Places
import ru.dratatra.sweetmeet.mediation.base.CardsAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.EmbeddedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.FullscreenSepAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.InlineAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper
import ru.dratatra.sweetmeet.models.Photo
import ru.dratatra.sweetmeet.models.user.UserModelCurrent
import ru.dratatra.sweetmeet.prototypes.base.pojo.SimpleUserModel
import ru.dratatra.sweetmeet.prototypes.base.repository.CustomNotificationRepository
import ru.dratatra.sweetmeet.prototypes.base.repository.NotificationsRepository
import ru.dratatra.sweetmeet.prototypes.base.repository.PhotoModerationRepository
import ru.dratatra.sweetmeet.prototypes.base.repository.UserRepository
import ru.dratatra.sweetmeet.prototypes.base.utils.createVM
import ru.dratatra.sweetmeet.prototypes.base.utils.observeApiResponse
import ru.dratatra.sweetmeet.prototypes.paid_chat.conversations.ExtConversationsFragment
import ru.dratatra.sweetmeet.prototypes.paid_chat.events.EventsFragment
import ru.dratatra.sweetmeet.prototypes.paid_chat.game.GameFragment
import ru.dratatra.sweetmeet.prototypes.paid_chat.repository.CountersRepository
import ru.dratatra.sweetmeet.prototypes.paid_chat.search.SearchFragment
import ru.dratatra.sweetmeet.prototypes.paid_chat.wwm.WWMFragment
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.FeedConfigProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.providers.advert.PlacementItemConfig
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.LocationUtils
import ru.dratatra.sweetmeet.utils.MultipickerWrapper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.OnLocationCallback
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity
import ru.dratatra.sweetmeet.utils.referrer.ReferrerFragment
import ru.dratatra.sweetmeet.utils.statistics.BIDashboardEvents
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.widget.CustomProgressDialog
import ru.dratatra.sweetmeet.widget.DialogFocusPopup

class PaidMainActivity : ReferrerActivity(), OnLocationCallback, OnFileSelectedListener {
    /**
     * Set while the preloader dialog is waiting to show a fullscreen advert, so a second tab
     * switch during that delay cannot schedule another advert; cleared when the delayed show runs.
     */
    private var isInAdShowingState = false
    /**
     * At most one dialog is held here: showProgress dismisses the previous one before creating a
     * new one.
     */
    private var progressDialog: CustomProgressDialog? = null

    /**
     * The factory builds the view model with its repositories; the two notification repositories
     * get distinct string keys, so their stored notifications are kept apart.
     */
    internal val viewModel: PaidMainViewModel by viewModels {
        createVM(
            PaidMainViewModel(
                UserRepository(),
                NotificationsRepository("PAID_MESSAGING_LOCAL_NOTIFICATIONS_MAIN"),
                CustomNotificationRepository("PAID_MESSAGING_LOCAL_CUSTOM_NOTIFICATIONS_MAIN"),
                CountersRepository(),
                PhotoModerationRepository()
            )
        )
    }
    private val binding: ActivityPaidGameBinding by lazy { ActivityPaidGameBinding.inflate(layoutInflater) }
    /**
     * Chosen once on first access: the paid layout when paid chatters are enabled, otherwise the
     * secondary layout. Every later cast on this field uses as?, so code written for the other
     * layout silently does nothing.
     */
    private val tabNavigationView: ViewBinding by lazy {
        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            ActionsPaidBottomMenuViewBinding.inflate(layoutInflater)
        } else {
            ActionsSecondaryBottomMenuViewBinding.inflate(layoutInflater)
        }
    }
    /**
     * Re-evaluated on each access. When paid chatters are off, it relies on tabNavigationView
     * having been built as the secondary binding, because the cast is forced with !!; both checks
     * read the same provider flag.
     */
    private val myProfileView: ImageView
        get() =
            if (PaidChattersConfigProvider.isPaidChattersEnable()) {
                binding.paidMyProfile
            } else {
                (tabNavigationView as? ActionsSecondaryBottomMenuViewBinding)?.paidMyProfileTab!!
            }

    /**
     * Null until onCreateOptionsMenu runs, so enableSearchView does nothing before the menu
     * exists.
     */
    private var searchItem: MenuItem? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 666 hands the result to LocationUtils.
        if (requestCode == 666) {
            LocationUtils.afterRequestPermissions(this, resultCode)
        }
        // Request code 6666 with RESULT_OK asks for the push permission here only when the
        // blocking location request is enabled; onCreate asks for it straight away in the opposite
        // case, so the two paths do not both ask at launch.
        if (requestCode == 6666 && resultCode == RESULT_OK) {
            if (LocationUtils.getInstance().blockingRequestEnabled()) {
                requestPushNotificationsPermission()
            }
        }
        // Always run, whatever the request code, so a result intent carrying a screen type
        // switches the tab.
        showScreenByIntent(data)
    }

    override fun onCancelled(files: Boolean) {
        // The picker listener is static on MultipickerWrapper; clearing it on cancel keeps a later
        // pick from reaching a stale listener.
        if (MultipickerWrapper.mListener != null) {
            MultipickerWrapper.mListener = null
        }
    }

    override fun onCompleted(uris: List<Uri>, files: Boolean) {
        // Copies into an ArrayList of nullable Uri because that is the type the wrapper's listener
        // takes.
        val filesUri: ArrayList<Uri?> = ArrayList()
        for (uri in uris) {
            filesUri.add(uri)
        }
        // An empty result leaves the listener registered, unlike a cancel; a non-empty one is
        // delivered once and the listener is then cleared.
        if (uris.isNotEmpty() && MultipickerWrapper.mListener != null) {
            MultipickerWrapper.mListener.onFilesSelected(filesUri)
            MultipickerWrapper.mListener = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the toolbar from the same binding is installed as
        // the action bar.
        setContentView(binding.root)
        title = null // the action bar shows no app label under the toolbar's own title (tvTitle)
        setSupportActionBar(binding.paidToolbar)
        val isLightStatusBar = resources.getBoolean(R.bool.window_light_status_bar)
        BaseUtils.setStatusBarElementColor(window.decorView, isLightStatusBar)
        // Registers all view-model observers and tab click listeners; everything after it can rely
        // on them being in place.
        viewInit()
        if (!LocationUtils.getInstance().blockingRequestEnabled()) {
            requestPushNotificationsPermission()
        }
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "PAID_MAIN_ACTIVITY",
            "on_start"
        )
        // Stored before showScreenByIntent so that the user observer loads the freshly uploaded
        // avatar from PhotoManager once instead of the server URL.
        intent?.let { viewModel.isPhotoUploadedAfterRegistration =  it.getBooleanExtra(INTENT_UPLOAD_PHOTO_DONE, false) }
        showScreenByIntent(intent)
        // Only "vip" and "upload_photo" open another activity; any other value is ignored, yet the
        // extras are still removed.
        intent?.getStringExtra(INTENT_OPEN_ADDITIONAL_SCREEN)?.let {
            when (it) {
                "vip" -> startActivityWithReferrer(Intent(this, VipStatusActivity::class.java))
                "upload_photo" -> startActivityWithReferrer(
                    Intent(
                        this,
                        UploadPhotoActivity::class.java
                    )
                )

                else -> {}
            }
            val bundle = intent!!.extras
            bundle?.clear()
            // Removing the key keeps a recreated activity, which gets the same intent, from
            // opening the extra screen a second time.
            intent!!.removeExtra(INTENT_OPEN_ADDITIONAL_SCREEN)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_paid_activity, menu)
        // The search item is styled and wired once per menu creation; its visibility and collapse
        // state are later driven by enableSearchView on each tab change.
        searchItem = menu.findItem(R.id.action_search).apply {
            val searchView = actionView as SearchView
            searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).apply {
                hint = getString(R.string.menu_search)
                setHintTextColor(Color.LTGRAY)
                setTextColor(Color.WHITE)
            }
            // Shown on the MESSENGER tab alone, as enableSearchView does: the tab may have been set
            // before this menu was made.
            isVisible = viewModel.state.value?.state == PaidMainViewModel.State.MESSENGER
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Every keystroke is pushed to the view model, so filtering is live and submit
                    // needs no action of its own.
                    viewModel.setSearchStringText(newText)
                    return true
                }

            })
            searchView.setOnCloseListener {
                // Closing clears the filter with null; returning false lets SearchView carry out
                // its default close.
                viewModel.setSearchStringText(null)
                false
            }
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    // The toolbar title is hidden while the search field is expanded and restored
                    // on collapse; setState also re-shows it when a tab changes.
                    binding.toolbarTitleContainer.visibility = View.GONE
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    binding.toolbarTitleContainer.visibility = View.VISIBLE
                    return true
                }
            })
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onPause() {
        super.onPause()
        // The inline advert reload job runs only while the activity is resumed; onResume restarts
        // it through initInlineAd.
        viewModel.stopInlineJob()
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-checks location with this activity as the callback, whose
        // onLocationReceived does nothing.
        LocationUtils.checkLocation(this, this)
        // Before the user has loaded, isVip falls back to false, so the preload checks treat the
        // user as non-VIP.
        preloadAdverts(viewModel.user?.isVip ?: false)
        initInlineAd()
        checkNewDialogFocusPopup()
    }

    override fun onLocationReceived() {
    }

    /**
     * Routes on the "PAID_MAIN_ACTIVITY_SCREENTYPE" extra: most values only switch the tab through
     * the view model, "messenger" may also open a chat, and "profile" opens a profile without
     * changing the tab. A null intent or missing extra does nothing.
     */
    fun showScreenByIntent(intent: Intent?) {
        intent?.getStringExtra("PAID_MAIN_ACTIVITY_SCREENTYPE")?.let {
            when (it) {
                "wwm" -> {
                    viewModel.setState(PaidMainViewModel.State.WWM)
                }

                "events" -> {
                    viewModel.setState(PaidMainViewModel.State.EVENTS)
                }

                "messenger" -> {
                    // When a user id is present, the chat activity is started before the tab
                    // switches to MESSENGER; without one, only the tab changes.
                    val userId = intent.getStringExtra("ModernChatFragment.PARAM_USER_ID")
                    userId?.let {
                        val openKeyboard = intent.getBooleanExtra("open_keyboard", false)
                        openChat(userId, openKeyboard)
                    }
                    viewModel.setState(PaidMainViewModel.State.MESSENGER)
                }

                "profile" -> {
                    val userId = intent.getStringExtra("ModernChatFragment.PARAM_USER_ID")
                    userId?.let {
                        navigateToProfile(userId)
                    }
                }

                "game" -> {
                    viewModel.setState(PaidMainViewModel.State.GAME)
                }

                "search" -> {
                    viewModel.setState(PaidMainViewModel.State.SEARCH)
                }

                "my_profile" -> {
                    viewModel.setState(PaidMainViewModel.State.MY_PROFILE)
                }
            }
            // The screen type is removed once handled, so the same intent reaching this method
            // again does not repeat the navigation.
            val bundle = intent.extras
            bundle?.clear()
            intent.removeExtra("PAID_MAIN_ACTIVITY_SCREENTYPE")
        }
    }


    /**
     * Safe to call repeatedly: it re-registers the open-chat action, reloads the popup's user and
     * sets visibility from the current tab. A layout without the popup view makes it a no-op.
     */
    private fun checkNewDialogFocusPopup() {
        val popup = findViewById<DialogFocusPopup>(R.id.dialog_focus_popup) ?: return

        // Opening a chat from the popup first moves to the MESSENGER tab, then starts the chat
        // with the keyboard requested.
        popup.setCustomOpenChat {
            viewModel.setState(PaidMainViewModel.State.MESSENGER)
            openChat(it, true)
        }
        popup.initWithUser()

        // The popup is visible only on the GAME and MESSENGER tabs; a null state hides it.
        if (viewModel.state.value?.state == PaidMainViewModel.State.GAME
            || viewModel.state.value?.state == PaidMainViewModel.State.MESSENGER
        ) {
            popup.setVisible()
        } else {
            popup.setInvisible()
        }

    }

    /**
     * Clears the popup container first so repeated calls never stack several no-photo popups; with
     * no user loaded yet, it stays empty.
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

    /**
     * The avatar is shown only for states in validAvatarStates; a null state leaves it hidden
     * unless that set contains null.
     */
    private fun enableAvatar() {
        myProfileView.visibility =
            if (viewModel.validAvatarStates.contains(viewModel.state.value?.state)) View.VISIBLE else View.GONE
    }

    private fun enableSearchView() {
        // Collapsing on every tab change drops any open search so the toolbar title returns with
        // the new tab.
        searchItem?.let {
            it.isVisible = viewModel.state.value?.state == PaidMainViewModel.State.MESSENGER
            it.collapseActionView()
        }
    }

    private fun handleApprovePhoto() {
        removeHasNoPhotoPopup()
    }

    /**
     * Expects a non-empty list: the first rejected photo's URL is passed to the moderation screen.
     * The no-photo popup is added only if the user still has no avatar.
     */
    private fun handleDeclinePhoto(data: List<Photo>) {
        AvatarModerationActivity.show(this, listOf(data[0].url))
        viewModel.user?.let {
            if (!it.hasAvatar()) showHasNoPhotoPopup()
        }
    }

    private fun handleMyProfileClick() {
        // With paid chatters enabled, the profile opens as a separate activity; otherwise it
        // becomes the MY_PROFILE tab inside this activity.
        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            startActivityWithReferrer(
                Intent(
                    this,
                    MyProfileActivity::class.java
                )
            )
        } else {
            viewModel.setState(PaidMainViewModel.State.MY_PROFILE)
        }
    }

    /**
     * Called after each user refresh with the last stored decision. Declined and Approved
     * decisions are handled once and then reset in the view model, so the next user refresh does
     * not repeat them; null or any other state is ignored.
     */
    private fun handlePhotoDecision(data: PhotoDecisionModel?) {
        when (data?.state) {
            PhotoDecisionModel.PhotoState.Declined -> {
                handleDeclinePhoto(data?.rejected!!)
                viewModel.resetPhotoDecision()
            }

            PhotoDecisionModel.PhotoState.Approved -> {
                handleApprovePhoto()
                viewModel.resetPhotoDecision()
            }

            else -> {}
        }
    }

    /**
     * VIP users never get a fullscreen loader initialised; the DRAWER place is the default that
     * every call here relies on.
     */
    private fun initAd(advertPlace: Places = Places.DRAWER) {
        if (viewModel.user?.isVip == true) return
        FullscreenAdvertsLoaderProvider.getInstance()
            .getAdvertLoaderByProvider(advertPlace).init(this)
    }

    /**
     * The "source" extra is fixed to "push", as in openChat, because both are reached from intent
     * routing and the focus popup.
     */
    private fun navigateToProfile(userId: String) {
        val profileIntent = Intent(this, ProfileActivity::class.java)
        profileIntent.putExtra("ProfileActivity.PARAM_USER_ID", userId)
        profileIntent.putExtra("source", "push")
        startActivityWithReferrer(profileIntent)
    }

    /**
     * The chat intent is either handed to the fullscreen-advert helper, whose start and end
     * callbacks toggle the view model's preloader LiveData that advertPreloaderData observes, or
     * started directly when that option is off.
     */
    private fun openChat(userId: String, openKeyboard: Boolean) {
        val chatIntent = Intent(this, ChatActivity::class.java)
        chatIntent.putExtra("ModernChatFragment.PARAM_USER_ID", userId)
        chatIntent.putExtra("ModernChatFragment.FROM_SOURCE", "push")
        chatIntent.putExtra("open_keyboard", openKeyboard)
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled) {
            // здесь пробуем показать полноэкранку перед чатом
            ShowOnStartChatFullscreenAdvertHelper.tryShow(
                chatIntent,
                this,
                { viewModel.showAdvertPreloader(true) },
                { viewModel.showAdvertPreloader(false) })
        } else {
            startActivityWithReferrer(chatIntent)
        }
    }

    /**
     * For a non-VIP user with inline ads enabled, this keeps the container visible, asks the
     * FEED_INLINE loader for its pseudo ad in the container and stops the periodic reload job; in
     * any other case nothing changes.
     */
    private fun pauseAndHideInlineAd() {
        val isVip = viewModel.user?.isVip ?: false
        val inlineAdEnabled =
            SharedPrefs.getInstance().getBoolean("showInlineAdvertInGame", true)
        if (!isVip && inlineAdEnabled) {
            binding.inlineAdContainer.visibility = View.VISIBLE
            InlineAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
                AdsMediationBase.Places.FEED_INLINE.id
            ).showPseudoAd(this, binding.inlineAdContainer)
            viewModel.stopInlineJob()
        }
    }

    /**
     * Each loader is initialised only when it is neither loaded nor loading, so repeated calls
     * from onResume and the preloadAdvert observer do not restart a load in progress.
     */
    private fun preloadAdvert(type: PaidMainViewModel.PreloadAdvertType) {
        when (type) {
            PaidMainViewModel.PreloadAdvertType.FULLSCREEN -> {
                val fullAdLoaderProvider = FullscreenAdvertsLoaderProvider.getInstance()
                val loaderDrawer = fullAdLoaderProvider.getAdvertLoaderByProvider(Places.DRAWER)
                // The DRAWER loader is always prepared; the after-message and profile fullscreen
                // loaders depend on the "showAdvertAfterMessage" preference and on union placement
                // being off.
                if (!(loaderDrawer.isLoaded || loaderDrawer.isLoading)) {
                    loaderDrawer.init(this)
                }

                if (SharedPrefs.getInstance()
                        .getBoolean("showAdvertAfterMessage", false)
                ) {
                    val loaderAfterMessage =
                        fullAdLoaderProvider.getAdvertLoaderByProvider(Places.AFTER_MESSAGE)
                    if (!(loaderAfterMessage.isLoaded || loaderAfterMessage.isLoading)) {
                        loaderAfterMessage.init(this)
                    }
                }
                // для профиля
                if (!AdvertSettingsProvider.getInstance().isUnionPlacementEnable) {
                    val loaderProfile =
                        fullAdLoaderProvider.getAdvertLoaderByProvider(Places.PROFILE_FULLSCREEN)
                    if (!(loaderProfile.isLoaded || loaderProfile.isLoading)) {
                        loaderProfile.init(this)
                    }
                }
            }

            PaidMainViewModel.PreloadAdvertType.CARDS -> {
                val cardsAdLoaderProvider = CardsAdvertsLoaderProvider.getInstance()
                val loader = cardsAdLoaderProvider.getAdvertLoaderByProvider(Places.FEED_CARD)
                if (!(loader.isLoaded || loader.isLoading)) {
                    loader.init(this)
                }
            }

            // Nothing is preloaded for this type here.
            PaidMainViewModel.PreloadAdvertType.CHAT_EXIT -> {}
            PaidMainViewModel.PreloadAdvertType.REWARDED -> {
                // Если награда за свайпы - то предзагружаем
                val rewardedProvider = RewardedAdvertsLoaderProvider.getInstance()
                val fullscreenProvider = FullscreenSepAdvertsLoaderProvider.getInstance()

                // Both the rewarded and the separate fullscreen loaders for feed rewards are
                // prepared together under the card-swipe reward flag.
                if (FeedConfigProvider.getInstance().isRewardViaCardSwipeEnable) {
                    val loaderReward =
                        rewardedProvider.getAdvertLoaderByProvider(Places.FEED_REWARD_REWARDER)
                    if (!(loaderReward.isLoaded || loaderReward.isLoading))
                        loaderReward.init(this)

                    val loaderFullscreen =
                        fullscreenProvider.getAdvertLoaderByProvider(Places.FEED_REWARD_FULLSCREEN)
                    if (!(loaderFullscreen.isLoaded || loaderFullscreen.isLoading))
                        loaderFullscreen.init(this)
                }

                // загружаем рекламу с наградой для WWM, если это нужно
                if (AdvertSettingsProvider.getInstance().isShowRewardInWWM()) {
                    val loaderWwmReward = rewardedProvider.getAdvertLoaderByProvider(Places.WWM_REWARD)
                    if (!loaderWwmReward.isLoaded && !loaderWwmReward.isLoading) {
                        loaderWwmReward.init(this)
                    }
                }
            }

            PaidMainViewModel.PreloadAdvertType.EMBBEDED -> {
                val embeddedAdLoaderProvider = EmbeddedAdvertsLoaderProvider.getInstance()
                if (AdvertSettingsProvider.getInstance().isEmbeddedProfileAdvertEnable()) {
                    val loaderProfileEmbedded = embeddedAdLoaderProvider.getAdvertLoaderByProvider(
                        Places.PROFILE_EMBEDDED_NATIVE
                    )
                    if (!(loaderProfileEmbedded.isLoaded || loaderProfileEmbedded.isLoading)) {
                        loaderProfileEmbedded.init(this)
                    }
                }
            }
        }
    }

    /**
     * No preload happens for VIP users or when paid chatters are enabled; native cards are added
     * only when tab-navigation cards are enabled.
     */
    private fun preloadAdverts(isVip: Boolean) {
        if (!isVip && !PaidChattersConfigProvider.isPaidChattersEnable()) {
            preloadAdvert(PaidMainViewModel.PreloadAdvertType.FULLSCREEN)

            if (AdvertSettingsProvider.getInstance().isEnabledNativeCardsInTabsNavigation) {
                preloadAdvert(PaidMainViewModel.PreloadAdvertType.CARDS)
            }

            preloadAdvert(PaidMainViewModel.PreloadAdvertType.REWARDED)
            preloadAdvert(PaidMainViewModel.PreloadAdvertType.EMBBEDED)
        }
    }

    /**
     * Attempts the tab-switch fullscreen advert and returns true only when a show was started or
     * scheduled. The view-model flag is consumed first, so each set flag yields a single attempt.
     * Example with the default delay of 15000 ms: last shown at 100000 and now 110000 gives 10000
     * ≤ 15000, so with a config present and cooldowns off the intent is logged and false is
     * returned.
     */
    private fun prepareTabAdvert(): Boolean {
        val showAdvertInDrawerEnabled =
            SharedPrefs.getInstance().getBoolean("showAdvertInDrawer", true)
        val isVip = viewModel.user?.isVip ?: false
        if (showAdvertInDrawerEnabled && !isVip && viewModel.isNeedShowTabAdvert) {
            viewModel.isNeedShowTabAdvert = false
            // A missing timestamp reads as 0, so the first attempt always passes the delay check.
            val advertInDrawerLastShowTime: Long = SharedPrefs.getInstance().getLong(
                "lastTimeShownAdvertInDrawer", 0
            )
            val advertDelayToShow: Long = SharedPrefs.getInstance().getLong(
                "delayToShowAdvertInDrawer", 15000L
            )
            // The same GLOBAL-or-TABS choice is repeated in sendLogAdIntent, showAdvert and
            // showAdvertWithPreloader; changing it here alone would make the places disagree.
            val place: PlacementItemConfig.PLACE =
                if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(Places.DRAWER)) PlacementItemConfig.PLACE.GLOBAL else PlacementItemConfig.PLACE.TABS
            // проверяем что была хоть какая-то задержка после предыдущего показа, если кулдауны не включены
            val config = AdvertSettingsProvider.getInstance().getConfigByPlace(place)
            if (System.currentTimeMillis() - advertInDrawerLastShowTime <= advertDelayToShow && config != null && !config.isCooldownEnable) {
                val loader = FullscreenAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(Places.DRAWER)
                sendLogAdIntent(loader, false)
                return false
            }
            val loader = FullscreenAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(Places.DRAWER)
            sendLogAdIntent(loader, false)
            // With no current provider on the DRAWER loader, the attempt ends after the intent
            // log, before any show-trigger statistics are sent.
            val currentProvider =
                FullscreenAdvertsLoaderProvider.getInstance()
                    .getAdvertLoaderByProvider(Places.DRAWER).currentProvider ?: return false

            // Three sinks record the same try-trigger: the SNOW_PLOW events, the loader's server
            // status and the Statistic counter.
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "AD_REAL_INTENT",
                "fullscreen_intent"
            )
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ADS_NEW",
                "show_try_trigger",
                mutableMapOf<String, Any>(Pair("type", "tabs")),
            )
            FullscreenAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(Places.DRAWER).sendAdStatusToServer("show_try_trigger")
            val map: MutableMap<String, String> = HashMap()
            map["name"] = "advert_try_trigger"
            map["placement"] = "tabs"
            Statistic.getInstance().incrementEvent(map)

            // ADMOB_NATIVE and ADMOB_INTERSTITIAL always go through the preloader; other providers
            // use it unless "showAdPreloaderInCis" is false, and then they are shown at once with
            // true returned.
            return when (currentProvider) {
                AdsMediationBase.Providers.ADMOB_NATIVE, AdsMediationBase.Providers.ADMOB_INTERSTITIAL -> {
                    showAdvertWithPreloader()
                }

                else -> {
                    // если включен показ с прелоадером, то показываем с ним
                    if (SharedPrefs.getInstance().getBoolean("showAdPreloaderInCis", true)) {
                        showAdvertWithPreloader()
                    } else {
                        showAdvert()
                        true
                    }
                }

            }
        }
        return false
    }

    private fun removeHasNoPhotoPopup() {
        // Empties the whole popup container, not just the no-photo view.
        binding.paidPopupsNotificationView.removeAllViews()
    }

    private fun requestPushNotificationsPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request; when already granted, nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS
                    ), 101
                )
            }
        }
    }

    /**
     * Logs an advert intent for a loader as two parallel maps: String values for Statistic and
     * typed values for the SNOW_PLOW event. Both callers here pass false, so "fromSystemBack" is
     * always "false" from this file.
     */
    private fun sendLogAdIntent(loader: AdsMediationBase, skipDelaysesQuiet: Boolean) {
        val map: MutableMap<String, String> = HashMap()
        val mapSnow: MutableMap<String, Any?> = HashMap()
        try {
            val placementId = loader.currentAdUnit.placementId
            val statPlacementId =
                AdvertSettingsProvider.getInstance().getPlacementIdByName(loader.realPlaceId)
            // A null group is logged as "n/a".
            val group = if (loader.currentAdUnit.group != null) loader.currentAdUnit.group else "n/a"
            map["name"] = "perfect_intent"
            map["place_id"] = placementId
            map["stat_placement_id"] = "$statPlacementId"
            map["place_status"] = loader.placeStatus
            map["fromSystemBack"] = java.lang.Boolean.toString(skipDelaysesQuiet)
            mapSnow["place_id"] = placementId
            mapSnow["stat_placement_id"] = "$statPlacementId"
            mapSnow["place_status"] = loader.placeStatus
            mapSnow["fromSystemBack"] = skipDelaysesQuiet

            val place =
                if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(Places.DRAWER)) PlacementItemConfig.PLACE.GLOBAL else PlacementItemConfig.PLACE.TABS
            // When it is not time for the fake advert in this place, "block" is "1" and a
            // suppressed intent is logged; otherwise "block" is "0", a normal AD_INTENT is logged
            // and the fake-advert time is stamped.
            if (!SweetMeet.isTimeToShowFakeAdvertInPlace(place)) {
                map["block"] = "1"
                mapSnow["block"] = "1"
                // The suppressed path keys the event by loader.placeId, while the normal path
                // below keys it by the ad unit's requestedPlacementId.
                MediationPNDProvider.getInstance().getOrCreate(loader.placeId)
                    .setRequestedPlacementId(
                        AdvertSettingsProvider.getInstance()
                            .getPlacementIdByName(loader.realPlaceId)
                    )
                    .setAdGroup(group)
                    .setPlacementId(loader.currentAdUnit.placementId)
                    .sendLogAdIntentSuppressed()
            } else {
                map["block"] = "0"
                mapSnow["block"] = "0"
                MediationPNDProvider.getInstance()
                    .getOrCreate(loader.currentAdUnit.requestedPlacementId)
                    .setCurrentState(MediationPNDEvent.MediationEventState.AD_INTENT)
                    .setRequestedPlacementId(
                        AdvertSettingsProvider.getInstance()
                            .getPlacementIdByName(loader.realPlaceId)
                    )
                    .setAdGroup(group)
                    .setPlacementId(loader.currentAdUnit.placementId)
                    .sendLogAdIntent()

                if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(Places.DRAWER)) {
                    // With a global countdown, one shared key is stamped; otherwise the key gets
                    // the place suffix, e.g. "lastTimeFakeFullscreenAdvertShown_TABS".
                    SharedPrefs.getInstance()
                        .set("lastTimeFakeFullscreenAdvertShown", System.currentTimeMillis())
                } else {
                    SharedPrefs.getInstance().set(
                        String.format(
                            Locale.ENGLISH, "%s_%s",
                            "lastTimeFakeFullscreenAdvertShown", place.name
                        ),
                        System.currentTimeMillis()
                    )
                }
            }
            Statistic.getInstance().incrementEvent(map)
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "AD_REAL_INTENT",
                "perfect_intent",
                mapSnow
            )
        } catch (ex: NullPointerException) {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "AD_REAL_INTENT",
                "exception_on_tabs"
            )
        }
    }

    private fun setNewDialogFocusUser(simpleUserModel: SimpleUserModel) {
        // The user is set on DialogFocusPopup statically; the following check loads it into the
        // popup on screen.
        DialogFocusPopup.setUser(simpleUserModel)
        checkNewDialogFocusPopup()
    }

    /**
     * Runs on each state emission. All tab tints are reset to white and the avatar border to
     * white, then the chosen tab is tinted red, so exactly one tab is highlighted. Every call
     * commits a new fragment, even for the same tab.
     */
    private fun setState(state: TabStateUIModel) {
        setTabColorFilter(PaidMainViewModel.State.MESSENGER, R.color.sm_absolute_white)
        setTabColorFilter(PaidMainViewModel.State.WWM, R.color.sm_absolute_white)
        setTabColorFilter(PaidMainViewModel.State.GAME, R.color.sm_absolute_white)
        setTabColorFilter(PaidMainViewModel.State.SEARCH, R.color.sm_absolute_white)
        setTabColorFilter(PaidMainViewModel.State.EVENTS, R.color.sm_absolute_white)
        (myProfileView as? RoundedImageView)?.setBorderColor(
            ContextCompat.getColor(
                this,
                R.color.sm_absolute_white
            )
        )

        var title = ""
        // SearchFragment and a hidden toolbar are the defaults; MY_PROFILE keeps the hidden
        // toolbar and empty title and marks itself with a red avatar border instead.
        var fragment: ReferrerFragment = SearchFragment()
        var showBar = false

        setTabColorFilter(state.state, R.color.interface_red)
        when (state.state) {
            PaidMainViewModel.State.GAME -> {
                title = getString(R.string.app_name)
                fragment = GameFragment()
                showBar = true
            }

            PaidMainViewModel.State.MESSENGER -> {
                title = getString(R.string.conversations_modern_toolbar_title)
                fragment = ExtConversationsFragment()
                showBar = true
            }

            PaidMainViewModel.State.WWM -> {
                title = getString(R.string.title_fragment_they_want_to_meet_you)
                fragment = if (PaidChattersConfigProvider.isPaidChattersEnable()) {
                    WWMFragment()
                } else {
                    WhoWannaMeetFragment()
                }
                showBar = true
            }

            PaidMainViewModel.State.EVENTS -> {
                title = getString(R.string.activity_feed_title)
                fragment = EventsFragment()
                showBar = true
            }

            PaidMainViewModel.State.SEARCH -> {
                title = getString(R.string.menu_search)
                fragment = SearchFragment()
                showBar = true
            }

            PaidMainViewModel.State.MY_PROFILE -> {
                fragment = ModernMyProfileFragment.newInstance(false)
                (myProfileView as? RoundedImageView)?.setBorderColor(
                    ContextCompat.getColor(
                        this,
                        R.color.interface_red
                    )
                )
            }
        }
        // The title container may still be hidden by an expanded search, so it is shown again
        // before the new title is set.
        if (!binding.toolbarTitleContainer.isVisible) {
            binding.toolbarTitleContainer.visibility = View.VISIBLE
        }
        binding.paidToolbar.visibility = if (showBar) View.VISIBLE else View.GONE
        binding.tvTitle.text = title

        enableAvatar()
        enableSearchView()

        // replace drops the previous tab's fragment, so a tab's fragment state does not survive a
        // switch.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_content, fragment, null)
            .commit()

        // Click statistics are sent only for tab-bar navigation, not for switches from intents or
        // popups.
        if (state.isTabNavigate) {
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "PAID_MAIN_ACTIVITY",
                "on_tab_click",
                hashMapOf("tab_name" to viewModel.getTabName())
            )
            val map: MutableMap<String, String> = HashMap()
            map["name"] = "click"
            map["target"] = "tab_menu"
            map["place"] = viewModel.getTabName()
            Statistic.getInstance().incrementEvent(map)
        }
        // The BI navigate event needs a previous state, so the first state after launch sends
        // none.
        val prevState = viewModel.lastState
        prevState?.let {
            BIDashboardEvents().sendApNavigate(
                viewModel.getTabName(),
                viewModel.getTabName(it)
            )
        }
        viewModel.isNotificationMuted = false
        // дополнительная проверка
        checkUserAvatarForPopup()
        // The Boolean result is ignored here; the attempt only runs when the view model has set
        // isNeedShowTabAdvert.
        prepareTabAdvert()
        checkNewDialogFocusPopup()
    }

    /**
     * Both bindings are tried through safe casts and only the inflated one matches. EVENTS exists
     * only on the secondary bar and SEARCH only on the paid bar; MY_PROFILE is marked by the
     * avatar border in setState.
     */
    private fun setTabColorFilter(state: PaidMainViewModel.State, @ColorRes color: Int) {
        when (state) {
            PaidMainViewModel.State.GAME -> {
                (tabNavigationView as? ActionsPaidBottomMenuViewBinding)?.paidGameFeedTab?.setColorFilter(
                    ContextCompat.getColor(this, color)
                )
                (tabNavigationView as? ActionsSecondaryBottomMenuViewBinding)?.paidGameFeedTab?.setColorFilter(
                    ContextCompat.getColor(this, color)
                )
            }

            PaidMainViewModel.State.MESSENGER -> {
                (tabNavigationView as? ActionsPaidBottomMenuViewBinding)?.paidGameMessengerTab?.setColorFilter(
                    ContextCompat.getColor(this, color)
                )
                (tabNavigationView as? ActionsSecondaryBottomMenuViewBinding)?.paidGameMessengerTab?.setColorFilter(
                    ContextCompat.getColor(this, color)
                )
            }

            PaidMainViewModel.State.WWM -> {
                (tabNavigationView as? ActionsPaidBottomMenuViewBinding)?.paidGameWwmTab?.setColorFilter(
                    ContextCompat.getColor(this, color)
                )
                (tabNavigationView as? ActionsSecondaryBottomMenuViewBinding)?.paidGameWwmTab?.setColorFilter(
                    ContextCompat.getColor(this, color)
                )
            }

            PaidMainViewModel.State.EVENTS -> {
                (tabNavigationView as? ActionsSecondaryBottomMenuViewBinding)?.paidGameEventsTab?.setColorFilter(
                    ContextCompat.getColor(this, color)
                )
            }

            PaidMainViewModel.State.SEARCH -> {
                (tabNavigationView as? ActionsPaidBottomMenuViewBinding)?.paidGameSearchTab?.setColorFilter(
                    ContextCompat.getColor(this, color)
                )
            }

            PaidMainViewModel.State.MY_PROFILE -> {}
        }
    }

    /**
     * Callers pass isVisible as count > 0, so a zero count hides the badge while its text still
     * becomes "0". Only MESSENGER, WWM and, on the secondary bar, EVENTS have badges.
     */
    private fun setTabCounter(state: PaidMainViewModel.State, isVisible: Boolean, data: Int) {
        when (state) {
            PaidMainViewModel.State.GAME -> {}
            PaidMainViewModel.State.MESSENGER -> {
                (tabNavigationView as? ActionsPaidBottomMenuViewBinding)?.let {
                    it.tvMessagesCounter.isVisible = isVisible
                    it.tvMessagesCounter.text = data.toString()
                }
                (tabNavigationView as? ActionsSecondaryBottomMenuViewBinding)?.let {
                    it.tvMessagesCounter.isVisible = isVisible
                    it.tvMessagesCounter.text = data.toString()
                }
            }

            PaidMainViewModel.State.WWM -> {
                (tabNavigationView as? ActionsPaidBottomMenuViewBinding)?.let {
                    it.tvWWMCounter.isVisible = isVisible
                    it.tvWWMCounter.text = data.toString()
                }
                (tabNavigationView as? ActionsSecondaryBottomMenuViewBinding)?.let {
                    it.tvWWMCounter.isVisible = isVisible
                    it.tvWWMCounter.text = data.toString()
                }
            }

            PaidMainViewModel.State.EVENTS -> {
                (tabNavigationView as? ActionsSecondaryBottomMenuViewBinding)?.let {
                    it.tvEventsCounter.isVisible = isVisible
                    it.tvEventsCounter.text = data.toString()
                }
            }

            PaidMainViewModel.State.SEARCH -> {}
            PaidMainViewModel.State.MY_PROFILE -> {}
        }
    }

    /**
     * Wires the bar that was inflated: paid-bar tabs call setState with two arguments,
     * secondary-bar tabs with three, and only the secondary bar has a profile tab. Returns the
     * wired binding, or null; viewInit ignores the result.
     */
    private fun setupTabInteractions(): ViewBinding? {
        (tabNavigationView as? ActionsPaidBottomMenuViewBinding)?.let {
            it.paidGameSearchTab.setOnClickListener {
                viewModel.setState(PaidMainViewModel.State.SEARCH, true)
            }
            it.paidGameMessengerTab.setOnClickListener {
                viewModel.setState(PaidMainViewModel.State.MESSENGER, true)
            }
            it.paidGameWwmTab.setOnClickListener {
                viewModel.setState(PaidMainViewModel.State.WWM, true)
            }
            it.paidGameFeedTab.setOnClickListener {
                viewModel.setState(PaidMainViewModel.State.GAME, true)
            }
            return it
        }

        (tabNavigationView as? ActionsSecondaryBottomMenuViewBinding)?.let {
            it.paidGameEventsTab.setOnClickListener {
                viewModel.setState(PaidMainViewModel.State.EVENTS, true, true)
            }
            it.paidGameMessengerTab.setOnClickListener {
                viewModel.setState(PaidMainViewModel.State.MESSENGER, true, true)
            }
            it.paidGameWwmTab.setOnClickListener {
                viewModel.setState(PaidMainViewModel.State.WWM, true, true)
            }
            it.paidGameFeedTab.setOnClickListener {
                viewModel.setState(PaidMainViewModel.State.GAME, true, true)
            }
            it.paidMyProfileTab.setOnClickListener {
                viewModel.setState(PaidMainViewModel.State.MY_PROFILE, true, true)
            }
            return it
        }
        return null
    }

    /**
     * The DRAWER loader's showAdvert result of 1 is taken as a show: the drawer time read by
     * prepareTabAdvert and the per-place time, e.g. "lastTimeFullscreenAdvertShown_GLOBAL", are
     * stamped. Any other result re-initialises the loader for a later attempt.
     */
    private fun showAdvert() {
        if (FullscreenAdvertsLoaderProvider.getInstance()
                .getAdvertLoaderByProvider(Places.DRAWER, { initAd() }, null)
                .showAdvert() == 1
        ) {
            val place: PlacementItemConfig.PLACE =
                if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(Places.DRAWER)) PlacementItemConfig.PLACE.GLOBAL else PlacementItemConfig.PLACE.TABS
            SharedPrefs.getInstance().set(
                "lastTimeShownAdvertInDrawer",
                System.currentTimeMillis()
            )
            SharedPrefs.getInstance().set(
                String.format(Locale.ENGLISH, "%s_%s", "lastTimeFullscreenAdvertShown", place.name),
                System.currentTimeMillis()
            )
        } else {
            initAd()
        }
    }

    /**
     * Shows the DRAWER advert only when it is loaded, no preloader delay is running and the place
     * timer allows it. With the defaults, a progress dialog appears, and 1000 ms later it is
     * hidden and the advert is shown. Returns true when the show is made or scheduled.
     */
    private fun showAdvertWithPreloader(): Boolean {
        val adLoader =
            FullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(Places.DRAWER)

        if (adLoader != null && adLoader.isLoaded && !isInAdShowingState) {
            val delay =
                SharedPrefs.getInstance().getInt("adPreloaderDelayInMilis", 1000)
            val needToShow = SharedPrefs.getInstance()
                .getBoolean("enableFullscreenPreloader", true)

            val place: PlacementItemConfig.PLACE =
                if (AdvertSettingsProvider.getInstance().isHasGlobalCountDown(Places.DRAWER)) PlacementItemConfig.PLACE.GLOBAL else PlacementItemConfig.PLACE.TABS

            if (!SweetMeet.isTimeToShowAdvertInPlace(place)) {
                return false
            }
            if (needToShow) {
                // The delayed block clears isInAdShowingState before showing, so a later tab
                // switch can try again.
                Handler(Looper.myLooper()!!).postDelayed({
                    this.hideProgress()
                    isInAdShowingState = false
                    this.showAdvert()
                }, delay.toLong())
                val message = this.resources.getString(R.string.ad_preloader_text)
                showProgress(message)
                isInAdShowingState = true
            } else {
                this.showAdvert()
            }
            return true
        } else {
            // On the not-ready path the loader state is reported, and a loader that is neither
            // loaded nor loading is re-initialised for next time.
            adLoader?.sendAdvertStateEvent()
            if (adLoader != null && !adLoader.isLoaded && !adLoader.isLoading) {
                initAd()
            }
            return false
        }
    }

    private fun showCoinsStartPackPopup() {
        val popup = PopupStartCoinsPack.newInstance()
        // The canonical class name is used as the fragment tag.
        popup.show(supportFragmentManager, PopupStartCoinsPack::class.java.canonicalName)
    }

    /**
     * The popup is added only on SEARCH or GAME; callers clear the container first, so it appears
     * at most once.
     */
    private fun showHasNoPhotoPopup() {
        if (viewModel.state.value?.state == PaidMainViewModel.State.SEARCH
            || viewModel.state.value?.state == PaidMainViewModel.State.GAME
        ) {
            val popupView by lazy { FragmentModernGameHelperUploadAvatarBinding.inflate(layoutInflater) }
            // The upload button hands its view to startUploadPhoto through the method reference.
            popupView.buttonUpload.setOnClickListener(::startUploadPhoto)
            binding.paidPopupsNotificationView.addView(popupView.root)
        }
    }

    /**
     * Dialogs are not shown on a finishing or destroyed activity; any earlier dialog is dismissed
     * first.
     */
    private fun showProgress(message: String = this.getString(R.string.loading)) {
        if (this.isDestroyed || this.isFinishing) {
            return
        }
        hideProgress()
        progressDialog = CustomProgressDialog(this, message)
        progressDialog!!.show()
    }

    /**
     * Opens the picker with a one-off listener. On a non-empty pick, the popup is removed and the
     * first URI is uploaded, with the third argument true when the user has no avatar yet and the
     * current tab name as "source".
     */
    private fun startUploadPhoto(view: View) {
        Statistic.getInstance().increment(1017)
        StatisticsManager.getInstance().send(
            "PAID_MAIN_ACTIVITY",
            "helper_upload_photo_box_open_dialog"
        )
        MultipickerWrapper.goToPickPhotoActivity(
            this, object : OnFileSelectedListener {
                override fun onFilesSelected(paths: MutableList<Uri>?) {
                    if (!paths.isNullOrEmpty()) {
                        removeHasNoPhotoPopup()
                        val uploadFromAws = viewModel.user?.hasAvatar() ?: false

                        PhotoManager.getInstance().uploadPhoto(
                            paths[0], null, !uploadFromAws,
                            hashMapOf("source" to viewModel.getTabName(viewModel.state.value?.state!!))
                        ).onEach {
                        }.launchIn(this@PaidMainActivity.lifecycle.coroutineScope)
                    }

                }

            }, 1
        )
    }

    private fun viewInit() {
        // Made visible at once; enableAvatar later hides it for states outside validAvatarStates
        // once the user and state arrive.
        myProfileView.visibility = View.VISIBLE
        binding.mainBnv.addView(tabNavigationView.root)
        setupTabInteractions()
        myProfileView.setOnClickListener { handleMyProfileClick() }
        binding.requestError.buttonRetry.setOnClickListener {
            viewModel.emitRetryClicked()
        }

        // Each user response replaces the cached user. The avatar uses the server URL only when
        // accepted or on moderation, else the default drawable. Right after a registration upload,
        // the PhotoManager URL is used once, the no-photo check is skipped and the flag is
        // cleared.
        observeApiResponse(viewModel.myUserModelLiveData) {
            viewModel.user = UserModelCurrent(it)
            var img: Any? = ContextCompat.getDrawable(this, R.drawable.ic_my_profile_default)
            val isAvatarOnModeration = viewModel.user?.isAvatarOnModeration ?: false
            val isAvatarAccepted = viewModel.user?.isAvatarAccepted ?: false
            if (!viewModel.isPhotoUploadedAfterRegistration) {
                if (isAvatarAccepted || isAvatarOnModeration) img = viewModel.user?.avatarUrl
                Glide.with(this).load(img)
                    .placeholder(R.drawable.ic_my_profile_default).into(myProfileView)
                checkUserAvatarForPopup()
            } else {
                val photoManager = PhotoManager.getInstance()
                Glide.with(this).load(photoManager.avatarUrl)
                    .placeholder(R.drawable.ic_my_profile_default).into(myProfileView)
                viewModel.isPhotoUploadedAfterRegistration = false
            }
            enableAvatar()
            // Pending moderation decisions are applied here, after the refreshed user arrives, so
            // hasAvatar in the decline path reflects the new data.
            handlePhotoDecision(viewModel.photoDecisionModel)
        }

        viewModel.photosDecisions.observe(this) {
            // A decision is only stored here and then applied through the user refresh it
            // triggers.
            viewModel.photoDecisionModel = it
            viewModel.getMyUserInfo()
        }

        viewModel.loading.observe(this) {
            binding.paidLoader.isVisible = it
        }
        viewModel.error.observe(this) {
            binding.requestError.root.isVisible = it
        }

        // The single entry point for tab changes: every viewModel.setState ends up in setState
        // through this observer.
        viewModel.state.observe(this) {
            setState(it)
        }

        viewModel.wwmCounter.observe(this) {
            setTabCounter(PaidMainViewModel.State.WWM, it > 0, it)
        }

        viewModel.messagesCounter.observe(this) {
            setTabCounter(PaidMainViewModel.State.MESSENGER, it > 0, it)
        }

        viewModel.eventsCounter.observe(this) {
            setTabCounter(PaidMainViewModel.State.EVENTS, it > 0, it)
        }

        viewModel.popupsLiveData.observe(this) {
            if (it.needToShowCoinsStarterPack)
                showCoinsStartPackPopup()
        }
        binding.localNotification.activity = this
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled) {
            binding.localNotification.onOpenChatAction = { intent ->
                // здесь пробуем показать полноэкранку перед чатом
                ShowOnStartChatFullscreenAdvertHelper.tryShow(intent, this,
                    { showProgress() }) { hideProgress() }
            }
        }
        // Each notification is shown under the current tab name, with SEARCH used when no state is
        // set, and then marked handled in the view model.
        viewModel.notifications.observe(this) {
            with(binding.localNotification) {
                show(viewModel.getTabName(viewModel.state.value?.state ?: PaidMainViewModel.State.SEARCH), it)
            }
            viewModel.handleNotification()
        }

        viewModel.customNotifications.observe(this) {
            // Only pairs whose first value is 1001, received while on GAME or MESSENGER, set the
            // focus-popup user; the second value is cast to SimpleUserModel. Every notification is
            // marked handled either way.
            if ((viewModel.state.value?.state == PaidMainViewModel.State.GAME
                        || viewModel.state.value?.state == PaidMainViewModel.State.MESSENGER)
                        && it.first == 1001
            ) {
                setNewDialogFocusUser(it.second as SimpleUserModel)
            }
            viewModel.handleCustomNotification()
        }

        viewModel.photoModeration.observe(this) {
            // Only an Update state refetches the user; every moderation event is marked handled.
            if (it.state == PhotoModerationModel.State.Update) {
                viewModel.getMyUserInfo()
            }
            viewModel.handlePhotoModeration()
        }

        viewModel.inlineAdvertActions.observe(this) {
            when (it) {
                // SHOW and INIT both restart the inline banner; HIDE goes to pauseAndHideInlineAd.
                PaidMainViewModel.InlineAdAction.SHOW,
                PaidMainViewModel.InlineAdAction.INIT -> initInlineAd()

                PaidMainViewModel.InlineAdAction.HIDE -> pauseAndHideInlineAd()
                else -> {}
            }
        }

        viewModel.noPhotoMotivatorAction.observe(this) {
            when (it) {
                PaidMainViewModel.NoPhotoMotivatorAction.SHOW -> checkUserAvatarForPopup()
                PaidMainViewModel.NoPhotoMotivatorAction.HIDE -> removeHasNoPhotoPopup()
                else -> {}
            }
        }

        viewModel.preloadAdvert.observe(this) {
            val isVip = viewModel.user?.isVip ?: false
            // Uses the same VIP and paid-chatter gate as preloadAdverts.
            if (!isVip && !PaidChattersConfigProvider.isPaidChattersEnable()) {
                preloadAdvert(it)
            }
        }

        // true shows the progress dialog; false hides it and clears the LiveData so the value is
        // not acted on again; null does nothing.
        viewModel.advertPreloaderData.observe(this) { data ->
            when (data) {
                true -> showProgress()
                false -> {
                    this.hideProgress()
                    viewModel.clearAdvertPreloader()
                }

                null -> {}
            }
        }
    }

    /**
     * Also called from the delayed advert block. It does nothing on a finishing or destroyed
     * activity, and the reference is cleared only when a showing dialog is dismissed.
     */
    fun hideProgress() {
        if (this.isDestroyed || this.isFinishing) {
            return
        }
        if (this.progressDialog != null && this.progressDialog!!.isShowing) {
            this.progressDialog!!.dismiss()
            this.progressDialog = null
        }
    }

    /**
     * Three outcomes: with our promo banner, a non-VIP user and inline ads enabled, the
     * FEED_INLINE loader is initialised once. Without the promo banner but with the other two
     * conditions, a reload job re-initialises it periodically. In all other cases the container is
     * hidden.
     */
    fun initInlineAd() {
        val isVip = viewModel.user?.isVip ?: false
        val isInlineAdEnabled = SharedPrefs.getInstance()
            .getBoolean("showInlineAdvertInGame", true)
        val showOurInlineIfUnion =
            AdvertSettingsProvider.getInstance().isShowOurInlinePromoBanner
        // значение, отличное от значения по умолчанию, хранится в секундах
        val timeForReload = SharedPrefs.getInstance()
            .getInt("timeForReloadInlineAdvertInGame", 40 * 1000).let {
                // Example: a stored 60 gives 60000 ms, while an unset preference or a stored 40000
                // stays 40000 ms.
                if (it == 40 * 1000) it else 1000 * it
            }

        if (showOurInlineIfUnion && !isVip && isInlineAdEnabled) {
            binding.inlineAdContainer.visibility = View.VISIBLE
            InlineAdvertsLoaderProvider
                .getInstance()
                .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.id)
                .init(this, this, binding.inlineAdContainer)
        } else {
            if (!isVip && isInlineAdEnabled) {
                binding.inlineAdContainer.visibility = View.VISIBLE
                // Each tick picks the loader init overload by the union inline flag; the union
                // path reports readiness through InlineAdReadyCallback.
                viewModel.startInlineJob(timeForReload.toLong()) {
                    if (!AdvertSettingsProvider.getInstance().isUnionInlinePlacementEnable) {
                        InlineAdvertsLoaderProvider
                            .getInstance()
                            .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.id)
                            .init(this, this, binding.inlineAdContainer)
                    } else {
                        InlineAdvertsLoaderProvider
                            .getInstance()
                            .getAdvertLoaderByProvider(AdsMediationBase.Places.FEED_INLINE.id)
                            .init(this, binding.inlineAdContainer, InlineAdReadyCallback())
                    }
                }
            } else {
                binding.inlineAdContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Goes through the view model rather than calling setState directly, so the state observer
     * handles statistics, the fragment and the adverts.
     */
    fun navigateToTab(state: PaidMainViewModel.State) {
        viewModel.setState(state)
    }

    companion object {
        /**
         * Extra keys read in onCreate: the first picks an extra activity to open, the second marks
         * an avatar uploaded right after registration.
         */
        val INTENT_OPEN_ADDITIONAL_SCREEN = "intent_open_additional_screen"
        val INTENT_UPLOAD_PHOTO_DONE = "intent_upload_photo_done"
    }
}
