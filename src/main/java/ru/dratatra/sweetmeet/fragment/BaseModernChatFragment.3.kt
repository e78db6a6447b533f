package ru.dratatra.sweetmeet.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment

import butterknife.BindView
import com.google.gson.JsonElement
import java.util.HashMap
import java.util.Locale

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.VipStatusActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.fragment.dialog.IDialogActionListener
import ru.dratatra.sweetmeet.fragment.dialog.IOnPromoBannerActionsListener
import ru.dratatra.sweetmeet.fragment.dialog.MessageDeliveryPopupDialog
import ru.dratatra.sweetmeet.fragment.dialog.MessageDeliveryPromoBannerPopup
import ru.dratatra.sweetmeet.fragment.dialog.PopupNotSendReasonDialog
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.models.messages.CantSendReasonModel
import ru.dratatra.sweetmeet.models.messages.CrushGiftData
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.Statistic
import ru.dratatra.sweetmeet.utils.Utils
import ru.dratatra.sweetmeet.utils.chat.ChatTooltip
import ru.dratatra.sweetmeet.utils.chat.MessageDeliveryPopup
import ru.dratatra.sweetmeet.utils.chat.PopupNotSendReason
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.utils.tests.NudePhotosTest
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.widget.ChatSendPhotoForReward

/**
 * Abstract base for a chat screen. It manages the input controls, the cant-send reason banner,
 * tooltips, the crush notification, the rewarded ad loaders and message deletion from action mode.
 */
abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener,
    SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener,
    OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener,
    SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {

    /**
     * createCrushNotification and createRecommendation read this with !!, so it must be set before
     * either is called.
     */
    protected var mUser: UserModel? = null

    lateinit var mMessageEditText: EditText

    var mAttachPhotoView: View? = null

    var mSendGiftView: View? = null

    var mSendView: ImageView? = null

    private var mActionMode: ActionMode? = null


    protected lateinit var mAdapter: ExtendedModernChatAdapter

    @BindView(R.id.chatPhotoForReward)
    lateinit var chatPhotoForReward: ChatSendPhotoForReward

    @JvmField
    @BindView(R.id.chat_cant_send_reason_container)
    var mCantSendReasonContainer: ViewGroup? = null

    @BindView(R.id.crush_notification_btn)
    lateinit var crushNotificationBtn: Button

    @BindView(R.id.crush_notification_title)
    lateinit var crushNotificationTitle: TextView

    var isHashCrushNotification: Boolean = false

    var tooltipContainer: RelativeLayout? = null
    /**
     * Holds only the question-helper tooltip. The hello and recommendation tooltips use local vals
     * that shadow this field.
     */
    private var tooltipView: View? = null

    var mQuestionHelperBtn: ImageView? = null
    private var mIsWannaTalkActivated: Boolean = false
    private var isHasQuestionHelperTooltip: Boolean = false
    var mFromSource: String? = null
    /**
     * Each createQuestionHelperTooltip call replaces this reference, but a message already posted
     * on the previous handler still fires.
     */
    private var mQuestionTooltipHandler: Handler? = null


    /**
     * Replaces whatever the container held with one reason view. It returns early on a null model,
     * a missing container, or a layout id of -1.
     */
    fun createCantSendReasonView(model: CantSendReasonModel?) {
        if (model == null) return
        if (mCantSendReasonContainer == null) return
        if (model.reasonLayout == -1) return

        val view = LayoutInflater.from(context)
            .inflate(model.reasonLayout, mCantSendReasonContainer, false) ?: return

        val title: TextView? = view.findViewById(R.id.cant_send_reason_title)
        val subtitle: TextView? = view.findViewById(R.id.cant_send_reason_subtitle)
        // For a type not listed here, the inflated view is still attached, with the layout's own
        // texts and no statistics event.
        when (model.type) {

            CantSendReasonModel.Type.HIDDEN -> {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "cant_send_reason_hidden"
                )
                title?.text = model.text
            }

            CantSendReasonModel.Type.COMPLAIN -> {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "cant_send_reason_complain"
                )
                title?.text = model.text
                // Only COMPLAIN fills the subtitle, with the remaining time. Other types leave the
                // layout's subtitle text.
                subtitle?.text = model.formattedRemainTimeString
            }

            CantSendReasonModel.Type.OFTEN -> {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT",
                    "cant_send_reason_often"
                )
                title?.text = model.text
            }
            else -> {
            }
        }

        // Clearing the container first keeps at most one reason view on screen when this is called
        // repeatedly.
        mCantSendReasonContainer!!.removeAllViews()
        mCantSendReasonContainer!!.addView(view)
        mCantSendReasonContainer!!.visibility = View.VISIBLE
    }

    /**
     * Unknown tooltip types are ignored.
     */
    fun createChatTooltip(tooltip: ChatTooltip) {
        when (tooltip.type) {
            "hello" -> createHelloTooltip(tooltip)
            "questionHelper" -> createQuestionHelperTooltip(tooltip)
        }
    }

    fun createCrushNotification(data: CrushGiftData?) {
        if (data == null) return

        // The template is formatted with the peer's name, so it is expected to hold one string
        // placeholder.
        crushNotificationTitle.text = String.format(
            Locale.getDefault(),
            data.collapsedTitleTemplate, mUser!!.name
        )
        crushNotificationBtn.text = data.collapsedBtnText

        // This listener only sends a statistics event. createCrushRewardedNotification replaces it
        // with one that opens support chat.
        crushNotificationBtn.setOnClickListener(View.OnClickListener {
            if (baseActivity == null) return@OnClickListener
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT", "hidden_crush_clicked"
            )
        })

        // The notification is flagged only while the gift is neither expired nor activated.
        isHashCrushNotification = !data.isExpired && !data.isActivated
    }

    private fun createCrushRewardedNotification() {
        crushNotificationBtn.setText(R.string.settings_more)
        crushNotificationBtn.setOnClickListener(View.OnClickListener {
            if (baseActivity == null) return@OnClickListener
            baseActivity.supportChat()
        })
    }

    private fun createDeliveryPopup(popup: MessageDeliveryPopup): DialogFragment {
        val banner = popup.banner

        // The promo-banner popup is used only when a banner exists and the first message in this
        // chat has already been sent. Otherwise the plain delivery dialog is built.
        return if (banner != null && (banner == null || AdvertSettingsProvider.getInstance()
                .isFirstMessageInChatSended)
        ) {

            val popup2 = MessageDeliveryPromoBannerPopup.newInstance()

            popup2.setMessageDeliveryPopup(popup).setActionListener(
                object : IOnPromoBannerActionsListener {

                    override fun onViewAdvertClick() {
                        StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_CHAT", "on_popup_message_delivery_click"
                        )
                        prepareAdvert()
                    }

                    override fun onVipTrialClick() {
                        val type = popup.banner.version

                        val intent = Intent(context, VipStatusActivity::class.java)
                        intent.putExtra(
                            "param_vip_source",
                            if (type == 2) 39 else 40
                        )
                        baseActivity.goToActivity(intent)
                    }

                    override fun onClose() {

                    }
                }
            )

            popup2
        } else {
            val dialog = MessageDeliveryPopupDialog.newInstance()

            dialog.setMessageDeliveryPopup(popup).setActionListener(
                object : IDialogActionListener {

                    override fun onPositiveClick() {
                        StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_CHAT",
                            "on_popup_message_delivery_click"
                        )
                        val messageDeliveryLogMap = HashMap<String, Any?>()

                        messageDeliveryLogMap["name"] = "click"
                        messageDeliveryLogMap["target"] = "button"
                        messageDeliveryLogMap["type"] = "popup"
                        messageDeliveryLogMap["subtype"] = "message_delivery_shown"
                        messageDeliveryLogMap["source"] = mFromSource

                        Statistic.getInstance().incrementEvent(messageDeliveryLogMap)

                        prepareAdvert()
                    }

                    override fun onNegativeClick() {

                    }

                }
            )
            dialog
        }
    }

    private fun createHelloTooltip(tooltip: ChatTooltip) {
        // view is null before the layout is created or after it is destroyed. Then nothing is
        // shown and no statistics event is sent.
        if (view == null) return

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT", "hello_tooltip_show"
        )

        tooltipContainer = view!!.findViewById(R.id.tooltip_popup_container)

        val tooltipView = LayoutInflater.from(context).inflate(
            R.layout.view_chat_tooltip_hello_type,
            tooltipContainer, false
        )

        val closeView: ImageView? = tooltipView.findViewById(R.id.hello_popup_close)
        val title: TextView? = tooltipView.findViewById(R.id.hello_popup_title)
        val desc: TextView? = tooltipView.findViewById(R.id.hello_popup_desc)
        val btn: Button? = tooltipView.findViewById(R.id.hello_popup_btn)

        closeView?.setOnClickListener(View.OnClickListener {
            tooltipContainer?.visibility = View.GONE
            tooltipContainer?.removeAllViews()
        })

        title?.text = tooltip.title
        desc?.text = tooltip.desc
        if (btn != null) {
            btn.text = tooltip.btnText

            btn.setOnClickListener(View.OnClickListener {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT", "hello_tooltip_click"
                )

                tooltipContainer?.visibility = View.GONE
                tooltipContainer?.removeAllViews()
            })
        }


        // If the layout has no tooltip container, the tooltip is inflated but never attached.
        if (tooltipContainer != null) {
            tooltipContainer!!.visibility = View.VISIBLE
            tooltipContainer!!.removeAllViews()
            tooltipContainer!!.addView(tooltipView)
        }
    }


    /**
     * The three rewarded loaders are fetched once, when the fragment is constructed. The first is
     * started by createMediation, and the second and third by createSecondMediation.
     */
    private var mediation: AdsRewardedMediation? =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
            AdsMediationBase.Places.MESSENGER_REWARD_FIRST
        )
    private var mediation1: AdsRewardedMediation? =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
            AdsMediationBase.Places.MESSENGER_REWARD_SECOND
        )
    private var mediation2: AdsRewardedMediation? =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
            AdsMediationBase.Places.MESSENGER_REWARD_THIRD
        )

    /**
     * Unlike createSecondMediation, this calls init without checking isLoaded.
     */
    private fun createMediation() {
        if (mediation != null) {
            Log.d("ADVERT_REWARD_TEST", "createMediation")
            mediation?.init(baseActivity, advertListener)
        }
    }

    fun createNotSendReasonPopup(reason: PopupNotSendReason) {

        val messageDeliveryLogMap: MutableMap<String, Any> = HashMap()
        messageDeliveryLogMap["type"] = reason.type

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT", "not_send_reason_popup_show", messageDeliveryLogMap
        )

        PopupNotSendReasonDialog(reason).show(childFragmentManager, "PopupNotSendReasonDialog")
    }

    /**
     * These two loaders back the nude-photo test. Their init is gated by the NudePhotosTest flags.
     */
    var rewardedShowPhotoMediation =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
            AdsMediationBase.Places.PHOTO_UNLOCK_REWARD
        )
    var rewardedSendPhotoMediation =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
            AdsMediationBase.Places.PHOTO_SEND_REWARD
        )

    private fun createNudesMediation() {
        val nudePhotosTest = NudePhotosTest.Companion
        if (nudePhotosTest.isEnabledSendPhotoForReward()) {
            // Starting only when the loader is neither loaded nor loading avoids a second
            // concurrent load.
            if (!rewardedSendPhotoMediation.isLoaded && !rewardedSendPhotoMediation.isLoading) {
                rewardedSendPhotoMediation.init(baseActivity)
            }
            // The reward button changes state only if an ad is already loaded and the fragment is
            // attached. A load that finishes later does not update it here.
            if (rewardedSendPhotoMediation.isLoaded && isAdded) {
                chatPhotoForReward.setAdsState(true) {
                    // A tap on the enabled button counts a goal, and a tap while disabled shakes
                    // the button instead.
                    if (chatPhotoForReward.isEnabled) {
                        StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_CHAT",
                            "goal_chat_photo_send_for_reward"
                        )
                    } else {
                        chatPhotoForReward.postShakeAnimation()
                    }
                }
            }
        }

        if (nudePhotosTest.isEnabledShowPhotoForReward() && !rewardedShowPhotoMediation.isLoaded && !rewardedShowPhotoMediation.isLoading) {
            rewardedShowPhotoMediation.init(baseActivity)
        }

        if (nudePhotosTest.isEnabledShowPhotoForReward() || nudePhotosTest.isEnabledSendPhotoForReward()) {
            // The state listener is attached to the show-photo loader whenever either test flag is
            // on, even if only sending is enabled.
            rewardedShowPhotoMediation.setOnAdvertStateListener(AdvertStateListener(this))
        }
    }

    private fun createQuestionHelperTooltip(tooltip: ChatTooltip) {
        if (view == null) return
        // The flag is set before the view is inflated, so it stays true even when the container is
        // missing.
        isHasQuestionHelperTooltip = true

        tooltipContainer = view!!.findViewById(R.id.tooltip_popup_container)

        tooltipView = LayoutInflater.from(context).inflate(
            R.layout.view_chat_tooltip_question_helper_type,
            tooltipContainer, false
        )

        val closeView: ImageView? = tooltipView!!.findViewById(R.id.question_popup_close)
        val title: TextView? = tooltipView!!.findViewById(R.id.question_popup_title)
        val desc: TextView? = tooltipView!!.findViewById(R.id.question_popup_desc)
        val btn: Button? = tooltipView!!.findViewById(R.id.question_popup_btn)

        closeView?.setOnClickListener(View.OnClickListener { hideQuestionTooltip(false) })

        title?.text = tooltip.title
        if (desc != null) {
            // changeText is parsed as HTML. Tapping it saves the input with true, unlike the send
            // button, which passes false.
            desc.text = Html.fromHtml(tooltip.changeText)
            desc.setOnClickListener(View.OnClickListener { saveInputText(true) })
        }
        if (btn != null) {
            btn.text = tooltip.btnText

            btn.setOnClickListener(View.OnClickListener {
                checkCommandResult(tooltip)
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT", "question_send"
                )

                // The order is hide, then save the input, then show the wanna-talk prompt. The
                // prompt is shown at most once here, because mIsWannaTalkActivated gates it.
                hideQuestionTooltip(true)
                saveInputText(false)

                if (!mIsWannaTalkActivated) showWannaTalk()
            })
        }

        // The helper button is revealed only while the input is empty. Its click listener is
        // attached regardless, so an already-visible button works.
        if (mQuestionHelperBtn != null && mMessageEditText.length() == 0) {
            mQuestionHelperBtn!!.visibility = View.VISIBLE
        }

        if (mQuestionHelperBtn != null) {
            mQuestionHelperBtn!!.setOnClickListener(View.OnClickListener {
                StatisticsManager.getInstance().send(
                    IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                    "ACTIVITY_CHAT", "question_helper_click"
                )
                showQuestionTooltip(tooltip, false)
                saveInputText(true)
            })
        }

        // Shows the question tooltip after a short delay
        mQuestionTooltipHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                showQuestionTooltip(tooltip, true)
            }
        }
        // The delay is 3000 ms. handleMessage ignores the message code, so any message on this
        // handler shows the tooltip.
        mQuestionTooltipHandler!!.sendEmptyMessageDelayed(0, 3000)
    }

    private fun createRecommendation(s: String) {
        if (view == null) return

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT", "recommendation_show"
        )

        tooltipContainer = view!!.findViewById(R.id.tooltip_popup_container)

        val tooltipView = LayoutInflater.from(context).inflate(
            R.layout.view_chat_recommendation,
            tooltipContainer, false
        )

        val closeView: ImageView? = tooltipView.findViewById(R.id.hello_popup_close)
        val desc: TextView? = tooltipView.findViewById(R.id.hello_popup_desc)
        val title: TextView = tooltipView.findViewById(R.id.hello_popup_title)

        // Gender 1 selects the _m title, and every other value selects _f.
        title.text =
            if (mUser!!.gender == 1) getString(R.string.text_recommendation_title_m) else getString(
                R.string.text_recommendation_title_f
            )
        val btn: Button? = tooltipView.findViewById(R.id.hello_popup_btn)

        closeView?.setOnClickListener(View.OnClickListener {
            tooltipContainer?.visibility = View.GONE
            tooltipContainer?.removeAllViews()
        })


        desc?.text = s
        if (btn != null) {
            btn.text = getString(R.string.game_card_send_text)

            btn.setOnClickListener(View.OnClickListener {
                mMessageEditText.setText(s)
                // This moves the cursor to the end of the inserted text.
                mMessageEditText.setSelection(mMessageEditText.text.length)
                tooltipContainer?.visibility = View.GONE
                tooltipContainer?.removeAllViews()
            })
        }


        if (tooltipContainer != null) {
            tooltipContainer!!.visibility = View.VISIBLE
            tooltipContainer!!.removeAllViews()
            tooltipContainer!!.addView(tooltipView)
        }
    }

    /**
     * Each loader is initialised only when it exists and is not yet loaded, so repeated calls do
     * not restart a finished load.
     */
    private fun createSecondMediation() {
        if (mediation1 != null && !mediation1!!.isLoaded) {
            Log.d("ADVERT_REWARD_TEST", "create mediation 1")
            mediation1?.init(baseActivity, advertListener)
        }
        if (mediation2 != null && !mediation2!!.isLoaded) {
            Log.d("ADVERT_REWARD_TEST", "create mediation 2")
            mediation2?.init(baseActivity, advertListener)
        }
    }

    /**
     * With a network connection, deletion waits for confirmation. Without one, the selected
     * message is removed locally, no request is sent, action mode is closed, and the connection
     * dialog is shown.
     */
    private fun deleteMessage() {
        val msg = getSelectedMessage()
        val context = SweetMeet.getAppContext()
        if (BaseUtils.isNetworkAvailable(context)) {
            if (msg != null) {
                val dialog = Utils.getBuilder(activity).create()

                dialog.setTitle(R.string.chat_dialog_delete_confirm_title)
                dialog.setIcon(R.drawable.ic_trash)
                dialog.setMessage(getString(R.string.chat_dialog_delete_confirm_text))

                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(true)

                dialog.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    resources.getString(R.string.chat_dialog_delete_btn_detail_yes),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dlg: DialogInterface?, button: Int) {
                            // The message leaves the adapter before the request is sent. onError
                            // only shows a toast, so it stays removed locally, and action mode and
                            // the dialog stay open.
                            mAdapter.removeMessage(msg)

                            // Once the last message is deleted, the wanna-talk prompt is shown
                            // again, but only if it had already been activated.
                            if (mIsWannaTalkActivated && mAdapter.isEmpty()) {
                                showWannaTalk()
                            }

                            val parameters = OapiRequest.Parameters()
                            parameters.put("messId", msg.getId())
                            parameters.put("sender", getUserId())
                            val request = OapiRequest("messages.removeMessage", parameters)
                            request.send(object : OapiRequest.OapiCallback {
                                override fun onSuccess(element: JsonElement) {
                                    val map: MutableMap<String, Any?> =
                                        HashMap()
                                    map["type"] =
                                        msg.getType().toString().lowercase(Locale.getDefault())

                                    StatisticsManager.getInstance()
                                        .send(
                                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                                            "ACTIVITY_CHAT",
                                            "on_message_delete_action",
                                            map
                                        )

                                    Toast.makeText(
                                        SweetMeet.getAppContext(),
                                        R.string.chat_message_deleted,
                                        Toast.LENGTH_LONG
                                    ).show()

                                    // Action mode and the dialog are closed only on success.
                                    mActionMode?.finish()
                                    dlg!!.dismiss()
                                }

                                override fun onError(e: OapiRequest.OapiError?) {
                                    Toast.makeText(
                                        SweetMeet.getAppContext(),
                                        R.string.chat_message_deleted_error,
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            })
                        }
                    })
                dialog.setButton(
                    AlertDialog.BUTTON_NEGATIVE,
                    resources.getString(R.string.chat_dialog_delete_btn_no),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dlg: DialogInterface?, p1: Int) {
                            dlg!!.dismiss()
                            mActionMode?.finish()
                        }
                    })
                dialog.show()
            }
        } else {
            msg?.let { mAdapter.removeMessage(it) }
            mActionMode?.finish()

            BaseUtils.showCheckInternetConnectionDialog(activity)
        }
    }

    /**
     * All three controls must be present. If any one is null, none of them is changed.
     */
    fun enableControls(enabled: Boolean) {
        if (mAttachPhotoView != null && mSendView != null && mSendGiftView != null) {
            mAttachPhotoView!!.isEnabled = enabled
            mSendView!!.isEnabled = enabled
            mSendGiftView!!.isEnabled = enabled
        }
    }

    private val advertListener: AdvertListener = AdvertListener(0)
}
