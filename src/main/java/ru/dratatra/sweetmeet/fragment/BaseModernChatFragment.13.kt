package ru.dratatra.sweetmeet.fragment

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.BindView
import butterknife.OnClick
import java.util.ArrayList
import java.util.HashMap
import okhttp3.Call
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.ComplainProfileActivity
import ru.dratatra.sweetmeet.activity.ModernComplainActivity
import ru.dratatra.sweetmeet.activity.VipPromoActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.fragment.dialog.IDialogActionListener
import ru.dratatra.sweetmeet.fragment.email.ConfirmEmailPopup
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.ChatSettingProvider
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.CrushRewardedTest
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.billing.BillingExtended
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.widget.AiAssistantInChat
import ru.dratatra.sweetmeet.widget.ChatAiBanner
import sg.bigo.ads.a.`b$1$$ExternalSyntheticOutline0` as SyntheticOutline

abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener,
        SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener,
        OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener,
        SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {

    @BindView(R.id.request_error)
    lateinit var mRequestErrorBlockView: View

    @BindView(R.id.aiAssistantInChat)
    lateinit var aiAssistantInChat: AiAssistantInChat

    @BindView(R.id.rlShopOverlay)
    lateinit var mRlShopOverlay: RelativeLayout

    internal lateinit var mSendGiftView: View

    private var mActionMode: ActionMode? = null
    internal var mMessageEditText: EditText? = null
    protected var mUser: UserModel? = null

    internal var mIsDisableSendNotVip: Boolean = false
    private var mAiAssistantInChatButton: View? = null
    private var isPreAnswersContainerShown = false

    private var mGetDialogRequest: Call? = null
    private var mGetUserRequest: Call? = null
    private var mAddPhotoRequest: Call? = null
    private var mSendMessageRequest: Call? = null

    protected lateinit var mAdapter: ExtendedModernChatAdapter
    private var isNeedHideInputAfterSend = false

    /**
     * The messages read by isConversationBlocked.
     */
    internal var mCacheMessageList: MutableList<Message> = ArrayList()
    internal var isDialogWithFakeUser = false
    internal var mFromSource: String? = null
    /**
     * The rewarded loader for the gift-reward place is fetched when the fragment is constructed,
     * not when it is first shown.
     */
    internal var rewardedMediation: AdsRewardedMediation =
            RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.GIFT_REWARD)
    internal var rewardedMediationPlacement = ""
    private var advertListener: AdvertListener? = AdvertListener(0)
    private var mediationHandler: Handler? = null
    private var rewardTimer: CountDownTimer? = null
    /**
     * Only cancels the reward countdown. It is posted on mediationHandler and removed in
     * onDestroy.
     */
    private var runnable = Runnable {
            rewardTimer?.cancel()
        }
    internal var chatAiBanner: ChatAiBanner? = null

    /**
     * Constant names are used as they stand as statistic case values. Quit is sent from
     * onDestroyView.
     */
    enum class StatCases {
        Profile_view,
        Send_message,
        Send_recommended_message,
        Quit,
        Report,
        Block
    }

    fun checkAiAssistantButtonEnabled() {
        // Silently does nothing until the assistant button, the entry field and a context all
        // exist. mAdapter must already be initialised, or reading count throws.
        if (mAiAssistantInChatButton != null && mMessageEditText != null && context != null) {
            if (mAdapter.count > 0 && mAdapter.hasOtherMessages() && aiAssistantEnabled() && !SyntheticOutline.m()) {
                aiAssistantInChat.setOnInsertText { text -> mMessageEditText?.setText(text) }
                mAiAssistantInChatButton!!.visibility = View.VISIBLE
                mSendGiftView.visibility = View.GONE

                // The 52dp side of the padding reserves room for whichever button sits over the
                // field: the assistant button on the left, or the gift button on the right. When
                // neither is shown, both sides are 20dp.
                mMessageEditText!!.setPadding(BaseUtils.dpToPx(context!!, 52f), mMessageEditText!!.paddingTop, BaseUtils.dpToPx(context!!, 20f), mMessageEditText!!.paddingBottom)
            } else {
                mAiAssistantInChatButton!!.visibility = View.GONE
                if (aiAssistantEnabled() || SyntheticOutline.m()) {
                    mSendGiftView.visibility = View.GONE
                    mMessageEditText!!.setPadding(BaseUtils.dpToPx(context!!, 20f), mMessageEditText!!.paddingTop, BaseUtils.dpToPx(context!!, 20f), mMessageEditText!!.paddingBottom)
                } else {
                    mSendGiftView.visibility = View.VISIBLE
                    mMessageEditText!!.setPadding(BaseUtils.dpToPx(context!!, 20f), mMessageEditText!!.paddingTop, BaseUtils.dpToPx(context!!, 52f), mMessageEditText!!.paddingBottom)
                }
            }
            // The click listener is attached even when the button is hidden, so it is ready once
            // the button becomes visible.
            mAiAssistantInChatButton!!.setOnClickListener { v -> aiAssistantInChat.showBottomSheet(v, mUser) }
        }
    }

    @OnClick(R.id.rl_shop_overlay_close)
    fun closeRewardShopClicked() {
        mRlShopOverlay.visibility = View.GONE
    }

    fun configureSecondaryViews() {
        if (!isAdded) return

        // The entry field is built before the activity check, so it exists even if the method
        // returns early there.
        if (mMessageEditText == null) {
            initEntryFieldViews(view)
        }

        if (activity == null) return

        val title = getDefaultTitleText()
        baseActivity.setTitle(title)

        showOnlineString()

        checkSavedTypedText()
        // Loading starts from 0 only after the saved draft has been restored.
        loadMessages(0)

        updateContentMappingData(mUser)

        // никакой отправки подарков в поддержку, на агентство!
        if (SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) mSendGiftView.visibility = View.INVISIBLE

        initSupportInfoBadge()
    }

    /**
     * Falls back to "contacts" both when there are no arguments and when the key is absent.
     */
    fun getFromSource() =
            if (arguments != null)
                arguments!!.getString("ModernChatFragment.FROM_SOURCE", "contacts")
            else "contacts"

    fun getUser(): UserModel? {
        // Requires fragment arguments and throws without them. The same holds for userId below.
        return arguments!!.getParcelable("ModernChatFragment.PARAM_USER_MODEL")
    }

    val userId: String?
        get() = arguments!!.getString("ModernChatFragment.PARAM_USER_ID")

    /**
     * Returns true only when the list holds no message from the other user and every own message
     * is a gift or a photo set; entries that are not UserMessage are skipped. Example: [my GIFT,
     * my PHOTOS] gives true, [my GIFT, my text] gives false, and an empty cache gives true. A
     * mutual match, a missing current user or a true m() always returns false before the loop.
     */
    fun isConversationBlocked(): Boolean {
        if (isMutual() || CurrentUserManager.getInstance().get() == null || SyntheticOutline.m()) return false

        for (message in mCacheMessageList) {
            if (message is UserMessage) {
                if (!message.isMy) return false
                if (message.isMy && message.type !== UserMessage.Type.GIFT && message.type !== UserMessage.Type.PHOTOS) return false
            }
        }
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_copy -> {
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_message_copy")
                copyMessage()
            }
            R.id.action_delete -> {
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_message_delete")
                deleteMessage()
            }
            R.id.action_complain -> {
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_message_complain")
                if (!ChatSettingProvider.getInstance().isModernComplainEnable) {
                    complainMessage()
                } else {
                    complainModernMessage()
                }
            }
        }
        // Every item, including unknown ids, is reported as handled, and the mode stays open.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // data!! and activity!! sit inside the try. A null intent or a detached fragment therefore
        // ends in the swallowed NullPointerException, and then no popup, advert or failure
        // statistic happens.
        if (requestCode == 1025) {
            try {
                val showAdvert = data!!.getBooleanExtra("showAdvert", false)
                if (AdvertSettingsProvider.getInstance().isCooldownEnableOnChatExitAdvert() && baseActivity is ChatActivity) {
                    (baseActivity as ChatActivity).setShowAdvertValue(showAdvert)
                }

                // if result was success - show popup and advert
                if (resultCode == Activity.RESULT_OK) {
                    val dialogPopupFragment = ConfirmEmailPopup.newInstance(data.getStringExtra("placement"))
                    dialogPopupFragment.setActionListener(object : IDialogActionListener {
                        override fun onPositiveClick() {
                            // On a positive click the advert is deferred to the next resume. A
                            // negative click or a non-OK result shows it at once. If the server
                            // said not to show one, a failure statistic is sent instead.
                            if (showAdvert) {
                                mShowAdvertOnResume = true
                            }
                        }

                        override fun onNegativeClick() {
                            if (showAdvert) {
                                showAdvertisement()
                            } else {
                                sendAdFailed(showAdvert.toString(), false, "show advert false from server in EMAIL_CONFIRMATION_POPUP 1")
                            }
                        }
                    })
                    dialogPopupFragment.show(activity!!.supportFragmentManager, "ConfirmEmailPopup")
                } else {
                    if (showAdvert) {
                        showAdvertisement()
                    } else {
                        sendAdFailed(showAdvert.toString(), false, "show advert false from server in EMAIL_CONFIRMATION_POPUP 2")
                    }
                }

            } catch (e: NullPointerException) {
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.chat_attach_photo_button -> {
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_attach")
                val event = HashMap<String, String?>()
                event["name"] = "click"
                event["type"] = "photo_send_reward_started"
                event["user_id_second"] = mUser!!.id
                Statistic.getInstance().incrementEvent(event)
                showUploadPhotoDialog(this, 1)
            }
            R.id.chat_entry_field_send_view -> {
                // Send statistics are recorded before the VIP check, so blocked attempts are
                // counted as well.
                sendOnSendStatistics(mAdapter.messages)

                if (!mIsDisableSendNotVip) {
                    // The flag is cleared before sending, so the answers popup is closed and the
                    // keyboard hidden for one send only.
                    if (isNeedHideInputAfterSend) {
                        isNeedHideInputAfterSend = false
                        isPreAnswersContainerShown = false
                        toggleAnswersPopup(false, null)
                        if (activity != null) {
                            BaseUtils.hideKeyboard(SweetMeet.getAppContext(), activity!!.window.decorView.windowToken)
                        }
                    }
                    sendMessage(mMessageEditText!!.text.toString())
                } else {
                    val intent = Intent(v.context,
                            VipPromoActivity::class.java)
                    intent.putExtra("VipPromoActivity.PARAM_USER", mUser)
                    startActivityWithReferrer(intent)
                }
            }
            R.id.button_retry -> {
                // The error block is hidden right after the reload starts, not when it succeeds.
                loadMessages()
                mRequestErrorBlockView.visibility = View.GONE
            }
            R.id.chat_gift_button -> {
                StatisticsManager.getInstance().send("ACTIVITY_CHAT", "click_gift")
                startGiftActivity()
            }
        }
    }

    override fun onCloseSupportChatInfoBadge() {
        removeSupportInfoBadge()
    }

    override fun onComplainActionClick(position: Int, model: UserModel?, message: Message?) {
        if (!ChatSettingProvider.getInstance().isModernComplainEnable) {
            val intent = Intent(activity!!,
                    ComplainProfileActivity::class.java)
            intent.putExtra("ComplainProfileActivity.PARAM_USER", mUser)
            baseActivity.goToActivity(this, intent)

        } else {
            val intent = Intent(activity!!,
                    ModernComplainActivity::class.java)
            intent.putExtra("ModernComplainActivity.PARAM_USER", mUser)
            // Only the modern complaint screen is started for a result, with request code 1001.
            baseActivity.startActivityForResultWithReferrer(intent, 1001)
        }
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val inflater = mode.menuInflater
        inflater.inflate(R.menu.menu_chat, menu)
        mode.setTitle(R.string.chat_message_selected)
        // Starting message selection hides the keyboard, so the action bar is not covered.
        // Returning true lets the mode start.
        BaseUtils.hideKeyboard(activity!!, activity!!.window.decorView.windowToken)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No menu at all is built for an unknown user, support or a sweety.
        if (mUser == null || SweetMeet.isSupportUser(mUser) || SweetMeet.isSweety(mUser)) {
            return
        }
        if (!ChatSettingProvider.getInstance().isExtendsInMenuEnable) {
            inflater.inflate(R.menu.fragment_modern_messages, menu)
        } else {
            inflater.inflate(R.menu.fragment_modern_messages_extends, menu)
            // If the extended menu has no complaint item, the title is left unstyled.
            val complainMenuItem = menu.findItem(R.id.action_complain) ?: return
            val spanTitle = SpannableString(SweetMeet.getAppContext().getString(R.string.menu_chat_extends_complain))
            // The red span covers the whole title, from 0 to its length.
            spanTitle.setSpan(ForegroundColorSpan(SweetMeet.getAppContext().resources.getColor(R.color.interface_red)), 0, spanTitle.length, 0)
            complainMenuItem.title = spanTitle
        }
    }

    override fun onCrushActivatedClick() {
        openCrushGiftPopup(true)
    }

    override fun onCrushInappPayBtnClick(chatMessage: UserMessage?) {
        // Placement comes from the tapped message: null gives "chat_reply", a CRUSH_RECOMMENDATION
        // gives "chat_recommendation", and any other type gives "message_sympathy_opened". Every
        // event below also adds gift_state "reply" unless the message is a recommendation.
        val placement = if (chatMessage == null) "chat_reply" else {
            if (chatMessage.type === UserMessage.Type.CRUSH_RECOMMENDATION)
                "chat_recommendation"
            else
                "message_sympathy_opened"
        }

        // In the test branch nothing is bought. The event is always recorded, but the rewarded
        // advert is shown only if it has already loaded. Otherwise the tap leaves only the
        // statistic behind.
        if (CrushRewardedTest.isInTest()) {
            val event = hashMapOf(
                    Pair("name", "vip_sympaty_reward_initiated"),
                    Pair("type", "crush_gift"),
                    Pair("to", if (isDialogWithFakeUser) "CC" else "real_user"),
                    Pair("placement", placement)
            )
            if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                event["gift_state"] = "reply"
            }
            Statistic.getInstance().incrementEvent(event)
            // The placement is stored before the advert is shown, so the reward handling can read
            // which button started it.
            rewardedMediationPlacement = placement
            if (rewardedMediation.isLoaded()){
                rewardedMediation.showAdvert()
            }
        } else {
            val product = ChatSettingProvider.getInstance().crushInappProduct
            // The purchase needs both a loaded product and a live activity. If the product exists
            // but the activity is gone, this block and the null-product block below are both
            // skipped, so nothing is recorded.
            if (product != null && activity != null) {
                val event = hashMapOf(Pair("to", if (isDialogWithFakeUser) "CC" else "real_user"),
                        Pair("placement", placement)
                )
                if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                    event["gift_state"] = "reply"
                }
                // sends the event to the stats provider and returns a fresh map for the local statistic
                val stats = SyntheticOutline.m(
                        StatisticsManager.getInstance(),
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "purchase_vip_sympaty_purchase_initiated",
                        event)

                // The local statistic repeats to, placement and gift_state, and adds the name and
                // type keys that the stats-provider event lacks.
                stats["name"] = "buy_init"
                stats["type"] = "crush_gift"
                stats["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
                stats["placement"] = placement
                if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                    stats["gift_state"] = "reply"
                }
                Statistic.getInstance().incrementEvent(stats)

                BillingExtended.getBillingExtendedInstance().launchIapBillingFlow(activity, HashMap(), product,
                        { result ->
                            val eventOK = hashMapOf(Pair("to", if (isDialogWithFakeUser) "CC" else "real_user"),
                                    Pair("placement", placement))
                            if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                                eventOK["gift_state"] = "reply"
                            }

                            val statsOK = SyntheticOutline.m(
                                    StatisticsManager.getInstance(),
                                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                    "ACTIVITY_CHAT",
                                    "purchase_vip_sympaty_purchase_success_opened",
                                    eventOK)

                            statsOK["name"] = "buy_success"
                            statsOK["type"] = "crush_gift"
                            statsOK["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
                            statsOK["placement"] = placement
                            if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                                statsOK["gift_state"] = "reply"
                            }

                            Statistic.getInstance().incrementEvent(statsOK)

                            // Only a successful purchase opens the gift popup and reports the
                            // crush as "sent". The failure callback records statistics only.
                            openCrushGiftPopup(false)
                            sendPresentCrushRequest("sent") {}
                        },
                        { _ ->
                            val eventFail = hashMapOf(Pair("to", if (isDialogWithFakeUser) "CC" else "real_user"),
                                    Pair("placement", placement))
                            if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                                eventFail["gift_state"] = "reply"
                            }

                            val statsFail = SyntheticOutline.m(
                                    StatisticsManager.getInstance(),
                                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                    "ACTIVITY_CHAT",
                                    "purchase_vip_sympaty_purchase_fail_opened",
                                    eventFail)

                            statsFail["name"] = "buy_fail"
                            statsFail["type"] = "crush_gift"
                            statsFail["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
                            statsFail["placement"] = placement
                            if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                                statsFail["gift_state"] = "reply"
                            }

                            Statistic.getInstance().incrementEvent(statsFail)
                        }
                )
                // The return keeps the product-not-loaded report below from also firing after a
                // purchase was launched.
                return
            }

            if (ChatSettingProvider.getInstance().crushInappProduct == null) {
                val eventNull = hashMapOf(Pair("to", if (isDialogWithFakeUser) "CC" else "real_user"),
                        Pair("placement", placement))
                if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                    eventNull["gift_state"] = "reply"
                }
                eventNull["reason"] = "product_not_loaded"

                val statsNull = SyntheticOutline.m(
                        StatisticsManager.getInstance(),
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "purchase_vip_sympaty_purchase_error",
                        eventNull)

                statsNull["name"] = "buy_error"
                statsNull["type"] = "crush_gift"
                statsNull["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
                statsNull["placement"] = placement
                if (chatMessage == null || chatMessage.type !== UserMessage.Type.CRUSH_RECOMMENDATION) {
                    statsNull["gift_state"] = "reply"
                }
                statsNull["reason"] = "product_not_loaded"

                Statistic.getInstance().incrementEvent(statsNull)
            }
        }
    }

    override fun onCrushMessageClick(chatMessage: UserMessage?) {
        val event = HashMap<String, String>()

        event["from"] = if (isDialogWithFakeUser) "CC" else "real_user"
        // Assumes a current user is set, since isMale is read from it directly.
        event["gender"] = if (CurrentUserManager.getInstance().get().isMale) "male" else "female"

        val stats = SyntheticOutline.m(
                StatisticsManager.getInstance(),
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "chat_vip_sympathy_opened",
                event)
        stats["name"] = "click"
        stats["type"] = "crush_gift"
        stats["from"] = if (isDialogWithFakeUser) "CC" else "real_user"
        stats["gender"] = if (CurrentUserManager.getInstance().get().isMale) "male" else "female"

        Statistic.getInstance().incrementEvent(stats)

        // Opening a crush message is reported to the server as "opened".
        sendPresentCrushRequest("opened") {}
    }

    override fun onDestroy() {
        destroyPoint()
        rewardTimer?.cancel()
        rewardTimer = null
        if (advertListener != null) {
            advertListener = null
        }
        // The pending runnable is removed before the handler is dropped, so it cannot run after
        // destroy. super.onDestroy stays last.
        mediationHandler?.removeCallbacks(runnable)
        mediationHandler = null

        Log.d("ADVERT_REWARD_TEST", "destroy listeners")
        super.onDestroy()
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        mAdapter.toggleItemSelection(-1)
        mActionMode = null
    }

    override fun onDestroyView() {
        chatAiBanner?.removeListeners()
        // In-flight requests are cancelled and dropped so their callbacks cannot reach views that
        // no longer exist.
        if (mGetDialogRequest != null) {
            mGetDialogRequest!!.cancel()
            mGetDialogRequest = null
        }
        if (mGetUserRequest != null) {
            mGetUserRequest!!.cancel()
            mGetUserRequest = null
        }
        if (mAddPhotoRequest != null) {
            mAddPhotoRequest!!.cancel()
            mAddPhotoRequest = null
        }
        if (mSendMessageRequest != null) {
            mSendMessageRequest!!.cancel()
            mSendMessageRequest = null
        }

        mFromSource = null
        // Quit is recorded on every view teardown, including configuration changes.
        sendStatCase(StatCases.Quit)
        (baseActivity as? ChatActivity)?.listener = null
        super.onDestroyView()
    }

    override fun onDontLoseConnectionClick(chatMessage: UserMessage?) {
        handleDontLoseCoinsClick(null)
    }

    override fun onDrawerOpened(drawerView: View) {
        if (mMessageEditText != null)
            mMessageEditText!!.clearFocus()
    }

}
