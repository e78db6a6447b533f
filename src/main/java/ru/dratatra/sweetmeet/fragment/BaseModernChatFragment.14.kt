package ru.dratatra.sweetmeet.fragment

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.BindView
import butterknife.OnClick
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.HashMap
import java.util.Locale
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.ComplainProfileActivity
import ru.dratatra.sweetmeet.activity.ImageViewerActivity
import ru.dratatra.sweetmeet.activity.ModernComplainActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.adapter.ModernChatAnswersAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.models.messages.RewardStoreOption
import ru.dratatra.sweetmeet.models.messages.SystemAgreementData
import ru.dratatra.sweetmeet.models.messages.UnlockablePhotoModel
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.messages.WsChatMessage
import ru.dratatra.sweetmeet.models.messages.WsChatMessageInfo
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.ChatSettingProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.services.SweetMeetEventBus
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.Notify
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityInChatBanner
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.utils.tests.TrustedOnlineTest
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.websocket.WebSocketListenerTrustedOnline
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting

abstract class BaseModernChatFragment : BaseFragment(),
    View.OnClickListener,
    SoftKeyboardLayoutManager.OnSoftKeyboardListener,
    ModernChatAdapter.OnItemClickListener,
    OnFileSelectedListener,
    ActionMode.Callback,
    WebSocketListener,
    DrawerLayout.DrawerListener,
    SupportChatInfoBoxFragment.Listener,
    ProfileContentMappingPoint {
    @JvmField
    @BindView(R.id.compatibilityBanner)
    var compatibilityBanner: CompatibilityInChatBanner? = null
    private var mActionMode: ActionMode? = null
    @JvmField
    protected var mAdapter: ExtendedModernChatAdapter? = null
    @JvmField
    protected var mUser: UserModel? = null
    private var mAnswersAdapter: ModernChatAnswersAdapter? = null
    var mAnswersContainer: LinearLayout? = null
    var mAnswerSkipBtn: TextView? = null
    var mMessageEditText: EditText? = null
    // Releases the typing lock
    private val mTypingUnlockRunnable: Runnable = Runnable { mIsTypingWebSocketLock = false }
    var routerMediation = FullscreenAdvertsLoaderProvider.getInstance()

    private var isPreAnswersContainerShown = false
    private var isBotPreAnswersEnabled = false

    private var mShowAdvertOnResume = false

    /**
     * This handler is bound to the looper of the thread that creates the fragment. onStop cancels
     * everything posted to it.
     */
    private val mTasksHandler = Handler()
    var rewardedGenerateMessageRewardMediation: AdsRewardedMediation =
        RewardedAdvertsLoaderProvider.getInstance()
            .getAdvertLoaderByProvider(AdsMediationBase.Places.GENERATE_MESSAGE_REWARD)
    /**
     * This counter is reset to 0 each time the reward shop opens.
     */
    private var rewardShowCounter = 0

    enum class StatCases {
        Profile_view,
        Send_message,
        Send_recommended_message,
        Quit,
        Report,
        Block
    }

    /**
     * Only the first URI is used, and an empty list throws. Photos go to the assistant while
     * pre-answers are shown, are sent as paid photos for ordinary users when paid chatters is on,
     * and otherwise are sent as plain photos.
     */
    override fun onFilesSelected(files: MutableList<Uri>) {
        if (isPreAnswersContainerShown) {
            mAnswersContainer!!.visibility = View.GONE
            isPreAnswersContainerShown = false
            val answerSkipBtn = mAnswerSkipBtn
            answerSkipBtn?.visibility = View.GONE
            // Hiding the pre-answers first means later selections take one of the other two
            // branches.
            sendPhotoToAssist(files[0])
        } else if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser) && PaidChattersConfigProvider.isPaidChattersEnable()) {
            sendPaidPhoto(files[0])
        } else {
            sendPhoto(files[0])
        }
    }

    override fun onItemAvatarClick() {
        startProfileActivity()
    }

    /**
     * An unlocked photo opens in the viewer. A locked photo starts a coin purchase whose result
     * code picks the outcome.
     */
    override fun onLockedCoinsPhotoClick(
        photo: UnlockablePhotoModel,
        userMessage: UserMessage,
        locked: Boolean
    ) {
        if (!locked) {
            if (PaidChattersConfigProvider.isPaidChattersEnable()) {
                StatisticsManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "paid_photos_message_unlocked_click"
                    )
            }
            if (context != null) {
                val intent = Intent(context, ImageViewerActivity::class.java)
                intent.putExtra("ImageViewerActivity.PARAM_IMAGE_URL", photo.url)
                startActivityWithReferrer(intent)
            }
            return
        }

        val paidChattersConfigProvider = PaidChattersConfigProvider
        if (paidChattersConfigProvider.isPaidChattersEnable()) {
            StatisticsManager.getInstance()
                .send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "paid_photos_message_locked_click"
                )
        }
        val parameters = OapiRequest.Parameters()
        // The product id depends only on the paid-chatters flag: 18 when it is on, 19 when it is
        // off.
        parameters.put("product", if (paidChattersConfigProvider.isPaidChattersEnable()) 18 else 19)
        parameters.put("param", photo.getPhotoId())
        val oapiRequest = OapiRequest("billing.coins", parameters)
        oapiRequest.send(object : OapiRequest.OapiCallbackObject() {
            override fun onError(error: OapiRequest.OapiError?) {
                // The callback can arrive after the fragment is detached, and then context is
                // null, so no toast is shown.
                if (context != null) {
                    Toast.makeText(context, R.string.purchase_error_for_coins, Toast.LENGTH_LONG)
                        .show()
                }
            }

            override fun onSuccess(json: JsonObject) {
                // A code of -1 means not enough coins and 1 means success. Any other code shows
                // the same error toast as a failed request.
                val code = json["code"].asInt
                val map = HashMap<String, Any?>()
                map["name"] = "click"
                map["type"] = "chat_unlock_photo"
                val register = HashMap<String, Any>()
                if (code == -1) {
                    showNotEnoughCoinsPopup("photo_unlock")
                    map["target"] = "not_enough_coins"
                    Statistic.getInstance().incrementEvent(map)
                    register["result"] = "not_enough_coins"
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "on_locked_photo_click",
                        register
                    )
                } else if (code == 1) {
                    // The photo is unlocked locally before the statistics are sent, so the user
                    // sees it even if a statistics call fails.
                    unlockPhoto(userMessage, photo)

                    map["target"] = "unlock_photo"
                    Statistic.getInstance().incrementEvent(map)
                    val params = HashMap<String, Any?>()
                    params["type"] = "unlock_photo"
                    StatisticsManager.getInstance()
                        .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "BILLING_COINS", "success", params)
                    register["result"] = "unlock_photo"
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "on_locked_photo_click",
                        register
                    )
                } else {
                    if (context != null) {
                        Toast.makeText(
                            context,
                            R.string.purchase_error_for_coins,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_blacklist -> {
                StatisticsManager.getInstance()
                    .send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "on_menu_blacklist_click"
                    )
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_menu_blacklist")
                showUserBlockConfirmationDialog()
                sendStatCase(StatCases.Block)
                true
            }

            R.id.action_complain -> {
                StatisticsManager.getInstance()
                    .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_menu_click_complain")
                if (!ChatSettingProvider.getInstance().isModernComplainEnable()) {
                    val i = Intent(activity, ComplainProfileActivity::class.java)
                    i.putExtra("ComplainProfileActivity.PARAM_USER", mUser)
                    baseActivity.goToActivity(this, i)
                } else {
                    val i2 = Intent(activity, ModernComplainActivity::class.java)
                    i2.putExtra("ModernComplainActivity.PARAM_USER", mUser)
                    // Request code 1001 identifies this complaint screen's result when it returns.
                    baseActivity.startActivityForResultWithReferrer(
                        i2,
                        1001
                    )
                }
                sendStatCase(StatCases.Report)
                true
            }

            R.id.action_profile -> {
                StatisticsManager.getInstance()
                    .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_menu_profile_click")
                // The profile opens only when the host is ChatActivity. The statistics are sent
                // either way.
                if (activity is ru.dratatra.sweetmeet.activity.ChatActivity) {
                    (activity as ru.dratatra.sweetmeet.activity.ChatActivity?)!!.openProfile(mUser)
                }
                sendStatCase(StatCases.Profile_view)
                true
            }

            // The history-removal request is fire-and-forget. The local "blacklist" inner message
            // and finishing the activity do not wait for its result.
            R.id.action_remove -> {
                StatisticsManager.getInstance()
                    .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_menu_remove_click")
                val parameters = OapiRequest.Parameters()
                // mUser must be set here, or this throws.
                parameters.put("uids", mUser!!.getId())
                val oapiRequest = OapiRequest("meeting.removeHistoryAndMutual", parameters)
                oapiRequest.send()
                val message = WsChatMessage()
                message.setType("blacklist")
                val info = WsChatMessageInfo()
                info.setAuthorId(mUser!!.getId())
                message.setData(info)
                // The message goes through WebSocketMeeting as an inner message, so local
                // listeners treat this user as blacklisted.
                WebSocketMeeting.getInstance().sendInnerMessage(Gson().toJson(message))
                val toastText = if (mUser!!.isMale())
                    getString(R.string.menu_chat_extends_remove_toast_m)
                else
                    getString(R.string.menu_chat_extends_remove_toast_f)
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
                if (activity != null) {
                    activity!!.finish()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * This undoes the drawer listener and ChatActivity listener that onResume registers.
     */
    override fun onPause() {
        if (baseActivity.drawerLayout != null) {
            baseActivity.drawerLayout.removeDrawerListener(this)
        }
        if (baseActivity is ru.dratatra.sweetmeet.activity.ChatActivity) {
            (baseActivity as ru.dratatra.sweetmeet.activity.ChatActivity).listener = null
        }
        super.onPause()
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // -1 means no item is selected, and returning false reports that the menu was not updated.
        if (mAdapter!!.getSelectedItem() == -1) {
            return false
        }
        val item = mAdapter!!.getItemType(mAdapter!!.getSelectedItem())
        if (!ChatSettingProvider.getInstance().isModernComplainEnable()) {
            // The complain item is toggled only on the legacy complaint flow. It is visible only
            // for messages from the other user.
            menu.findItem(R.id.action_complain)
                .setVisible(item == ModernChatAdapter.ItemType.OTHER)
        }
        return true
    }

    override fun onRedirectClicked(message: UserMessage) {
        redirectToPlace(message.getRedirectPlace())
    }

    override fun onResume() {
        super.onResume()
        resumePoint()
        // The banner is hidden again on every resume.
        compatibilityBanner!!.visibility = View.GONE

        if (baseActivity.drawerLayout != null) {
            baseActivity.drawerLayout.addDrawerListener(this)
        }

        // The dual provider is used only when expensive/cheaper logic is on and AFTER_MESSAGE is
        // in its union list. Otherwise the regular router supplies the loader.
        val router: AdsMediationBase? =
            if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                if (DualFullscreenAdvertsLoaderProvider.getInstance()
                        .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE)
                ) {
                    DualFullscreenAdvertsLoaderProvider.getInstance()
                        .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                } else {
                    routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                }
            } else {
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            }
        // The ad loads only for ordinary users and only when it is neither loaded nor already
        // loading, so a resume does not start a second load.
        if (adsEnabled() && router != null && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser) && !router.isLoaded() && !router.isLoading()) {
            initAd()
        }
        // The same guard prevents a duplicate rewarded load on repeated resumes.
        if (!rewardedGenerateMessageRewardMediation.isLoaded() && !rewardedGenerateMessageRewardMediation.isLoading()) {
            rewardedGenerateMessageRewardMediation.init(baseActivity)
        }
        createNudesMediation()
        SharedPrefs.getInstance()
            .getBoolean("enableOnlyVipSendFirstMessage", false)
        val onlyVipCanSendCustom = SharedPrefs.getInstance()
            .getBoolean("enableCustomMessageOnlyForVip", false)
        // A missing current user skips the VIP check, so nothing is hidden.
        if (CurrentUserManager.getInstance().get() != null && !CurrentUserManager.getInstance().get().isVip() && onlyVipCanSendCustom) {
            hideOnlyVipCanSendCustom()
        }
        // While pre-answers are enabled, the container is shown again only if answers exist.
        if (isBotPreAnswersEnabled && mAnswersAdapter != null) {
            // Without pre-answers the rest of the resume work is skipped
            if (mAnswersAdapter!!.getAnswers() == null || mAnswersAdapter!!.getAnswers().size <= 0) {
                return
            }
            if (mAnswersContainer != null) {
                mAnswersContainer!!.visibility = View.VISIBLE
            }
        }
        if (mUser != null && !SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser) && baseActivity is ru.dratatra.sweetmeet.activity.ChatActivity) {
            (baseActivity as ChatActivity).setVerifier(mUser)
        }

        if (baseActivity is ru.dratatra.sweetmeet.activity.ChatActivity) {
            (baseActivity as ChatActivity).listener = object :
                ru.dratatra.sweetmeet.activity.ChatActivity.ChatActivityListener() {
                override fun onProfileOpen() {
                    sendStatCase(StatCases.Profile_view)
                }
            }
        }
        // Only SystemGiftForContactBoughtEvent items from the bus queue reach the handler. Errors
        // are printed and do not stop the fragment.
        unsubscribeOnDestroy(
            SweetMeetEventBus.getInstance().getBusQueue(),
            { obj: Any? -> obj is SystemGiftForContactBoughtEvent },
            { event: Any? -> onContactBoughtEvent(event as SystemGiftForContactBoughtEvent) },
            { error: Throwable -> error.printStackTrace() }
        )
        // The flag is cleared before showing, so a deferred advert is shown on one resume only.
        if (mShowAdvertOnResume) {
            mShowAdvertOnResume = false
            showAdvertisement()
        }
    }

    override fun onStart() {
        super.onStart()
        StatisticsManager.getInstance().send("ACTIVITY_CHAT", "on_start")
        val params2 = HashMap<String, String?>()
        params2["name"] = "open_chat"
        params2["place"] = "contacts"
        Statistic.getInstance().incrementEvent(params2)
        loadMessages()
        // Opening the chat clears pending notifications from this user.
        Notify.removeMsg(getUserId())
        // Any exception while subscribing to the trusted-online stream is ignored, so onStart
        // still completes.
        try {
            if (TrustedOnlineTest.isActive()) {
                unsubscribeOnDestroy(
                    WebSocketListenerTrustedOnline.mInstance.readObs(getUserId()),
                    { raw: Any? -> this.wsMessageProcess(raw) }) { obj: Throwable? ->
                    obj?.printStackTrace()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The teardown mirrors onStart and onResume. Handler tasks, the socket listener and the online
     * indicator are all stopped while the chat is not visible.
     */
    override fun onStop() {
        WebSocketMeeting.getInstance().removeListener(CHAT_LISTENER_KEY)
        // Passing null clears every pending callback and message on this handler.
        mTasksHandler.removeCallbacksAndMessages(null)
        mTasksHandler.removeCallbacks(mTypingUnlockRunnable)
        mTasksHandler.removeCallbacks(mOnlineStatusUpdaterRunnable)

        if (baseActivity is ru.dratatra.sweetmeet.activity.ChatActivity) {
            (baseActivity as ru.dratatra.sweetmeet.activity.ChatActivity).setOnlineStatus(
                false,
                null
            )
        }
        if (mActionMode != null) {
            mActionMode!!.finish()
            this.mActionMode = null
        }
        // Empty text and an unknown user are never saved as a draft.
        if (mMessageEditText != null && !(mMessageEditText!!.getText()
                .toString()
                .isEmpty()) && mUser != null
        ) {
            saveTypedText(mMessageEditText!!.getText().toString(), mUser!!.getId())
        }

        CurrentUserManager.getInstance().refresh()

        if (baseActivity is ru.dratatra.sweetmeet.activity.ChatActivity) {
            (baseActivity as ChatActivity).listener = null
        }
        super.onStop()
    }

    @JvmField
    @BindView(R.id.rlShopOverlay)
    var mRlShopOverlay: RelativeLayout? = null

    @JvmField
    @BindView(R.id.llShopOptionsContainer)
    var mLlShopOptionsContainer: LinearLayout? = null
    var storeOptionHashMap: HashMap<String, RewardStoreOption?> = HashMap()

    /**
     * The options are rebuilt on every open, and removeAllViews keeps repeated opens from stacking
     * duplicates. HashMap iteration means the display order is not fixed.
     */
    @OnClick(R.id.btnShopClose)
    fun onStoreClicked() {
        StatisticsManager.getInstance()
            .send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_reward_options_popup_open")
        createSecondMediation()
        BaseUtils.hideKeyboard(SweetMeet.getAppContext(), activity!!.window.decorView.windowToken)
        rewardShowCounter = 0
        mRlShopOverlay!!.visibility = View.VISIBLE
        mLlShopOptionsContainer!!.removeAllViews()
        for (option in storeOptionHashMap.values) {
            val view = LayoutInflater.from(mLlShopOptionsContainer!!.context)
                .inflate(R.layout.layout_shop_option, mLlShopOptionsContainer, false)
            (view.findViewById<View>(R.id.tvTitle) as TextView).text = option!!.getTextHeader()
            (view.findViewById<View>(R.id.tvShowsCount) as TextView).text = option.getTextShows()
            // Without a struck-through header, tvDiscount keeps the text from the layout.
            if (option.getTextHeaderStroke() != null) {
                (view.findViewById<View>(R.id.tvDiscount) as TextView).text =
                    Html.fromHtml("<strike>" + option.getTextHeaderStroke() + "</strike>")
            }
            // The tag carries the shows count to the click handler, which casts it back to Int.
            view.tag = option.getShows()
            view.setOnClickListener { v: View ->
                val shows = v.tag as Int
                createRewardMediation(shows)
            }
            mLlShopOptionsContainer!!.addView(view)
        }
    }

    override fun onSystemAgreementActionClick(
        data: SystemAgreementData,
        isAccept: Boolean
    ) {
        val locale = Locale.ENGLISH
        // Only the answer is sent in the request. The id appears only in this log line.
        Log.e("SystemAgreement", "id: " + data.getId() + ", isAccept: " + isAccept)
        val parameters = OapiRequest.Parameters()
        parameters.put("answer", isAccept)
        val oapiRequest =
            OapiRequest("user.getSysAgreementAnswer", parameters, 1)
        oapiRequest.send(object : OapiRequest.OapiCallback() {
            override fun onSuccess(json: JsonElement?) {
            }

            override fun onError(error: OapiRequest.OapiError?) {
            }
        })
    }

    companion object {
        /**
         * This is the key under which this chat's listener is registered with WebSocketMeeting.
         * onStop removes it with the same key.
         */
        private const val CHAT_LISTENER_KEY = "ModernChatFragment.CHAT_LISTENER_KEY"
    }
}
