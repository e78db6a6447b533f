package ru.dratatra.sweetmeet.fragment

import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import androidx.transition.Transition

import butterknife.BindView
import com.google.gson.JsonObject
import java.util.HashMap

import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.AddCoinsActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.adapter.ModernChatAnswersAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.models.chat.ChatPaidChattersModel
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsActivity
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsBlockSourcesHelper
import ru.dratatra.sweetmeet.prototypes.paid_chat.paywall.PaywallCoinsSources
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.chat.ChatTooltip
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.websocket.WebSocketListener

abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener, SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener, OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener, SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {

    private val TAG = "ADVERT_REWARD_TEST"

    @BindView(R.id.tvActiveTime)
    lateinit var mTvActiveTime: TextView

    @BindView(R.id.tvActivateDialog)
    lateinit var mTvActivateDialog: TextView

    @BindView(R.id.rlShopOverlay)
    lateinit var mRlShopOverlay: RelativeLayout

    @BindView(R.id.llRewardStore)
    lateinit var mLlRewardStore: LinearLayout

    @BindView(R.id.llRewardTimeEnded)
    lateinit var mLlRewardtimeEnded: LinearLayout

    protected lateinit var mAdapter: ExtendedModernChatAdapter

    private lateinit var mIvReward: ImageView
    var mAnswersContainer: LinearLayout? = null
    private var mAnswersAdapter: ModernChatAnswersAdapter? = null
    var mAnswerSkipBtn: TextView? = null
    var mAnswerSaveBtn: TextView? = null

    var tooltipContainer: RelativeLayout? = null
    private var isPreAnswersContainerShown = false
    var chatTooltip: ChatTooltip? = null

    private var messageRewardEveryMessageTestEnabled: Boolean = false
    private var messageRewardPeriodTestEnabled: Boolean = false
    private var blockByRewardEnabled: Boolean = false

    private var rewardTimer: CountDownTimer? = null

    var isDialogWithFakeUser = false
    private var selectedShowOption = 0 // set to 1 once the time-ended block is shown

    var isHashCrushNotification = false

    /**
     * Shows the reward icon and hides both store blocks; the flags are set only after
     * createMediation() returns.
     */
    fun enableRewardOnButton() {
        Log.d(TAG, "Reward test: Hardcore group")
        mIvReward.visibility = View.VISIBLE
        mLlRewardStore.visibility = View.GONE
        mLlRewardtimeEnded.visibility = View.GONE

        createMediation()

        blockByRewardEnabled = true
        messageRewardEveryMessageTestEnabled = true
    }

    // time_timeout is in seconds; a non-positive value shows the time-ended block right away
    fun enableRewardStore(time_timeout: Long) {
        // Cancel any running countdown first so two timers never write to the same views when this
        // is called again.
        rewardTimer?.let {
            it.cancel()
            rewardTimer = null
        }

        Log.d(TAG, "Reward test: Softcore group")
        messageRewardPeriodTestEnabled = true


        if (time_timeout > 0) {
            mLlRewardtimeEnded.visibility = View.GONE
            mLlRewardStore.visibility = View.VISIBLE

            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "on_reward_limit_show"
            )

            rewardTimer =
                object : CountDownTimer(time_timeout * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Whole seconds left, split into zero-padded minutes and seconds; e.g.
                        // 1265000 ms gives 1265 s, shown as "21" and "05".
                        var sec: Long = (millisUntilFinished / 1000L)
                        val minText: String = String.format("%02d", sec/60L)
                        val secText: String = String.format("%02d", sec%60L)
                        mTvActiveTime.text =
                            String.format(getString(R.string.title_active_dialog_time), minText, secText)
                        // Below 20 whole minutes the time turns yellow; e.g. 1199 s is 19 minutes
                        // (yellow), while 1200 s is 20 minutes (online_2 colour).
                        if (sec/60L < 20) {
                            mTvActiveTime.setTextColor(this@BaseModernChatFragment.resources.getColor(R.color.secondary_light_yellow, null))
                        } else {
                            mTvActiveTime.setTextColor(this@BaseModernChatFragment.resources.getColor(R.color.online_2, null))
                        }
                    }

                    // On expiry, swap the store block for the time-ended block, hide the shop
                    // overlay and report the dialog as blocked, like the immediate path below.
                    override fun onFinish() {
                        mLlRewardStore.visibility = View.GONE
                        mLlRewardtimeEnded.visibility = View.VISIBLE

                        mTvActivateDialog.text =
                            String.format(
                                getString(R.string.title_activate_time_with_user),
                                getUser().getName()
                            )

                        mRlShopOverlay.visibility = View.GONE

                        StatisticsManager.getInstance().send(
                            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                            "ACTIVITY_CHAT",
                            "on_reward_dialog_blocked"
                        )
                    }
                }.start()
        } else {
            mLlRewardStore.visibility = View.GONE
            mLlRewardtimeEnded.visibility = View.VISIBLE

            mTvActivateDialog.text =
                String.format(
                    getString(R.string.title_activate_time_with_user),
                    mUser?.name.orEmpty()
                )

            mRlShopOverlay.visibility = View.GONE
            selectedShowOption = 1

            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "on_reward_dialog_blocked"
            )
        }

        // Runs on both paths, after the timer or the time-ended block is set up.
        createMediation()
    }

    protected var mUser: UserModel? = null

    /**
     * Support users get the fixed support title. Others get "name, age", e.g. "name, 25", or just
     * the name when age is 0; mUser must be set here.
     */
    private fun getDefaultTitleText(): String {
        return if (SweetMeet.isSupportUser(mUser)) {
            resources.getString(R.string.support)
        } else mUser!!.name + if (mUser!!.age == 0) "" else ", " + mUser!!.age
    }

    private fun getSelectedMessage(): UserMessage? {
        // Clamps a selection past the end to the last item; e.g. count 5 and selectedItem 7 give
        // position 4.
        val pos = if (mAdapter.selectedItem >= mAdapter.count) mAdapter.count - 1 else mAdapter.selectedItem
        val selected = mAdapter.getItem(pos)
        // Only UserMessage items count as a selection; any other item type gives null.
        return if (selected is UserMessage) selected else null
    }

    /**
     * Unknown codes fall back to the smile icon.
     */
    private fun getSmileDrawableRes(smile: String): Int {
        return when (smile) {
            ":love:" -> R.drawable.ic_emoji_love
            ":fire:" -> R.drawable.ic_emoji_fire
            ":smile:" -> R.drawable.ic_emoji_smile
            else -> R.drawable.ic_emoji_smile
        }
    }

    /**
     * Unknown codes fall back to the smile emoji, matching getSmileDrawableRes.
     */
    private fun getSmileRes(smile: String): String {
        val smileRes = when (smile) {
            ":love:" -> "😍"
            ":fire:" -> "🔥"
            ":smile:" -> "☺️"
            else -> "☺️"
        }
        return smileRes
    }

    // Closes the answers popup and sends the picked answer as a message
    fun handleAnswerClick(position: Int) {
        // The container is hidden only when the close transition ends; the isReverse overloads
        // delegate to the single-argument ones so both callback forms behave the same.
        toggleAnswersPopup(false, object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition, isReverse: Boolean) {
                onTransitionEnd(transition)
            }

            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionEnd(transition: Transition) {
                mAnswersContainer?.visibility = View.GONE
            }

            override fun onTransitionStart(transition: Transition, isReverse: Boolean) {
                onTransitionStart(transition)
            }

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })
        // Cleared before the item lookup, so the popup is closing and the flag is reset even when
        // the early return below is taken.
        isPreAnswersContainerShown = false
        // A null item returns here, leaving the skip/save buttons and the answers list as they
        // are.
        val item = mAnswersAdapter!!.getItem(position) ?: return
        mAnswerSkipBtn?.visibility = View.GONE
        mAnswerSaveBtn?.visibility = View.GONE
        sendMessage(item)
        // Answers are cleared only after the picked one has been sent.
        mAnswersAdapter!!.clearAnswers()
    }

    private fun handleChangeQuestionTooltipBtn() {
        val params = OapiRequest.Parameters()
        // Requires mUser; the request fails with an exception if it is null.
        params.put("uid", mUser!!.id)
        val questionRequest = OapiRequest("messages.getQuestion", params, 1)
        questionRequest.send(object : OapiRequest.OapiCallbackObject() {
            override fun onSuccess(response: JsonObject) {
                StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "question_tooltip_change_question")
                // The tooltip changes only when the response has "question" and a tooltip exists;
                // errors are ignored.
                if (response.has("question")) {
                    if (chatTooltip != null) {
                        val title = response.get("question").asString
                        // A null question hides the whole tooltip container instead of showing an
                        // empty title.
                        if (title != null) {
                            chatTooltip!!.setTitle(title)
                            updateQuestionTooltipQuestion()
                        } else {
                            tooltipContainer?.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onError(error: OapiRequest.OapiError?) {
            }
        })
    }

    /**
     * Returns the marker message only when showDontLose is true; a null model gives null.
     */
    fun handlePaidChattersDontLose(model: ChatPaidChattersModel?): UserMessage? {
        if (model?.showDontLose == true) {
            val message = UserMessage()
            message.type = UserMessage.Type.DONT_LOSE_CONNECTION
            return message
        } else {
            return null
        }
    }

    fun handleCrushGiftAction(message: UserMessage) {
        // A notification is pending only while the gift is neither expired nor activated.
        isHashCrushNotification = !message.crushGiftData.isExpired && !message.crushGiftData.isActivated
        val isReceived = "received" == message.crushGiftData.state
        val isWatched = message.crushGiftData.isWatched
        // Stats and the "watched" request are sent only for a received gift not yet watched.
        if (isReceived && !isWatched) {
            val params = HashMap<String, String>()
            params["from"] = if (isDialogWithFakeUser) "CC" else "real_user"
            params["gender"] = if (CurrentUserManager.getInstance().get().isMale) "male" else "female"

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "chat_vip_sympathy_received", params)
            params["name"] = "seen"
            params["type"] = "crush_gift"
            params["from"] = if (isDialogWithFakeUser) "CC" else "real_user"
            params["gender"] = if (CurrentUserManager.getInstance().get().isMale) "male" else "female"

            sendPresentCrushRequest("watched", null)
        }
    }

    fun handleCrushRecommendationAction(message: UserMessage) {
        val isWatched = message.crushRecommendationData.isWatched
        // Stats and the watched request are sent only once the recommendation is shown and not yet
        // watched.
        if (!isWatched) {
            val params = HashMap<String, String>()
            params["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
            params["gender"] = if (CurrentUserManager.getInstance().get().isMale) "male" else "female"

            StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "chat_vip_sympathy_recommentation_shown", params)
            params["name"] = "seen"
            params["type"] = "crush_gift"
            params["to"] = if (isDialogWithFakeUser) "CC" else "real_user"
            params["gender"] = if (CurrentUserManager.getInstance().get().isMale) "male" else "female"

            sendPromoWatchedRequest("crush_recommendation")
        }
    }

    private fun handleNotEnoughGetCoinsClick(blockerType: String) {
        // The paid-chatters config chooses between the paywall and the add-coins screen.
        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            val intent = Intent(context, PaywallCoinsActivity::class.java)
            intent.putExtra("params.userAvatarUrl", mUser!!.avatar.medium)
            // The paywall source is derived from the blocker type that was hit.
            intent.putExtra("params.source", PaywallCoinsBlockSourcesHelper.getSourceByBlockerAction(blockerType))

            startActivityWithReferrer(intent)
        } else {
            val intent = Intent(context, AddCoinsActivity::class.java)
            // The add-coins screen always gets "unlock_photo" here, whatever the blocker type.
            intent.putExtra("source", "unlock_photo")
            startActivityWithReferrer(intent)
        }
    }

    /**
     * Always opens the paywall, with no paid-chatters config check.
     */
    private fun handleDontLoseCoinsClick(view: View?) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "dont_lose_connection_click")
        val intent = Intent(context, PaywallCoinsActivity::class.java)
        intent.putExtra("params.userAvatarUrl", mUser!!.avatar.medium)
        intent.putExtra("params.source", PaywallCoinsSources.DONT_LOSE_CONNECTION.id)
        startActivityWithReferrer(intent)
    }

    private fun handleOnPaidCoinsBubbleGetClick(view: View?) {
        StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "coins_box_click")

        if (PaidChattersConfigProvider.isPaidChattersEnable()) {
            val intent = Intent(context, PaywallCoinsActivity::class.java)
            intent.putExtra("params.source", PaywallCoinsSources.CHAT_PRICES.id)

            startActivityWithReferrer(intent)
        } else {
            val intent = Intent(context, AddCoinsActivity::class.java)
            // The add-coins screen gets the same source id, under the plain "source" key.
            intent.putExtra("source", PaywallCoinsSources.CHAT_PRICES.id)
            startActivityWithReferrer(intent)
        }
    }
}
