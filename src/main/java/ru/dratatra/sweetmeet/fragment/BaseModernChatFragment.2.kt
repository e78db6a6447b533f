package ru.dratatra.sweetmeet.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import ru.dratatra.sweetmeet.R
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.ComplainActivity
import ru.dratatra.sweetmeet.activity.ModernComplainActivity
import ru.dratatra.sweetmeet.adapter.ModernChatAdapter
import ru.dratatra.sweetmeet.adapter.ModernChatAnswersAdapter
import ru.dratatra.sweetmeet.fragment.base.BaseFragment
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.manager.content_mapping.ProfileContentMappingPoint
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.models.user.UserModel
import ru.dratatra.sweetmeet.utils.DatabaseHelper
import ru.dratatra.sweetmeet.utils.OnFileSelectedListener
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.SoftKeyboardLayoutManager
import ru.dratatra.sweetmeet.websocket.WebSocketListener

abstract class BaseModernChatFragment : BaseFragment(), View.OnClickListener, SoftKeyboardLayoutManager.OnSoftKeyboardListener, ModernChatAdapter.OnItemClickListener, OnFileSelectedListener, ActionMode.Callback, WebSocketListener, DrawerLayout.DrawerListener, SupportChatInfoBoxFragment.Listener, ProfileContentMappingPoint {
    private var mActionMode: ActionMode? = null
    internal var mAnswerToSend: String? = null

    protected var mUser: UserModel? = null
    internal lateinit var mMessageEditText: EditText

    internal var mAnswerSkipBtn: TextView? = null
    internal var mAnswerSaveBtn: TextView? = null
    private var mLastShowOtherMessage: UserMessage? = null
    private var isPreAnswersContainerShown = false
    private var isBotPreAnswersEnabled = false
    private var mAnswersAdapter: ModernChatAnswersAdapter? = null

    internal var mIsLoaded = false
    private var mIsLoading = false
    private var mIsNeedUpdate = false
    internal var isOnlyMyMessages = true
    private var isNeedToShowSendMessageVipBlock = false
    private var blockByRewardEnabled = false
    private var mIsTypingWebSocketLock = false
    private var isToggleViewAnimating = false
    private var isNeedShowGreatMoveDialog = false
    private var isQuestionSended = false
    internal var mDecrementNewCounter = 0
    private var isInAdShowingState = false
    private var mShowAdvertOnResume = false

    private var isChatTooltipInProcess = false

    /**
     * Premium stays false when no current user exists, so ads then depend only on the other
     * checks.
     */
    internal fun adsEnabled(): Boolean {
        var isPremium = false
        if (CurrentUserManager.getInstance().exists()) {
            isPremium = CurrentUserManager.getInstance().user?.isPremium == true
        }

        return context != null
                && baseActivity != null
                && mUser != null
                && !SweetMeet.isSupportUser(mUser!!)
                && !isPremium
                && SharedPrefs.getInstance().getBoolean("showAdvertAfterMessage")
    }

    private var mIsWannaTalkActivated = false

    internal fun botAnswersHandler(user: UserModel?, question: UserMessage) {
        // The pending answer is cleared before any early return, so a stale answer never carries
        // over to a later question.
        mAnswerToSend = null
        // Bot pre-answers are handled only when they are enabled or the chat partner is Sweety.
        if (!isBotPreAnswersEnabled && !SweetMeet.isSweety(user)) {
            return
        }

        if (isPreAnswersContainerShown) {
            return
        }

        // A question is shown once per id. Repeated calls with the same last-shown question do
        // nothing.
        if (mLastShowOtherMessage == null ||  question.getId() != mLastShowOtherMessage?.getId()) {
            mLastShowOtherMessage = question
            isPreAnswersContainerShown = true

            initAnswerContainer(question)

            mAnswerSkipBtn?.let {skipBtn ->
                Log.e("AssistAnswer", "is_skip: ${if (question.getQuestionItem().isSkippable()) "true" else "false"}")
                skipBtn.visibility = if (question.getQuestionItem().isSkippable()) View.VISIBLE else View.GONE
                mAnswerSkipBtn?.text = question.getQuestionItem().getSkipTextBtn()
                skipBtn.setOnClickListener { hideAnswerContainer() }
            }

            mAnswersAdapter = ModernChatAnswersAdapter(object : ModernChatAnswersAdapter.OnQuestionClick {
                override fun onClick(answer: String) {
                    // The answer is stored before sendMessage(false) runs, so it is in place
                    // during that call.
                    mAnswerToSend = answer
                    sendMessage(false)

                    Handler().postDelayed({
                        // By the time this runs 100 ms later, the fragment may have been detached,
                        // so hiding is skipped unless it is still added.
                        if (isAdded) hideAnswerContainer()
                    }, 100)
                }
            })

            mAnswerSaveBtn?.let { saveBtn ->
                when(question.getBotAnswerType()) {
                    "range_diapason",
                    "range_selector",
                    "tags" -> {
                        saveBtn.visibility = View.VISIBLE
                        saveBtn.text = getString(R.string.btn_save)

                        saveBtn.setOnClickListener {
                            hideAnswerContainer()
                            sendMessage(false)
                        }
                    }
                    "photo" -> {
                        saveBtn.visibility = View.VISIBLE
                        saveBtn.text = getString(R.string.my_profile_edit_menu_add_photo_text)

                        saveBtn.setOnClickListener {
                            hideAnswerContainer()
                            openMyProfileAvatarSelector()
                        }
                    }
                    else -> {
                        saveBtn.visibility = View.GONE
                    }
                }
            }
            // The container appears 200 ms later, after the skip button, adapter and save button
            // above have been configured.
            Handler()
                .postDelayed({ showAnswerContainer(question) }, 200L)
        }
    }


    /**
     * The block is wanted only for a non-empty list with none of my messages. For example, [other,
     * other] gives true, [other, mine] gives false, and [] gives false.
     */
    private fun checkIfNeedToShowSendMessageVipBlock(messages: List<Message>) {
        isNeedToShowSendMessageVipBlock = true
        if (messages.isEmpty()) isNeedToShowSendMessageVipBlock = false

        for (message in messages) {
            if (message.isMy) {
                isNeedToShowSendMessageVipBlock = false
                break
            }
        }
    }

    /**
     * An empty list resets the flag to true, but a non-empty list can only clear it. If every
     * message is mine, the earlier value is kept.
     */
    private fun checkIsOnlyMyMessages(messages: List<Message>) {
        if (messages.isEmpty()) {
            isOnlyMyMessages = true
            return
        }

        for (message in messages) {
            if (!message.isMy) {
                isOnlyMyMessages = false
                break
            }
        }
    }


    internal fun checkRecommendation(jsonObject: JsonObject) {
        if (jsonObject.has("messageRecommendation")) {
            val recommendationInfo = jsonObject["messageRecommendation"]
            // A recommendation is created only when its value is a primitive and "cantSendMessage"
            // is absent or false.
            if (recommendationInfo is JsonPrimitive && !(jsonObject.has("cantSendMessage") && jsonObject["cantSendMessage"].asBoolean)) {
                createRecommendation(jsonObject["messageRecommendation"].asString)
            }
        }
    }

    private fun checkSavedTypedText() {
        // This requires mUser to be non-null. Otherwise the !! throws.
        val savedText = DatabaseHelper.getInstance().checkSavedTypedText(mUser!!.id)
        if (!TextUtils.isEmpty(savedText)) {
            mMessageEditText.setText(savedText)
            // Focus and cursor placement wait 500 ms on the main looper after the saved text is
            // set.
            Handler(Looper.getMainLooper()).postDelayed({
                mMessageEditText.requestFocus()
                mMessageEditText.setSelection(mMessageEditText.length())
                // Appending one space and deleting it again leaves the text as it was but still
                // passes an edit through the field, after the cursor has been moved to the end.
                mMessageEditText.text.append(" ")
                mMessageEditText.text.delete(mMessageEditText.length() - 1, mMessageEditText.length())
            }, 500L)
        }
    }

    private fun complainMessage() {
        val message = getSelectedMessage()
        if (message != null) {
            // Any open contextual action mode is finished before leaving for the complaint screen.
            if (mActionMode != null) {
                mActionMode!!.finish()
            }
            val complainIntent = Intent(activity, ComplainActivity::class.java)
            complainIntent.putExtra("ComplainActivity.PARAM_USER", mUser)
            complainIntent.putExtra("ComplainActivity.PARAM_COMPLAIN_TYPE", 4)
            complainIntent.putExtra("ComplainActivity.PARAM_OBJECT_ID", message.id)
            complainIntent.putExtra("ComplainActivity.PARAM_MESSAGE_TEXT", message.text)
            baseActivity.goToActivity(this, complainIntent)
        }
    }

    private fun complainModernMessage() {
        val complainIntent = Intent(activity, ModernComplainActivity::class.java)
        complainIntent.putExtra("ModernComplainActivity.PARAM_USER", mUser)

        // The result comes back through the activity under request code 1001, which the handler
        // must match.
        baseActivity.startActivityForResultWithReferrer(complainIntent, 1001)
    }

    private fun copyMessage() {
        val message = getSelectedMessage()
        if (message != null) {
            if (mActionMode != null) {
                mActionMode!!.finish()
            }
            val clipboard = baseActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip is labelled with the app name and carries only the message text.
            val clip = ClipData.newPlainText(getString(R.string.app_name), message.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show()
        }
    }

}
