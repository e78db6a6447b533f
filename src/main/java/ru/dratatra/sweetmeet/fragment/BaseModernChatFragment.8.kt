package ru.dratatra.sweetmeet.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentTransaction
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import butterknife.BindView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import okhttp3.Call
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.activity.NewVipStatusActivity
import ru.dratatra.sweetmeet.activity.compatibility.TestActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.fragment.dialog.CrushAnimationDialog
import ru.dratatra.sweetmeet.fragment.dialog.GreatMoveDialog
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.RewardedAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsRewardedMediation
import ru.dratatra.sweetmeet.models.chat.ChatPaidChattersModel
import ru.dratatra.sweetmeet.models.messages.CrushGiftData
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.messages.WsChatMessage
import ru.dratatra.sweetmeet.models.messages.WsChatMessageInfo
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.ChatSettingProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.utils.BaseUtils
import ru.dratatra.sweetmeet.utils.DatabaseHelper
import ru.dratatra.sweetmeet.utils.DateTime
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityInChatBanner
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityLeftDialog
import ru.dratatra.sweetmeet.utils.simple_classes.SimpleAnimationListener
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting

abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener, SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener, OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener, SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {
    protected var mUser: UserModel? = null
    private var mIsMutualBlockMinimized = false
    private var mGetUserRequest: Call? = null
    var mMutualTimestamp: Long = 0

    @BindView(R.id.preloader)
    @JvmField
    var mPreloaderView: View? = null

    @BindView(R.id.request_error)
    @JvmField
    var mRequestErrorBlockView: View? = null

    @BindView(R.id.chat_mutual)
    @JvmField
    var mMutualView: View? = null

    @BindView(R.id.chat_mutual_small)
    @JvmField
    var mMutualSmallView: View? = null

    @BindView(R.id.compatibilityBanner)
    lateinit var compatibilityBanner: CompatibilityInChatBanner

    @BindView(R.id.compatibilityLeft)
    lateinit var compatibilityLeft: CompatibilityLeftDialog

    protected lateinit var mAdapter: ExtendedModernChatAdapter
    var routerMediation =
        FullscreenAdvertsLoaderProvider.getInstance()
    var mCacheMessageList: MutableList<Message> = ArrayList()
    private var isNeedShowGreatMoveDialog = false

    var rewardedMediation: AdsRewardedMediation =
        RewardedAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(AdsMediationBase.Places.GIFT_REWARD)

    private fun loadMessages() {
        if (mUser == null) {
            mPreloaderView!!.setVisibility(View.VISIBLE)
            val parameters = OapiRequest.Parameters()
            parameters.put("user_id", getUserId())
            mGetUserRequest =
                OapiRequest("meeting.getUser", parameters).send(object : OapiRequest.OapiCallbackObject {
                    public override fun onSuccess(result: JsonObject) {
                        // The response can arrive after the fragment was detached. Touching views,
                        // activity or child fragments at that point would fail, so the result is
                        // dropped.
                        if (!isAdded) return
                        mUser = UserModel(result.getAsJsonObject())
                        compatibilityBanner.setUser(mUser)
                        compatibilityLeft.setUser(mUser)
                        compatibilityBanner.setActivity(getBaseActivity())
                        if (getActivity() != null && getActivity()!!
                                .getIntent() != null && getActivity()!!
                                .getIntent()
                                .getStringExtra(PARAM_FROM_SOURCE) != null && getActivity()!!
                                .getIntent()
                                .getStringExtra(PARAM_FROM_SOURCE).equals(FROM_PUSH_SOURCE)
                        ) {
                            val testid: Int =
                                getActivity()!!.getIntent().getIntExtra("PREFS_CURRENT_TEST_ID", -1)
                            val pushTypeId: Int =
                                getActivity()!!.getIntent().getIntExtra("pushTypeId", -1)
                            if (testid != -1) {
                                // The id is added to the seen list only if it is missing, so the
                                // stored list never holds duplicates.
                                if (!TestActivity.Companion.isItemExistsInArr(
                                        "PREFS_CURRENT_TEST_START_ADS_SEEN_ARR",
                                        testid.toString() + ""
                                    )
                                ) TestActivity.Companion.addItemToArr(
                                    "PREFS_CURRENT_TEST_START_ADS_SEEN_ARR",
                                    testid.toString() + ""
                                )
                                val intent = Intent(
                                    getActivity(),
                                    TestActivity::class.java
                                )
                                intent.putExtra("ModernChatFragment.PARAM_USER_MODEL", mUser)
                                intent.putExtra("PREFS_CURRENT_TEST_ID", testid)
                                startActivityWithReferrer(intent)
                                // Removing the test id from the intent stops a later reload from
                                // starting TestActivity a second time for the same push.
                                getActivity()!!.getIntent().removeExtra("PREFS_CURRENT_TEST_ID")
                            }
                        }
                        if (PaidChattersConfigProvider.isPaidChattersEnable() || ChatSettingProvider.getInstance()
                                .isUnlockPhotoFeatureEnabled()
                        ) initGetCoinsBubbleView()
                        try {
                            getActivity()!!.invalidateOptionsMenu()
                        } catch (e: Exception) {
                        }
                        initModernToolbar()
                        if (mUser != null && SweetMeet.isSystemUser(mUser) && getActivity() is ChatActivity) (getActivity() as ChatActivity?)!!.toggleToolbarArrow(
                            false
                        )
                        // The adapter gets the loaded user before the full redraw, so rows bound
                        // during notifyDataSetChanged see the user.
                        mAdapter.setUser(mUser)
                        mAdapter.notifyDataSetChanged()
                        sendOnStartPandaEvent()
                        // The socket listener is registered only after the user is known. Incoming
                        // messages handled by this fragment may rely on mUser.
                        WebSocketMeeting.getInstance().addListener(CHAT_LISTENER_KEY, this@BaseModernChatFragment)
                        configureSecondaryViews()
                    }

                    public override fun onError(error: OapiRequest.OapiError?) {
                        // Same detach guard as onSuccess. The preloader is hidden only if it still
                        // exists, and the error block replaces it.
                        if (!isAdded) return
                        if (mPreloaderView != null) mPreloaderView!!.setVisibility(View.GONE)
                        mRequestErrorBlockView!!.setVisibility(View.VISIBLE)
                    }
                })
        } else {
            // The user was already supplied, so the request is skipped and only the follow-up
            // steps run.
            sendOnStartPandaEvent()
            WebSocketMeeting.getInstance().addListener(CHAT_LISTENER_KEY, this)
            configureSecondaryViews()
        }
    }

    private fun minimizeMutualBlock(groupsCount: Int) {
        // Runs at most once per fragment instance. It does nothing unless the full mutual block
        // exists and is visible, and only then swaps in the small variant.
        if (mMutualView == null || mMutualView!!.getVisibility() != View.VISIBLE || mIsMutualBlockMinimized) return
        val mutualDate: TextView? = mMutualSmallView!!.findViewById(R.id.mutual_date)
        val message: TextView? = mMutualSmallView!!.findViewById(R.id.message)
        mMutualSmallView!!.setVisibility(View.VISIBLE)
        // mMutualTimestamp holds seconds, and Date expects milliseconds. For example, 1_700_000 s
        // becomes 1_700_000_000 ms.
        if (mutualDate != null) mutualDate.setText(
            SimpleDateFormat("dd MMMM", Locale.getDefault()).format(
                Date(mMutualTimestamp * 1000)
            )
        )
        // The full text uses the same seconds-based timestamp, formatted by
        // DateTime.formatTimeSeconds, and the partner's name. mUser must be non-null.
        if (message != null) message.setText(
            getContext()!!.getString(
                R.string.chat_mutual_small_text,
                mUser!!.getName(),
                DateTime.formatTimeSeconds(mMutualTimestamp)
            )
        )
        mIsMutualBlockMinimized = true
    }

    private fun notifyContactListForReadIncome() {
        val message = WsChatMessage()
        message.setType("readincome_from_chat")
        val info = WsChatMessageInfo()
        info.setAuthorId(mUser!!.getId())
        message.setData(info)
        // The author id is the chat partner's id, so mUser must already be loaded here.
        WebSocketMeeting.getInstance().sendInnerMessage(Gson().toJson(message))
    }

    private fun animateViewVisibility(appear: Boolean, view: View) {
        // Slides the view horizontally between -400 dp (off to the left) and 0. Appearing runs
        // from -400 to 0, and hiding runs the reverse.
        val valueAnimator = ValueAnimator.ofInt(
            BaseUtils.dpToPx(SweetMeet.appContext, if (appear) -400.0f else 0.0f),
            BaseUtils.dpToPx(SweetMeet.appContext, if (appear) 0.0f else -400.0f)
        )
        valueAnimator.setDuration(300)
        valueAnimator.setInterpolator(FastOutLinearInInterpolator())
        valueAnimator.addUpdateListener { valueAnimator -> view.setTranslationX((valueAnimator.getAnimatedValue() as Int).toFloat()) }
        valueAnimator.addListener(object : SimpleAnimationListener() {
            public override fun onAnimationEnd(animator: Animator) {
                super.onAnimationEnd(animator)
                if (!appear) view.setVisibility(View.GONE)
                // The toggle flag is cleared only on animation end, so a new toggle cannot start
                // mid-slide.
                isToggleViewAnimating = false
            }

            public override fun onAnimationStart(animator: Animator) {
                super.onAnimationStart(animator)
                // The view is made visible at the start so the slide-in is seen. A hidden view is
                // set to GONE only after it has fully slid out.
                if (appear) view.setVisibility(View.VISIBLE)
            }
        })
        valueAnimator.start()
    }

    private fun onPeeksCalculatedCallback(peeksArray: FloatArray, soundDuration: Int) {
        // The recording callback can fire after the fragment is detached. In that case no
        // statistics are sent and no upload starts.
        if (!isAdded || getActivity() == null) return
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT",
            "on_audio_record_finish"
        )
        startUploadAudioToServer(peeksArray, soundDuration)
    }

    private fun updateCrushMessage(crushData: CrushGiftData) {
        mAdapter.updateCrushMessage(crushData)
    }

    private fun openCrushGiftPopupFromGiftScreen(showFullAnim: Boolean) {
        openCrushGiftPopup(showFullAnim)
    }

    private fun onVipBtnClick(v: View, variat: NewVipStatusActivity.VIP_VARIAT) {
        val intent = Intent(getContext(), NewVipStatusActivity::class.java)
        intent.putExtra("NewVipStatusActivity.EXTRA_VARIANT", variat.getId())
        // The CUST variant sends a different source value from every other variant.
        if (variat == NewVipStatusActivity.VIP_VARIAT.CUST) intent.putExtra(
            "param_vip_source",
            16
        ) else intent.putExtra("param_vip_source", 15)
        getBaseActivity().goToActivity(this, intent)
    }

    private fun openCrushGiftPopup(showFullAnim: Boolean) {
        val dialog = CrushAnimationDialog.newInstance()
        dialog.setUser(mUser)
        dialog.setCrushCallback { crushData -> updateCrushMessage(crushData) }
        dialog.needShowFullAnimation(showFullAnim)
        dialog.show(getChildFragmentManager(), "CrushAnimationDialog")
    }

    fun openGreatMovePopup() {
        val sharedPrefs: SharedPrefs = SharedPrefs.getInstance()
        // The flag is cleared before the dialog is shown, so repeated calls show it at most once
        // per time the flag is set. It is also skipped once the shared preference says it was
        // shown.
        if (isNeedShowGreatMoveDialog && !sharedPrefs.getBoolean("wasShownGreatMovePopup", false)) {
            isNeedShowGreatMoveDialog = false
            StatisticsManager.getInstance().send(
                IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                "ACTIVITY_CHAT",
                "subscription_unlock_free_crushes_popup_shown"
            )
            val stats: HashMap<String, String> = HashMap<String, String>()
            stats.put("name", "enter")
            stats.put("place", "subscription_unlock_free_crushes")
            stats.put("type", "crush_gift")
            StatisticsManager.getInstance().incrementEvent(stats)
            val dialog = GreatMoveDialog.newInstance()
            dialog.setUser(mUser)
            dialog.show(getChildFragmentManager(), "GreatMoveDialog")
        }
    }

    private fun prepareAdvert(): Boolean {
        val cheaperCpmLogic = AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()
        var mediation: AdsMediationBase
        if (cheaperCpmLogic) {
            // The dual loader is used only when the cheaper-CPM logic is on and this placement is
            // in its union list. Every other case uses the router loader.
            if (DualFullscreenAdvertsLoaderProvider.getInstance()
                    .isPlacementInUnionPlacementsList(AdsMediationBase.Places.AFTER_MESSAGE)
            )
                mediation =
                    DualFullscreenAdvertsLoaderProvider.getInstance()
                        .getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
            else mediation =
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
        } else {
            mediation =
                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
        }
        // Without a current provider nothing is shown and no try-trigger statistics are sent. The
        // caller receives false.
        val provider: AdsMediationBase.Providers = mediation.getCurrentProvider() ?: run {
            return false
        }
        val params: HashMap<String, String> = HashMap<String, String>()
        params.put("type", "after_message")
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ADS_NEW",
            "show_try_trigger", params
        )
        mediation.sendAdStatusToServer("show_try_trigger")
        val stats: HashMap<String, String> = HashMap<String, String>()
        stats.put("name", "advert_try_trigger")
        stats.put("placement", "after_message")
        StatisticsManager.getInstance().incrementEvent(stats)
        when (provider) {
            // Both AdMob formats always go through the preloader, whatever the preference says.
            AdsMediationBase.Providers.ADMOB_NATIVE -> showAdvertWithPreloader()
            AdsMediationBase.Providers.ADMOB_INTERSTITIAL -> showAdvertWithPreloader()
            else -> {
                val sharedPrefs: SharedPrefs = SharedPrefs.getInstance()
                // The preloader is shown by default when the preference has never been set.
                if (sharedPrefs.getBoolean("showAdPreloaderInCis", true)) showAdvertWithPreloader()
                else showAdvert()
            }
        }
        return true
    }

    private fun prepareRewardedAds() {
        // Init starts only when no ad is loaded or loading, which avoids a second concurrent load.
        // The reward listener is set on every call.
        if (!rewardedMediation.isLoaded() && !rewardedMediation.isLoading()) rewardedMediation.init(getBaseActivity())
        rewardedMediation.setOnRewardStateListener(createRewardStateListener(this))
    }

    fun processPaidChattersIfExists(
        jsonObj: JsonElement?,
        source: String?
    ): ChatPaidChattersModel? {
        // A missing config yields null and no popup.
        if (jsonObj == null) return null
        val configModel: ChatPaidChattersModel = Gson().fromJson(
            jsonObj,
            ChatPaidChattersModel::class.java
        )
        // A null showNotEnoughCoins counts as false.
        if (configModel.getShowNotEnoughCoins() != null && configModel.getShowNotEnoughCoins()) showNotEnoughCoinsPopup(
            source
        )
        return configModel
    }

    /**
     * Only the first cached message of the given type is removed. The break is required because
     * removeAt shifts the later elements down, so going on with the same indices would skip one
     * element and could run past the shrunken list.
     */
    private fun removeCacheMessageByType(type: UserMessage.Type?) {
        for (i in mCacheMessageList.indices) {
            if (mCacheMessageList[i] is UserMessage && (mCacheMessageList[i] as UserMessage).getType() === type) {
                mCacheMessageList.removeAt(i)
                break
            }
        }
    }

    private fun removeSupportInfoBadge() {
        val infoBox: SupportChatInfoBoxFragment? =
            getBaseActivity().getSupportFragmentManager().findFragmentById(R.id.chat_info_badge_container)
                    as SupportChatInfoBoxFragment?
        if (infoBox != null) {
            infoBox.removeFragment()
            val transaction: FragmentTransaction =
                getBaseActivity().getSupportFragmentManager().beginTransaction()
            transaction.remove(infoBox)
            // The removal is allowed even after the activity saved its state. In that case the
            // removal may not survive a state restore.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun saveTypedText(data: String?, userId: String?) {
        // Nothing is written when the text or the user id is null or empty.
        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(userId)) DatabaseHelper.getInstance()
            .saveTypedText(userId, data)
    }

    companion object {
        protected const val PARAM_USER_ID: String = "ModernChatFragment.PARAM_USER_ID"
        protected const val PARAM_USER_MODEL: String = "ModernChatFragment.PARAM_USER_MODEL"
        protected const val PARAM_DECREMENT_COUNTER: String = "ModernChatFragment.PARAM_DECREMENT_COUNTER"
        protected const val PARAM_FROM_SOURCE: String = "ModernChatFragment.FROM_SOURCE"
        protected const val FROM_PUSH_SOURCE: String = "push"
        private const val CHAT_LISTENER_KEY: String = "ModernChatFragment.CHAT_LISTENER_KEY"

        /**
         * Builds a ModernChatFragment whose arguments carry the user id, the optional parcelable
         * user model and the decrement counter, under the keys above.
         */
        @JvmStatic
        fun newInstance(
            userId: String?,
            userModel: UserModel?,
            decrementCounter: Int
        ): ModernChatFragment {
            val arguments = Bundle()
            arguments.putString(PARAM_USER_ID, userId)
            arguments.putParcelable(PARAM_USER_MODEL, userModel)
            arguments.putInt(PARAM_DECREMENT_COUNTER, decrementCounter)
            val fragment = ModernChatFragment()
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
