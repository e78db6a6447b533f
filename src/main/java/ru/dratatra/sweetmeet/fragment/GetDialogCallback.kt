package ru.dratatra.sweetmeet.fragment

import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.manager.CountersManager
import ru.dratatra.sweetmeet.manager.CurrentUserManager
import ru.dratatra.sweetmeet.models.messages.CantSendReasonModel
import ru.dratatra.sweetmeet.models.messages.Message
import ru.dratatra.sweetmeet.models.messages.RewardStoreOption
import ru.dratatra.sweetmeet.models.messages.UserMessage
import ru.dratatra.sweetmeet.oapi.OapiRequest
import ru.dratatra.sweetmeet.utils.DateTime
import ru.dratatra.sweetmeet.utils.SharedPrefs
import ru.dratatra.sweetmeet.utils.chat.ChatTooltip
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityTestData
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager

/**
 * Handles the messages.getDialog answer for one page of the chat. Page 0 is the newest page. The
 * flags of the answer that set up the screen (rules, tooltips, reward, crush, compatibility) are
 * applied on the first load only; the input state is applied on every page.
 */
class GetDialogCallback(
    private val fragment: BaseModernChatFragment,
    private val page: Int
) : OapiRequest.OapiCallbackObject() {

    override fun onSuccess(response: JsonObject) {
        if (!fragment.isAdded) return

        fragment.mPreloaderView.visibility = View.GONE
        fragment.mGotDialogRequestTimestamp = System.currentTimeMillis()

        // A reload of the newest page while the list is shown leaves the list as it is;
        // hasNewMessages marks it for a rebuild, which the scroll listener does at the bottom.
        if (page == 0 && !fragment.hasNewMessages(response)) {
            fragment.mIsLoading = false
            fragment.enableControls(!fragment.mIsConversationBlocked)
            return
        }

        val messageList: MutableList<Message> = ArrayList()
        response.getAsJsonArray("list")?.forEach { element ->
            messageList.add(UserMessage(element.asJsonObject))
        }

        if (page == 0) {
            fragment.mAdapter.clear()
            fragment.mCacheMessageList.clear()
        }
        fragment.mCacheMessageList.addAll(messageList)
        fragment.mAdapter.addData(messageList)

        fragment.mHasNext = response.has("hasNext") && response["hasNext"].asBoolean
        // Touches are swallowed until the rows are in place.
        fragment.mIsListPopulating = true
        fragment.mAdapter.setHasNext(fragment.mHasNext)
        fragment.mLoadingHeader.visibility = if (fragment.mHasNext) View.VISIBLE else View.GONE

        if (!fragment.mIsLoaded) {
            onFirstPageLoaded(response, messageList)
        }

        fragment.mIsLoaded = true
        fragment.mIsLoading = false

        // The counter is lowered once per fragment.
        if (fragment.mDecrementNewCounter > 0) {
            CountersManager.getInstance().change(1, -fragment.mDecrementNewCounter, true)
            fragment.mDecrementNewCounter = 0
        }

        if (page == 0) {
            fragment.setChatRead()
        }

        fragment.mMessagesListView.post { fragment.mIsListPopulating = false }
        // Keeps the newest row of this page in view: the bottom on page 0, the row above the
        // earlier top on older pages.
        fragment.mMessagesListView.setSelection(messageList.size + fragment.mMessagesListView.headerViewsCount - 1)

        applyInputState(response, messageList)
    }

    override fun onError(error: OapiRequest.OapiError?) {
        if (!fragment.isAdded) return

        fragment.mIsLoading = false
        fragment.mPreloaderView.visibility = View.GONE
        fragment.mRequestErrorBlockView?.visibility = View.VISIBLE
        fragment.mMessageEditText.isEnabled = false
    }

    /**
     * Metadata of the chat, read once per load of the list.
     */
    private fun onFirstPageLoaded(response: JsonObject, messageList: List<Message>) {
        // Read state and the gift bubble follow the newest message, which the adapter holds first.
        val newest = fragment.mAdapter.messages.firstOrNull()
        if (newest is UserMessage) {
            fragment.mIsNeedShowGiftMotivatorBubble = false
            if (newest.isMy) {
                fragment.showIsReadMessageBlock()
            } else {
                fragment.hideIsReadMessageBlock()
                if (newest.type == UserMessage.Type.GIFT) {
                    fragment.mIsNeedShowGiftMotivatorBubble = true
                }
            }
            if (fragment.mIsNeedShowGiftMotivatorBubble) {
                fragment.showGiftMotivatorBubble()
            } else {
                fragment.hideGiftMotivatorBubble()
            }
        }

        fragment.mMutualTimestamp = if (response.has("mutualTime")) response["mutualTime"].asLong else 0
        fragment.isDialogWithFakeUser = response.has("user_render_type_2") && response["user_render_type_2"].asBoolean
        val openedByCoins = response.has("openedByCoins") && response["openedByCoins"].asBoolean
        val conversationOpened = SharedPrefs.getInstance().getBoolean("conversationOpened")
        // isConversationBlocked reads the cache, which holds this page already.
        fragment.mIsDisableSendNotVip = fragment.isConversationBlocked() && !openedByCoins && !conversationOpened

        // A chat that may not be started any more sends the user to the VIP screen.
        if (fragment.isDisabledNewDialogStart && messageList.isEmpty()
            && response.has("disabledNewDialogStart") && response["disabledNewDialogStart"].asBoolean
        ) {
            fragment.showDisableNewDialogScreen()
            return
        }

        if (messageList.isEmpty()) {
            fragment.showFirstMessageMotivator()
        }

        fragment.showPersonalDataAlert(messageList)
        fragment.shouldSendOneOnOneStats()
        fragment.handleAttachAndArrowFlags(response)

        if (response.has("showRules") && response["showRules"].asBoolean) {
            fragment.showChatRulesDialog()
        }

        if (response.has("cantSendMessageReason") && response["cantSendMessageReason"] is JsonObject) {
            fragment.createCantSendReasonView(CantSendReasonModel(response["cantSendMessageReason"].asJsonObject))
        }

        // The hello tooltip is offered in a chat without messages, the question helper in any.
        if (messageList.isEmpty() && response.has("messagePromptTooltip") && response["messagePromptTooltip"] is JsonObject) {
            fragment.createChatTooltip(Gson().fromJson(response["messagePromptTooltip"], ChatTooltip::class.java))
        }
        if (response.has("questionHelperTooltip") && response["questionHelperTooltip"] is JsonObject) {
            fragment.createChatTooltip(Gson().fromJson(response["questionHelperTooltip"], ChatTooltip::class.java))
        }

        if (response.has("rewardSend") && response["rewardSend"] is JsonObject) {
            val rewardSend = response["rewardSend"].asJsonObject
            when (rewardSend["type"]?.asString) {
                "button" -> fragment.enableRewardOnButton()
                "timer" -> {
                    val rewardStoreOfferType = object : TypeToken<HashMap<String, RewardStoreOption>>() {}.type
                    fragment.storeOptionHashMap = Gson().fromJson(rewardSend["shop"].asJsonObject, rewardStoreOfferType)
                    fragment.enableRewardStore(rewardSend["elapsed"].asLong)
                }
            }
        }

        // The collapsed crush notification belongs to the newest crush gift of the other user.
        val crushMessage = messageList.firstOrNull { it is UserMessage && !it.isMy && it.type == UserMessage.Type.CRUSH_GIFT } as UserMessage?
        if (crushMessage != null) {
            fragment.createCrushNotification(crushMessage.crushGiftData)
        }

        fragment.aiAssistantInChat.parseResponse(fragment.getUserId().orEmpty(), response) {
            fragment.checkAiAssistantButtonEnabled()
        }

        val compatibilityData = CompatibilityTestData.parseData(response)
        if (compatibilityData != null) {
            fragment.compatibilityBanner.setData(compatibilityData)
            fragment.compatibilityLeft?.setData(compatibilityData)
        }

        fragment.onMessagesLoaded()
    }

    /**
     * "ignore" (the user is in the other's blacklist) wins over "canSend" false; either hides the
     * input.
     */
    private fun applyInputState(response: JsonObject, messageList: List<Message>) {
        if (response.has("ignore") && response["ignore"].asBoolean) {
            StatisticsManager.getInstance().send("ACTIVITY_CHAT", "in_ignore")
            fragment.mInputViewContainer.visibility = View.GONE
            fragment.mBlacklistView?.visibility = View.VISIBLE
            fragment.mIsConversationBlocked = true
            return
        }
        if (response.has("canSend") && response["canSend"] is JsonPrimitive && !response["canSend"].asBoolean) {
            StatisticsManager.getInstance().send("ACTIVITY_CHAT", "cant_send")
            fragment.mInputViewContainer.visibility = View.GONE
            fragment.mCantSendView?.visibility = View.VISIBLE
            fragment.mIsConversationBlocked = true
            return
        }

        fragment.mIsConversationBlocked = false
        fragment.mBlacklistView?.visibility = View.GONE
        fragment.mCantSendView?.visibility = View.GONE
        fragment.mInputViewContainer.visibility = View.VISIBLE
        fragment.mMessageEditText.isEnabled = true
        fragment.enableControls(true)

        if (fragment.mAdapter.isEmpty) {
            StatisticsManager.getInstance().send("ACTIVITY_CHAT", "empty_list")
        }

        // A chat started from "wanna talk" may always be written to.
        if (response.has("fromWannaTalk") && response["fromWannaTalk"].asBoolean) {
            fragment.mIsDisableSendNotVip = false
            fragment.mIsWannaTalkActivated = true
            StatisticsManager.getInstance().send("ACTIVITY_CHAT", "from_wanna_talk")
            if (fragment.mAdapter.isEmpty) {
                fragment.showWannaTalk()
            }
        } else if (!fragment.mHasNext) {
            if (fragment.mMutualTimestamp > 0) {
                fragment.mMutualTimestamp = DateTime.getNormalizedSeconds(fragment.mMutualTimestamp)
            }
            fragment.mAdapter.setMutualTime(fragment.mMutualTimestamp)

            if (!fragment.mAdapter.isEmpty) {
                // The detail block about the other user is shown until I have written.
                if (fragment.mAdapter.messages.any { it.isMy }) {
                    fragment.hideUserDetailInfoBlock()
                } else {
                    fragment.showUserDetailInfoBlock(true)
                }
            } else {
                if (fragment.isMutual()) {
                    fragment.showMutualMessage()
                    StatisticsManager.getInstance().send("ACTIVITY_CHAT", "with_mutual")
                } else {
                    fragment.showEmptyMessage()
                    StatisticsManager.getInstance().send("ACTIVITY_CHAT", "with_not_mutual")
                }
                fragment.showUserDetailInfoBlock(fragment.mUser!!.relation == 3)
            }
        }

        // INVISIBLE keeps the attach button's place in the layout.
        fragment.mAttachPhotoView.visibility = if (fragment.mIsDisableSendNotVip) View.INVISIBLE else View.VISIBLE

        val isNotVip = !CurrentUserManager.getInstance().get()!!.isVip
        if (isNotVip && SharedPrefs.getInstance().getBoolean("enableOnlyVipSendFirstMessage", false)) {
            // Only for a chat with a real user, decided from this page's messages.
            if (!SweetMeet.isSupportUser(fragment.mUser) && !SweetMeet.isSweety(fragment.mUser)) {
                fragment.checkIfNeedToShowSendMessageVipBlock(messageList)
            }
            if (fragment.isNeedToShowSendMessageVipBlock) {
                fragment.initOnlyVipCanSendCustom()
            }
        }

        if (isNotVip && SharedPrefs.getInstance().getBoolean("enableCustomMessageOnlyForVip", false)) {
            if (fragment.isOnlyMyMessages) {
                fragment.checkIsOnlyMyMessages(messageList)
            }
            if (CurrentUserManager.getInstance().get()!!.isMale && !SweetMeet.isSupportUser(fragment.mUser)
                && !SweetMeet.isSweety(fragment.mUser) && fragment.isOnlyMyMessages
            ) {
                fragment.initOnlyVipCanSendCustom()
            } else {
                fragment.mInputViewContainer.visibility = View.VISIBLE
            }
        }
    }
}
