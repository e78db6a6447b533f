/*
 * Shows another user's profile as a RecyclerView of typed rows, with a bottom action panel whose
 * kind depends on feature configuration. onViewCreated reads the user from the arguments and
 * builds the rows through UserProfileProvider and the delegate adapter. It then wires one of three
 * action panels (paid chatters, personal assistant, or like/dislike/chat), reports the visit and
 * subscribes to the user's online status. A server fetch of the same user, started while reading
 * the arguments, replaces the rows when it succeeds. Most clicks are forwarded to a hosting
 * ProfileActivity or open other activities, and scrolling hides or shows the panel, toggles an
 * inline banner and sends a one-time widget event.
 */
package ru.dratatra.sweetmeet.fragment.profile

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayCircle
import com.skydoves.balloon.overlay.BalloonOverlayRect

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.ComplainProfileActivity
import ru.dratatra.sweetmeet.activity.ModernVerificationActivity
import ru.dratatra.sweetmeet.activity.VideosActivity
import ru.dratatra.sweetmeet.activity.profile.GalleryUserProfileViewerActivity
import ru.dratatra.sweetmeet.activity.profile.ProfileActivity
import ru.dratatra.sweetmeet.adapter.userprofile.UserProfileDelegateAdapter
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemAboutDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemAdvertDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemButtonGiftDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemGalleryDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemHobbyInfoDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemListDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemPhotoDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemSpotifyDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemTagsInfoDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemTagsInterestsDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemTargetBlockDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemUserIdDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemUsernameDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemUsernameTrustedOnlineDelegate
import ru.dratatra.sweetmeet.adapter.userprofile.viewholders.UserProfileItemVideosDelegate
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.fragment.dialog.GetPhotoVerifiedDialog
import ru.dratatra.sweetmeet.fragment.dialog.PopupNotEnoughCoinsForAction
import ru.dratatra.sweetmeet.fragment.dialog.PopupPersonalAssistantOnLikeActions
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.PhotoManager
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.EmbeddedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.helpers.ShowOnStartChatFullscreenAdvertHelper
import ru.dratatra.sweetmeet.mediation.place.AdsEmbeddedMediation
import ru.dratatra.sweetmeet.models.chat.ChatPaidChattersModel
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.models.userprofile.UserProfileProvider
import ru.dratatra.sweetmeet.models.userprofile.pojo.IUserProfileViewType
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItem
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemAiAssistant
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemGallery
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemPhoto
import ru.dratatra.sweetmeet.models.userprofile.pojo.UserProfileItemUserId
import ru.dratatra.sweetmeet.models.videos.VideoFeedItem
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.paid_chat.chat.PaidChatActivity
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsActivity
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsBlockSourcesHelper
import ru.dratatra.sweetmeet.prototypes.personal_assistant.chat.PersonalAssistantChatActivity
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.providers.PersonalAssistantConfigProvider
import ru.dratatra.sweetmeet.providers.ProfileConfigProvider
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.MarginItemDecoration
import ru.dratatra.sweetmeet.utils.NegativeTopMarginItemDecoration
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SinglePhotoPAItemDecoration
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.Utils
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.utils.tests.AIAssistantTest
import ru.dratatra.sweetmeet.utils.tests.TrustedOnlineTest
import ru.dratatra.sweetmeet.websocket.StatusData
import ru.dratatra.sweetmeet.websocket.WebSocketListenerTrustedOnline

/**
 * Implements the callback interfaces of the row delegates, so the rows the adapter binds report
 * photo, gallery, video, gift, badge and Spotify taps back here. It also implements the embedded
 * advert loader listener, whose onLoad and onFailed arrive after initEmbeddedMediation starts a
 * load.
 */
open class ModernProfileFragment() : BaseFragment(), UserProfileItemButtonGiftDelegate.OnButtonGiftListener,
    UserProfileItemUsernameDelegate.OnVerificationBadgeActionListener,
    UserProfileItemUsernameTrustedOnlineDelegate.OnVerificationBadgeActionListener,
    UserProfileItemPhotoDelegate.OnPhotoClickListener, UserProfileItemGalleryDelegate.OnGalleryClickListener,
    UserProfileItemVideosDelegate.OnVideosClickListener, AdsEmbeddedMediation.IOnLoadStatusEmbeddedListener,
    UserProfileItemSpotifyDelegate.SpotifyClickListener, ProfileContentMappingPoint {
    private var root: CoordinatorLayout? = null
    private var rv: RecyclerView? = null
    /**
     * Holds the rows built in viewInit and later replaced by refreshUser. Scroll, audio and advert
     * callbacks reach it with !!, so it must exist before any of them fires.
     */
    private var adapter: UserProfileDelegateAdapter<UserProfileItem>? = null
    /**
     * Created in viewInit and reused by refreshUser and onLoad to rebuild the row list and to
     * fetch the advert row.
     */
    private var provider: UserProfileProvider? = null
    private var actionFirstPanel: RelativeLayout? = null
    private var actionSecondPanel: RelativeLayout? = null
    /**
     * An extra view that is animated together with whichever action panel is current.
     */
    private var actionContainerMaskView: View? = null
    private var actionPaidChattersPanel: ConstraintLayout? = null
    private var actionPersonalAssistantPanel: ConstraintLayout? = null
    /**
     * The one panel that hideActionPanel and showActionPanel animate. It stays null when every
     * panel is hidden (same-gender profiles, or an assistant profile that fails its checks), and
     * then both calls do nothing.
     */
    private var currentActionPanel: View? = null

    /**
     * Selects the personal-assistant layout when that feature is on. initPopupMenu, initActions
     * and the item decorations in viewInit key on the same flag, so they always agree with the
     * inflated layout.
     */
    override fun getLayoutResource(): Int =
        if (PersonalAssistantConfigProvider.isPersonalAssistantEnable()) R.layout.fragment_modern_personal_assistant_user_profile else R.layout.fragment_modern_user_profile

    private var mUser: UserModel? = null
    /**
     * Optional source tag from the arguments, forwarded as "from" in the visit request.
     */
    private var mFrom: String? = null
    /**
     * Row list handed to the adapter. viewInit appends a user-id row and, optionally, an AI
     * assistant row. refreshUser rebuilds the list the same way.
     */
    private var items: MutableList<UserProfileItem>? = null
    /**
     * The single player used for Spotify previews. It is released before each new track and on
     * pause and destroy, so no more than one player holds audio resources at a time.
     */
    private var player: MediaPlayer? = null
    /**
     * Evaluated once when the fragment object is constructed, not when the view is built. It is
     * false when no current user is loaded. A true value skips the embedded advert and the
     * inline-banner toggling on scroll.
     */
    val isUserVip: Boolean =
        (CurrentUserManager.getInstance().get() != null) && CurrentUserManager.getInstance().get()!!.isVip

    private var menuBtn: ImageView? = null
    /**
     * Ensures that the AI assistant widget event is counted at most once per fragment instance.
     */
    private var aiStatsSent = false


    /**
     * Order matters here. readArgs sets mUser and starts the refresh. viewInit then creates rv,
     * adapter, provider and menuBtn, which initActions uses for scroll listeners and visibility.
     * If viewInit bails out early, rv stays null and the scroll listeners are skipped through the
     * safe calls. The status subscription needs mUser to be set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArgs(arguments)
        viewInit(view)
        initActions(view)
        viewedProfile()
        unsubscribeOnDestroyCreatedState(
            WebSocketListenerTrustedOnline.getInstance().statusObs(
                mUser!!.id
            )
        ) { statusData: StatusData? -> onStatusChanged(statusData!!) }
    }

    /**
     * Hands each online-status update to the adapter so the name row can redraw its online state.
     * Before the adapter exists, updates are dropped.
     */
    private fun onStatusChanged(statusData: StatusData) {
        adapter?.changeOnlineState(statusData.userOnlineStatusModel)
    }

    /**
     * Chooses the panel from three branches checked in order: paid chatters, then personal
     * assistant, then the default like/dislike/chat panels. For example, with both the
     * paid-chatters and the assistant flags on, only the paid-chatters panel is wired. Each branch
     * that shows a panel records it in currentActionPanel and adds a scroll listener that animates
     * it.
     */
    private fun initActions(view: View) {
        actionFirstPanel = view.findViewById(R.id.action_panel_first)
        actionSecondPanel = view.findViewById(R.id.action_panel_second)
        actionContainerMaskView = view.findViewById(R.id.action_container_mask)
        actionPaidChattersPanel = view.findViewById(R.id.action_paid_chatters)
        actionPersonalAssistantPanel = view.findViewById(R.id.action_personal_assistant)

        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            // Both classic panels are hidden, so only the paid-chatters panel remains on screen.
            actionFirstPanel!!.visibility = View.GONE
            actionSecondPanel!!.visibility = View.GONE
            actionPaidChattersPanel!!.visibility = View.VISIBLE
            val winkBtn = view.findViewById<LinearLayout>(R.id.action_paid_chatters_wink)
            val chatBtn = view.findViewById<LinearLayout>(R.id.action_paid_chatters_chat)
            // Wink is not offered on support or sweety profiles, although chat still is.
            winkBtn.visibility =
                if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) View.GONE else View.VISIBLE
            winkBtn.setOnClickListener { v: View? -> handleOnWinkClick(v) }
            chatBtn?.setOnClickListener { v: View? -> handleOnChatClick(v) }
            currentActionPanel = actionPaidChattersPanel
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_PROFILE",
                "show_paid_chatters_action_panel"
            )
            // Slides the panel away while the list moves and back once it settles to idle. When
            // the chat-button accent config is on, the panel stays put.
            rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (!ProfileConfigProvider.getInstance().isChatButtonAccentEnable) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            showActionPanel()
                        } else {
                            hideActionPanel()
                        }
                    }
                }
            })
        } else if (PersonalAssistantConfigProvider.isPersonalAssistantEnable()) {
            actionFirstPanel!!.visibility = View.GONE
            actionSecondPanel!!.visibility = View.GONE
            // Requires a loaded current user. It compares ids to tell the viewer's own profile
            // apart.
            val isMyProfile = CurrentUserManager.getInstance().get()!!.id == mUser!!.id
            val isAssistantProfile = mUser!!.id == PersonalAssistantConfigProvider.getAssistantId()
            // The assistant panel appears only for a user without a recommendation, who is neither
            // the viewer nor the assistant. Otherwise the panel keeps its layout visibility, and
            // currentActionPanel and the scroll listener are not set.
            if (!mUser!!.isRecommendationGot && !isMyProfile && !isAssistantProfile) {
                actionPersonalAssistantPanel!!.visibility = View.VISIBLE

                // Marks this recommendation as read on the server each time the panel is shown.
                // The result is not observed.
                val parameters = OapiRequest.Parameters()
                parameters.put("user_id", mUser!!.id)
                OapiRequest("womenAssistant.SetIsRead", parameters).send()
                val likeBtn = view.findViewById<LinearLayout>(R.id.action_personal_assistant_like)
                // Like and dislike are offered only while recommendationState equals the text
                // "null". Any other state hides both buttons and leaves the panel without actions.
                // A null state makes the !! throw.
                likeBtn.visibility =
                    if (mUser!!.recommendationState!! == "null") View.VISIBLE else View.GONE
                likeBtn.setOnClickListener { v: View? -> onLikeActionClick(v!!) }
                val dislikeBtn = view.findViewById<LinearLayout>(R.id.action_personal_assistant_dislike)
                dislikeBtn.visibility =
                    if (mUser!!.recommendationState!! == "null") View.VISIBLE else View.GONE
                dislikeBtn.setOnClickListener { v: View? -> onSkipActionClick(v!!) }
                // Runs a two-step tooltip tour the first time, as governed by
                // showActionsTutorial's stored flag.
                showActionsTutorial(dislikeBtn, likeBtn, actionPersonalAssistantPanel)
                currentActionPanel = actionPersonalAssistantPanel
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_PROFILE",
                    "show_paid_chatters_action_panel"
                )
                // Same idle/scrolling toggle as in the paid-chatters branch, applied to the
                // assistant panel.
                rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (!ProfileConfigProvider.getInstance().isChatButtonAccentEnable) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                showActionPanel()
                            } else {
                                hideActionPanel()
                            }
                        }
                    }
                })
            }
        } else {
            // Default branch: the first panel carries dislike, like and chat, and the second
            // carries gift and chat. Which panel is used is decided at the end of this branch.
            val sndActionBtnGift =
                view.findViewById<RelativeLayout>(R.id.action_second_gift)
            val sndActionBtnMessage =
                view.findViewById<RelativeLayout>(R.id.action_second_chat)
            val fstActionBtnDislike =
                view.findViewById<ImageView>(R.id.action_first_dislike)
            val fstActionBtnMessage =
                view.findViewById<RelativeLayout>(R.id.action_first_chat)
            val fstActionBtnMessageInverted =
                view.findViewById<RelativeLayout>(R.id.action_first_chat_alt)
            val fstActionBtnMessageInvertedDivider =
                view.findViewById<ImageView>(R.id.action_first_chat_divider_alt)
            val fstActionBtnMessageText =
                view.findViewById<TextView>(R.id.action_first_chat_btn_text_alt)
            val fstActionBtnLike =
                view.findViewById<ImageView>(R.id.action_first_like)
            // With the accent config on, dislike, like and the plain chat button are hidden, and
            // only the inverted chat button is left in the first panel.
            fstActionBtnDislike.visibility =
                if (ProfileConfigProvider.getInstance().isChatButtonAccentEnable) View.GONE else View.VISIBLE
            fstActionBtnLike.visibility =
                if (ProfileConfigProvider.getInstance().isChatButtonAccentEnable) View.GONE else View.VISIBLE
            fstActionBtnMessage.visibility =
                if (ProfileConfigProvider.getInstance().isChatButtonAccentEnable) View.GONE else View.VISIBLE
            fstActionBtnMessageInverted.visibility =
                if (ProfileConfigProvider.getInstance().isChatButtonAccentEnable) View.VISIBLE else View.GONE
            
            if (ProfileConfigProvider.getInstance().isChatButtonAccentEnable) {
                // Divider under the accented chat button takes the width of its text
                val bounds = Rect()
                // getTextBounds measures the drawn extent of the whole label in pixels. The
                // divider is then set to exactly that width, for example 120 px for a label that
                // measures 120 px wide.
                fstActionBtnMessageText.paint
                    .getTextBounds(
                        fstActionBtnMessageText.getText().toString(),
                        0,
                        fstActionBtnMessageText.getText().length,
                        bounds
                    )
                val textWidth = bounds.width()
                
                val params = fstActionBtnMessageInvertedDivider.getLayoutParams()
                params.width = textWidth
                fstActionBtnMessageInvertedDivider.setLayoutParams(params)
            }
            // The second panel's buttons are null-checked because the inflated layout may not
            // contain them.
            if (sndActionBtnGift != null) {
                sndActionBtnGift.setOnClickListener { v: View? -> onGiftClick(v!!) }
            }
            if (sndActionBtnMessage != null) {
                sndActionBtnMessage.setOnClickListener { v: View? -> onChatClick(v) }
            }
            fstActionBtnDislike.setOnClickListener { v: View? -> onDislikeActionClick(v!!) }
            fstActionBtnMessage.setOnClickListener { v: View? -> onChatClick(v) }
            fstActionBtnMessageInverted.setOnClickListener { v: View? -> onChatClick(v) }
            fstActionBtnLike.setOnClickListener { v: View? -> onLikeClick(v!!) }
            // Combines two behaviours: onScrolled toggles the host's inline banner around the
            // advert row, and onScrollStateChanged animates the action panel.
            rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // VIP users never get the inline banner toggled.
                    if (isUserVip) {
                        return
                    }
                    
                    val layoutManager =
                        recyclerView.layoutManager as LinearLayoutManager?
                    val advertItem = provider!!.advertItem
                    // Acts only when the provider has an advert row that is set to hide the inline
                    // banner on scroll.
                    if (layoutManager != null && advertItem != null && advertItem.isHidingInlineOnScroll) {
                        val firstItem = layoutManager.findFirstVisibleItemPosition()
                        val lastItem = layoutManager.findLastVisibleItemPosition()
                        // Worked case: with rows 2 to 5 visible and the advert at position 4, the
                        // host hides its inline banner. Once the list scrolls so the advert is at
                        // 7 and outside 2 to 5, the host shows it again. Both calls need the host
                        // to be a ProfileActivity.
                        val advertPosition = adapter!!.getItemPosition("advert")
                        if (advertPosition >= firstItem && advertPosition <= lastItem) {
                            if (activity is ProfileActivity) {
                                (activity as ProfileActivity?)!!.hideProfileInline()
                            }
                        } else {
                            if (activity is ProfileActivity) {
                                (activity as ProfileActivity?)!!.showProfileInline()
                            }
                        }
                    }
                }
                
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (!ProfileConfigProvider.getInstance().isChatButtonAccentEnable) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            showActionPanel()
                        } else {
                            hideActionPanel()
                        }
                    }
                }
            })
            
            // The checks are ordered, so the first match wins. Support or sweety users get the
            // message-only second panel, with the gift button and menu hidden. Same-gender users
            // get no panel at all. Mutual matches get the second panel, and everyone else gets the
            // like group. For example, a same-gender mutual match sees nothing, because the gender
            // check comes first.
            if (SweetMeet.isSupportUser(mUser) || (SweetMeet.isSweety(
                    mUser
                ))
            ) {
                actionFirstPanel?.visibility = View.GONE
                actionSecondPanel?.visibility = View.VISIBLE
                StatisticsManager.getInstance()
                    .send("ACTIVITY_PROFILE", "show_message_btn")
                menuBtn?.visibility = View.GONE
                if (sndActionBtnGift != null) {
                    sndActionBtnGift.visibility = View.GONE
                }
                currentActionPanel = actionSecondPanel
                actionContainerMaskView?.visibility = View.VISIBLE
            } else if (mUser!!.gender == CurrentUserManager.getInstance()
                    .get()!!.gender
            ) {
                // currentActionPanel is left null here, so the scroll listener's animations have
                // no target.
                if (actionFirstPanel != null) actionFirstPanel!!.visibility = View.GONE
                if (actionSecondPanel != null) actionSecondPanel!!.visibility = View.GONE
                StatisticsManager.getInstance()
                    .send("ACTIVITY_PROFILE", "all_actions_hidden")
            } else if (mUser!!.isMutualConfirmed || mUser!!.isIamMutual) {
                actionFirstPanel?.visibility = View.GONE
                actionSecondPanel?.visibility = View.VISIBLE
                StatisticsManager.getInstance()
                    .send("ACTIVITY_PROFILE", "show_message_btn")
                currentActionPanel = actionSecondPanel
                actionContainerMaskView?.visibility = View.VISIBLE
            } else {
                StatisticsManager.getInstance()
                    .send("ACTIVITY_PROFILE", "show_likes_group_btn")
                actionFirstPanel?.visibility = View.VISIBLE
                currentActionPanel = actionFirstPanel
                actionContainerMaskView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reports the visit with meeting.visit, without waiting for a result. "from" is sent only when
     * an argument supplied it, and "referer" is copied from the host intent's "referrer" extra
     * when that extra exists. It needs an attached activity.
     */
    fun viewedProfile() {
        if (mUser == null) return

        val parameters = OapiRequest.Parameters()
        parameters.put("uId", mUser!!.id)
        if (mFrom != null) {
            parameters.put("from", mFrom!!)
        }
        if (activity!!.intent.hasExtra("referrer")) {
            parameters.put(
                "referer",
                activity!!.intent.getStringExtra("referrer")
            )
        }

        val request = OapiRequest("meeting.visit", parameters)

        request.send()
    }

    /**
     * Shown while the start-of-chat fullscreen advert is being prepared, and paired with
     * hideChatAdProgress.
     */
    private fun showChatAdProgress() {
        baseActivity.showProgress(resources.getString(R.string.ad_preloader_text))
    }

    private fun hideChatAdProgress() {
        baseActivity.hideProgress()
    }

    /**
     * Does nothing when the provider has no advert row or the user is VIP. If no loader exists for
     * the profile native place, it also does nothing. A loader that is already loaded or loading
     * is attached at once through onLoad. Otherwise init is given this fragment as the listener,
     * and onLoad or onFailed follows later.
     */
    private fun initEmbeddedMediation(provider: UserProfileProvider) {
        if (!provider.isHasAdvertItem || isUserVip) {
            return
        }
        
        val mediation = EmbeddedAdvertsLoaderProvider
            .getInstance()
            .getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_EMBEDDED_NATIVE) ?: return
        if (mediation.isLoaded || mediation.isLoading) {
            onLoad()
        } else {
            mediation.init(baseActivity, this)
        }
    }

    /**
     * In assistant mode the menu is not wired and menuBtn stays null, so later visibility changes
     * to it are skipped.
     */
    private fun initPopupMenu(view: View) {
        if (PersonalAssistantConfigProvider.isPersonalAssistantEnable()) return
        menuBtn = view.findViewById(R.id.up_menu_btn)
        val hidden = view.findViewById<View>(R.id.hidden)
        menuBtn?.setOnClickListener { v: View? -> showPopupMenu(v!!, hidden) }
    }

    /**
     * Tapping while playing pauses. Any other tap builds a new MediaPlayer and starts the URL from
     * the beginning. prepareAsync() readies the source without blocking, and playback starts once it is ready.
     * Failures are swallowed and leave no sound. The adapter is refreshed either way, so the
     * Spotify row redraws from isPlayerPlaying().
     */
    override fun onPlayPause(url: String) {
        if (player != null && player!!.isPlaying) {
            player!!.pause()
        } else {
            try {
                // The previous player is released before a new one is built, so repeated taps do
                // not pile up players.
                player?.release()
                player = MediaPlayer()
                player!!.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                player!!.setDataSource(url)
                // Playback starts only in the prepared callback, because prepareAsync returns
                // before the source is ready. The adapter is refreshed again there so the Spotify
                // row switches to its playing state.
                player!!.setOnPreparedListener { mp: MediaPlayer ->
                    mp.start()
                    adapter?.notifyDataSetChanged()
                }
                player!!.prepareAsync()
                // Completion only refreshes the rows. isPlayerPlaying then reports false and the
                // row shows the stopped state.
                player!!.setOnCompletionListener { mp: MediaPlayer ->
                    onPlayerCompleted(
                        mp
                    )
                }
            } catch (ignore: Exception) {
            }
        }
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Counts the click with the second user's id and opens the follow-up popup. The server's
     * accept call is sent from that popup's callbacks.
     */
    private fun onLikeActionClick(view: View) {
        val event: MutableMap<String?, String?> = HashMap()
        event["name"] = "click"
        event["type"] = "like"
        event["place"] = "profile"
        event["user_id_second"] = mUser!!.id
        Statistic.getInstance().incrementEvent(event)

        createOnLikeActionPopup()
    }

    /**
     * Reports the recommendation as rejected without writing first, then closes the screen when
     * the fragment is still attached.
     */
    private fun onSkipActionClick(view: View) {
        sendIsAccepted(false, false)
        if (activity != null) {
            activity!!.finish()
        }
    }

    /**
     * Dislike, like and gift are handled by the host, so in any host other than ProfileActivity
     * the tap is ignored.
     */
    private fun onDislikeActionClick(view: View) {
        if (activity !is ProfileActivity) {
            return
        }
        (activity as ProfileActivity).onDislikeUserClick()
    }

    private fun onGiftClick(view: View) {
        if (activity !is ProfileActivity) {
            return
        }
        StatisticsManager.getInstance()
            .send("ACTIVITY_PROFILE", "click_gift_icn")

        (activity as ProfileActivity).onSendGiftClick()
    }

    private fun onLikeClick(view: View) {
        if (activity !is ProfileActivity) {
            return
        }
        (activity as ProfileActivity).onLikeClick()
    }

    /**
     * The menu is themed through a ContextThemeWrapper. Items act only when the host is
     * ProfileActivity, and the listener returns true in every case so the click counts as
     * consumed.
     */
    private fun showPopupMenu(anchor: View, menuAnchor: View?) {
        val wrapper = ContextThemeWrapper(context, R.style.UserProfilePopupMenu)
        val menu = PopupMenu(wrapper, anchor)
        menu.inflate(R.menu.menu_modern_profile)
        menu.setOnMenuItemClickListener { item: MenuItem ->
            if (activity != null && activity is ProfileActivity) {
                when (item.itemId) {
                    R.id.action_complain -> {
                        StatisticsManager.getInstance()
                            .send("ACTIVITY_PROFILE", "click_menu_report")
                        val intent = Intent(activity, ComplainProfileActivity::class.java)
                        // The complaint screen receives the whole user model under its own extra
                        // key.
                        intent.putExtra("ComplainProfileActivity.PARAM_USER", mUser)
                        baseActivity.goToActivity(this@ModernProfileFragment, intent)
                    }

                    R.id.action_blacklist -> {
                        StatisticsManager.getInstance()
                            .send("ACTIVITY_PROFILE", "click_menu_block")
                        showBlockUserDialog()
                    }
                }
            }
            true
        }
        menu.show()
    }

    /**
     * Every outcome reports the like as accepted. Dismissing without pressing a button sends
     * accepted only. Chat also marks write-first and opens the chat. Send closes the screen after
     * reporting.
     */
    private fun createOnLikeActionPopup() {
        val popup = PopupPersonalAssistantOnLikeActions.newInstance()

        popup.setActionsCallback(object : PopupPersonalAssistantOnLikeActions.OnActionsListener {
            override fun onDismiss(isActionClicked: Boolean) {
                if (!isActionClicked) {
                    sendIsAccepted(true, false)
                }
            }

            override fun onChatClick() {
                sendIsAccepted(true, true)
                // Resolves to the fragment's onChatClick, so the chat opens only when the host is
                // ProfileActivity.
                onChatClick(null)
            }

            override fun onSendClick() {
                sendIsAccepted(true, false)
                if (activity != null) {
                    activity!!.finish()
                }
            }
        })

        popup.show(
            childFragmentManager,
            PopupPersonalAssistantOnLikeActions::class.java.getCanonicalName()
        )
    }


    /**
     * Counts the click and lets ProfileActivity open the chat. In other hosts nothing happens.
     */
    private fun onChatClick(view: View?) {
        if (activity !is ProfileActivity) {
            return
        }
        StatisticsManager.getInstance()
            .send("ACTIVITY_PROFILE", "click_message")

        (activity as ProfileActivity).onSendMessageClick()
    }

    /**
     * A missing bundle leaves mUser null. The refresh request starts here, before viewInit builds
     * the list, and its callback relies on provider.
     */
    private fun readArgs(args: Bundle?) {
        if (args == null) return

        mUser = args.getParcelable<UserModel>(PARAM_USER)
        refreshUser(mUser)
        mFrom = args.getString(PARAM_FROM)
    }

    /**
     * Opens the full-screen viewer at startItem within urls. The user, position and list travel
     * under the viewer's own extra keys.
     */
    private fun showGalleryActivity(
        context: Context?,
        user: UserModel?,
        startItem: Int,
        urls: ArrayList<String>
    ) {
        StatisticsManager.getInstance()
            .send("ACTIVITY_PROFILE", "click_on_photo")
        val i = Intent(
            context,
            GalleryUserProfileViewerActivity::class.java
        )
        i.putExtra("GalleryUserProfileActivity.PARAM_USER", user)
        i.putExtra("GalleryUserProfileActivity.PARAM_PHOTO_POSITION", startItem)
        i.putExtra("GalleryUserProfileActivity.PARAM_URLS", urls)

        baseActivity.goToActivity(this, i)
    }

    /**
     * Fetches the user again with meeting.getUser and rebuilds the rows from the fresh model. The
     * user-id row and the optional AI row are appended exactly as viewInit does. Errors are
     * ignored, so the list built from the arguments stays. Replies that arrive after the fragment
     * is detached are dropped.
     */
    private fun refreshUser(user: UserModel?) {
        if (user == null) {
            return
        }

        val parameters = OapiRequest.Parameters()
        parameters.put("user_id", user.id)

        val request = OapiRequest("meeting.getUser", parameters)
        request.send(object : OapiRequest.OapiCallbackObject() {
            override fun onSuccess(response: JsonObject) {
                if (!isAdded) {
                    return
                }
                // From here on, mUser is the server's copy, and later clicks and requests use it.
                mUser = UserModel(response.asJsonObject)
                if (items != null) {
                    // Empties the list the adapter currently holds before a new list takes its
                    // place.
                    items!!.clear()
                }
                items = provider!!.getProfileStructure(mUser)
                items?.add(UserProfileItemUserId(mUser!!.id))
                updateContentMappingData(mUser!!)
                if (AIAssistantTest.isShowInProfile()) {
                    items?.add(UserProfileItemAiAssistant())
                }
                if (adapter != null && items != null) {
                    adapter!!.setItems(items!!)
                }
            }

            override fun onError(errors: OapiRequest.OapiError?) {
            }
        })
    }

    /**
     * Called by the gift button row inside the list, not the panel button. It is logged under its
     * own event name.
     */
    override fun onButtonGiftClick() {
        if (activity !is ProfileActivity) {
            return
        }
        StatisticsManager.getInstance()
            .send("ACTIVITY_PROFILE", "click_profile_gift_button")

        (activity as ProfileActivity).onSendGiftClick()
    }

    private fun onPlayerCompleted(player: MediaPlayer) {
        adapter!!.notifyDataSetChanged()
    }

    /**
     * destroyPoint runs before super. stop can throw when the player is not in a started or
     * prepared state, so the exception is swallowed, and release always follows.
     */
    override fun onDestroy() {
        destroyPoint()
        super.onDestroy()
        if (player != null) {
            try {
                player!!.stop()
            } catch (ignore: Exception) {
            }
            player!!.release()
        }
        player = null
    }

    /**
     * Playback does not survive a pause. The player is released and set to null, so the next tap
     * builds a new one and plays the URL from the start.
     */
    override fun onPause() {
        super.onPause()
        if (player != null) {
            try {
                player!!.stop()
            } catch (ignore: Exception) {
            }
            player!!.release()
        }
        player = null
    }

    /**
     * Passed as a lambda to the Spotify delegate, which reads it whenever the row binds.
     */
    private fun isPlayerPlaying(): Boolean {
        return player != null && player!!.isPlaying
    }

    /**
     * resumePoint mirrors the destroyPoint call in onDestroy. The AI row is redrawn on return in
     * case its content changed while away.
     */
    override fun onResume() {
        super.onResume()
        resumePoint()

        if (AIAssistantTest.isShowInProfile() && adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Builds the header, the list, the adapter and the advert load. It finishes the host and
     * returns early when the provider yields no rows.
     */
    private fun viewInit(view: View) {
        root = view.findViewById(R.id.root)

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.app_bar_layout)
        if (appBarLayout != null && context != null) {
            // Pushes the app bar below the status bar by padding it with the status bar height.
            appBarLayout.setPadding(0, BaseUtils.getStatusBarHeight(context), 0, 0)
        }

        val collapsingToolbarLayout =
            view.findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)

        if (appBarLayout != null && collapsingToolbarLayout != null) {
            // Fades the collapsing header as it scrolls away. For example, with a header 410 px
            // tall the divisor is 400. An offset of -100 gives scaledValue 25 and alpha 0.75, and
            // an offset of -400 gives alpha 0.
            appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout1: AppBarLayout?, value: Int ->
                val height = (collapsingToolbarLayout.height - 10).toFloat()
                val scaledValue = (Math.abs(value) * 100 / height)
                val alpha = 1 - scaledValue / 100

                Log.e(
                    "offset", String.format(
                        Locale.ENGLISH,
                        "height: %f, value: %f, alpha: %f",
                        height,
                        scaledValue,
                        alpha
                    )
                )

                collapsingToolbarLayout.alpha = alpha
            })
        }

        val backArrow = view.findViewById<ImageView>(R.id.up_back_arrow)
        if (backArrow != null && activity != null) {
            backArrow.setOnClickListener { v: View? -> onBackArrowClick(v!!) }
        }

        initPopupMenu(view)

        provider = UserProfileProvider()
        // The structure depends on mUser, and updateContentMappingData needs mUser to be set as
        // well.
        items = provider!!.getProfileStructure(mUser)
        updateContentMappingData(mUser!!)
        // Sends the provider's profile statistics once for each view build.
        provider!!.sendProfileStat()

        // With no rows, the screen is closed and rv, adapter and the advert load are never set up.
        if (items == null) {
            if (activity != null) {
                activity!!.finish()
            }
            return
        }
        rv = view.findViewById(R.id.rv)
        rv?.layoutManager = LinearLayoutManager(context)
        // Declares that adapter changes do not change the RecyclerView's own size, which lets it
        // skip relayout on item updates.
        rv?.setHasFixedSize(true)

        if (!PersonalAssistantConfigProvider.isPersonalAssistantEnable()) {
            // Regular mode spaces rows with a 28 dp margin in pixels. On a 3.0 density screen that
            // is 84 px.
            rv?.addItemDecoration(
                MarginItemDecoration(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 28f, resources.displayMetrics
                    ).toInt()
                )
            )
        } else {

            // Assistant mode uses a negative-top-margin decoration instead. The photo decoration
            // gets 20 dp values and applies to rows whose view type is the PHOTO ordinal.
            rv?.addItemDecoration(NegativeTopMarginItemDecoration(-80, 1))
            rv?.addItemDecoration(
                SinglePhotoPAItemDecoration(
                    BaseUtils.dpToPx(
                        context, 20f
                    ),
                    BaseUtils.dpToPx(context, 20f),
                    BaseUtils.dpToPx(context, 20f),
                    IUserProfileViewType.TYPE.PHOTO.ordinal
                )
            )
        }
        adapter = UserProfileDelegateAdapter<UserProfileItem>()
        // Watches every scroll change, only to detect whether the AI widget has come into view.
        rv?.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            trackAiAssistantWidget(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }
        rv?.adapter = adapter
        // The user-id row goes after the provider rows and the AI row after it. The AI row is
        // therefore last, which trackAiAssistantWidget relies on when it checks the last visible
        // item.
        items?.add(UserProfileItemUserId(mUser!!.id))
        if (AIAssistantTest.isShowInProfile()) {
            items?.add(UserProfileItemAiAssistant())
        }
        // Every view type gets its delegate before setItems, so each row type has a binder. The
        // name delegate depends on TrustedOnlineTest, and the Spotify delegate asks
        // isPlayerPlaying for its play state.
        adapter!!.addDelegate(
            IUserProfileViewType.TYPE.PHOTO,
            UserProfileItemPhotoDelegate(this, mUser)
        )
            .addDelegate(
                IUserProfileViewType.TYPE.NAME,
                if (TrustedOnlineTest.isActive()) UserProfileItemUsernameTrustedOnlineDelegate(
                    this,
                    mUser
                ) else UserProfileItemUsernameDelegate(this)
            )
            .addDelegate(IUserProfileViewType.TYPE.ABOUT, UserProfileItemAboutDelegate())
            .addDelegate(IUserProfileViewType.TYPE.LIST, UserProfileItemListDelegate())
            .addDelegate(
                IUserProfileViewType.TYPE.TAGS_INFO,
                UserProfileItemTagsInfoDelegate()
            )
            .addDelegate(
                IUserProfileViewType.TYPE.BUTTON_GIFT,
                UserProfileItemButtonGiftDelegate(this)
            )
            .addDelegate(
                IUserProfileViewType.TYPE.HOBBY_INFO,
                UserProfileItemHobbyInfoDelegate()
            )
            .addDelegate(
                IUserProfileViewType.TYPE.TAG_INTERESTS,
                UserProfileItemTagsInterestsDelegate()
            )
            .addDelegate(IUserProfileViewType.TYPE.ADVERT, UserProfileItemAdvertDelegate())
            .addDelegate(
                IUserProfileViewType.TYPE.TARGET_BLOCKS,
                UserProfileItemTargetBlockDelegate()
            )
            .addDelegate(
                IUserProfileViewType.TYPE.GALLERY,
                UserProfileItemGalleryDelegate(this)
            )
            .addDelegate(
                IUserProfileViewType.TYPE.USER_ID,
                UserProfileItemUserIdDelegate()
            )
            .addDelegate(
                IUserProfileViewType.TYPE.VIDEOS_BLOCK,
                UserProfileItemVideosDelegate(this)
            )
            .addDelegate(
                IUserProfileViewType.TYPE.SPOTIFY,
                UserProfileItemSpotifyDelegate(this, false) { isPlayerPlaying() }
            )
            .setItems(items!!)

        // Runs after the adapter exists, because onLoad may be called right away and updates the
        // adapter.
        initEmbeddedMediation(provider!!)
    }

    /**
     * Asks for confirmation and sends messages.addToBlacklist on yes. The callback holds the
     * fragment and dialog only through weak references. An error only dismisses the dialog, and
     * "no" just closes it.
     */
    private fun showBlockUserDialog() {
        val builder = Utils.getBuilder(activity)

        val dialog = builder.create()
        dialog.setTitle(R.string.chat_dialog_blacklist_confirm_title)
        dialog.setIcon(android.R.drawable.ic_dialog_alert)
        dialog.setMessage(getString(R.string.chat_dialog_blacklist_text))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            resources.getString(android.R.string.yes)
        ) { di: DialogInterface, i: Int ->
            val weakFragment = WeakReference(this@ModernProfileFragment)
            val weakDialog = WeakReference(di)
            val parameters = OapiRequest.Parameters()
            parameters.put("uid", mUser!!.id)
            val request = OapiRequest("messages.addToBlacklist", parameters)
            request.send(object : OapiRequest.OapiCallback {
                override fun onSuccess(response: JsonElement) {
                    always()
                }

                override fun onError(errors: OapiRequest.OapiError?) {
                    weakDialog.get()?.dismiss()
                }

                // Runs on success. The dialog is dismissed, the host
                // activity returns RESULT_OK with the user and answer "1", and the screen closes.
                // This happens only while the fragment is still added.
                private fun always() {
                    if (weakDialog.get() != null) {
                        (weakDialog.get() as DialogInterface?)!!.dismiss()
                    }
                    if (weakFragment.get() != null) {
                        val fragment = weakFragment.get()!!
                        if (fragment.isAdded) {
                            val data = Intent()
                            data.putExtra(
                                "ProfileActivity.PARAM_USER_MODEL",
                                mUser
                            )
                            data.putExtra("GameFragment.PARAM_ANSWER", "1")
                            fragment.activity!!.setResult(Activity.RESULT_OK, data)
                            fragment.activity!!.finish()
                        }
                    }
                    // The toast uses the application context, so it appears even when the fragment
                    // is already gone.
                    Toast.makeText(SweetMeet.getAppContext(), R.string.chat_blacklisted, Toast.LENGTH_LONG).show()
                }
            })
        }

        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            resources.getString(android.R.string.no)
        ) { di: DialogInterface, i: Int -> di.dismiss() }

        dialog.show()
    }

    /**
     * A single photo row opens the viewer with a one-element list, and the delegate's position is
     * passed through as given.
     */
    override fun onPhotoClick(item: UserProfileItemPhoto, position: Int) {
        val user = ArrayList<String>()
        user.add(item.url)
        showGalleryActivity(context, mUser, position, user)
    }

    /**
     * Copies the gallery's URL list into a fresh ArrayList for the intent extra.
     */
    override fun onPhotoClick(item: UserProfileItemGallery, position: Int) {
        showGalleryActivity(
            context, mUser, position, ArrayList<String>(
                item.list
            )
        )
    }

    override fun onPhotoClick(urls: ArrayList<String>, position: Int) {
        showGalleryActivity(context, mUser, position, urls)
    }

    /**
     * Opens the video feed at the tapped item and tags the source as the profile.
     */
    override fun onVideoClick(item: VideoFeedItem, position: Int) {
        val intent = Intent(context, VideosActivity::class.java)
        intent.putExtra("video", item)
        intent.putExtra("source", "profile")
        startActivityWithReferrer(intent)
    }

    /**
     * Logs the upload prompt tap. Any exception from the upload dialog is swallowed, so the tap
     * may do nothing.
     */
    override fun onUploadClick(item: UserProfileItemGallery, position: Int) {
        StatisticsManager.getInstance()
            .send("ACTIVITY_PROFILE", "click_on_upload_motivator")
        try {
            showUploadPhotoDialog()
        } catch (ignored: Exception) {
        }
    }

    /**
     * In assistant mode, a balloon over the badge explains verification, and the method returns
     * without stats. Otherwise the tap is logged, and the verification dialog opens only when the
     * viewer is not yet verified but has an avatar.
     */
    override fun onVerificationClick(view: View) {
        if (PersonalAssistantConfigProvider.isPersonalAssistantEnable()) {
            val balloon = Balloon.Builder(requireContext())
                .setLayout(R.layout.balloon_pa_verification_badge)
                .setArrowSize(10)
                .setArrowOrientation(ArrowOrientation.BOTTOM)
                .setCornerRadius(10f)
                .setArrowPosition(0.5f)
                .setArrowColor(ContextCompat.getColor(requireContext(), R.color.sm_absolute_white))
                .setIsVisibleOverlay(true)
                .setOverlayColor(ContextCompat.getColor(requireContext(), R.color.bw100_60))
                .setOverlayShape(BalloonOverlayCircle(0f))
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()

            // The balloon's call-to-action button only closes it.
            balloon.getContentView().findViewById<View>(R.id.cta).setOnClickListener {
                balloon.dismiss()
            }
            balloon.show(view)
            return
        }
        val event = HashMap<String?, String?>()
        event["source"] = "profile"
        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "VERIFICATION", "on_badge_click", event)
        // Requires a loaded current user. A viewer with no avatar gets no dialog.
        if (!CurrentUserManager.getInstance().get()!!.isVerified && PhotoManager.getInstance().hasAvatar()) {
            val dialog = GetPhotoVerifiedDialog.newInstance()
            dialog.setGetPhotoVerifiedListener { handleGetPhotoVerifiedClick() }
            dialog.show(childFragmentManager, dialog.javaClass.canonicalName)
        }
    }

    /**
     * A failed advert load leaves the advert row without a loader.
     */
    override fun onFailed() {
        // nothing
    }

    /**
     * Attaches the loader to the advert row and refreshes that row. Placement stats go out only
     * when a current ad unit exists: one SnowPlow event, one server status and one counted event.
     * The real place id is added only when it is non-empty. The call is ignored before viewInit
     * has created provider.
     */
    override fun onLoad() {
        if (provider == null) {
            return
        }
        val advertItem = provider!!.advertItem
        val mediation = EmbeddedAdvertsLoaderProvider
            .getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.PROFILE_EMBEDDED_NATIVE)
        advertItem.mediation = mediation
        adapter!!.updateAdvertItem(advertItem)
        if (mediation.currentAdUnit != null) {
            val placementId = mediation.currentAdUnit.placementId
            val blockId = mediation.currentAdUnit.blockId
            val providerId = mediation.currentAdUnit.providerId
            val placeString = mediation.placeId
            val realPlacementId = mediation.realPlaceId
            
            val placementAnalyticsStat = HashMap<String?, String?>()
            placementAnalyticsStat["placement_id"] = placementId
            if(!mediation.realPlaceId.isEmpty()){
                placementAnalyticsStat.put("placement_string_real", realPlacementId)
            }
            placementAnalyticsStat["placement_string_requested"] = placeString
            placementAnalyticsStat["provider_id"] = providerId.toString()
            placementAnalyticsStat["block_id"] = blockId
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ADS_NEW",
                    "placement_show_ok",
                    placementAnalyticsStat
                )
            mediation.sendAdStatusToServer("placement_show_ok", blockId)

            val analyticsEvent: MutableMap<String?, String?> = HashMap()
            analyticsEvent["name"] = "advert_view"
            analyticsEvent["placement_id"] = placementId
            if(!mediation.realPlaceId.isEmpty()){
                analyticsEvent.put("placement_string_real", realPlacementId)
            }
            analyticsEvent["placement_string_requested"] = placeString
            analyticsEvent["block_id"] = blockId
            Statistic.getInstance().incrementEvent(analyticsEvent)
        }
    }

    /**
     * Opens the verification flow from the dialog's button.
     */
    private fun handleGetPhotoVerifiedClick() {
        val intent = Intent(context, ModernVerificationActivity::class.java)
        startActivityWithReferrer(intent)
    }

    /**
     * Hides the assistant panel right away, before the request is sent, so no second choice can be
     * made. The result of womenAssistant.SetIsAccepted is not observed.
     */
    private fun sendIsAccepted(isAccepted: Boolean, isWriteFirst: Boolean) {
        val parameters = OapiRequest.Parameters()
        parameters.put("user_id", mUser!!.id)
        parameters.put("is_accepted", isAccepted)
        parameters.put("is_write_first", isWriteFirst)
        actionPersonalAssistantPanel?.visibility = View.GONE
        OapiRequest("womenAssistant.SetIsAccepted", parameters).send()
    }

    /**
     * Shows the dislike tooltip, and closing it shows the like tooltip. The stored flag is set as
     * soon as the first balloon is shown, so the tour appears at most once for as long as
     * SharedPrefs keeps that value. Without a context or view nothing is shown, and the flag stays
     * unset.
     */
    private fun showActionsTutorial(dislikeBtn: View, likeBtn: View, actionView: View?) {
        val alreadyShown = SharedPrefs.getInstance()
            .getBoolean("isShownTutorialOnProfile", false)
        if (context != null && view != null && !alreadyShown) {
            val balloonOne = Balloon.Builder(requireContext())
                .setLayout(R.layout.balloon_pa_dislike)
                .setArrowSize(10)
                .setArrowOrientation(ArrowOrientation.BOTTOM)
                .setCornerRadius(10f)
                .setArrowPosition(0.5f)
                .setArrowColor(ContextCompat.getColor(requireContext(), R.color.sm_absolute_white))
                .setIsVisibleOverlay(true)
                .setOverlayShape(BalloonOverlayRect)
                .setOverlayColor(ContextCompat.getColor(requireContext(), R.color.bw100_60))
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setLifecycleOwner(viewLifecycleOwner)
                .build()

            balloonOne.getContentView().findViewById<View>(R.id.cta).setOnClickListener {
                dismissTutorialBalloonOne(balloonOne, it)
            }

            // The like tutorial follows once the dislike one is closed
            balloonOne.setOnBalloonDismissListener {
                showLikeTutorialBalloon(likeBtn)
            }

            balloonOne.showAlignTop(dislikeBtn)

            SharedPrefs.getInstance()
                .set("isShownTutorialOnProfile", true)
        }

    }

    /**
     * Closing the first balloon also fires its dismiss listener, which opens the like tooltip.
     */
    private fun dismissTutorialBalloonOne(balloonOne: Balloon, view: View) {
        balloonOne.dismiss()
    }

    private fun dismissTutorialBalloonTwo(balloonTwo: Balloon, view: View) {
        balloonTwo.dismiss()
    }

    /**
     * Second step of the tour, aligned above the like button. Its button only closes it.
     */
    private fun showLikeTutorialBalloon(likeBtn: View) {
        val balloonTwo = Balloon.Builder(requireContext())
            .setLayout(R.layout.balloon_pa_like)
            .setArrowSize(10)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setCornerRadius(10f)
            .setArrowPosition(0.5f)
            .setArrowColor(ContextCompat.getColor(requireContext(), R.color.sm_absolute_white))
            .setIsVisibleOverlay(true)
            .setOverlayShape(BalloonOverlayRect)
            .setOverlayColor(ContextCompat.getColor(requireContext(), R.color.bw100_60))
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()

        balloonTwo.getContentView().findViewById<View>(R.id.cta)
            .setOnClickListener {
                dismissTutorialBalloonTwo(balloonTwo, it)
            }
        balloonTwo.showAlignTop(likeBtn)
    }

    /**
     * Slides the current panel down by its own height while fading it over 300 ms, and does the
     * same to the mask. For example, a panel 180 px tall ends at translationY 180 with alpha 0.
     * clearAnimation runs first so the move starts from where the panel is.
     */
    private fun hideActionPanel() {
        val actionPanel = currentActionPanel ?: return

        actionPanel.clearAnimation()
        actionPanel.animate()
            .translationY(actionPanel.height.toFloat())
            .alpha(0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(300)
            .start()

        actionContainerMaskView?.let {
            it.clearAnimation()
            it.animate()
                .translationY(it.height.toFloat())
                .alpha(0f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(300)
                .start()
        }
    }

    /**
     * Reverses hideActionPanel by animating the panel and the mask back to their resting position
     * at full opacity.
     */
    private fun showActionPanel() {
        val actionPanel = currentActionPanel ?: return

        actionPanel.clearAnimation()
        actionPanel.animate()
            .translationY(0f)
            .alpha(1f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(300)
            .start()

        actionContainerMaskView?.let {
            it.clearAnimation()
            it.animate()
                .translationY(0f)
                .alpha(1f)
                .setInterpolator(AccelerateInterpolator())
                .setDuration(300)
                .start()
        }
    }

    /**
     * The target chat screen follows the same flag order as initActions: paid chat, then assistant
     * chat, then the regular chat. The click stat is sent only for a real tap; the wink flow
     * passes null. With start-of-chat adverts enabled, the helper receives the intent and progress
     * callbacks instead of the chat being opened directly.
     */
    private fun handleOnChatClick(view: View?) {
        if (view != null) {
            StatisticsManager.getInstance()
                .send("ACTIVITY_PROFILE", "click_message")
        }
        val intent = Intent(
            context, if (PaidChattersConfigProvider.isPaidChattersEnable())
                PaidChatActivity::class.java
            else if (PersonalAssistantConfigProvider.isPersonalAssistantEnable())
                PersonalAssistantChatActivity::class.java
            else
                ChatActivity::class.java
        )
        intent.putExtra("ModernChatFragment.PARAM_USER_ID", mUser!!.id)
        intent.putExtra("ModernChatFragment.FROM_SOURCE", "profile")
        if (AdvertSettingsProvider.getInstance().isShowOnChartStartEnabled) {
            ShowOnStartChatFullscreenAdvertHelper.tryShow(
                intent,
                baseActivity,
                { showChatAdProgress() }) { hideChatAdProgress() }
        } else {
            startActivityWithReferrer(intent)
        }
    }


    /**
     * Sends messages.sendWink with a progress indicator and then opens the chat. If paid_chatters
     * reports a failure, the chat stays closed. Errors just hide the progress.
     */
    private fun handleOnWinkClick(view: View?) {
        if (baseActivity != null) {
            baseActivity.showProgress()
        }
        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_PROFILE", "on_wink_click")
        val parameters: OapiRequest.Parameters = OapiRequest.Parameters()
        parameters.put("uid", mUser!!.id)
        val request = OapiRequest("messages.sendWink", parameters)
        request.send(object : OapiRequest.OapiCallbackObject() {
            override fun onSuccess(response: JsonObject) {
                if (baseActivity != null) {
                    baseActivity.hideProgress()
                }
                // Progress is hidden before this check, so it never stays stuck when the fragment
                // has gone.
                if (!isAdded) {
                    return
                }

                val paidChatters: ChatPaidChattersModel? =
                    processPaidChattersIfExists(response["paid_chatters"])
                // When paid_chatters is absent, the wink counts as done and the chat opens. When
                // it is present, succeeded must be set.
                if (paidChatters != null) {
                    if (!paidChatters.succeeded!!) {
                        // Keeps the coins popup to one showing. If showNotEnoughCoins is true,
                        // processPaidChattersIfExists has already shown it. With false or null, it
                        // is shown here. For example, succeeded=false with showNotEnoughCoins=true
                        // gives one popup from the parser, and the method returns.
                        if (paidChatters.showNotEnoughCoins != true) {
                            showNotEnoughCoinsPopup()
                        }
                        return
                    }
                }
                handleOnChatClick(null)
            }

            override fun onError(errors: OapiRequest.OapiError?) {
                if (baseActivity != null) {
                    baseActivity.hideProgress()
                }
            }
        })
    }

    /**
     * The popup knows the user and that the action was a wink, and it reports the chosen action
     * type back.
     */
    private fun showNotEnoughCoinsPopup() {
        val popup = PopupNotEnoughCoinsForAction.newInstance()
        popup.setUserModel(mUser)
        popup.setActionSource("wink")
        popup.setActionListener { actionType -> handleNotEnoughGetCoinsClick(actionType) }
        popup.show(
            childFragmentManager,
            PopupNotEnoughCoinsForAction::class.java.canonicalName
        )
    }

    /**
     * Opens the coins paywall with the user's medium avatar and a source derived from the action
     * type. The user must have an avatar.
     */
    private fun handleNotEnoughGetCoinsClick(actionType: String) {
        val intent = Intent(context, PaywallCoinsActivity::class.java)
        intent.putExtra("params.userAvatarUrl", mUser!!.avatar!!.medium)
        intent.putExtra(
            "params.source",
            PaywallCoinsBlockSourcesHelper.getSourceByBlockerAction(actionType)
        )
        startActivityWithReferrer(intent)
    }

    /**
     * Parses the block with Gson and, as a side effect, shows the coins popup whenever
     * showNotEnoughCoins is true, even if succeeded is true. It returns null when the response has
     * no block.
     */
    private fun processPaidChattersIfExists(paidChattersElem: JsonElement?): ChatPaidChattersModel? {
        if (paidChattersElem == null) {
            return null
        }
        val paidChatters: ChatPaidChattersModel =
            Gson().fromJson(paidChattersElem, ChatPaidChattersModel::class.java)

        if (paidChatters.showNotEnoughCoins != null
            && paidChatters.showNotEnoughCoins == true
        ) {
            showNotEnoughCoinsPopup()
        }

        return paidChatters
    }

    companion object {
        /**
         * Argument keys shared by newInstance and readArgs.
         */
        protected const val PARAM_USER = "ModernProfileFragment.PARAM_USER"
        protected const val PARAM_FROM = "ModernProfileFragment.PARAM_FROM"

        /**
         * The only place that fills the arguments. A null model leads to a screen with no user.
         */
        @JvmStatic
        fun newInstance(model: UserModel?, from: String?): ModernProfileFragment {
            val fragment = ModernProfileFragment()

            val args = Bundle()
            args.putParcelable(PARAM_USER, model)
            args.putString(PARAM_FROM, from)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The back arrow closes the host activity.
     */
    private fun onBackArrowClick(view: View) {
        activity!!.finish()
    }

    /**
     * Song search from the Spotify row is not acted on here.
     */
    override fun onSearchSong() {}

    //region STATS
    private fun trackAiAssistantWidget(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrolly: Int) {
        // Exceptions are swallowed, for example when the last visible position is not a valid
        // adapter index. The event fires the first time the last visible row is the AI assistant
        // row.
        try {
            val layoutManager = rv!!.layoutManager as LinearLayoutManager
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            val lastItem = adapter!!.getItem(lastVisible)

            if (lastItem is UserProfileItemAiAssistant && !aiStatsSent) {
                // Set before sending, so later scrolls never repeat the event.
                aiStatsSent = true
                val event: MutableMap<String, String> = HashMap<String, String>()
                event["name"] = "ai_assistant_widget_viewed"
                event["source"] = "profile"
                Statistic.getInstance().incrementEvent(event)
            }
        } catch (ignored: Exception) {
        }
    }
    //endregion
}
