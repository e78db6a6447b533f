package ru.dratatra.sweetmeet.fragment

import android.animation.Animator
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ActionMode
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import butterknife.BindView
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ChatActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.adapter.UserPhotoAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase
import ru.dratatra.sweetmeet.mediation.base.DualFullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.base.FullscreenAdvertsLoaderProvider
import ru.dratatra.sweetmeet.mediation.place.AdsFullscreenMediation
import ru.dratatra.sweetmeet.models.messages.CrushGiftData
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UnlockablePhotoModel
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.messages.WsChatMessage
import ru.dratatra.sweetmeet.models.messages.WsChatMessageInfo
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.models.user.UserModelBase
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.providers.AdvertSettingsProvider
import ru.dratatra.sweetmeet.providers.PaidChattersConfigProvider
import ru.dratatra.sweetmeet.utils.ExtendedModernChatAdapter
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.utils.Utils
import ru.dratatra.sweetmeet.utils.audio.AudioNotesRecorder
import ru.dratatra.sweetmeet.utils.audio.IAudioNoteRecorderListener
import ru.dratatra.sweetmeet.utils.chat.ChatTooltip
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable
import ru.dratatra.sweetmeet.websocket.WebSocketListener
import ru.dratatra.sweetmeet.websocket.WebSocketMeeting
import ru.dratatra.sweetmeet.widget.AiAssistantInChat

abstract class BaseModernChatFragment
    : BaseFragment(), View.OnClickListener, SoftKeyboardLayoutManager.OnSoftKeyboardListener,
    ModernChatAdapter.OnItemClickListener, OnFileSelectedListener,
    ActionMode.Callback, WebSocketListener,
    DrawerLayout.DrawerListener, SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {

    private var tooltipView: View? = null

    @JvmField
    @BindView(R.id.root)
    var mRoot: RelativeLayout? = null

    @JvmField
    @BindView(R.id.linearLayout)
    var mInputLinearLayout: LinearLayout? = null

    @JvmField
    @BindView(R.id.preloader)
    var mPreloaderView: View? = null

    @JvmField
    @BindView(R.id.user_detail_container)
    var mUserDetailContainer: View? = null

    @JvmField
    @BindView(R.id.chat_mutual_small)
    var mMutualSmallView: View? = null

    @JvmField
    @BindView(R.id.chat_mutual)
    var mMutualView: View? = null

    @JvmField
    @BindView(R.id.aiAssistantInChat)
    var aiAssistantInChat: AiAssistantInChat? = null

    var mMessageEditText: EditText? = null
    var mSendGiftView: View? = null
    var mAttachPhotoView: View? = null
    private var mRecordCounterTextView: TextView? = null
    var mRecordCounterContainer: CardView? = null
    var mRecordSwipeCancelHint: LinearLayout? = null

    protected var mUser: UserModel? = null
    protected var mAdapter: ExtendedModernChatAdapter? = null
    private var mActionMode: ActionMode? = null
    var mCacheMessageList: MutableList<Message> = ArrayList()

    var mRecorder: AudioNotesRecorder? = null

    var chatTooltip: ChatTooltip? = null

    var isShowAttach = false

    var routerMediation: FullscreenAdvertsLoaderProvider = FullscreenAdvertsLoaderProvider.getInstance()

    var mFromSource: String? = null
    private var mCardNo = 0
    private var mUserPhotoAdapter: UserPhotoAdapter? = null

    // Needs mUser and a host activity. On success the dialog closes, other chat screens are told
    // through the inner websocket message, the static blocked flag is set and the activity
    // finishes. All of that happens only while the fragment is still added.
    private fun showUserBlockConfirmationDialog() {
        val dialog: AlertDialog = Utils.getBuilder(activity).create()
        dialog.setTitle(R.string.chat_dialog_blacklist_confirm_title)
        dialog.setIcon(android.R.drawable.ic_dialog_alert)
        dialog.setMessage(getString(R.string.chat_dialog_blacklist_text))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            resources.getString(android.R.string.yes),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                val parameters = OapiRequest.Parameters()
                parameters.put("uid", getUserId())
                OapiRequest("messages.addToBlacklist", parameters).send(object : OapiRequest.OapiCallback {
                    override fun onSuccess(element: JsonElement) {
                        if (isAdded) {
                            dialogInterface.dismiss()
                            // Tell the other chat screens that this user is now blacklisted
                            val message = WsChatMessage()
                            message.setType("blacklist")
                            val info = WsChatMessageInfo()
                            info.setAuthorId(mUser!!.getId())
                            message.setData(info)
                            WebSocketMeeting.getInstance().sendInnerMessage(Gson().toJson(message))
                            ChatActivity.sIsUserBlocked = true
                            activity!!.finish()
                        }
                        // The toast uses the application context, so it is shown even when the
                        // fragment is no longer added.
                        Toast.makeText(SweetMeet.getAppContext(), R.string.chat_blacklisted, Toast.LENGTH_LONG).show()
                    }

                    // Errors are ignored and the dialog stays open, so the user can tap again.
                    override fun onError(error: OapiRequest.OapiError?) {
                    }
                })
            })
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            resources.getString(android.R.string.no),
            DialogInterface.OnClickListener { dialogInterface, _ ->
                dialogInterface.dismiss()
            })
        dialog.show()
    }

    // Does nothing unless the fragment is added and the user has at least one photo. The preloader
    // and mutual views are hidden even when the detail block itself stays off.
    fun showUserDetailInfoBlock(needShow: Boolean) {
        if (!this.isAdded) return
        if (mUser!!.getPhotosCount() <= 0) return
        mPreloaderView!!.visibility = View.GONE
        mMutualSmallView!!.visibility = View.GONE
        mMutualView!!.visibility = View.GONE
        hideEmptyMessage()
        if (SharedPrefs.getInstance().getBoolean("enableUserDetailInfoChat", false) && !SweetMeet.isSweety(mUser) && !SweetMeet.isSupportUser(
                mUser
            )
        ) {
            mUserDetailContainer!!.visibility = View.VISIBLE
            val rv: RecyclerView = mUserDetailContainer!!.findViewById(R.id.user_detail_info_rv)

            val linearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rv.layoutManager = linearLayoutManager

            mUserPhotoAdapter = UserPhotoAdapter()
            mUserPhotoAdapter!!.setOnClickListener(object : UserPhotoAdapter.OnUserDetailInfoListener {
                override fun onInfoBlockLick() {
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "user_detail_block_click"
                    )
                    startProfileActivity()
                }

                override fun onMainPhotoClick() {
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "user_detail_block_photo_click"
                    )
                    showGalleryActivity(context!!, mUser!!, 0)
                }

                override fun onPhotoClick(pos: Int) {
                    StatisticsManager.getInstance().send(
                        IStatSendable.STATS_PROVIDER.SNOW_PLOW,
                        "ACTIVITY_CHAT",
                        "user_detail_block_photo_click"
                    )
                    showGalleryActivity(context!!, mUser!!, pos)
                }
            }
            )

            mUserPhotoAdapter!!.update(mUser)
            rv.setHasFixedSize(true)
            rv.adapter = mUserPhotoAdapter
            // Starts scrolled to the last photo.
            rv.scrollToPosition(mUserPhotoAdapter!!.itemCount - 1)
            // needShow picks the "where they found you" line; otherwise the "ask something" hint
            // is shown.
            if (needShow) {
                mUserDetailContainer!!.findViewById<View>(R.id.find_you_container).visibility = View.VISIBLE
                val findYouText: TextView = mUserDetailContainer!!.findViewById(R.id.where_find_view)
                val findYouIc: ImageView = mUserDetailContainer!!.findViewById(R.id.find_you_ic)

                // A confirmed mutual match takes precedence over a plain mutual one.
                if (mUser!!.isMutualConfirmed) {
                    findYouText.text = SweetMeet.getAppContext().getString(R.string.find_you_mutual)

                    findYouIc.setImageDrawable(
                        ContextCompat.getDrawable(
                            SweetMeet.getAppContext(), R.drawable.ic_mutual_hearts
                        )
                    )
                } else if (mUser!!.isMutual) {
                    findYouText.text = if (mUser!!.isMale) SweetMeet.getAppContext()
                        .getString(R.string.find_you_like_male) else SweetMeet.getAppContext()
                        .getString(R.string.find_you_like_female)
                    findYouIc.setImageDrawable(
                        ContextCompat.getDrawable(
                            SweetMeet.getAppContext(),
                            R.drawable.ic_nav_drawer_who_wanna_meet_selected
                        )
                    )
                } else {
                    findYouText.text = if (mUser!!.isMale) SweetMeet.getAppContext()
                        .getString(R.string.find_you_from_feed_male) else SweetMeet.getAppContext()
                        .getString(R.string.find_you_from_feed_female)
                    findYouIc.setImageDrawable(
                        ContextCompat.getDrawable(
                            SweetMeet.getAppContext(),
                            R.drawable.ic_nav_drawer_game_selected
                        )
                    )
                }
            } else {
                val hintContainer: View = mUserDetailContainer!!.findViewById(R.id.hint_container)
                val askSometingText: TextView = mUserDetailContainer!!.findViewById(R.id.ask_something_text_view)
                askSometingText.text = if (mUser!!.isMale)
                    SweetMeet.getAppContext().getString(R.string.ask_her_something_male)
                else
                    SweetMeet.getAppContext().getString(R.string.ask_her_something_female)
                hintContainer.visibility = View.VISIBLE
            }
        }
    }

    // Returns silently when there is no current user or no recorded file. In that case nothing is
    // uploaded and no failure is reported.
    private fun startUploadAudioToServer(data: FloatArray?, duration: Int) {
        val user: UserModelBase = CurrentUserManager.getInstance().get() ?: return

        val audioFile: File = AudioNotesRecorder.getRecordedFile(user.getId()) ?: return

        val params: MutableMap<String, Any> = HashMap()
        params["duration_in_secs"] = duration
        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW,
            "ACTIVITY_CHAT",
            "audio_record_duration",
            params
        )

        val request = OapiRequest(
            "messages.audioUpload",
            OapiRequest.Parameters().also {
                it.put("uid", mUser!!.getId())
                it.put("audio", audioFile)
                // The peaks go as a single string, e.g. [0.1, 0.5] gives "[0.1, 0.5]".
                if (data != null) it.put("visualization", Arrays.toString(data))
                it.put("duration", duration)
                if (mFromSource != null) it.put("source", mFromSource!!)
                // -1 means there is no card number, so the parameter is left out.
                if (mCardNo != -1) it.put("card_number", mCardNo)
            })

        request.send(object : OapiRequest.OapiCallbackObject {
            override fun onError(error: OapiRequest.OapiError?) {
                sendFailIntent("messages.audioUpload request failed")
            }

            override fun onSuccess(response: JsonObject) {
                // The sent-message counter is bumped before the resumed check, so an upload that
                // succeeds after the fragment pauses is still counted.
                if (baseActivity != null && baseActivity is ChatActivity) {
                    (baseActivity as ChatActivity?)!!.incrementSendedMessagesCounter()
                }

                if (!isResumed) {
                    sendFailIntent("messages.audioUpload request successful, but fragment is dead")
                    return
                }

                hideChatTooltip()

                var showAdvert = true
                // No ad logic runs at all while paid chatters are enabled.
                if (!PaidChattersConfigProvider.isPaidChattersEnable()) {
                    // If the response has no showAdvert key, an advert is allowed.
                    if (!response.has("showAdvert")) {
                        showAdvert = true
                    } else {
                        showAdvert = response["showAdvert"].asBoolean
                    }

                    var isVip = false
                    var adsMediations: AdsFullscreenMediation?
                    if (AdvertSettingsProvider.getInstance().isExpensiveCheaperLogicEnabled()) {
                        // With the expensive/cheaper logic on, the AFTER_MESSAGE placement uses
                        // the dual loader only when it is in the union placements list. Otherwise
                        // the router loader is used.
                        isVip =
                            DualFullscreenAdvertsLoaderProvider.getInstance().isPlacementInUnionPlacementsList(
                                AdsMediationBase.Places.AFTER_MESSAGE
                            )
                        if (isVip) {
                            adsMediations =
                                DualFullscreenAdvertsLoaderProvider.getInstance().getAdvertLoaderByProvider(
                                    AdsMediationBase.Places.AFTER_MESSAGE
                                )
                        } else {
                            adsMediations =
                                routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                        }
                    } else {
                        adsMediations =
                            routerMediation.getAdvertLoaderByProvider(AdsMediationBase.Places.AFTER_MESSAGE)
                    }

                    // The ad log is sent before the eligibility checks, so it records every
                    // successful upload. Each rejected branch below then reports its own reason.
                    val locSendAd = sendLogAdIntent(showAdvert, adsMediations)

                    // An advert is prepared only if ads are enabled, it is time for an advert, the
                    // server allows it, the chat partner is neither the support user nor Sweety,
                    // and a loader exists.
                    if (adsEnabled() && SweetMeet.isTimeToShowAdvert() && showAdvert) {
                        if (!SweetMeet.isSupportUser(mUser) && !SweetMeet.isSweety(mUser)) {
                            if (adsMediations != null) {
                                prepareAdvert()
                            } else {
                                sendAdFailed(showAdvert.toString(), locSendAd, "messages.audioUpload ads null")
                            }
                        } else {
                            sendAdFailed(showAdvert.toString(), locSendAd, "messages.audioUpload system user")
                        }
                    } else {
                        sendAdFailed(
                            showAdvert.toString(), locSendAd, "messages.audioUpload wrong requirements"
                        )
                    }
                }
            }
        })
    }

    // The input UI switches to recording mode before the isRecording check, so calling this during
    // a recording resets the counter text to 00:00 without restarting the recorder.
    private fun startVoiceRecord() {
        if (mMessageEditText != null) {
            mMessageEditText!!.hint = ""
        }

        if (mRecordCounterContainer != null && mRecordCounterTextView != null) {
            mRecordCounterContainer!!.visibility = View.VISIBLE
            mRecordCounterTextView!!.text = "00:00"
        }

        if (mRecordSwipeCancelHint != null) {
            mRecordSwipeCancelHint!!.visibility = View.VISIBLE
            mRecordSwipeCancelHint!!.alpha = 1f
            mRecordSwipeCancelHint!!.translationX = 0f
        }

        mSendGiftView?.visibility = View.GONE
        if (isShowAttach) {
            toggleAttachPhotoView(false)
        }

        if (mRecorder == null) {
            mRecorder = AudioNotesRecorder.getInstance()
        }

        if (mRecorder!!.isRecording) {
            return
        }

        mRecorder!!.setRecordName(CurrentUserManager.getInstance().get().getId())
        mRecorder!!.setRecordDurationLimitInSecs(600000)
        mRecorder!!.setRecorderListener(object : IAudioNoteRecorderListener {
            override fun onRecordStop(seconds: Int) {
            }

            override fun onRecordTimeChange(seconds: Int) {
                val formatter: DateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
                // The elapsed seconds are formatted as a time. For example, 75 seconds gives
                // Date(75000), which shows as 01:15.
                val record = Date((seconds * 1000).toLong())
                if (mRecordCounterTextView != null) {
                    mRecordCounterTextView!!.text = formatter.format(record)
                }
            }

            override fun onPeeksCalculated(peaks: FloatArray?, formsCount: Int) {
                onPeeksCalculatedCallback(peaks, formsCount)
            }
        })

        // prepare() must run after the name, limit and listener are set, and before record().
        mRecorder!!.prepare()
        mRecorder!!.record()

        StatisticsManager.getInstance().send(
            IStatSendable.STATS_PROVIDER.SNOW_PLOW, "ACTIVITY_CHAT", "on_audio_record_start"
        )
    }


    // Does nothing if recording was never started.
    fun stopVoiceRecord() {
        if (mRecorder != null) {
            mRecorder!!.stop()
        }
    }


    // The transition is built before the added check. If the fragment is gone, the method returns
    // early and the listener is never called.
    private fun toggleAnswersPopup(show: Boolean, listener: Transition.TransitionListener?) {
        val slide: Transition = Slide().apply {
            setInterpolator(FastOutSlowInInterpolator())
            setDuration(300L)
            addTarget(mInputLinearLayout!!)
        }
        if (listener != null) slide.addListener(listener)

        if (!this.isAdded || this.isDetached) return
        // The delayed transition must start before the visibility change, or the change is not
        // animated.
        TransitionManager.beginDelayedTransition(mRoot!!, slide)
        mInputLinearLayout!!.visibility = if (show) View.VISIBLE else View.GONE
    }


    fun toggleAttachPhotoView(show: Boolean) {
        var localShow = show

        // The attach view is never shown in a chat with Sweety, whatever the caller asks for.
        if (SweetMeet.isSweety(mUser)) {
            localShow = false
        }

        if (mAttachPhotoView != null) mAttachPhotoView!!.visibility = if (localShow) View.VISIBLE else View.GONE
    }

    private fun toggleMessageSelection(position: Int) {
        // Incoming positions are two higher than the adapter's item index, so 2 is subtracted once
        // and that index is used for the type check, the comparison and the toggle.
        val itemPosition = position - 2
        // Mutual items can never be selected, so a tap on one leaves the selection and the action
        // mode as they are.
        if (mAdapter!!.getItemType(itemPosition) == ModernChatAdapter.ItemType.MUTUAL) {
            return
        }

        // Tapping the item that is already selected ends the action mode. Any other item is
        // toggled, and invalidate() refreshes the action menu for the new selection.
        if (itemPosition == mAdapter!!.getSelectedItem()) {
            mActionMode!!.finish()

        } else {
            mAdapter!!.toggleItemSelection(itemPosition)
            mActionMode!!.invalidate()
        }
    }

    private var isToggleViewAnimating = false
    private fun toggleView(v: View, show: Boolean) {
        if (v.visibility == View.VISIBLE && show) return
        if (v.visibility == View.GONE && !show) return

        // Only one toggle runs at a time. A call made while a fade is running is dropped, not
        // queued, so the caller may need to retry. The flag is cleared when an animation ends or
        // is cancelled.
        if (isToggleViewAnimating) return
        if (!this.isAdded || this.isDetached) return

        // The flag is set before the post, so a second call that arrives before the runnable runs
        // is also rejected.
        isToggleViewAnimating = true

        Handler(Looper.getMainLooper()).post(Runnable {
            if (show) {
                v.visibility = View.VISIBLE

                v.run {
                    alpha = 0f
                    animate()
                        .alpha(1f)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setListener(null)
                        .setDuration(200)
                        .withEndAction { isToggleViewAnimating = false }
                        .start()
                }

            } else {
                v.run {
                    animate()
                        .alpha(0f)
                        .setInterpolator(FastOutSlowInInterpolator())
                        .setDuration(200)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                            }

                            // The view is set to GONE only after the fade to alpha 0 ends, so it
                            // stays visible while it fades.
                            override fun onAnimationEnd(animation: Animator) {
                                v.visibility = View.GONE
                                isToggleViewAnimating = false
                            }

                            override fun onAnimationCancel(animation: Animator) {
                                isToggleViewAnimating = false
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                            }
                        })
                        .start()
                }
            }
        })
    }

    // Only the first cached message with the same id is replaced. If none matches, the cache is
    // left unchanged, but the adapter is still updated.
    private fun unlockPhoto(userMessage: UserMessage, unlockablePhotoModel: UnlockablePhotoModel) {
        userMessage.unlockPhoto(unlockablePhotoModel)
        for (i in 0 until mCacheMessageList.size) {
            if (mCacheMessageList[i].getId() == userMessage.getId()) {
                mCacheMessageList[i] = userMessage
                break
            }
        }
        mAdapter!!.updateMessage(userMessage)
    }

    private fun updateAndOpenGiftAnimationScreen(data: CrushGiftData, replay: Boolean) {
        // Both runnables go to the main thread. The screen is updated first and opened 500 ms
        // later, so it already has the gift data when it opens.
        Handler(Looper.getMainLooper()).post {
            updateGiftAnimationScreen(data)
        }
        val videoRunnable = Runnable {
            openGiftAnimationScreen(replay)
        }
        Handler(Looper.getMainLooper()).postDelayed(videoRunnable, 500)
    }

    private fun updateQuestionTooltipQuestion() {
        if (chatTooltip != null) {
            if (tooltipView != null) {
                val textView = tooltipView!!.findViewById<TextView>(R.id.question_popup_title)
                textView.text = chatTooltip!!.title
            }
        }
    }

    private fun userMakeOnline() {
        // The UI is refreshed only when the user goes from offline to online.
        if (!mUser!!.isOnline()) {
            mUser!!.setOnline()

            if (this.isAdded) {
                // The UI update is run through runOnUiThread, so it happens on the main thread
                // whichever thread calls this.
                getActivity()?.runOnUiThread(object : Runnable {
                    override fun run() {
                        showOnlineString()
                    }
                })
            }
        }
    }


    fun aiAssistantEnabled(): Boolean {
        // False when the assistant view is not bound.
        return aiAssistantInChat != null && aiAssistantInChat!!.isTestActive()
    }

}
